package billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A product as the store describes it in JSON.
 */
public final class ProductDetails {
    private final JSONObject parsed;

    public ProductDetails(String json) throws JSONException {
        // Malformed JSON fails here, not later in the getters.
        this.parsed = new JSONObject(json);
    }

    public String getProductId() {
        // optString gives an empty string for a missing key, never null.
        return parsed.optString("productId");
    }

    public String getProductType() {
        return parsed.optString("type");
    }

    public String getTitle() {
        return parsed.optString("title");
    }
}
