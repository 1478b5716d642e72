package billing;

import com.google.android.gms.internal.play_billing.zzu;

import java.util.List;

public final class QueryProductDetailsParams {

    public final zzu productList;

    public static ParamsBuilder newBuilder() {
        return new ParamsBuilder();
    }

    public static class ParamsBuilder {

        public zzu productList;

        public ParamsBuilder setProductList(List<Product> productList) {
            this.productList = zzu.zzk(productList);
            return this;
        }

        public QueryProductDetailsParams build() {
            return new QueryProductDetailsParams(this);
        }
    }

    /**
     * The product list is taken from the builder as is, with no validation.
     */
    public QueryProductDetailsParams(ParamsBuilder paramsBuilder) {
        this.productList = paramsBuilder.productList;
    }

    public static class Product {
        public final String productId;
        public final String productType;

        public static ProductBuilder newBuilder() {
            return new ProductBuilder();
        }

        public static class ProductBuilder {
            public String productId;
            public String productType;

            public ProductBuilder setProductId(String productId) {
                this.productId = productId;
                return this;
            }

            public ProductBuilder setProductType(String productType) {
                this.productType = productType;
                return this;
            }

            /**
             * Both id and type are required; the id is checked first, so when both are missing the
             * id message is the one thrown.
             */
            public Product build() {
                if (this.productId == null) {
                    throw new IllegalArgumentException("Product id must be provided.");
                } else if (this.productType == null) {
                    throw new IllegalArgumentException("Product type must be provided.");
                } else {
                    return new Product(this);
                }
            }
        }

        public Product(ProductBuilder productBuilder) {
            this.productId = productBuilder.productId;
            this.productType = productBuilder.productType;
        }
    }
}
