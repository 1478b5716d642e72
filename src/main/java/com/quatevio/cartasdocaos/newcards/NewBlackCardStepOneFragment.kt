package com.quatevio.cartasdocaos.newcards

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import com.quatevio.cartasdocaos.R
import t3.BlackCardBinding

class NewBlackCardStepOneFragment : Fragment() {

    private var _binding: BlackCardBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_new_black_card_step_one, container, false)
        _binding = BlackCardBinding.bind(view)
        // The question is shared through the activity's companion, so text entered here survives
        // going to step two and back.
        val blackCard = NewCardsActivity.blackCard.question.toString()

        // Text before and after the blank marker
        val splitCard = blackCard.split(getString(R.string.text_white_space))
        binding.edtTextBlackCard1.setText(splitCard[0])

        // Only one marker yields two parts; with none, the second box stays empty, and with more
        // than one, text after the second marker is not shown.
        if (splitCard.size == 2) {
            binding.edtTextBlackCard2.setText(splitCard[1])
        }
        binding.chbSpaceCard.isChecked = NewCardsActivity.isSpaceCard
        // Enables Next if either box has text, without checking the checkbox, so a card with only
        // the second box filled starts enabled even when unchecked.
        binding.btnNext.isEnabled = binding.edtTextBlackCard1.text.count() > 0 || binding.edtTextBlackCard2.text.count() > 0
        binding.edtTextBlackCard1.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.edtTextBlackCard1.setRawInputType(InputType.TYPE_CLASS_TEXT)
        binding.edtTextBlackCard2.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.edtTextBlackCard2.setRawInputType(InputType.TYPE_CLASS_TEXT)
        binding.chbSpaceCard.setOnCheckedChangeListener { _, b ->
            NewCardsActivity.isSpaceCard = b
        }
        binding.edtTextBlackCard1.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Without a blank only the first box is saved, so it alone decides whether Next is
                // enabled; with a blank either box is enough.
                if (!binding.chbSpaceCard.isChecked) {
                    binding.btnNext.isEnabled = binding.edtTextBlackCard1.text.count() > 0
                } else {
                    binding.btnNext.isEnabled =binding.edtTextBlackCard1.text.count() > 0 || binding.edtTextBlackCard2.text.count() > 0
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // Same rule as the first box, since an edit in either box can change the result.
        binding.edtTextBlackCard2.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (!binding.chbSpaceCard.isChecked) {
                    binding.btnNext.isEnabled = binding.edtTextBlackCard1.text.count() > 0
                } else {
                    binding.btnNext.isEnabled =binding.edtTextBlackCard1.text.count() > 0 || binding.edtTextBlackCard2.text.count() > 0
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.btnNext.setOnClickListener {
            var newCardBlackText: String
            if (binding.chbSpaceCard.isChecked) {
                // Rebuilds the question with the marker string between the two parts, the form
                // that the split above reads back.
                newCardBlackText = binding.edtTextBlackCard1.text.toString() + getString(R.string.text_white_space) + binding.edtTextBlackCard2.text.toString()
            } else {
                newCardBlackText = binding.edtTextBlackCard1.text.toString()
                // Adds a final period unless the text already ends in '.', '!' or '?'; for example
                // "Quem sou eu" becomes "Quem sou eu.".
                if (newCardBlackText[newCardBlackText.length - 1] != '.' && newCardBlackText[newCardBlackText.length - 1] !='!' && newCardBlackText[newCardBlackText.length - 1] !='?') {
                    newCardBlackText += '.'
                }
            }
            NewCardsActivity.blackCard.question = newCardBlackText
            NewCardsActivity.showFragment(NewBlackCardStepTwoFragment())
        }
        binding.btnPrevious.setOnClickListener {
            NewCardsActivity.showFragment(NewCardFragment())
        }
        return view
    }
}
