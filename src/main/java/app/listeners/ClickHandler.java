/*
 * Dispatches clicks for several screens through one listener, picking the action by kind and
 * casting target to the screen that kind expects. Kinds 0 and 5 close an activity, and 1 launches
 * the Google sign-in intent. Kind 2 opens a store page. Kinds 3 and 6 copy form input into the
 * card held by NewCardsActivity and show the next step. Kind 4 and every other kind ask for
 * confirmation before sending a new card. Each branch null-checks target first, so a null target
 * throws before any action.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import app.cards.NewBlackCardStepThreeFragment;
import app.cards.NewBlackCardStepTwoFragment;
import app.cards.NewWhiteCardStepThreeFragment;
import app.cards.NewWhiteCardStepTwoFragment;

import com.quatevio.cartasdocaos.HowToPlayActivity;
import com.quatevio.cartasdocaos.LoginActivity;
import com.quatevio.cartasdocaos.R;
import com.quatevio.cartasdocaos.WarningActivity;
import com.quatevio.cartasdocaos.model.BlackCard;
import com.quatevio.cartasdocaos.newcards.NewBlackCardStepOneFragment;
import com.quatevio.cartasdocaos.newcards.NewCardFragment;
import com.quatevio.cartasdocaos.newcards.NewCardsActivity;
import com.quatevio.cartasdocaos.newcards.NewWhiteCardStepOneFragment;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.ui.util.CardViewUtils;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the branch, and any value above 6 falls through to the white-card confirmation.
     */
    public final int kind;
    public final Object target;

    public ClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                HowToPlayActivity activity = (HowToPlayActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                break;
            }
            case 1: {
                LoginActivity activity = (LoginActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The activity must already hold both the sign-in client and the launcher;
                // requireNonNull throws if either is still null.
                Intent intent = Objects.requireNonNull(activity.mGoogleSignInClient).getSignInIntent();
                Intrinsics.checkNotNullExpressionValue(intent, "mGoogleSignInClient!!.signInIntent");
                Objects.requireNonNull(activity.signInLauncher).launch(intent, null);
                break;
            }
            case 2: {
                WarningActivity activity = (WarningActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Opens the store listing through whichever app handles ACTION_VIEW for that URI.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.cardgame"));
                activity.startActivity(intent);
                break;
            }
            case 3: {
                NewBlackCardStepOneFragment fragment = (NewBlackCardStepOneFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Example of the period rule applied below: "Who ate it" becomes "Who ate it.",
                // while "Why?" and "Stop!" are kept unchanged, and the result then passes through
                // formatCardText before being stored.
                BlackCard card = NewCardsActivity.Companion.getBlackCard();
                String question;
                if (((CheckBox) fragment.binding.imageView).isChecked()) {
                    if (StringsKt.trim(((EditText) fragment.binding.cardView).getText()).length() > 0)
                        question = String.valueOf(StringsKt.trim(((EditText) fragment.binding.contentView).getText())) + " " +
                                String.valueOf(fragment.requireContext().getText(R.string.text_white_space)) + " " +
                                StringsKt.trim(((EditText) fragment.binding.cardView).getText());
                    else
                        question = StringsKt.trim(((EditText) fragment.binding.contentView).getText()) + " " +
                                fragment.requireContext().getText(R.string.text_white_space);
                } else
                    question = String.valueOf(StringsKt.trim(((EditText) fragment.binding.contentView).getText()));
                // End the question with a period unless it already ends with punctuation
                card.setQuestion(CardViewUtils.formatCardText(!String.valueOf(StringsKt.last(question)).equals("?")
                        && !String.valueOf(StringsKt.last(question)).equals(".")
                        && !String.valueOf(StringsKt.last(question)).equals("!") ? question + "." : question));
                NewCardsActivity.Companion.showFragment(new NewBlackCardStepTwoFragment());
                break;
            }
            case 4: {
                NewBlackCardStepThreeFragment fragment = (NewBlackCardStepThreeFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // requireContext and requireActivity throw if the fragment is no longer attached
                // when the click arrives.
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
                builder.setTitle(fragment.getString(R.string.text_title_confirm_send_suggestion));
                builder.setMessage(fragment.getString(R.string.text_msg_confirm_send_suggestion));
                // The confirming label sits on the negative button and starts DialogActionListener
                // mode 6. The positive "no" button uses a listener that does nothing, so clicking
                // it only closes the dialog.
                builder.setNegativeButton(fragment.getString(R.string.text_yes_confirm), new DialogActionListener(fragment, 6));
                builder.setPositiveButton(fragment.getString(R.string.text_no), DialogButtonListener.SUGGESTION_DIALOG);
                AlertDialog alertDialog = builder.create();
                Intrinsics.checkNotNullExpressionValue(alertDialog, "alertDialog.apply {\n    \u2026 }\n            }.create()");
                CardViewUtils.showDialog(alertDialog, fragment.requireActivity());
                break;
            }
            case 5: {
                NewCardFragment fragment = (NewCardFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Closes the whole hosting activity, ending card creation from this fragment.
                fragment.requireActivity().finish();
                break;
            }
            case 6: {
                NewWhiteCardStepOneFragment fragment = (NewWhiteCardStepOneFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Stores the spinner's selected position directly as the category and the trimmed,
                // formatted answer text, then shows step two.
                NewCardsActivity.Companion.getWhiteCard().setCategory(fragment.binding.spnCategory.getSelectedItemPosition());
                NewCardsActivity.Companion.getWhiteCard().setAnswer(CardViewUtils.formatCardText(StringsKt.trim(fragment.binding.edtTextWhiteCard.getText().toString()).toString()));
                NewCardsActivity.Companion.showFragment(new NewWhiteCardStepTwoFragment());
                break;
            }
            default: {
                NewWhiteCardStepThreeFragment fragment = (NewWhiteCardStepThreeFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
                builder.setTitle(fragment.getString(R.string.text_title_confirm_send_suggestion));
                builder.setMessage(fragment.getString(R.string.text_msg_confirm_send_suggestion));
                // Same confirmation as kind 4, but here the confirm button starts
                // DialogActionListener mode 7 and the "no" button uses FEEDBACK_DIALOG, which also
                // does nothing.
                builder.setNegativeButton(fragment.getString(R.string.text_yes_confirm), new DialogActionListener(fragment, 7));
                builder.setPositiveButton(fragment.getString(R.string.text_no), DialogButtonListener.FEEDBACK_DIALOG);
                AlertDialog alertDialog = builder.create();
                Intrinsics.checkNotNullExpressionValue(alertDialog, "alertDialog.apply {\n    \u2026 }\n            }.create()");
                CardViewUtils.showDialog(alertDialog, fragment.requireActivity());
            }
        }
    }
}
