package app.cards;

import android.view.View;

import app.databinding.NewBlackCardStepTwoBinding;

import com.quatevio.cartasdocaos.model.BlackCard;
import com.quatevio.cartasdocaos.newcards.NewBlackCardStepOneFragment;
import com.quatevio.cartasdocaos.newcards.NewCardsActivity;

/**
 * Saves the black card's type from the step-two spinner, then navigates. Index 0 goes forward to
 * step three; any other index goes back to step one.
 */
public final class TypeSaveClickListener implements View.OnClickListener {
    public final int index;
    public final NewBlackCardStepTwoFragment fragment;

    public TypeSaveClickListener(NewBlackCardStepTwoFragment newBlackCardStepTwoFragment, int i) {
        this.index = i;
        this.fragment = newBlackCardStepTwoFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0: {
                NewBlackCardStepTwoFragment fragment = this.fragment;
                int i = NewBlackCardStepTwoFragment.DEFAULT_INDEX;
                NewCardsActivity.Companion newCardsState = NewCardsActivity.Companion;
                BlackCard blackCard = newCardsState.getBlackCard();
                NewBlackCardStepTwoBinding binding = fragment.binding;
                // The type is stored as the spinner position, so reordering the spinner entries
                // changes what each stored value means.
                blackCard.setType(binding.spinner.getSelectedItemPosition());
                newCardsState.showFragment(new NewBlackCardStepThreeFragment());
                return;
            }
            default: {
                NewBlackCardStepTwoFragment fragment = this.fragment;
                int i = NewBlackCardStepTwoFragment.DEFAULT_INDEX;
                NewCardsActivity.Companion newCardsState = NewCardsActivity.Companion;
                BlackCard blackCard = newCardsState.getBlackCard();
                // Both directions store the type, so the choice survives going back as well as
                // forward.
                NewBlackCardStepTwoBinding binding = fragment.binding;
                blackCard.setType(binding.spinner.getSelectedItemPosition());
                newCardsState.showFragment(new NewBlackCardStepOneFragment());
                return;
            }
        }
    }
}
