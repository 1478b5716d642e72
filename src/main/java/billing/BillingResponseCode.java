package billing;

import android.os.Bundle;

/**
 * The results the client reports by itself, and the result of a store answer.
 */
public final class BillingResponseCode {
    /**
     * These are shared instances, so callers must not change their fields.
     */
    public static final BillingResult OK = result(0, "");
    public static final BillingResult SERVICE_DISCONNECTED = result(-1, "Service connection is disconnected.");
    public static final BillingResult ERROR = result(6, "An internal error occurred.");

    /** The store's RESPONSE_CODE and DEBUG_MESSAGE. */
    public static BillingResult of(Bundle answer) {
        // A missing RESPONSE_CODE counts as 6, the same code as ERROR. A missing message falls
        // back to the default given here.
        return result(answer.getInt("RESPONSE_CODE", 6), answer.getString("DEBUG_MESSAGE", ""));
    }

    private static BillingResult result(int responseCode, String debugMessage) {
        BillingResult billingResult = new BillingResult();
        billingResult.responseCode = responseCode;
        billingResult.debugMessage = debugMessage;
        return billingResult;
    }
}
