package com.quatevio.cartasdocaos.model

/**
 * Defaults on every field give this class a no-argument constructor too.
 */
data class BlackCard(
    var id: Int = 0,
    var question: String = "",
    var type: Int = 0,
    var numAnswers: Int = 1,
)
