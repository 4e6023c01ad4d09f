// Stand-in for the Play Billing client's billing result (minified name d_2): a response code, 0 meaning OK.
package com.android.billingclient.api;

public class d_2 {

    private final int responseCode;

    public d_2(int responseCode) {
        this.responseCode = responseCode;
    }

    // The response code; 0 is OK.
    public int b() {
        return responseCode;
    }
}
