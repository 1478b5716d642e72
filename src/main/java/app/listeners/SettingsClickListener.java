/*
 * Handles clicks on the settings screen, with mode choosing one of three behaviours. Mode 0 opens
 * the card editor for premium users and admins, and sends everyone else to the premium screen with
 * a toast. Mode 1 asks for logout confirmation, and any other mode closes settings.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.quatevio.cartasdocaos.App;
import com.quatevio.cartasdocaos.MainActivity;
import com.quatevio.cartasdocaos.PremiumActivity;
import com.quatevio.cartasdocaos.R;
import com.quatevio.cartasdocaos.SettingsActivity;
import com.quatevio.cartasdocaos.newcards.NewCardsActivity;

import app.ui.util.CardViewUtils;

public final class SettingsClickListener implements View.OnClickListener {
    public final int mode;
    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                SettingsActivity activity = this.activity;
                // Being premium or being an admin is enough; only users who are neither are
                // redirected.
                if (!App.isPremium) {
                    if (!MainActivity.user.getAdmin()) {
                        CardViewUtils.showToast(activity, "Essa fun\u00e7\u00e3o est\u00e1 dispon\u00edvel apenas para membros Premium");
                        activity.startActivity(new Intent(activity, PremiumActivity.class));
                        return;
                    }
                }
                activity.startActivity(new Intent(activity, NewCardsActivity.class));
                return;
            }
            case 1: {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(activity.getString(R.string.text_title_logout));
                builder.setMessage(activity.getString(R.string.text_msg_logout));
                // Yes hands off to DialogActionListener mode 4, which runs the Google sign-out; No
                // uses the shared DialogButtonListener.SETTINGS_DIALOG handler.
                builder.setPositiveButton(activity.getString(R.string.text_yes), new DialogActionListener(activity, 4));
                builder.setNegativeButton(activity.getString(R.string.text_no), DialogButtonListener.SETTINGS_DIALOG);
                AlertDialog dialog = builder.create();
                CardViewUtils.showDialog(dialog, activity);
                return;
            }
            default: {
                this.activity.finish();
                return;
            }
        }
    }
}
