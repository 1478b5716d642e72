// Stand-in for the billing library's PurchasesUpdatedListener, in the form the project's billing
// client reports to it (with billing.BillingResult); purchases may be null.
package com.android.billingclient.api;

import java.util.List;

import billing.BillingResult;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
