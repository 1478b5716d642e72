/*
 * Lets the user edit the question of the black card in NewCardsActivity.blackCard as two boxes,
 * holding the text before and after a blank marker. onCreateView splits the stored question into
 * the boxes and restores the blank checkbox from NewCardsActivity.isSpaceCard. Text watchers then
 * keep the Next button's enabled state in step with both boxes and the checkbox. Next goes to
 * ClickHandler and Back goes to BackButtonListener.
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
import android.widget.CheckBox
import android.widget.EditText
import androidx.fragment.app.Fragment
import app.cards.BackButtonListener
import app.databinding.BlackCardBinding
import app.listeners.CheckedChangeListener
import app.listeners.ClickHandler
import com.quatevio.cartasdocaos.R

class NewBlackCardStepOneFragment : Fragment() {

    lateinit var binding: BlackCardBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_new_black_card_step_one, container, false)
        binding = BlackCardBinding.bind(view)
        val question = NewCardsActivity.blackCard.question

        // Text before and after the blank marker
        val splitCard = question.split(getString(R.string.text_white_space))
        val edtTextBlackCard1 = binding.contentView as EditText
        val edtTextBlackCard2 = binding.cardView as EditText
        // A question with no marker splits into one part, the whole text, which goes in the first
        // box. An empty question gives one empty part.
        edtTextBlackCard1.setText(splitCard[0])

        // The second box is filled only when there are exactly two parts. With two or more markers
        // the split gives three or more parts, and the second box stays empty.
        if (splitCard.size == 2) {
            edtTextBlackCard2.setText(splitCard[1])
        }
        // Attached first, so a restored blank also shows its views
        (binding.imageView as CheckBox).setOnCheckedChangeListener(CheckedChangeListener(this, 2))
        (binding.imageView as CheckBox).isChecked = NewCardsActivity.isSpaceCard
        // Enables Next if either box has text, without checking the checkbox, so a card with only
        // the second box filled starts enabled even when unchecked. Text of only spaces counts as
        // empty, as in CheckedChangeListener, since Next trims it away.
        binding.primaryButton.isEnabled = edtTextBlackCard1.text.trim().count() > 0 || edtTextBlackCard2.text.trim().count() > 0
        // setRawInputType changes only the input type reported to the keyboard. Each box keeps its
        // own layout while the keyboard offers a Done action instead of a new line.
        edtTextBlackCard1.imeOptions = EditorInfo.IME_ACTION_DONE
        edtTextBlackCard1.setRawInputType(InputType.TYPE_CLASS_TEXT)
        edtTextBlackCard2.imeOptions = EditorInfo.IME_ACTION_DONE
        edtTextBlackCard2.setRawInputType(InputType.TYPE_CLASS_TEXT)
        // With the checkbox unchecked, only the first box counts, so text typed only in the second
        // box leaves Next disabled. When it is checked, either box enables Next. Both watchers
        // apply the same rule, so editing either box re-evaluates it.
        edtTextBlackCard1.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (!(binding.imageView as CheckBox).isChecked) {
                    binding.primaryButton.isEnabled = edtTextBlackCard1.text.trim().count() > 0
                } else {
                    binding.primaryButton.isEnabled =edtTextBlackCard1.text.trim().count() > 0 || edtTextBlackCard2.text.trim().count() > 0
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        edtTextBlackCard2.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (!(binding.imageView as CheckBox).isChecked) {
                    binding.primaryButton.isEnabled = edtTextBlackCard1.text.trim().count() > 0
                } else {
                    binding.primaryButton.isEnabled =edtTextBlackCard1.text.trim().count() > 0 || edtTextBlackCard2.text.trim().count() > 0
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.primaryButton.setOnClickListener(ClickHandler(this, 3))
        (binding.secondaryButton as View).setOnClickListener(BackButtonListener.BLACK_STEP_ONE_BACK)
        return view
    }
}
