// Stand-in for the Google Mobile Ads SDK's AdRequest: no ad network can be reached here.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        // The stand-in never contacts a network, so the timeout has nothing to limit.
        public Builder setHttpTimeoutMillis(int timeoutMillis) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
