/*
 * A single click handler serves several screens: mode selects the behaviour, and owner and payload
 * are cast to the types that mode expects. Mode 0 opens subscription management for premium users
 * and the premium screen for everyone else. Mode 1 records that the warning was accepted and moves
 * on to login. Mode 2 and every other mode open an approve/reject/edit dialog for a suggested
 * black or white card. An owner or payload of the wrong type for its mode fails with a
 * ClassCastException when clicked.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.quatevio.cartasdocaos.App;
import com.quatevio.cartasdocaos.LoginActivity;
import com.quatevio.cartasdocaos.PremiumActivity;
import com.quatevio.cartasdocaos.R;
import com.quatevio.cartasdocaos.SettingsActivity;
import com.quatevio.cartasdocaos.WarningActivity;
import com.quatevio.cartasdocaos.model.BlackCard;
import com.quatevio.cartasdocaos.model.WhiteCard;

import app.ui.list.BlackCardAdapter;
import app.ui.list.SuggestionActionListener;
import app.ui.list.WhiteCardActionListener;
import app.ui.list.WhiteCardAdapter;
import app.ui.util.CardViewUtils;

public final class ClickActionListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value other than 0, 1 or 2 takes the white-card path.
     */
    public final int mode;
    public final Object payload;
    public final Object owner;

    public ClickActionListener(Object owner, Object payload, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                SettingsActivity activity = (SettingsActivity) this.owner;
                SharedPreferences profile = (SharedPreferences) this.payload;
                // Premium users go to the store's subscription page with the stored plan as sku,
                // which is empty if no plan was saved.
                if (App.isPremium) {
                    activity.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/account/subscriptions?sku="
                            + profile.getString("PREMIUM_PLAN", "") + "&package=com.example.cartasdocaos")));
                } else {
                    activity.startActivity(new Intent(activity, PremiumActivity.class));
                }
                return;
            }
            case 1: {
                SharedPreferences profile = (SharedPreferences) this.payload;
                WarningActivity activity = (WarningActivity) this.owner;
                // The flag is written before leaving, and finish removes the warning screen from
                // the back stack.
                profile.edit().putBoolean("ACCEPTED", true).apply();
                activity.startActivity(new Intent(activity, LoginActivity.class));
                activity.finish();
                return;
            }
            case 2: {
                BlackCardAdapter adapter = (BlackCardAdapter) this.owner;
                BlackCard card = (BlackCard) this.payload;
                // Approve and reject go to SuggestionActionListener modes 0 and 1, while edit
                // hands the card to DialogActionListener mode 5.
                AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity, R.style.AlertDialogTheme2);
                builder.setTitle(adapter.activity.getString(R.string.text_title_black_card_suggestion));
                builder.setMessage(adapter.activity.getString(R.string.text_msg_card_suggestion));
                builder.setPositiveButton(adapter.activity.getString(R.string.text_approve), new SuggestionActionListener(card, adapter, 0));
                builder.setNegativeButton(adapter.activity.getString(R.string.text_reject), new SuggestionActionListener(card, adapter, 1));
                builder.setNeutralButton(adapter.activity.getString(R.string.text_edit_card), new DialogActionListener(card, 5));
                AlertDialog dialog = builder.create();
                CardViewUtils.showDialog(dialog, adapter.activity);
                return;
            }
            default: {
                WhiteCardAdapter adapter = (WhiteCardAdapter) this.owner;
                WhiteCard card = (WhiteCard) this.payload;
                AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity, R.style.AlertDialogTheme2);
                builder.setTitle(adapter.activity.getString(R.string.text_title_white_card_suggestion));
                builder.setMessage(adapter.activity.getString(R.string.text_msg_card_suggestion));
                // Unlike the black-card dialog, reject and edit go to WhiteCardActionListener
                // modes 0 and 1; only approve uses SuggestionActionListener, with mode 2.
                builder.setPositiveButton(adapter.activity.getString(R.string.text_approve), new SuggestionActionListener(card, adapter, 2));
                builder.setNegativeButton(adapter.activity.getString(R.string.text_reject), new WhiteCardActionListener(card, 0));
                builder.setNeutralButton(adapter.activity.getString(R.string.text_edit_card), new WhiteCardActionListener(card, 1));
                AlertDialog dialog = builder.create();
                CardViewUtils.showDialog(dialog, adapter.activity);
                return;
            }
        }
    }

    /**
     * Shortcut for the warning screen, the same as passing (activity, profile, 1) to the general
     * constructor.
     */
    public ClickActionListener(SharedPreferences profile, WarningActivity activity) {
        this.mode = 1;
        this.payload = profile;
        this.owner = activity;
    }
}
