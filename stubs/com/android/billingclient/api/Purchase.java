// Stand-in for the billing library's Purchase: a purchase as the store describes it in JSON
// (productId, purchaseToken, purchaseState: 0 purchased, acknowledged).
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

public final class Purchase {
    private final JSONObject parsed;

    public Purchase(String json) throws JSONException {
        this.parsed = new JSONObject(json);
    }

    public int getPurchaseState() {
        // State 4 gives UNSPECIFIED_STATE here; the library reports PENDING.
        return parsed.optInt("purchaseState", -1) == 0 ? PurchaseState.PURCHASED : PurchaseState.UNSPECIFIED_STATE;
    }

    public boolean isAcknowledged() {
        return parsed.optBoolean("acknowledged", true);
    }

    public String getPurchaseToken() {
        return parsed.optString("purchaseToken");
    }

    public List<String> getProducts() {
        return Collections.singletonList(parsed.optString("productId"));
    }

    public interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
    }
}
