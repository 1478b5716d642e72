/*
 * Firebase type token that decodes a snapshot into one nullable GameRoom.
 */
package app.listeners

import com.quatevio.cartasdocaos.model.GameRoom
import com.google.firebase.database.GenericTypeIndicator

class GameRoomTypeToken : GenericTypeIndicator<GameRoom?>()
