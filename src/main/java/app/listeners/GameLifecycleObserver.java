/*
 * A singleton lifecycle observer pauses the app's music on stop and resumes it on start. It also
 * marks the local player as AWAY or ONLINE in the current room and saves the room through
 * GameActivity.saveRoom. It reads GameActivity's static mainPlayer and gameRoom. Any exception in
 * the status update is swallowed, and the music control runs before the update either way. Other
 * lifecycle events are ignored.
 */
package app.listeners;

import android.media.MediaPlayer;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.quatevio.cartasdocaos.App;
import com.quatevio.cartasdocaos.GameActivity;
import com.quatevio.cartasdocaos.model.Player;

import kotlin.jvm.internal.Intrinsics;

public final class GameLifecycleObserver implements LifecycleEventObserver {
    public static final GameLifecycleObserver instance = new GameLifecycleObserver();

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (event) {
            case ON_STOP: {
                MediaPlayer mediaPlayer = App.mediaPlayer;
                if (mediaPlayer != null) {
                    mediaPlayer.pause();
                }
                try {
                    // An empty id leaves the room untouched; a null mainPlayer or gameRoom throws
                    // and is caught below.
                    if (GameActivity.mainPlayer.getId().length() > 0) {
                        for (Player roomPlayer : GameActivity.gameRoom.getPlayers()) {
                            if (Intrinsics.areEqual(roomPlayer.getId(), GameActivity.mainPlayer.getId())) {
                                roomPlayer.setStatus("AWAY");
                            }
                        }
                        GameActivity.saveRoom();
                    }
                } catch (Exception exception) {
                    // Status update is best effort
                }
                break;
            }
            case ON_START: {
                MediaPlayer mediaPlayer = App.mediaPlayer;
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                }
                try {
                    // Only a null check guards this branch, so the room is saved even with an
                    // empty id; a status changes only for a room player whose id equals
                    // mainPlayer's.
                    if (GameActivity.mainPlayer != null) {
                        for (Player roomPlayer : GameActivity.gameRoom.getPlayers()) {
                            if (Intrinsics.areEqual(roomPlayer.getId(), GameActivity.mainPlayer.getId())) {
                                roomPlayer.setStatus("ONLINE");
                            }
                        }
                        GameActivity.saveRoom();
                    }
                } catch (Exception exception) {
                    // Status update is best effort
                }
                break;
            }
            default:
                break;
        }
    }
}
