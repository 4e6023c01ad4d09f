// Stand-in for the Play Billing client's SkuDetails: a product id and its type, with no price or store data.
package com.android.billingclient.api;

public class SkuDetails {

    private final String sku;
    private final String type;

    public SkuDetails(String sku, String type) {
        this.sku = sku;
        this.type = type;
    }

    String sku() {
        return sku;
    }
}
