/*
 * Renders a game's players as rows of nickname and score, coloring both by the player's status.
 * Score visibility follows the shared GameActivity.showScores flag, which is read only when a row
 * is bound, so a change to it shows after the rows are rebound. The row binding's two generic
 * views are reached through the nickname and score extensions at the bottom, which
 * RankedPlayerAdapter also uses.
 */
package app.ui.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quatevio.cartasdocaos.App
import com.quatevio.cartasdocaos.GameActivity
import com.quatevio.cartasdocaos.R
import android.widget.TextView
import app.players.PlayerRow as ListPlayerBinding
import com.quatevio.cartasdocaos.model.Player

class PlayerAdapter(private val players: ArrayList<Player>) :
    RecyclerView.Adapter<PlayerAdapter.PlayerViewHolder>() {

    inner class PlayerViewHolder(val binding: ListPlayerBinding)
        : RecyclerView.ViewHolder(binding.root as View)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayerViewHolder {
        val binding = ListPlayerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PlayerViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return players.size
    }

    override fun onBindViewHolder(holder: PlayerViewHolder, position: Int) {
        val player = players[position]
        holder.binding.nickname.text = player.nickname
        holder.binding.score.text = player.score.toString()
        holder.binding.score.visibility = when (GameActivity.showScores) {
            true -> View.VISIBLE
            false -> View.GONE
        }

        // Every branch sets both colors, since a recycled row would otherwise keep the color of
        // the player it showed before; any status other than OFFLINE or AWAY, null included, gets
        // the normal text color.
        when (player.status) {
            "OFFLINE" -> {
                holder.binding.nickname.setTextColor(App.getAppContext().resources.getColor(R.color.offline_text_color, App.getAppContext().theme))
                holder.binding.score.setTextColor(App.getAppContext().resources.getColor(R.color.offline_text_color, App.getAppContext().theme))
            }
            "AWAY" -> {
                holder.binding.nickname.setTextColor(App.getAppContext().resources.getColor(R.color.away_text_color, App.getAppContext().theme))
                holder.binding.score.setTextColor(App.getAppContext().resources.getColor(R.color.away_text_color, App.getAppContext().theme))
            }
            else -> {
                holder.binding.nickname.setTextColor(App.getAppContext().resources.getColor(R.color.text_color, App.getAppContext().theme))
                holder.binding.score.setTextColor(App.getAppContext().resources.getColor(R.color.text_color, App.getAppContext().theme))
            }
        }

    }
}

/** The row's nickname and score views, as the list_players row binding holds them. */
internal val ListPlayerBinding.nickname get() = view as TextView
/**
 * Both casts throw ClassCastException if those views are not TextViews.
 */
internal val ListPlayerBinding.score get() = view2 as TextView
