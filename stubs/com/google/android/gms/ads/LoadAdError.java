// Stand-in for the Google Mobile Ads SDK's LoadAdError: the load error the stand-in creates when a load fails.
package com.google.android.gms.ads;

public class LoadAdError extends o1.l_2 {

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
