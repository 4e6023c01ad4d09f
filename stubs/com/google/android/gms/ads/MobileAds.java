// Stand-in for the Google Mobile Ads SDK's entry point: initialization only, plus the stand-in's switch that makes ad loads fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {

    // Stand-in only, false by default: when true, banner and interstitial loads fill instead of
    // failing. Only a test's own code sets it; nothing in the app does.
    public static boolean fill = false;

    private MobileAds() {
    }

    // Initializes; the listener hears back later on the main thread.
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus() {
        }));
    }
}
