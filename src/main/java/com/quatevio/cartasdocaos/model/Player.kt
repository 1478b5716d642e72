package com.quatevio.cartasdocaos.model

/**
 * Only the status OFFLINE takes a player out of the counts; any other value counts as present.
 */
data class Player(
    var id: String = "",
    var nickname: String = "",
    var score: Int = 0,
    var cardCzar: Boolean = false,
    var whiteCards: ArrayList<WhiteCard> = arrayListOf(),
    var status: String = "ONLINE",
)
