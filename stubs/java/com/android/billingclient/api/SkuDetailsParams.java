/* Stand-in for Google Play Billing's SkuDetailsParams (not served to this build). */
package com.android.billingclient.api;

import java.util.List;

public class SkuDetailsParams {
    private String skuType;
    private List<String> skus;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final SkuDetailsParams params = new SkuDetailsParams();

        public Builder setSkusList(List<String> skus) {
            params.skus = skus;
            return this;
        }

        public Builder setType(String type) {
            params.skuType = type;
            return this;
        }

        /**
         * Returns the same instance each call and checks nothing, unlike Play Billing, which
         * throws when the SKU type is unset.
         */
        public SkuDetailsParams build() {
            return params;
        }
    }
}
