/*
 * Handles the two buttons of the black-card second step. Both branches store the spinner's
 * selected position as the type of the activity's shared black card. Index 0 then shows step
 * three, and any other index returns to step one.
 */
package app.cards;

import android.view.View;

import com.quatevio.cartasdocaos.newcards.NewBlackCardStepOneFragment;
import com.quatevio.cartasdocaos.newcards.NewCardsActivity;

public final class TypeSaveClickListener implements View.OnClickListener {
    public final int index;
    public final NewBlackCardStepTwoFragment fragment;

    public TypeSaveClickListener(NewBlackCardStepTwoFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0: {
                // The zero-based position is stored, not the item text, so the meaning of a type
                // number follows the order of the spinner's items.
                NewCardsActivity.Companion.getBlackCard().setType(fragment.binding.spinner.getSelectedItemPosition());
                NewCardsActivity.Companion.showFragment(new NewBlackCardStepThreeFragment());
                return;
            }
            default: {
                NewCardsActivity.Companion.getBlackCard().setType(fragment.binding.spinner.getSelectedItemPosition());
                NewCardsActivity.Companion.showFragment(new NewBlackCardStepOneFragment());
                return;
            }
        }
    }
}
