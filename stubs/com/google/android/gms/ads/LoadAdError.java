// Stand-in for the Google Mobile Ads SDK's LoadAdError: the error the stand-in raises when a load fails.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
