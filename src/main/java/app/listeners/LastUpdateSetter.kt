package app.listeners

import com.quatevio.cartasdocaos.GameActivity

/**
 * Grava o lastUpdate recebido no gameRoom atual.
 */
object LastUpdateSetter : (Long) -> Unit {
    override fun invoke(lastUpdate: Long) {
        // Only sets the field on the in-memory gameRoom held by GameActivity.
        GameActivity.Companion.gameRoom.lastUpdate = lastUpdate
    }
}
