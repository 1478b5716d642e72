/*
 * Handles the two buttons of the white-card second step, both sharing the fragment's spinner
 * binding. Index 0 moves forward: it writes the four spinner choices into answers 2 to 5 of the
 * activity's shared white card, then shows step three. Every other index moves back to step one
 * without writing any answers.
 */
package app.cards;

import android.view.View;

import com.quatevio.cartasdocaos.newcards.NewCardsActivity;
import com.quatevio.cartasdocaos.newcards.NewWhiteCardStepOneFragment;

public final class StepTwoClickListener implements View.OnClickListener {
    public final int index;
    public final NewWhiteCardStepTwoFragment fragment;

    public StepTwoClickListener(NewWhiteCardStepTwoFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0: {
                // Each spinner's selected item text passes through fragment.buildAnswerWithPrefix
                // before being stored. spinnerOne feeds answer 2, and so on up to spinnerFour
                // feeding answer 5.
                NewCardsActivity.Companion.getWhiteCard().setAnswer2(fragment.buildAnswerWithPrefix(fragment.binding.spinnerOne.getSelectedItem().toString()));
                NewCardsActivity.Companion.getWhiteCard().setAnswer3(fragment.buildAnswerWithPrefix(fragment.binding.spinnerTwo.getSelectedItem().toString()));
                NewCardsActivity.Companion.getWhiteCard().setAnswer4(fragment.buildAnswerWithPrefix(fragment.binding.spinnerThree.getSelectedItem().toString()));
                NewCardsActivity.Companion.getWhiteCard().setAnswer5(fragment.buildAnswerWithPrefix(fragment.binding.spinnerFour.getSelectedItem().toString()));
                // Spinner selections are saved on both paths, so they are kept whether the user
                // goes forward or back.
                fragment.saveSpinnerSelections();
                NewCardsActivity.Companion.showFragment(new NewWhiteCardStepThreeFragment());
                return;
            }
            default: {
                fragment.saveSpinnerSelections();
                NewCardsActivity.Companion.showFragment(new NewWhiteCardStepOneFragment());
                return;
            }
        }
    }
}
