package app.listeners

import com.quatevio.cartasdocaos.model.GameRoom
import com.google.firebase.database.GenericTypeIndicator

/**
 * GenericTypeIndicator concreto para ler um GameRoom do Firebase.
 */
internal class GameRoomIndicatorSecond : GenericTypeIndicator<GameRoom?>()
