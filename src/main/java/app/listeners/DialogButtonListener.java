/*
 * Provides dialog-button listeners that take no action for any kind, so a button they are attached
 * to only lets the dialog close as usual. Six shared constants cover the dialogs that use it.
 */
package app.listeners;

import android.content.DialogInterface;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    /**
     * Kind only picks a switch branch, and every branch is empty, including the default for values
     * above 4.
     */
    public final int kind;

    /**
     * Reusable instances, since the listener carries no per-dialog state.
     */
    public static final DialogButtonListener GAME_EXIT_DIALOG = new DialogButtonListener(0),
            TIMER_DIALOG = new DialogButtonListener(1),
            LEAVE_ROOM_DIALOG = new DialogButtonListener(2),
            SETTINGS_DIALOG = new DialogButtonListener(3),
            SUGGESTION_DIALOG = new DialogButtonListener(4),
            FEEDBACK_DIALOG = new DialogButtonListener(5);

    public DialogButtonListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (kind) {
            case 0: {
                // no action
                break;
            }
            case 1: {
                // no action
                break;
            }
            case 2: {
                // no action
                break;
            }
            case 3: {
                // no action
                break;
            }
            case 4: {
                // no action
                break;
            }
            default:
                // no action
        }
    }
}
