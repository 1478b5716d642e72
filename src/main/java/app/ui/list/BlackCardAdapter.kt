/*
 * Lists black cards as tappable rows, each showing the question, then a localized label and the
 * answer form allowed for the card's type. A tap is handed to ClickActionListener together with
 * this adapter and the card. The public activity field is also read by BlackCardApprovalListener
 * to show its success message.
 */
package app.ui.list

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ClickActionListener
import com.quatevio.cartasdocaos.R
import app.databinding.CardBinding as ListBlackCardsBinding
import com.quatevio.cartasdocaos.model.BlackCard

/**
 * Implement custom adapter to list blackCard and handle ui for it
 */
class BlackCardAdapter(private val blackCards: ArrayList<BlackCard>, @JvmField val activity: Activity) :
    RecyclerView.Adapter<BlackCardAdapter.BlackCardViewHolder>() {

    inner class BlackCardViewHolder(val binding: ListBlackCardsBinding)
        : RecyclerView.ViewHolder(binding.container)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlackCardViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_black_cards, parent, false)
        return BlackCardViewHolder(ListBlackCardsBinding.bind(view))
    }

    override fun getItemCount(): Int {
        return blackCards.size
    }

    override fun onBindViewHolder(holder: BlackCardViewHolder, position: Int) {
        val blackCard = blackCards[position]
        // Indexed by blackCard.type, so type 0 shows "-" and type 2 shows "do / da / de / dos /
        // das"; a type outside 0 to 4 throws ArrayIndexOutOfBoundsException on bind.
        val types = arrayOf("-","o / a / um / uma / -","do / da / de / dos / das","no / na / em","o seu / a sua / -")
        holder.binding.textView.text = "${blackCard.question}\n\n" + activity
            .getString(R.string.text_answer_type) + "\n" + types[blackCard.type]
        // A new listener is set on every bind so that a recycled row always acts on the card it
        // now shows.
        holder.binding.card.setOnClickListener(ClickActionListener(this, blackCard, 2))
    }

}
