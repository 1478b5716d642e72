// Stand-in for the billing library's AcknowledgePurchaseResponseListener, in the form the
// project's billing client reports to it (with billing.BillingResult).
package com.android.billingclient.api;

import billing.BillingResult;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
