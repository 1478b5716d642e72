/*
 * Eight shared click listeners that move the new-card flow to another screen; each differs only in
 * its integer index. On click, the index picks a fragment class, and a fresh instance of it is
 * passed to NewCardsActivity.Companion.showFragment. The listeners hold no other state, so one
 * constant can be attached to any number of views.
 */
package app.cards;

import android.view.View;

import com.quatevio.cartasdocaos.newcards.NewBlackCardStepOneFragment;
import com.quatevio.cartasdocaos.newcards.NewCardFragment;
import com.quatevio.cartasdocaos.newcards.NewCardsActivity;
import com.quatevio.cartasdocaos.newcards.NewWhiteCardStepOneFragment;

public final class BackButtonListener implements View.OnClickListener {
    /**
     * Indices 0 through 6 each have their own case below; index 7 has none and takes the default
     * branch.
     */
    public static final BackButtonListener BLACK_STEP_ONE_BACK = new BackButtonListener(0);
    public static final BackButtonListener BLACK_STEP_THREE_BACK = new BackButtonListener(1);
    public static final BackButtonListener OPEN_BLACK_STEP_ONE = new BackButtonListener(2);
    public static final BackButtonListener OPEN_WHITE_STEP_ONE = new BackButtonListener(3);
    public static final BackButtonListener OPEN_SUGGESTED_CARDS = new BackButtonListener(4);
    public static final BackButtonListener WHITE_STEP_ONE_BACK = new BackButtonListener(5);
    public static final BackButtonListener WHITE_STEP_THREE_BACK = new BackButtonListener(6);
    public static final BackButtonListener SUGGESTED_CARDS_BACK = new BackButtonListener(7);
    // Selects which screen of the new-card flow is shown on click.
    public final int index;

    /**
     * The constructor is public, so any int is accepted; every value outside 0 to 6 shows
     * NewCardFragment.
     */
    public BackButtonListener(int index) {
        this.index = index;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each click builds a new fragment instead of reusing one, so the screen shown starts from
        // that fragment's initial state.
        switch (this.index) {
            case 0: {
                NewCardsActivity.Companion.showFragment(new NewCardFragment());
                return;
            }
            case 1: {
                NewCardsActivity.Companion.showFragment(new NewBlackCardStepTwoFragment());
                return;
            }
            case 2: {
                NewCardsActivity.Companion.showFragment(new NewBlackCardStepOneFragment());
                return;
            }
            case 3: {
                NewCardsActivity.Companion.showFragment(new NewWhiteCardStepOneFragment());
                return;
            }
            case 4: {
                NewCardsActivity.Companion.showFragment(new SuggestedCardsFragment());
                return;
            }
            case 5: {
                NewCardsActivity.Companion.showFragment(new NewCardFragment());
                return;
            }
            case 6: {
                NewCardsActivity.Companion.showFragment(new NewWhiteCardStepTwoFragment());
                return;
            }
            // Index 7 lands here and shows the same screen as indices 0 and 5.
            default: {
                NewCardsActivity.Companion.showFragment(new NewCardFragment());
                return;
            }
        }
    }
}
