/*
 * Shows the entry screen of the new-card flow. The black card, white card and suggested-cards
 * tiles are wired to BackButtonListener entries, and the back button to ClickHandler.
 */
package com.quatevio.cartasdocaos.newcards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.quatevio.cartasdocaos.MainActivity
import com.quatevio.cartasdocaos.R
import app.cards.BackButtonListener
import app.databinding.NewCardBinding
import app.listeners.ClickHandler

class NewCardFragment : Fragment() {

    private var _binding: NewCardBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_new_card, container, false)
        _binding = NewCardBinding.bind(view)

        binding.cdvNewBlackCard.setOnClickListener(BackButtonListener.OPEN_BLACK_STEP_ONE)
        binding.cdvNewWhiteCard.setOnClickListener(BackButtonListener.OPEN_WHITE_STEP_ONE)
        binding.btnBack.setOnClickListener(ClickHandler(this, 5))
        binding.btnSuggestedCards.setOnClickListener(BackButtonListener.OPEN_SUGGESTED_CARDS)

        // Only admins have the suggested-cards button made visible. For others it keeps the
        // visibility set in the layout. This needs MainActivity.user to be initialized.
        if (MainActivity.user.admin) {
            binding.btnSuggestedCards.visibility = View.VISIBLE
        }
        return view
    }
}
