/*
 * Handles room-screen clicks for a RoomFragment, with kind choosing the action. Kind 0 starts a
 * game in the shared GameActivity state, kinds 1 and 2 open settings and how-to-play, and any
 * other kind asks before leaving the room. Starting reads and resets the static game room in
 * place, so it acts on whatever room GameActivity currently holds.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.quatevio.cartasdocaos.GameActivity;
import com.quatevio.cartasdocaos.HowToPlayActivity;
import com.quatevio.cartasdocaos.R;
import com.quatevio.cartasdocaos.SettingsActivity;
import com.quatevio.cartasdocaos.model.Player;

import kotlin.jvm.internal.Intrinsics;

import app.ui.util.CardViewUtils;

public final class GameRoomClickListener implements View.OnClickListener {
    public final int kind;
    public final RoomFragment fragment;

    public GameRoomClickListener(RoomFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // At least three players are needed; with fewer, only a message is shown and
                // nothing is reset.
                if (GameActivity.gameRoom.getPlayers().size() >= 3) {
                    // Decks are refilled, every player's score, czar flag and hand are cleared,
                    // past rounds are dropped and the turn is set to 0, all before startRound, so
                    // a restarted game does not carry over the previous one.
                    GameActivity.refillBlackCards();
                    GameActivity.refillWhiteCards();
                    for (Player player : GameActivity.gameRoom.getPlayers()) {
                        player.setScore(0);
                        player.setCardCzar(false);
                        player.getWhiteCards().clear();
                    }
                    GameActivity.gameRoom.getRounds().clear();
                    GameActivity.gameRoom.setTurn(0);
                    GameActivity.gameRoom.setStarted(true);
                    GameActivity.startRound();
                    // Hides the clicked view once the game has started.
                    view.setVisibility(View.GONE);
                } else
                    CardViewUtils.showMessage(fragment.requireContext(), fragment.getString(R.string.text_msg_minimum_players));
                break;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Settings and how-to-play open as separate activities on top of the room, and
                // this fragment is not finished.
                fragment.startActivity(new Intent(fragment.requireContext(), SettingsActivity.class));
                break;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.startActivity(new Intent(fragment.requireContext(), HowToPlayActivity.class));
                break;
            }
            default:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
                builder.setTitle(fragment.getString(R.string.text_title_exit_room));
                builder.setMessage(fragment.getString(R.string.text_msg_exit_room));
                // "Yes" runs DialogActionListener mode 3; "no" uses LEAVE_ROOM_DIALOG, which does
                // nothing, so the dialog just closes.
                builder.setPositiveButton(fragment.getString(R.string.text_yes), new DialogActionListener(fragment, 3));
                builder.setNegativeButton(fragment.getString(R.string.text_no), DialogButtonListener.LEAVE_ROOM_DIALOG);
                AlertDialog alertDialog = builder.create();
                Intrinsics.checkNotNullExpressionValue(alertDialog, "alertDialog.apply {\n    \u2026 }\n            }.create()");
                CardViewUtils.showDialog(alertDialog, fragment.requireActivity());
                break;
        }
    }
}
