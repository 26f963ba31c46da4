/* Stand-in for Google Play Billing's BillingResult (not served to this build): a response code. */
package com.android.billingclient.api;

public final class BillingResult {
    private int responseCode;

    public static Builder newBuilder() {
        return new Builder();
    }

    static BillingResult of(int responseCode) {
        return newBuilder().setResponseCode(responseCode).build();
    }

    public int getResponseCode() {
        return responseCode;
    }

    public static final class Builder {
        private final BillingResult result = new BillingResult();

        public Builder setResponseCode(int responseCode) {
            result.responseCode = responseCode;
            return this;
        }

        /**
         * Gives back the same instance each time, unlike Play Billing, which builds a new one.
         */
        public BillingResult build() {
            return result;
        }
    }
}
