// Stand-in for the Play Billing client's Purchase: only the stand-in client creates these.
package com.android.billingclient.api;

import java.util.ArrayList;

public class Purchase {

    private final ArrayList<String> skus = new ArrayList<>();
    private final int state;
    private final String token;
    private boolean acknowledged;

    Purchase(String sku, int state, String token) {
        skus.add(sku);
        this.state = state;
        this.token = token;
    }

    // The product ids bought.
    public ArrayList<String> e() {
        return skus;
    }

    // The purchase state; 1 is purchased.
    public int b() {
        return state;
    }

    // Whether the purchase was acknowledged.
    public boolean f() {
        return acknowledged;
    }

    // The purchase token.
    public String c() {
        return token;
    }

    void acknowledge() {
        acknowledged = true;
    }
}
