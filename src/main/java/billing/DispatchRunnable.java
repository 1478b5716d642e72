package billing;

import com.google.android.gms.internal.play_billing.zzu;

import java.util.ArrayList;

import app.listeners.BillingCallbacks;

// Delivers an error result to the target selected by type.
public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final int type;

    @Override
    public final void run() {
        // Each type casts target to a different class, so the constructor's type must match the
        // object passed or run throws ClassCastException.
        switch (type) {
            case 0: {
                BillingCallbacks listener = (BillingCallbacks) this.target;
                // Premium status is reported as an error with an empty list.
                listener.onQueryPurchasesResponse(BillingResponseCode.ERROR, zzu.zzl());
                return;
            }
            case 1: {
                // Type 1 resets the client to disconnected and drops the service before reporting,
                // so isReady is false when the listener runs.
                BillingServiceConnection runnable = (BillingServiceConnection) this.target;
                runnable.client.clientState = 0;
                runnable.client.service = null;
                runnable.notifyResult(BillingResponseCode.ERROR);
                return;
            }
            case 2: {
                BillingCallbacks dataProvider = (BillingCallbacks) this.target;
                // A fresh empty list is passed so the receiver never gets null.
                dataProvider.onProductDetailsResponse(BillingResponseCode.ERROR, new ArrayList<>());
                return;
            }
            default: {
                // Every type other than 0, 1 or 2 falls through to an acknowledgement error.
                BillingCallbacks dataProvider = (BillingCallbacks) this.target;
                dataProvider.onAcknowledgePurchaseResponse(BillingResponseCode.ERROR);
            }
        }
    }

    public DispatchRunnable(Object thing, int type) {
        this.type = type;
        this.target = thing;
    }
}
