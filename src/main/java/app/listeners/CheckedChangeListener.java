/*
 * Routes checkbox and switch toggles to one of three actions, chosen by the mode given at
 * construction, with target cast to the type that mode expects. Mode 0 stores the sound-effects
 * preference. Mode 1 stores the music preference and starts or stops the shared player in App. Any
 * other mode drives the black-card question form: it shows or hides a second input and recomputes
 * whether the primary button is enabled.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.quatevio.cartasdocaos.App;
import com.quatevio.cartasdocaos.newcards.NewBlackCardStepOneFragment;
import com.quatevio.cartasdocaos.newcards.NewCardsActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Selects the action: 0 and 1 expect a SharedPreferences target, and every other value expects
     * a NewBlackCardStepOneFragment.
     */
    public final int mode;
    public final Object target;

    public CheckedChangeListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (mode) {
            case 0: {
                SharedPreferences profile = (SharedPreferences) target;
                Intrinsics.checkNotNullParameter(profile, "$profile");
                profile.edit().putBoolean("SOUND_EFFECTS", isChecked).apply();
                break;
            }
            case 1: {
                SharedPreferences profile = (SharedPreferences) target;
                Intrinsics.checkNotNullParameter(profile, "$profile");
                profile.edit().putBoolean("MUSIC", isChecked).apply();
                // Turning music on starts playback; turning it off stops and then releases the
                // player, but only when one exists.
                if (isChecked)
                    App.playMusic();
                else {
                    if (App.mediaPlayer != null) App.mediaPlayer.stop();
                    if (App.mediaPlayer != null) App.mediaPlayer.release();
                }
                break;
            }
            default: {
                NewBlackCardStepOneFragment fragment = (NewBlackCardStepOneFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                NewCardsActivity.isSpaceCard = isChecked;
                ((TextView) fragment.binding.listView).setVisibility(isChecked ? View.VISIBLE : View.GONE);
                ((EditText) fragment.binding.cardView).setVisibility(isChecked ? View.VISIBLE : View.GONE);
                Button button = fragment.binding.primaryButton;
                boolean enabled = false;
                // With the space enabled, either part of the question is enough
                if (isChecked) {
                    // Example: when checked, an empty contentView with cardView "at night" still
                    // enables the button; when unchecked, only a non-blank contentView does, since
                    // both texts are trimmed before their length is tested.
                    if (!(StringsKt.trim(((EditText) fragment.binding.contentView).getText()).length() > 0)) {
                        if ((StringsKt.trim(((EditText) fragment.binding.cardView).getText()).length() > 0)) enabled = true;
                    } else enabled = true;
                } else enabled = StringsKt.trim(((EditText) fragment.binding.contentView).getText()).length() > 0;
                button.setEnabled(enabled);
            }
        }
    }
}
