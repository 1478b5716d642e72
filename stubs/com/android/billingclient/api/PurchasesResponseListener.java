// Stand-in for the billing library's PurchasesResponseListener, in the form the project's billing
// client reports to it (with billing.BillingResult).
package com.android.billingclient.api;

import java.util.List;

import billing.BillingResult;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
