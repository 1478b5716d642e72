/*
 * Describes a player; only the nickname can change.
 */
package com.quatevio.cartasdocaos.model

data class User(
    val id: String = "",
    var nickname: String = "",
    val lastSeen: Long = 0L,
    val admin: Boolean = false,
)
