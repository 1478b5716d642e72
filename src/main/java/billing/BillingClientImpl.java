package billing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import broadcast.BroadcastManager;

import buildinfo.BuildConfig;

import client.BillingClient;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zze;
import com.google.android.gms.internal.play_billing.zzu;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import app.listeners.BillingCallbacks;

/**
 * Client state is kept in clientState; only state 2 with a bound service and connection counts as
 * ready, and states 0 and 3 report SERVICE_DISCONNECTED.
 */
public class BillingClientImpl extends BillingClient {
    public volatile BillingServiceConnection serviceConnection;
    public volatile zze service;

    public boolean enablePendingPurchases;

    public volatile BroadcastManager broadcastManager;

    public boolean userChoiceBillingEnabled;

    public boolean supportsSubscriptions;

    public boolean supportsSubscriptionUpdate;
    public boolean supportsExtraParams;

    public boolean supportsPriceChange;

    public boolean supportsProductDetails;
    public boolean supportsBillingConfig;
    public boolean supportsInAppMessaging;

    public ExecutorService executorService;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final String version;
    public Context appContext;
    public volatile int clientState = 0;

    public int retryCount = 0;

    @SuppressLint("PrivateApi")
    public static String getVersionName() {
        // Fallback returned when BuildConfig has no readable VERSION_NAME field; any reflection
        // failure yields this value.
        String versionName = "5.0.0";
        try {
            return (String) BuildConfig.class.getField("VERSION_NAME").get(null);
        } catch (Exception unused) {
            return versionName;
        }
    }

    /**
     * Callbacks go back to the calling thread's looper when it has one; threads without a looper
     * fall back to the main thread.
     */
    public final Handler getHandler() {
        Looper myLooper = Looper.myLooper();
        return myLooper == null ? this.mainHandler : new Handler(myLooper);
    }

    public BillingClientImpl(boolean enablePendingPurchases, Context context, BillingCallbacks billingCallbacks) {
        String billingVersion = getVersionName();
        this.version = billingVersion;
        // Only the application context is kept, so the client does not hold on to an Activity.
        Context applicationContext = context.getApplicationContext();
        this.appContext = applicationContext;
        this.broadcastManager = new BroadcastManager(this.appContext, billingCallbacks, null);
        this.enablePendingPurchases = enablePendingPurchases;
        this.userChoiceBillingEnabled = false;
    }

    public final BillingResult postToMainThread(BillingResult billingResult) {
        // Checking interrupted() also clears the flag; an interrupted thread gets the result back
        // without the listener being notified.
        if (Thread.interrupted()) {
            return billingResult;
        }
        this.mainHandler.post(new CallbackRunnable(this, billingResult, 1));
        return billingResult;
    }

    public final BillingResult getStatusResult() {
        return (this.clientState == 0 || this.clientState == 3) ? BillingResponseCode.SERVICE_DISCONNECTED : BillingResponseCode.OK;
    }

    /**
     * Returns null when the task cannot be submitted; callers must handle that instead of a
     * Future.
     */
    public final Future submitWithTimeout(Callable callable, long timeoutMillis, Runnable runnable, Handler handler) {
        // Cancel the task slightly before the caller's timeout expires.
        long totalMillis = (long) (0.95d * timeoutMillis);
        // The pool is created lazily on first submit and reused afterwards.
        if (this.executorService == null) {
            ThreadFactory it = new BillingThreadFactory(this);
            this.executorService = Executors.newFixedThreadPool(zzb.zza_2, it);
        }
        Future future;
        try {
            future = this.executorService.submit(callable);
        } catch (Exception e) {
            zzb.zzp("BillingClient", "Async task throws exception!", e);
            return null;
        }
        // The timeout runnable is posted whether or not the task finishes first; CallbackRunnable
        // skips it if the future is already done.
        handler.postDelayed(new CallbackRunnable(future, runnable, 0), totalMillis);
        return future;
    }

    public final boolean isReady() {
        return this.clientState == 2 && this.service != null && this.serviceConnection != null;
    }

    /** Connects to the store service (the in-process store) and reports to the listener. */
    public final void startConnection(BillingStateListener listener) {
        if (isReady()) {
            listener.onResult(BillingResponseCode.OK);
            return;
        }
        this.clientState = 1;
        this.serviceConnection = new BillingServiceConnection(this, listener);
        this.serviceConnection.onServiceConnected(new zze());
    }

