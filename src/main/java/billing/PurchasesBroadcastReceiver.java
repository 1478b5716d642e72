package billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.billingclient.api.PurchasesUpdatedListener;

/**
 * Hands the store's purchase updates (result and purchases) to the listener.
 */
public final class PurchasesBroadcastReceiver extends BroadcastReceiver {
    public final PurchasesUpdatedListener listener;

    public PurchasesBroadcastReceiver(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The result and the purchases are both read from the same intent extras.
        listener.onPurchasesUpdated(BillingResponseCode.of(intent.getExtras()),
                BillingClientImpl.purchasesFrom(intent.getExtras()));
    }
}
