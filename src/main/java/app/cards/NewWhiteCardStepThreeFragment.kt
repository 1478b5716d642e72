package app.cards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.databinding.BlackCardBinding
import app.databinding.NewWhiteCardStepThreeBinding
import app.listeners.ClickHandler
import com.quatevio.cartasdocaos.R
import com.quatevio.cartasdocaos.newcards.NewCardsActivity

/**
 * Last step of a white card: its five forms shown as answers to example black cards.
 */
class NewWhiteCardStepThreeFragment : Fragment() {

    /**
     * This stays null until onCreateView assigns it. The !! uses below depend on that assignment
     * coming first.
     */
    var binding: NewWhiteCardStepThreeBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cast below requires the layout's root to be a ConstraintLayout; any other root
        // throws ClassCastException.
        val view: View = inflater.inflate(R.layout.fragment_new_white_card_step_three, container, false)

        // Every view of the layout is required; the first missing one fails with its resource name
        fun <T : View> requireChild(id: Int): T = BlackCardBinding.required(view, id)

        // T is inferred from each parameter, so swapping two calls of the same view type still
        // compiles and binds the wrong view. Keep these calls in the constructor's parameter
        // order.
        binding = NewWhiteCardStepThreeBinding(
            view as ConstraintLayout,
            requireChild(R.id.btnCorrect), requireChild(R.id.btnSuggest),
            requireChild(R.id.cdvBlackCard1), requireChild(R.id.cdvBlackCard2), requireChild(R.id.cdvBlackCard3),
            requireChild(R.id.cdvBlackCard4), requireChild(R.id.cdvBlackCard5),
            requireChild(R.id.cdvWhiteCard1), requireChild(R.id.cdvWhiteCard2), requireChild(R.id.cdvWhiteCard3),
            requireChild(R.id.cdvWhiteCard4), requireChild(R.id.cdvWhiteCard5),
            requireChild(R.id.imgLogoBlackCard1), requireChild(R.id.imgLogoBlackCard2), requireChild(R.id.imgLogoBlackCard3),
            requireChild(R.id.imgLogoBlackCard4), requireChild(R.id.imgLogoBlackCard5),
            requireChild(R.id.imgLogoWhiteCard1), requireChild(R.id.imgLogoWhiteCard2), requireChild(R.id.imgLogoWhiteCard3),
            requireChild(R.id.imgLogoWhiteCard4), requireChild(R.id.imgLogoWhiteCard5),
            requireChild(R.id.lltButtons), requireChild(R.id.scvCards),
            requireChild(R.id.txtBlackCard1), requireChild(R.id.txtBlackCard2), requireChild(R.id.txtBlackCard3),
            requireChild(R.id.txtBlackCard4), requireChild(R.id.txtBlackCard5),
            requireChild(R.id.txtNewWhiteCard), requireChild(R.id.txtPsNewCard),
            requireChild(R.id.txtWhiteCard1), requireChild(R.id.txtWhiteCard2), requireChild(R.id.txtWhiteCard3),
            requireChild(R.id.txtWhiteCard4), requireChild(R.id.txtWhiteCard5)
        )
        // Each white card shows one form of the answer, beside a black card that takes that form
        binding!!.titleText.text = NewCardsActivity.whiteCard.answer
        // The five forms map in order: answer to titleText, and answer2 through answer5 to the
        // next four fields.
        binding!!.subtitleText.text = NewCardsActivity.whiteCard.answer2
        binding!!.detailText.text = NewCardsActivity.whiteCard.answer3
        binding!!.footerText.text = NewCardsActivity.whiteCard.answer4
        binding!!.statusText.text = NewCardsActivity.whiteCard.answer5
        // This is one shared listener instance, not a new listener per fragment.
        binding!!.primaryButton.setOnClickListener(BackButtonListener.WHITE_STEP_THREE_BACK)
        binding!!.secondaryButton.setOnClickListener(ClickHandler(this, 7))
        return view
    }
}
