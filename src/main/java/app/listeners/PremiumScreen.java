package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.internal.play_billing.zzu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ui.util.CardViewUtils;
import billing.BillingClientImpl;
import billing.BillingResult;
import billing.BillingStateListener;
import billing.ProductDetails;
import billing.PurchaseParams;

/**
 * The billing manager: connects the billing client at start and then reads the subscriptions the
 * account holds; BillingCallbacks stores the premium status and fetches the two plans.
 */
public final class PremiumScreen implements BillingStateListener {
    public final SharedPreferences profile;
    public List<ProductDetails> productDetailsList = new ArrayList<>();
    public final BillingClientImpl billingClient;

    public PremiumScreen(Context context) {
        this.profile = context.getSharedPreferences("PROFILE", Context.MODE_PRIVATE);
        this.billingClient = new BillingClientImpl(true, context, new BillingCallbacks(this));
        // Connecting starts in the constructor. productDetailsList stays empty until the callbacks
        // fill it.
        this.billingClient.startConnection(this);
    }

    @Override
    public void onResult(BillingResult billingResult) {
        // Only response code 0 leads on to reading purchases. Any other code is shown as a debug
        // message and nothing else happens.
        if (billingResult.getResponseCode() == 0) {
            // "subs" limits the query to subscriptions; one-time purchases are not read.
            billingClient.queryPurchasesAsync("subs", new BillingCallbacks(this));
        } else {
            CardViewUtils.showDebugMessage(this, billingResult.toString());
        }
    }

    @Override
    public void onDisconnected() {
        CardViewUtils.showDebugMessage(this, "Desconectado");
    }

    /** The store's purchase flow for the product; its outcome reaches BillingCallbacks. */
    public void launchPurchase(Activity activity, ProductDetails product) {
        PurchaseParams.Params.Builder builder = new PurchaseParams.Params.Builder();
        builder.skuDetails = product;
        PurchaseParams params = new PurchaseParams();
        // The flow always carries exactly one product.
        params.productDetailsParamsList = zzu.zzk(Collections.singletonList(new PurchaseParams.Params(builder)));
        billingClient.launchBillingFlow(params);
    }
}
