package billing;

import com.google.android.gms.internal.play_billing.zzu;

import java.util.ArrayList;

/**
 * Fields are assigned directly; productDetailsParamsList stays null unless it is set.
 */
public class PurchaseParams {
    public String accountId;

    public ArrayList skuDetailsList;

    public boolean personalizedOffer;

    public Extra extra;
    public String profileId;

    public boolean immersiveFlow;

    public zzu productDetailsParamsList = null;

    public static final class Params {
        public final String accountId;
        public final ProductDetails skuDetails;

        public static class Builder {
            public ProductDetails skuDetails;
            public String accountId;
        }

        public Params(Builder builder) {
            this.skuDetails = builder.skuDetails;
            this.accountId = builder.accountId;
        }
    }

    public static class Extra {
        public int flags;
        public String sku;

        /**
         * Extra starts with no flags set and a null sku.
         */
        public Extra() {
            this.flags = 0;
        }
    }
}
