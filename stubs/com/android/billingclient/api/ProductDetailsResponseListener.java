// Stand-in for the billing library's ProductDetailsResponseListener, in the form the project's
// billing client reports to it (with billing.BillingResult and billing.ProductDetails).
package com.android.billingclient.api;

import java.util.List;

import billing.BillingResult;
import billing.ProductDetails;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list);
}
