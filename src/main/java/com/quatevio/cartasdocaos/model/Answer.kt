package com.quatevio.cartasdocaos.model

/**
 * Defaults on every field give this class a no-argument constructor too.
 */
data class Answer(
    var nickname: String = "",
    var answer1: String = "",
    var answer2: String = "",
)
