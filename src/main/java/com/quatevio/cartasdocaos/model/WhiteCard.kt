/*
 * Describes a white card: numeric id, category and five answer strings.
 */
package com.quatevio.cartasdocaos.model

data class WhiteCard(
    var id: Int = 0,
    var category: Int = 0,
    var answer: String = "",
    var answer2: String = "",
    var answer3: String = "",
    var answer4: String = "",
    var answer5: String = ""
)
