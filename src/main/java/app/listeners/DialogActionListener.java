/*
 * Handles dialog buttons; mode chooses among game, room, settings and card-editor actions, and
 * owner is cast to the type each mode expects. Several modes act on static state held by
 * GameActivity, MainActivity and NewCardsActivity, and write to the Firebase tree through
 * FirebaseRefs.rootRef. Mode 1 swaps the local player's hand and mirrors both the hand and the
 * pile to the room. Mode 6 and the default start one-shot reads of the live or suggested card
 * lists, picked by MainActivity.user's admin flag, and leave the rest to the listener they attach.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.quatevio.cartasdocaos.GameActivity;
import com.quatevio.cartasdocaos.MainActivity;
import com.quatevio.cartasdocaos.R;
import com.quatevio.cartasdocaos.SettingsActivity;
import com.quatevio.cartasdocaos.model.BlackCard;
import com.quatevio.cartasdocaos.model.Player;
import com.quatevio.cartasdocaos.newcards.NewBlackCardStepOneFragment;
import com.quatevio.cartasdocaos.newcards.NewCardsActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.database.DatabaseReference;

import java.util.Iterator;

import app.auth.GoogleSignOutListener;
import app.cards.NewBlackCardStepThreeFragment;
import app.cards.NewWhiteCardStepThreeFragment;
import app.cards.CardSuggestionListener;
import app.cards.SaveWhiteCardListener;
import app.firebase.FirebaseRefs;
import app.databinding.ButtonHolder;

import kotlin.jvm.internal.Intrinsics;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    /**
     * 0 delegates to GameActivity, 1 redraws the hand, 2 opens the store page, 3 closes the room
     * screen, 4 signs out, 5 edits a black card, 6 saves a black card, and any other value saves a
     * white card.
     */
    public final int mode;
    public final Object owner;

    public DialogActionListener(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0:
                GameActivity.handleDialogClick((GameActivity) this.owner, dialogInterface, which);
                return;
            case 1: {
                GameFragment fragment = (GameFragment) this.owner;
                // index counts every player, not only matches, so it equals the player's position
                // in the list and in the rooms/<code>/players path.
                Iterator<Player> iterator = GameActivity.gameRoom.getPlayers().iterator();
                int index = 0;
                while (iterator.hasNext()) {
                    Player player = iterator.next();
                    // Players are matched by nickname; if two players share a nickname, each one
                    // gets a new hand.
                    if (Intrinsics.areEqual(player.getNickname(), GameActivity.mainPlayer.getNickname())) {
                        // Return the whole hand to the pile, then draw a new one
                        while (!player.getWhiteCards().isEmpty()) {
                            GameActivity.gameRoom.getPileWhiteCards().add(player.getWhiteCards().get(0));
                            player.getWhiteCards().remove(0);
                        }
                        // Draws from the front of the pile until the hand holds 9 cards, calling
                        // refillWhiteCards whenever the pile is empty before taking the next card.
                        while (player.getWhiteCards().size() < 9) {
                            if (GameActivity.gameRoom.getPileWhiteCards().isEmpty()) {
                                GameActivity.refillWhiteCards();
                            }
                            player.getWhiteCards().add(GameActivity.gameRoom.getPileWhiteCards().get(0));
                            GameActivity.gameRoom.getPileWhiteCards().remove(0);
                        }
                        // Only this player's whiteCards node and the whole pile are overwritten,
                        // not the full room.
                        DatabaseReference root = FirebaseRefs.rootRef;
                        root.child("rooms").child(fragment.roomCode).child("players").child(String.valueOf(index)).child("whiteCards")
                                .setValue(player.getWhiteCards());
                        DatabaseReference pileReference = root.child("rooms").child(fragment.roomCode).child("pileWhiteCards");
                        pileReference.setValue(GameActivity.gameRoom.getPileWhiteCards());
                    }
                    index++;
                }
                // Decremented once per confirmed discard, whether or not a player matched; the
                // button is disabled once the count reaches 0.
                GameActivity.discardCount--;
                ButtonHolder binding = fragment.getBinding();
                binding.btnDiscard.setEnabled(GameActivity.discardCount > 0);
                fragment.updateUi();
                return;
            }
            case 2: {
                MainActivity activity = (MainActivity) this.owner;
                activity.startActivity(new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.cartasdocaos")));
                return;
            }
            case 3: {
                RoomFragment fragment = (RoomFragment) this.owner;
                fragment.isClosing = true;
                fragment.requireActivity().finish();
                return;
            }
            case 4: {
                SettingsActivity activity = (SettingsActivity) this.owner;
                // Sign-out uses a client built from the default sign-in options with the web
                // client id; completion goes to GoogleSignOutListener mode 3, registered against
                // the activity.
                GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken(activity.getString(R.string.default_web_client_id)).requestEmail().build();
                GoogleSignInClient client = GoogleSignIn.getClient(activity, options);
                client.signOut().addOnCompleteListener(activity, new GoogleSignOutListener(activity, 3));
                return;
            }
            case 5: {
                BlackCard card = (BlackCard) this.owner;
                // The card is put in the static NewCardsActivity.blackCard before step one is
                // shown, so the editor opens on it.
                NewCardsActivity.blackCard = card;
                NewCardsActivity.Companion.showFragment(new NewBlackCardStepOneFragment());
                return;
            }
            case 6: {
                NewBlackCardStepThreeFragment fragment = (NewBlackCardStepThreeFragment) this.owner;
                CardSuggestionListener listener = new CardSuggestionListener(fragment);
                // Admins read the live black-card list and everyone else reads the suggestion
                // list; it is a single read, so the listener fires once.
                FirebaseRefs.rootRef.child(MainActivity.user.getAdmin() ? "blackCards" : "suggestedBlackCards")
                        .addListenerForSingleValueEvent(listener);
                return;
            }
            default: {
                NewWhiteCardStepThreeFragment fragment = (NewWhiteCardStepThreeFragment) this.owner;
                SaveWhiteCardListener listener = new SaveWhiteCardListener(fragment);
                FirebaseRefs.rootRef.child(!MainActivity.user.getAdmin() ? "suggestedWhiteCards" : "whiteCards")
                        .addListenerForSingleValueEvent(listener);
                return;
            }
        }
    }
}
