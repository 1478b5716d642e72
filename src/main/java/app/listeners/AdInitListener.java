/*
 * Supplies one shared, stateless completion callback for Mobile Ads initialization, and the
 * completion itself is ignored.
 */
package app.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Callback for the Mobile Ads initialization; takes no action.
 */
public final class AdInitListener implements OnInitializationCompleteListener {
    /**
     * A single shared instance is enough because the callback holds no state.
     */
    public static final AdInitListener INSTANCE = new AdInitListener();

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
