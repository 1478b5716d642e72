/*
 * Shows players as a ranking, taking the list order as the rank without sorting it, and marks the
 * first three rows with a prefix before the nickname. Scores are always shown here, whatever
 * GameActivity.showScores holds.
 */
package app.ui.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.players.PlayerRow as ListPlayerBinding
import com.quatevio.cartasdocaos.model.Player

class RankedPlayerAdapter(private val players: ArrayList<Player>) :
    RecyclerView.Adapter<RankedPlayerAdapter.RankedPlayerViewHolder>() {

    inner class RankedPlayerViewHolder(val binding: ListPlayerBinding)
        : RecyclerView.ViewHolder(binding.root as View)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankedPlayerViewHolder {
        val binding = ListPlayerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RankedPlayerViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return players.size
    }

    override fun onBindViewHolder(holder: RankedPlayerViewHolder, position: Int) {
        val player = players[position]
        // The else branch also sets the text, so a recycled row that once held a top-three player
        // loses its prefix.
        when (position) {
            0 -> holder.binding.nickname.text = "\uD83E\uDD47 " + player.nickname
            1 -> holder.binding.nickname.text = "\uD83E\uDD48 " + player.nickname
            2 -> holder.binding.nickname.text = "\uD83E\uDD49 " + player.nickname
            else -> holder.binding.nickname.text = player.nickname
        }
        holder.binding.score.text = player.score.toString()
        holder.binding.score.visibility = View.VISIBLE
    }
}
