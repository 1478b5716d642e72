/*
 * Lets the user edit the answer of the white card in NewCardsActivity.whiteCard. This covers its
 * text, a capitalization checkbox restored from NewCardsActivity.isCapitalized and a category
 * picked from three spinner labels. A text watcher and onResume keep Next enabled only while the
 * answer box is non-empty, and Next and Previous go to ClickHandler and BackButtonListener.
 */
package com.quatevio.cartasdocaos.newcards

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import app.cards.BackButtonListener
import app.cards.FlagToggleListener
import app.databinding.NewWhiteCardStepOneBinding
import app.listeners.ClickHandler
import com.quatevio.cartasdocaos.R
import app.ui.util.CardViewUtils

class NewWhiteCardStepOneFragment : Fragment() {

    lateinit var binding: NewWhiteCardStepOneBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_new_white_card_step_one, container, false)
        binding = NewWhiteCardStepOneBinding.bind(view)
        binding.edtTextWhiteCard.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.edtTextWhiteCard.setRawInputType(InputType.TYPE_CLASS_TEXT)
        binding.edtTextWhiteCard.setText(NewCardsActivity.whiteCard.answer)
        // The checkbox is restored before its listener is attached, so the restore does not pass
        // through FlagToggleListener.
        binding.chbIsCapitalized.isChecked = NewCardsActivity.isCapitalized
        binding.chbIsCapitalized.setOnCheckedChangeListener(FlagToggleListener.INSTANCE)
        val categories = arrayOf(
                "É uma coisa", "É uma pessoa", "É uma ação"
        )
        CardViewUtils.setupSpinner(binding.spnCategory)
        val adapter: ArrayAdapter<*> = ArrayAdapter(requireContext(), R.layout.spinner_item, categories)
        binding.spnCategory.adapter = adapter
        // The category is used directly as a spinner position, so 0, 1 and 2 select the three
        // labels in array order.
        binding.spnCategory.setSelection(NewCardsActivity.whiteCard.category)
        binding.edtTextWhiteCard.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                    // Unlike the black card step, the text is not trimmed here, so an answer of
                    // only spaces enables Next.
                    binding.btnNext.isEnabled = binding.edtTextWhiteCard.text.count() > 0
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.btnNext.setOnClickListener(ClickHandler(this, 6))
        binding.btnPrevious.setOnClickListener(BackButtonListener.WHITE_STEP_ONE_BACK)
        return view
    }

    override fun onResume() {
        super.onResume()
        // The text was set before the watcher was attached, so no change event fired for it. This
        // sets the starting state, for example enabling Next for a restored answer.
        binding.btnNext.isEnabled = binding.edtTextWhiteCard.text.count() > 0
    }
}
