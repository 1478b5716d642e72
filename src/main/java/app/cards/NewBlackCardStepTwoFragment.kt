package app.cards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import app.databinding.NewBlackCardStepTwoBinding
import app.ui.util.CardViewUtils
import com.quatevio.cartasdocaos.R
import com.quatevio.cartasdocaos.newcards.NewCardsActivity

/**
 * Second step of a black card: the type of answer it takes, stored as the spinner position.
 */
class NewBlackCardStepTwoFragment : Fragment() {

    lateinit var binding: NewBlackCardStepTwoBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_new_black_card_step_two, container, false)
        // This sets binding before any use below. The field is lateinit, so reading it before
        // onCreateView throws.
        binding = NewBlackCardStepTwoBinding.bind(root)

        // The five types in the order BlackCardAdapter names them
        val types = arrayOf("-", "o / a / um / uma / -", "do / da / de / dos / das", "no / na / em", "o seu / a sua / -")
        CardViewUtils.setupSpinner(binding.spinner)
        binding.spinner.adapter = ArrayAdapter(requireContext(), R.layout.spinner_item, types)
        // The stored type is used as an index into types, so it must be 0 to 4. Reordering the
        // array changes the meaning of every saved type.
        binding.spinner.setSelection(NewCardsActivity.blackCard.type)
        binding.valueText.text = NewCardsActivity.blackCard.question

        // Both buttons share TypeSaveClickListener and are told apart only by the index: 0 for the
        // primary button, 1 for the secondary.
        binding.primaryButton.setOnClickListener(TypeSaveClickListener(this, DEFAULT_INDEX))
        binding.secondaryButton.setOnClickListener(TypeSaveClickListener(this, 1))
        return root
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
