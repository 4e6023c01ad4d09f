// Stand-in for the Google Mobile Ads SDK's entry point: initialization only, plus the stand-in's switch that makes ad loads fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class MobileAds {

    // Stand-in only, false by default: when true, banner and interstitial loads fill instead of
    // failing. Only a test's own code sets it; nothing in the app does.
    public static boolean fill = false;

    private MobileAds() {
    }

    // Initializes; the listener hears back later on the main thread.
    public static void a(Context context, t1.c_2 listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(new t1.b_2()));
    }
}
