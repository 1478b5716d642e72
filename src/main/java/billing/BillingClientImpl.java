package billing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import broadcast.BroadcastManager;

import buildinfo.BuildConfig;

import client.BillingClient;

import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zze;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;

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
}
