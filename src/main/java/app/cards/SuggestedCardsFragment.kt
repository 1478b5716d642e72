/*
 * Shows suggested black and white cards in two horizontal lists that are filled by one-time
 * database reads. The companion holds the card lists, adapters, load flags and current fragment,
 * so the listener classes can reach them without a reference. onCreateView must set these before
 * loadSuggestedCards starts the reads, because the listeners use them. updateEmptyViews runs after
 * each read ends and sets the empty views for each list.
 */
package app.cards

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.list.BlackCardAdapter
import app.ui.list.WhiteCardAdapter
import com.quatevio.cartasdocaos.R
import com.quatevio.cartasdocaos.model.BlackCard
import com.quatevio.cartasdocaos.model.WhiteCard
import app.firebase.FirebaseRefs
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BlackCardBinding

class SuggestedCardsFragment : Fragment() {
    private var binding: BlackCardBinding? = null

    companion object {
        lateinit var fragment: SuggestedCardsFragment

        @SuppressLint("StaticFieldLeak")
        lateinit var adapterBlackCard: BlackCardAdapter

        @SuppressLint("StaticFieldLeak")
        lateinit var adapterWhiteCard: WhiteCardAdapter

        var blackCardsLoaded = false

        var whiteCardsLoaded = false

        /**
         * contentView is hidden only once both reads have finished, whether they succeeded or
         * failed. The other two views follow each list separately: no black cards and three white
         * cards make secondaryButton visible and listView invisible.
         */
        fun updateEmptyViews(fragment: SuggestedCardsFragment) {
            if (whiteCardsLoaded && blackCardsLoaded) {
                (fragment.binding!!.contentView as View).visibility = View.GONE
            }

            (fragment.binding!!.secondaryButton as View).visibility = when (blackCards.isEmpty()) {
                true -> View.VISIBLE
                else -> View.INVISIBLE
            }

            (fragment.binding!!.listView as View).visibility = when (whiteCards.isEmpty()) {
                false -> View.INVISIBLE
                true -> View.VISIBLE
            }
        }

        fun loadSuggestedCards() {
            // An admin's new card is dropped from the suggestions too, also before this screen
            // was ever opened: then there are no lists to fill.
            if (!::fragment.isInitialized) return
            // Cleared before reading so that a repeated load does not append the same cards twice.
            blackCards.clear()
            whiteCards.clear()

            FirebaseRefs.apply {
                // Each read delivers once to its own listener, with no set order between the two
                // reads.
                rootRef.child("suggestedBlackCards").addListenerForSingleValueEvent(
                    BlackCardsListener()
                )
                rootRef.child("suggestedWhiteCards").addListenerForSingleValueEvent(
                    WhiteCardsListener()
                )
            }
        }

        var blackCards = ArrayList<BlackCard>()

        var whiteCards = ArrayList<WhiteCard>()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_suggested_cards, container, false)

        binding = BlackCardBinding.bind(root)

        // Stored before the load below, which checks it and whose listeners pass it to
        // updateEmptyViews.
        fragment = this

        // The adapters are given the companion lists that the listeners fill.
        adapterBlackCard = BlackCardAdapter(blackCards, requireActivity())

        adapterWhiteCard = WhiteCardAdapter(whiteCards, requireActivity())

        binding!!.apply {
            (cardView as RecyclerView).layoutManager = LinearLayoutManager(
                context, LinearLayoutManager.HORIZONTAL, false
            )
            (cardView as RecyclerView).adapter = adapterBlackCard
            (switchView as RecyclerView).layoutManager = LinearLayoutManager(
                context, LinearLayoutManager.HORIZONTAL, false
            )
            (switchView as RecyclerView).adapter = adapterWhiteCard
            primaryButton.setOnClickListener(BackButtonListener.SUGGESTED_CARDS_BACK)

        }

        loadSuggestedCards()

        return root
    }
}
