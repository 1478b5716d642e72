// Stand-in for the store's in-app billing service (the interface the billing client calls once
// connected, and the store behind it). Nobody pays here: the account holds no purchases, a
// purchase flow answers that the user cancelled, and product details are made from the ids asked
// for. Only reportPurchase, called by a test itself, records a purchase and tells the app in the
// store's PURCHASES_UPDATED broadcast. Answers are Bundles as the service gives them.
package com.google.android.gms.internal.play_billing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class zze {
    public static final String PURCHASES_UPDATED = "com.android.vending.billing.PURCHASES_UPDATED";

    // purchase JSON by purchase token, and each purchase's product type
    private final Map<String, JSONObject> purchases = new HashMap<>();
    private final Map<String, String> types = new HashMap<>();

    /** 0 (OK) for the product types the store sells, else 3 (BILLING_UNAVAILABLE). */
    public int isBillingSupported(String type) {
        return "subs".equals(type) || "inapp".equals(type) ? 0 : 3;
    }

    /** The purchases of the given type that the account holds. */
    public synchronized Bundle zzg(int apiVersion, String packageName, String type, String continuationToken,
                                   Bundle unused, Bundle extras) {
        ArrayList<String> data = new ArrayList<>();
        for (Map.Entry<String, JSONObject> purchase : purchases.entrySet()) {
            if (type.equals(types.get(purchase.getKey()))) {
                data.add(purchase.getValue().toString());
            }
        }
        // The whole list comes in one answer, without INAPP_CONTINUATION_TOKEN or
        // INAPP_DATA_SIGNATURE_LIST. The store's service can page the list and signs each
        // purchase.
        return withList(answer(0), "INAPP_PURCHASE_DATA_LIST", data);
    }

    /** Details of the products asked for in ITEM_ID_LIST. */
    public Bundle getSkuDetails(String type, Bundle skus) {
        ArrayList<String> details = new ArrayList<>();
        for (String id : skus.getStringArrayList("ITEM_ID_LIST")) {
            Map<String, Object> product = new HashMap<>();
            product.put("productId", id);
            product.put("type", type);
            product.put("title", id);
            details.add(new JSONObject(product).toString());
        }
        // Details hold only id, type and title, without the price fields the store sends.
        return withList(answer(0), "DETAILS_LIST", details);
    }

    /** The purchase flow: nobody pays at this store, so the user cancels (1, USER_CANCELED). */
    public Bundle getBuyIntent(String productId, String type) {
        return answer(1);
    }

    /** Marks a purchase acknowledged: 0 (OK), or 8 (ITEM_NOT_OWNED) for an unknown token. */
    public synchronized Bundle acknowledgePurchase(String purchaseToken) {
        JSONObject purchase = purchases.get(purchaseToken);
        if (purchase == null) {
            return answer(8);
        }
        try {
            purchase.put("acknowledged", true);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return answer(0);
    }

    /**
     * For a test only: the account buys the product, and the store sends the purchase to the app
     * in its PURCHASES_UPDATED broadcast.
     */
    public synchronized void reportPurchase(Context context, String productId, String type) {
        Map<String, Object> purchase = new HashMap<>();
        String token = UUID.randomUUID().toString();
        purchase.put("productId", productId);
        purchase.put("packageName", context.getPackageName());
        purchase.put("purchaseTime", System.currentTimeMillis());
        purchase.put("purchaseState", 0);
        purchase.put("purchaseToken", token);
        purchase.put("acknowledged", false);
        purchases.put(token, new JSONObject(purchase));
        types.put(token, type);
        ArrayList<String> data = new ArrayList<>();
        data.add(purchases.get(token).toString());
        context.sendBroadcast(new Intent(PURCHASES_UPDATED).setPackage(context.getPackageName())
                .putExtras(withList(answer(0), "INAPP_PURCHASE_DATA_LIST", data)));
    }

    private static Bundle answer(int responseCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", responseCode);
        return bundle;
    }

    private static Bundle withList(Bundle bundle, String key, ArrayList<String> list) {
        bundle.putStringArrayList(key, list);
        return bundle;
    }
}
