/*
 * Lists white cards as tappable rows, each showing the card's five answers one per line and then
 * its category name. A tap is handed to ClickActionListener with this adapter and the card. The
 * public activity field is read by WhiteCardApprovalListener to show its success message.
 */
package app.ui.list

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ClickActionListener
import com.quatevio.cartasdocaos.R
import app.databinding.CardBinding as ListWhiteCardsBinding
import com.quatevio.cartasdocaos.model.WhiteCard

/**
 * Implement custom adapter to list whiteCard and handle ui for it
 */
class WhiteCardAdapter(private val whiteCards: ArrayList<WhiteCard>, @JvmField val activity: Activity) :
        RecyclerView.Adapter<WhiteCardAdapter.WhiteCardViewHolder>() {

    inner class WhiteCardViewHolder(val binding: ListWhiteCardsBinding)
        : RecyclerView.ViewHolder(binding.container)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WhiteCardViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_white_cards, parent, false)
        return WhiteCardViewHolder(ListWhiteCardsBinding.bind(view))
    }

    override fun getItemCount(): Int {
        return whiteCards.size
    }

    override fun onBindViewHolder(holder: WhiteCardViewHolder, position: Int) {
        val whiteCard = whiteCards[position]
        // Indexed by whiteCard.category, so category 1 shows "Pessoa"; a value outside 0 to 2
        // throws ArrayIndexOutOfBoundsException on bind.
        val categories = arrayOf("Coisa","Pessoa","Ação")
        holder.binding.textView.text = "Respostas: \n\n" +
                whiteCard.answer + " \n" +
                whiteCard.answer2 + " \n" +
                whiteCard.answer3 + " \n" +
                whiteCard.answer4 + " \n" +
                whiteCard.answer5 + " \n" + "\n" +
                "Categoria: " +
                categories[whiteCard.category]

        // Replaced on each bind so that a recycled row acts on the card it currently shows.
        holder.binding.card.setOnClickListener(ClickActionListener(this, whiteCard, 3))
    }
}
