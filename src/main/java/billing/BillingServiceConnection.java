package billing;

import android.os.Handler;

import com.google.android.gms.internal.play_billing.zze;

/**
 * The connection to the store service: once connected, a first call checks that the service
 * answers (within 30 s, else DispatchRunnable type 1 drops it), then the listener hears the result.
 */
public final class BillingServiceConnection {
    public final BillingClientImpl client;
    public final BillingStateListener listener;

    public BillingServiceConnection(BillingClientImpl client, BillingStateListener listener) {
        this.client = client;
        this.listener = listener;
    }

    public final void onServiceConnected(zze service) {
        client.service = service;
        Handler handler = client.getHandler();
        // The result is posted to the handler, so the listener always hears it on the handler's
        // thread.
        if (client.submitWithTimeout(() -> {
            // Subscriptions count as supported only when the service answers 0 for "subs".
            client.supportsSubscriptions = service.isBillingSupported("subs") == 0;
            // The state is set before the result is posted, so the listener already sees it.
            client.clientState = 2;
            handler.post(() -> notifyResult(BillingResponseCode.OK));
            return null;
        }, 30000L, new DispatchRunnable(this, 1), handler) == null) {
            new DispatchRunnable(this, 1).run();
        }
    }

    public final void notifyResult(BillingResult billingResult) {
        listener.onResult(billingResult);
    }
}
