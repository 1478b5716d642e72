package app.ui.list

import android.content.DialogInterface
import app.firebase.FirebaseRefs
import com.quatevio.cartasdocaos.model.WhiteCard
import com.quatevio.cartasdocaos.newcards.NewCardsActivity
import com.quatevio.cartasdocaos.newcards.NewWhiteCardStepOneFragment

/**
 * A suggested white card's dialog: 0 rejects it, 1 opens it in the first step for editing.
 */
class WhiteCardActionListener(val card: WhiteCard, val mode: Int) : DialogInterface.OnClickListener {

    /**
     * The clicked button is not read; mode alone chooses the action.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (mode) {
            0 -> FirebaseRefs.suggestWhiteCard(card)
            else -> {
                // Later steps read NewCardsActivity.whiteCard, so they edit this suggested card.
                NewCardsActivity.whiteCard = card
                NewCardsActivity.showFragment(NewWhiteCardStepOneFragment())
            }
        }
    }
}
