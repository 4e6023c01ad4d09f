// Stand-in for the Play Billing client's billing flow params (minified name c_2): the product to buy.
package com.android.billingclient.api;

public class c_2 {

    private final SkuDetails skuDetails;

    private c_2(SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
    }

    public static a_2 a() {
        return new a_2();
    }

    SkuDetails skuDetails() {
        return skuDetails;
    }

    // The params' builder (minified name c_2.a_2).
    public static class a_2 {

        private SkuDetails skuDetails;

        public a_2 b(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        public c_2 a() {
            return new c_2(skuDetails);
        }
    }
}
