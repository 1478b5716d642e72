/*
 * Copies a compound button's checked state into the static NewCardsActivity.isCapitalized flag, so
 * later readers of that flag see the latest toggle.
 */
package app.cards;

import android.widget.CompoundButton;

import com.quatevio.cartasdocaos.newcards.NewCardsActivity;

public final class FlagToggleListener implements CompoundButton.OnCheckedChangeListener {
    public static final FlagToggleListener INSTANCE = new FlagToggleListener();

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        NewCardsActivity.isCapitalized = isChecked;
    }
}