    public final void queryPurchasesAsync(String productType, BillingCallbacks listener) {
        if (!isReady()) {
            listener.onQueryPurchasesResponse(BillingResponseCode.SERVICE_DISCONNECTED, zzu.zzl());
            return;
        }
        Handler handler = getHandler();
        GetPurchasesCallable query = new GetPurchasesCallable(this, 9, productType, null, null, new Bundle());
        if (submitWithTimeout(() -> {
            Bundle answer = (Bundle) query.call();
            handler.post(() -> listener.onQueryPurchasesResponse(BillingResponseCode.of(answer), purchasesFrom(answer)));
            return null;
        }, 30000L, new DispatchRunnable(listener, 0), handler) == null) {
            listener.onQueryPurchasesResponse(BillingResponseCode.ERROR, zzu.zzl());
        }
    }

    public final void queryProductDetailsAsync(QueryProductDetailsParams params, BillingCallbacks listener) {
        if (!isReady()) {
            listener.onProductDetailsResponse(BillingResponseCode.SERVICE_DISCONNECTED, new ArrayList<>());
            return;
        }
        Handler handler = getHandler();
        Bundle skus = new Bundle();
        ArrayList<String> ids = new ArrayList<>();
        for (Object product : params.productList) {
            ids.add(((QueryProductDetailsParams.Product) product).productId);
        }
        skus.putStringArrayList("ITEM_ID_LIST", ids);
        String type = ((QueryProductDetailsParams.Product) params.productList.get(0)).productType;
        if (submitWithTimeout(() -> {
            Bundle answer = this.service.getSkuDetails(type, skus);
            List<ProductDetails> details = new ArrayList<>();
            for (String json : answer.getStringArrayList("DETAILS_LIST")) {
                details.add(new ProductDetails(json));
            }
            handler.post(() -> listener.onProductDetailsResponse(BillingResponseCode.of(answer), details));
            return null;
        }, 30000L, new DispatchRunnable(listener, 2), handler) == null) {
            listener.onProductDetailsResponse(BillingResponseCode.ERROR, new ArrayList<>());
        }
    }

    /**
     * Starts the store's purchase flow for the first product of the params. A flow that does not
     * start reaches the purchases listener at once; a purchase made comes in the store's
     * PURCHASES_UPDATED broadcast.
     */
    public final BillingResult launchBillingFlow(PurchaseParams params) {
        if (!isReady()) {
            return postToMainThread(BillingResponseCode.SERVICE_DISCONNECTED);
        }
        ProductDetails product = ((PurchaseParams.Params) params.productDetailsParamsList.get(0)).skuDetails;
        try {
            Bundle answer = (Bundle) submitWithTimeout(() -> this.service.getBuyIntent(product.getProductId(),
                    product.getProductType()), 5000L, null, this.mainHandler).get(5000L, TimeUnit.MILLISECONDS);
            BillingResult billingResult = BillingResponseCode.of(answer);
            return billingResult.responseCode == 0 ? billingResult : postToMainThread(billingResult);
        } catch (Exception e) {
            zzb.zzp("BillingClient", "Exception while launching billing flow", e);
            return postToMainThread(BillingResponseCode.ERROR);
        }
    }

    public final void acknowledgePurchase(AcknowledgePurchaseParams params, BillingCallbacks listener) {
        if (!isReady()) {
            listener.onAcknowledgePurchaseResponse(BillingResponseCode.SERVICE_DISCONNECTED);
            return;
        }
        Handler handler = getHandler();
        if (submitWithTimeout(() -> {
            Bundle answer = this.service.acknowledgePurchase(params.getPurchaseToken());
            handler.post(() -> listener.onAcknowledgePurchaseResponse(BillingResponseCode.of(answer)));
            return null;
        }, 30000L, new DispatchRunnable(listener, 3), handler) == null) {
            listener.onAcknowledgePurchaseResponse(BillingResponseCode.ERROR);
        }
    }

    /** The purchases in a store answer's INAPP_PURCHASE_DATA_LIST; unreadable ones are left out. */
    public static List<Purchase> purchasesFrom(Bundle answer) {
        List<Purchase> purchases = new ArrayList<>();
        for (String json : answer.getStringArrayList("INAPP_PURCHASE_DATA_LIST")) {
            try {
                purchases.add(new Purchase(json));
            } catch (JSONException e) {
                zzb.zzp("BillingClient", "Got an exception trying to decode the purchase!", e);
            }
        }
        return purchases;
    }
}
