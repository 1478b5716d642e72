/*
 * Runs the second step of building a white card: four spinners choose prefixes that go before the
 * card's answer, and five labels preview the answer. Spinner positions live in a shared array in
 * the new-cards activity's companion, so onCreateView restores them and saveSpinnerSelections
 * writes them back. Saving needs binding, so it only works after onCreateView.
 * buildAnswerWithPrefix turns a chosen prefix into the final text.
 */
package app.cards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import com.quatevio.cartasdocaos.R
import com.quatevio.cartasdocaos.newcards.NewCardsActivity.Companion.isCapitalized
import com.quatevio.cartasdocaos.newcards.NewCardsActivity.Companion.answerIndexes as prepositionSelections
import com.quatevio.cartasdocaos.newcards.NewCardsActivity.Companion.whiteCard
import app.databinding.WhiteCardStepTwoBinding
import app.ui.util.CardViewUtils.disablePopUp
import java.util.Locale

class NewWhiteCardStepTwoFragment : Fragment() {
    @JvmField
    var binding: WhiteCardStepTwoBinding? = null

    // "-" means no preposition: the answer is used on its own
    fun buildAnswerWithPrefix(prefix: String): String {
        // Example: prefix "Do" with answer "Gato" gives "Do gato" when isCapitalized is false and
        // "Do Gato" when it is true; prefix "-" gives "Gato".
        return when (prefix) {
            "-" -> {
                whiteCard.answer
            }
            else -> {
                if (isCapitalized) {
                    "$prefix ${whiteCard.answer}"
                } else {
                    // Only the first character changes, and only when it is upper case; the rest
                    // of the answer keeps its case.
                    val answer = whiteCard.answer.replaceFirstChar {
                        if (it.isUpperCase()) {
                            it.lowercase(Locale.getDefault())
                        } else {
                            it.toString()
                        }
                    }
                    "$prefix $answer"
                }
            }
        }
    }

    /**
     * Slot i of the shared array holds the position of spinner i+1, and onCreateView reads back
     * the same four slots.
     */
    fun saveSpinnerSelections() {
        binding!!.apply {
            prepositionSelections[DEFAULT_INDEX] = spinnerOne.selectedItemPosition
            prepositionSelections[1] = spinnerTwo.selectedItemPosition
            prepositionSelections[2] = spinnerThree.selectedItemPosition
            prepositionSelections[3] = spinnerFour.selectedItemPosition
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_new_white_card_step_two, container, false)

        binding = WhiteCardStepTwoBinding.bind(root)

        // Saved positions index into these arrays, so slots 0 and 1 range over 0..6 and slots 2
        // and 3 over 0..4; the first and fourth lists end with "-", which buildAnswerWithPrefix
        // reads as no prefix.
        val prefixesOne = arrayOf("O", "A", "Os", "As", "Um", "Uma", "-")
        val prefixesTwo = arrayOf("Do", "Da", "Dos", "Das", "De", "De um", "De uma")
        val prefixesThree = arrayOf("No", "Na", "Em", "Em um", "Em uma")
        val prefixesFour = arrayOf("O seu", "A sua", "Os seus", "As suas", "-")

        binding!!.apply {
            spinnerOne.disablePopUp()
            spinnerTwo.disablePopUp()
            spinnerThree.disablePopUp()
            spinnerFour.disablePopUp()

            spinnerOne.adapter = ArrayAdapter(requireContext(), R.layout.spinner_item2, prefixesOne)
            spinnerTwo.adapter = ArrayAdapter(requireContext(), R.layout.spinner_item2, prefixesTwo)
            spinnerThree.adapter = ArrayAdapter(requireContext(), R.layout.spinner_item2, prefixesThree)
            spinnerFour.adapter = ArrayAdapter(requireContext(), R.layout.spinner_item2, prefixesFour)

            // Restores earlier choices, so returning to this step shows the prefixes that were
            // last saved.
            spinnerOne.setSelection(prepositionSelections[DEFAULT_INDEX])
            spinnerTwo.setSelection(prepositionSelections[1])
            spinnerThree.setSelection(prepositionSelections[2])
            spinnerFour.setSelection(prepositionSelections[3])

            labelOne.text = whiteCard.answer
            labelTwo.text = whiteCard.answer
            labelThree.text = whiteCard.answer
            labelFour.text = whiteCard.answer
            labelFive.text = whiteCard.answer

            // Both buttons use one listener type and are told apart by the index passed in.
            firstButton.setOnClickListener(StepTwoClickListener(this@NewWhiteCardStepTwoFragment, DEFAULT_INDEX))
            secondButton.setOnClickListener(StepTwoClickListener(this@NewWhiteCardStepTwoFragment, 1))

            // This return leaves onCreateView itself, not just the apply block.
            return root
        }
    }
}
