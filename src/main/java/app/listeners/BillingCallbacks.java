/*
 * Reacts to billing-client callbacks for the premium screen: purchase updates, purchase queries,
 * product-detail queries and acknowledgements. Results go into the owner's SharedPreferences under
 * "PREMIUM" and "PREMIUM_PLAN" and are mirrored into App.isPremium. A purchases query leads into a
 * product-details query for two subscription products, and those details are stored on the owner.
 * A new purchase that is not yet acknowledged gets acknowledged, and the acknowledgement turns
 * premium on. Each async call receives a fresh instance bound to the same owner, so the owner is
 * the only state these callbacks share.
 */
package app.listeners;

import android.content.SharedPreferences;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import billing.BillingResult;
import billing.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import billing.QueryProductDetailsParams;
import com.quatevio.cartasdocaos.App;
import com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect.ImmutableList;

import java.util.List;

import app.ui.util.CardViewUtils;

public final class BillingCallbacks
        implements AcknowledgePurchaseResponseListener,
        ProductDetailsResponseListener,
        PurchasesUpdatedListener,
        PurchasesResponseListener {
    /**
     * Screen whose profile, billingClient and productDetailsList the callbacks read or write.
     */
    public final PremiumScreen owner;

    public BillingCallbacks(PremiumScreen owner) {
        this.owner = owner;
    }

    /**
     * Sets premium in both the stored profile and App.isPremium without reading billingResult.
     */
    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        PremiumScreen owner = this.owner;
        SharedPreferences profile = owner.profile;
        profile.edit().putBoolean("PREMIUM", true).apply();
        App.isPremium = true;
        CardViewUtils.showDebugMessage(owner, "Compra realizada");
    }

    /**
     * Replaces the owner's product list with the response list as given and shows each title as a
     * debug message; an empty list leaves the owner with no products to offer.
     */
    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
        PremiumScreen owner = this.owner;
        owner.productDetailsList = list;
        for (ProductDetails productDetails : list) {
            String title = productDetails.getTitle();
            CardViewUtils.showDebugMessage(owner, title);
        }
    }

    /**
     * Only response code 0 with a non-null list walks the purchases; code 1 and every other code
     * just show a message.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        PremiumScreen owner = this.owner;
        int responseCode = billingResult.getResponseCode();
        if (responseCode == 0 && purchases != null) {
            CardViewUtils.showDebugMessage(owner, "Tem compras");
            for (Purchase purchase : purchases) {
                // Pending purchases and purchases already acknowledged are skipped, so repeated
                // updates do not acknowledge twice; premium itself is switched on later, in
                // onAcknowledgePurchaseResponse.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                        && !purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
                    owner.billingClient.acknowledgePurchase(params, new BillingCallbacks(owner));
                }
            }
        } else if (responseCode == 1) {
            CardViewUtils.showDebugMessage(owner, "Cancelado");
        } else {
            CardViewUtils.showDebugMessage(owner, "Erro");
        }
    }

    /**
     * Rebuilds the premium state from the whole purchases list, then always queries product
     * details for both subscriptions.
     */
    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        PremiumScreen owner = this.owner;
        if (purchases.isEmpty()) {
            CardViewUtils.showDebugMessage(owner, "Status Premium: N\u00e3o existe");
            owner.profile.edit().putBoolean("PREMIUM", false).apply();
        } else {
            // Each purchase overwrites the same keys, so the last entry in the list decides the
            // stored flag and plan; for example, [purchased, not purchased] ends with PREMIUM
            // false.
            for (Purchase purchase : purchases) {
                if (purchase != null) {
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        CardViewUtils.showDebugMessage(owner,
                                "Status Premium: " + purchase.getProducts().get(0) + " comprado");
                        owner.profile.edit().putBoolean("PREMIUM", true).apply();
                        // The plan is the purchase's first product id, or an empty string when the
                        // purchase lists no products.
                        if (!purchase.getProducts().isEmpty()) {
                            owner.profile.edit().putString("PREMIUM_PLAN", purchase.getProducts().get(0)).apply();
                            continue;
                        }
                        owner.profile.edit().putString("PREMIUM_PLAN", "").apply();
                        continue;
                    }
                    CardViewUtils.showDebugMessage(owner, "Status Premium: N\u00e3o comprado");
                    owner.profile.edit().putBoolean("PREMIUM", false).apply();
                    continue;
                }
                CardViewUtils.showDebugMessage(owner, "Status Premium: N\u00e3o existe");
                owner.profile.edit().putBoolean("PREMIUM", false).apply();
            }
        }
        // Read back from the profile so the in-memory flag matches whatever the loop stored last.
        App.isPremium = owner.profile.getBoolean("PREMIUM", false);
        // Both products are queried as subscriptions ("subs"); the answer arrives in
        // onProductDetailsResponse of a new instance for the same owner.
        QueryProductDetailsParams.Product premium = QueryProductDetailsParams.Product.newBuilder()
                .setProductId("premium")
                .setProductType("subs")
                .build();
        QueryProductDetailsParams.Product premiumAnnual = QueryProductDetailsParams.Product.newBuilder()
                .setProductId("premium_anual")
                .setProductType("subs")
                .build();
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(ImmutableList.of(premium, premiumAnnual))
                .build();
        owner.billingClient.queryProductDetailsAsync(params, new BillingCallbacks(owner));
    }
}
