package app.listeners

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.firebase.FirebaseRefs
import app.ui.list.PlayerAdapter
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.quatevio.cartasdocaos.GameActivity
import com.quatevio.cartasdocaos.R
import com.quatevio.cartasdocaos.model.Player

/**
 * The room page: its code to copy or share, the players with their status, and the start,
 * settings, how-to-play and leave buttons.
 */
class RoomFragment : Fragment() {

    /** Set when the player leaves; the player is then saved OFFLINE as the screen closes. */
    @JvmField
    var isClosing = false
    lateinit var binding: Binding
    private lateinit var roomCode: String
    private val players = ArrayList<Player>()

    /** The room page's views that the code reads. */
    class Binding(view: View) {
        val txtRoomCode: TextView = view.findViewById(R.id.txtRoomCode)
        val rcvPlayers: RecyclerView = view.findViewById(R.id.rcvPlayers)
        val btnStart: View = view.findViewById(R.id.btnStart)
    }

    // The room as it changes: the shared room, the player list and, for the owner of a room not
    // started, the start button.
    private val roomListener = object : ValueEventListener {
        @SuppressLint("NotifyDataSetChanged")
        override fun onDataChange(snapshot: DataSnapshot) {
            // If the room is missing, the update is skipped, leaving the last gameRoom and player
            // list as they were.
            val room = snapshot.getValue(GameRoomIndicatorFirst()) ?: return
            GameActivity.gameRoom = room
            GameActivity.showScores = room.rounds.isNotEmpty()
            // The list is refilled in place because the adapter was built with this same instance.
            players.clear()
            players.addAll(room.players)
            binding.rcvPlayers.adapter?.notifyDataSetChanged()
            binding.btnStart.visibility =
                if (GameActivity.isRoomOwner() && !room.started) View.VISIBLE else View.GONE
        }

        override fun onCancelled(error: DatabaseError) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_room, container, false)
        binding = Binding(view)
        // With no arguments or no "room" key, this gives the text "null", which is then used as
        // the room node's key.
        roomCode = arguments?.getString("room").toString()
        binding.txtRoomCode.text = roomCode
        binding.rcvPlayers.layoutManager = LinearLayoutManager(context)
        binding.rcvPlayers.adapter = PlayerAdapter(players)
        view.findViewById<View>(R.id.btnCopy).setOnClickListener(ClipboardShareListener(this, roomCode, 0))
        view.findViewById<View>(R.id.btnShare).setOnClickListener(ClipboardShareListener(this, roomCode, 1))
        // Buttons 0 to 3: start, settings, how to play, leave.
        listOf(R.id.btnStart, R.id.btnSettings, R.id.btnHowToPlay, R.id.btnLeave).forEachIndexed { kind, id ->
            view.findViewById<View>(id).setOnClickListener(GameRoomClickListener(this, kind))
        }
        // This is paired with the removal in onDestroyView on the same path. Without that removal,
        // updates would keep arriving for a view that is gone.
        FirebaseRefs.rootRef.child("rooms").child(roomCode).addValueEventListener(roomListener)
        return view
    }

    override fun onDestroyView() {
        FirebaseRefs.rootRef.child("rooms").child(roomCode).removeEventListener(roomListener)
        super.onDestroyView()
    }

    /**
     * This runs once, when the fragment itself goes, not on every view teardown. mainPlayer is
     * compared before it is cleared.
     */
    override fun onDestroy() {
        if (isClosing) {
            for (player in GameActivity.gameRoom.players) {
                if (player.id == GameActivity.mainPlayer?.id) player.status = "OFFLINE"
            }
            GameActivity.saveRoom()
            GameActivity.mainPlayer = null
        }
        super.onDestroy()
    }
}
