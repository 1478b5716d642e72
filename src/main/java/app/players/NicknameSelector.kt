/*
 * Returns the player's value field as its nickname, possibly null.
 */
package app.players

public object NicknameSelector: (PlayerData) -> String? {
    override fun invoke(player: PlayerData): String? = player.value
}
