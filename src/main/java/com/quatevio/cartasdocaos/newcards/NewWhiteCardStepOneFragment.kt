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
import com.quatevio.cartasdocaos.R
import app.ui.util.CardViewUtils
import t3.NewWhiteCardStepOneBinding

class NewWhiteCardStepOneFragment : Fragment() {

    private var _binding: NewWhiteCardStepOneBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_new_white_card_step_one, container, false)
        _binding = NewWhiteCardStepOneBinding.bind(view)
        binding.edtTextWhiteCard.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.edtTextWhiteCard.setRawInputType(InputType.TYPE_CLASS_TEXT)
        binding.edtTextWhiteCard.setText(NewCardsActivity.whiteCard.answer)
        binding.chbIsCapitalized.isChecked = NewCardsActivity.isCapitalized
        binding.chbIsCapitalized.setOnCheckedChangeListener { _, b ->
            NewCardsActivity.isCapitalized = b
        }
        // Spinner positions are stored as whiteCard.category, so the order of these entries
        // decides the saved category.
        val categories = arrayOf(
                "É uma coisa", "É uma pessoa", "É uma ação"
        )
        CardViewUtils.setupSpinner(binding.spnCategory)
        val adapter: ArrayAdapter<*> = ArrayAdapter(requireContext(), R.layout.spinner_item, categories)
        binding.spnCategory.adapter = adapter
        // Restores the saved category, whose value is used as a spinner position.
        binding.spnCategory.setSelection(NewCardsActivity.whiteCard.category)
        binding.edtTextWhiteCard.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                    binding.btnNext.isEnabled = binding.edtTextWhiteCard.text.count() > 0
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.btnNext.setOnClickListener {
            var newCardWhiteText = binding.edtTextWhiteCard.text.toString()

            // Adds a final period unless the text already ends in '.', '!' or '?'; both branches
            // add the same period, so the category does not change the result.
            if (newCardWhiteText[newCardWhiteText.length - 1] != '.' && newCardWhiteText[newCardWhiteText.length -1] !='!' && newCardWhiteText[newCardWhiteText.length -1] !='?') {
                if (binding.spnCategory.selectedItemPosition != 1) {
                    newCardWhiteText += '.'
                } else {
                    newCardWhiteText += '.'
                }
            }
            NewCardsActivity.whiteCard.answer = newCardWhiteText
            // Stores the spinner position, for example 2 for "É uma ação".
            NewCardsActivity.whiteCard.category = binding.spnCategory.selectedItemPosition
            NewCardsActivity.showFragment(NewWhiteCardStepTwoFragment())
        }
        binding.btnPrevious.setOnClickListener {
            NewCardsActivity.showFragment(NewCardFragment())
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        // Set on resume because the text restored in onCreateView is not checked by the watcher,
        // which is only added afterwards.
        binding.btnNext.isEnabled = binding.edtTextWhiteCard.text.count() > 0
    }
}
