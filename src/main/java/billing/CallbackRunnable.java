package billing;

import com.google.android.gms.internal.play_billing.zzb;

import java.util.concurrent.Future;

// Identifier 0 cancels a task that outlived its timeout; any other identifier delivers a result to the purchases listener.
public final class CallbackRunnable implements Runnable {
    public final Object argument;
    public final int identifier;
    public final Object target;

    @Override
    public final void run() {
        switch (this.identifier) {
            case 0: {
                Future future = (Future) this.target;
                Runnable task = (Runnable) this.argument;
                // A future that already finished or was cancelled is left alone, so the timeout
                // task runs at most once and only for a real timeout.
                if (!future.isDone() && !future.isCancelled()) {
                    // cancel(true) interrupts the worker thread that is running the call.
                    future.cancel(true);
                    zzb.zzo("BillingClient", "Async task is taking too long, cancel it!");
                    // The timeout callback is optional; a null task only cancels.
                    if (task != null) {
                        task.run();
                        return;
                    }
                    return;
                }
                return;
            }
            default: {
                BillingClientImpl client = (BillingClientImpl) this.target;
                BillingResult billingResult = (BillingResult) this.argument;
                // Assumes broadcastManager.receiver is a PurchasesBroadcastReceiver; purchases are
                // always passed as null, so only the result reaches the listener.
                if (((PurchasesBroadcastReceiver) client.broadcastManager.receiver).listener != null) {
                    ((PurchasesBroadcastReceiver) client.broadcastManager.receiver).listener.onPurchasesUpdated(billingResult, null);
                    return;
                } else {
                    zzb.zzo("BillingClient", "No valid listener is set in BroadcastManager");
                    return;
                }
            }
        }
    }

    /**
     * The meaning of listener and argument depends on identifier: a Future and a Runnable for 0, a
     * client and a BillingResult otherwise.
     */
    public CallbackRunnable(Object listener, Object argument, int identifier) {
        this.identifier = identifier;
        this.target = listener;
        this.argument = argument;
    }
}
