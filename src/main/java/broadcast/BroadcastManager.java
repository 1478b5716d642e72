package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;

import androidx.core.content.ContextCompat;

import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.gms.internal.play_billing.zze;

import billing.PurchasesBroadcastReceiver;

/**
 * Registers the receiver of the store's purchase updates, which hands them to the listener; a null
 * scheduler delivers them on the main thread.
 */
public final class BroadcastManager {
    public final BroadcastReceiver receiver;

    public BroadcastManager(Context context, PurchasesUpdatedListener listener, Handler scheduler) {
        this.receiver = new PurchasesBroadcastReceiver(listener);
        // RECEIVER_NOT_EXPORTED keeps other apps from sending to this receiver. The null
        // permission adds no sender check.
        ContextCompat.registerReceiver(context, receiver, new IntentFilter(zze.PURCHASES_UPDATED), null, scheduler,
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }
}
