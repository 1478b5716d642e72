package billing;

/**
 * Receives the outcome of a connection attempt or the loss of an established connection.
 */
public interface BillingStateListener {
    void onDisconnected();

    void onResult(BillingResult billingResult);
}
