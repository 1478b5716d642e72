package billing;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class GetPurchasesCallable implements Callable {
    public final BillingClientImpl client;
    public final Bundle extras;
    public final String pageToken;
    public final String skuType;
    public final int apiVersion;

    /**
     * Runs on the billing executor and reads client.service at call time, so it throws if the
     * service is null by then.
     */
    @Override
    public final Object call() {
        return this.client.service.zzg(this.apiVersion, this.client.appContext.getPackageName(), this.skuType, this.pageToken, null, this.extras);
    }

    /**
     * purchaseParams is accepted but not stored; the call always passes null in that position.
     */
    public GetPurchasesCallable(BillingClientImpl client, int apiVersion, String skuType, String pageToken, PurchaseParams purchaseParams, Bundle extras) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.skuType = skuType;
        this.pageToken = pageToken;
        this.extras = extras;
    }
}
