/*
 * Holds one round's mutable state, answers and winner.
 */
package com.quatevio.cartasdocaos.model

/**
 * All-default parameters allow no-argument construction.
 */
data class Round(
    var cardCzar: String = "",
    var numTurn: Int = 0,
    var numRound: Int = 0,
    var started: Boolean = false,
    var blackCard: BlackCard = BlackCard(),
    var answers: ArrayList<Answer> = arrayListOf(),
    var winnerAnswer: Answer = Answer(),
)
