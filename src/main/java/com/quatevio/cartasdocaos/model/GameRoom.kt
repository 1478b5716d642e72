package com.quatevio.cartasdocaos.model

/**
 * Argument order is the one MainMenuClickListener uses to create a room.
 */
data class GameRoom(
    var code: String = "",
    var lastUpdate: Long = 0L,
    var owner: String = "",
    var numMaxPlayers: Int = 10,
    var players: ArrayList<Player> = arrayListOf(),
    var started: Boolean = false,
    var turn: Int = 0,
    var totalTurns: Int = 3,
    var nextTurn: Boolean = false,
    var rounds: ArrayList<Round> = arrayListOf(),
    var pileBlackCards: ArrayList<BlackCard> = arrayListOf(),
    var pileWhiteCards: ArrayList<WhiteCard> = arrayListOf(),
)
