/*
 * Builds the third step of the new black card flow. It inflates a layout, looks up each required
 * child view by id, wraps them in a binding object, and fills that binding from the card held in
 * NewCardsActivity.blackCard. The card's question fills the title, and its type picks one of five
 * sets of four example strings. The two buttons get listeners:
 * BackButtonListener.BLACK_STEP_THREE_BACK and a ClickHandler built with this fragment. Because
 * the fragment reads that shared card state, earlier steps must fill the card in before this view
 * is created.
 */
package app.cards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.databinding.NewWhiteCardStepThreeBinding
import app.listeners.ClickHandler
import app.util.CommonUtils
import com.quatevio.cartasdocaos.R
import com.quatevio.cartasdocaos.newcards.NewCardsActivity
import com.google.android.material.card.MaterialCardView

class NewBlackCardStepThreeFragment : Fragment() {

    /**
     * Assigned in onCreateView; the accesses below all use !!, so it must be non-null by the time
     * they run.
     */
    var binding: NewWhiteCardStepThreeBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.fragment_new_black_card_step_three, container, false)

        // Every child view is required; the first missing one fails with its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Lookups run in this order, so the first absent id in the list is the one named in the
        // error. A view that exists but has another type fails the cast with ClassCastException
        // instead, since the nullable cast only turns a missing view into null.
        val btnCorrect = CommonUtils.findChildView(view, R.id.btnCorrect) as Button? ?: missingView(R.id.btnCorrect)
        val btnSuggest = CommonUtils.findChildView(view, R.id.btnSuggest) as Button? ?: missingView(R.id.btnSuggest)
        val cdvNewBlackCard = CommonUtils.findChildView(view, R.id.cdvNewBlackCard) as MaterialCardView? ?: missingView(R.id.cdvNewBlackCard)
        val cdvWhiteCard1 = CommonUtils.findChildView(view, R.id.cdvWhiteCard1) as MaterialCardView? ?: missingView(R.id.cdvWhiteCard1)
        val cdvWhiteCard2 = CommonUtils.findChildView(view, R.id.cdvWhiteCard2) as MaterialCardView? ?: missingView(R.id.cdvWhiteCard2)
        val cdvWhiteCard3 = CommonUtils.findChildView(view, R.id.cdvWhiteCard3) as MaterialCardView? ?: missingView(R.id.cdvWhiteCard3)
        val cdvWhiteCard4 = CommonUtils.findChildView(view, R.id.cdvWhiteCard4) as MaterialCardView? ?: missingView(R.id.cdvWhiteCard4)
        val imgLogoBlackCard = CommonUtils.findChildView(view, R.id.imgLogoBlackCard) as ImageView? ?: missingView(R.id.imgLogoBlackCard)
        val imgLogoWhiteCard1 = CommonUtils.findChildView(view, R.id.imgLogoWhiteCard1) as ImageView? ?: missingView(R.id.imgLogoWhiteCard1)
        val imgLogoWhiteCard2 = CommonUtils.findChildView(view, R.id.imgLogoWhiteCard2) as ImageView? ?: missingView(R.id.imgLogoWhiteCard2)
        val imgLogoWhiteCard3 = CommonUtils.findChildView(view, R.id.imgLogoWhiteCard3) as ImageView? ?: missingView(R.id.imgLogoWhiteCard3)
        val imgLogoWhiteCard4 = CommonUtils.findChildView(view, R.id.imgLogoWhiteCard4) as ImageView? ?: missingView(R.id.imgLogoWhiteCard4)
        val lltButtons = CommonUtils.findChildView(view, R.id.lltButtons) as LinearLayout? ?: missingView(R.id.lltButtons)
        val lltCards = CommonUtils.findChildView(view, R.id.lltCards) as LinearLayout? ?: missingView(R.id.lltCards)
        val txtBlackCard = CommonUtils.findChildView(view, R.id.txtBlackCard) as TextView? ?: missingView(R.id.txtBlackCard)
        val txtNewBlackCard = CommonUtils.findChildView(view, R.id.txtNewBlackCard) as TextView? ?: missingView(R.id.txtNewBlackCard)
        val txtPsNewCard = CommonUtils.findChildView(view, R.id.txtPsNewCard) as TextView? ?: missingView(R.id.txtPsNewCard)
        val txtWhiteCard1 = CommonUtils.findChildView(view, R.id.txtWhiteCard1) as TextView? ?: missingView(R.id.txtWhiteCard1)
        val txtWhiteCard2 = CommonUtils.findChildView(view, R.id.txtWhiteCard2) as TextView? ?: missingView(R.id.txtWhiteCard2)
        val txtWhiteCard3 = CommonUtils.findChildView(view, R.id.txtWhiteCard3) as TextView? ?: missingView(R.id.txtWhiteCard3)
        val txtWhiteCard4 = CommonUtils.findChildView(view, R.id.txtWhiteCard4) as TextView? ?: missingView(R.id.txtWhiteCard4)
        // The inflated root must itself be a ConstraintLayout, or this cast throws; the same
        // object is passed to the binding and returned.
        val constraintLayout = view as ConstraintLayout

        // Arguments are positional, so they must follow the binding constructor's parameter order.
        // Swapping two views of the same type would still compile but wire the wrong view.
        binding = NewWhiteCardStepThreeBinding(
            constraintLayout,
            btnCorrect, btnSuggest,
            cdvNewBlackCard,
            cdvWhiteCard1, cdvWhiteCard2, cdvWhiteCard3, cdvWhiteCard4,
            imgLogoBlackCard, imgLogoWhiteCard1, imgLogoWhiteCard2, imgLogoWhiteCard3,
                imgLogoWhiteCard4, lltButtons, lltCards,
            txtBlackCard,
            txtNewBlackCard, txtPsNewCard,
            txtWhiteCard1, txtWhiteCard2, txtWhiteCard3, txtWhiteCard4
        )
        // The question is read from the shared card each time the view is created, so edits made
        // in earlier steps show up when this step is rebuilt.
        binding!!.titleText.text = NewCardsActivity.blackCard.question
        // The type selects the string set by suffix: 0 uses the unsuffixed strings, 1 the "2"
        // strings, 2 the "3" strings and 3 the "4" strings. Any other value, such as 7 or -1,
        // falls to the "5" strings. Each branch sets the same four fields.
        when (NewCardsActivity.blackCard.type) {
            DEFAULT_TYPE -> {
                binding!!.subtitleText.text  = getText(R.string.text_example_one)
                binding!!.detailText.text  = getText(R.string.text_example_two)
                binding!!.footerText.text  = getText(R.string.text_example_three)
                binding!!.statusText.text  = getText(R.string.text_example_four)
            }

            2 -> {
                binding!!.subtitleText.text =  getText(R.string.text_example_one3)
                binding!!.detailText.text =  getText(R.string.text_example_two3)
                binding!!.footerText.text =  getText(R.string.text_example_three3)
                binding!!.statusText.text =  getText(R.string.text_example_four3)
            }

            3 -> {
                binding!!.subtitleText.text =  getText(R.string.text_example_one4)
                binding!!.detailText.text =  getText(R.string.text_example_two4)
                binding!!.footerText.text =  getText(R.string.text_example_three4)
                binding!!.statusText.text =  getText(R.string.text_example_four4)
            }

            1 -> {
                binding!!.subtitleText.text =  getText(R.string.text_example_one2)
                binding!!.detailText.text =  getText(R.string.text_example_two2)
                binding!!.footerText.text =  getText(R.string.text_example_three2)
                binding!!.statusText.text =  getText(R.string.text_example_four2)
            }

            else -> {
                binding!!.subtitleText.text =  getText(R.string.text_example_one5)
                binding!!.detailText.text =  getText(R.string.text_example_two5)
                binding!!.footerText.text =  getText(R.string.text_example_three5)
                binding!!.statusText.text =  getText(R.string.text_example_four5)
            }
        }
        binding!!.primaryButton.setOnClickListener(
            BackButtonListener.BLACK_STEP_THREE_BACK
        )
        binding!!.secondaryButton.setOnClickListener(
            ClickHandler(
                this, 4
            )
        )
        // Returns the root rather than the binding, which keeps the non-null View return type.
        return constraintLayout
    }

    companion object {
        /**
         * Only type 0 has a name; the when above matches 1 to 3 as bare values.
         */
        const val DEFAULT_TYPE = 0
    }
}
