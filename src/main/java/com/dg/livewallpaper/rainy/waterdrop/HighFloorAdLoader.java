/*
 * First stage of the interstitial load started by App.showInterstitialAd, using the high floor
 * unit. It holds the caller's callback, the fallback, the loading dialog, the activity and the
 * request, which the medium and normal stages reach through their references back to it. On
 * success it raises AppOpenManager.isShowingAd, attaches a callback, dismisses the dialog and
 * shows the ad; on failure it loads the medium floor unit.
 */
package com.dg.livewallpaper.rainy.waterdrop;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

class HighFloorAdLoader extends InterstitialAdLoadCallback {

    final FullScreenContentCallback callback;
    final FullScreenContentCallback fallbackCallback;
    final Dialog dialog;
    final Activity activity;
    final AdRequest request;

    HighFloorAdLoader(FullScreenContentCallback callback, FullScreenContentCallback fallbackCallback, Dialog dialog, Activity activity, AdRequest request) {
        this.callback = callback;
        this.fallbackCallback = fallbackCallback;
        this.dialog = dialog;
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.e("779_interHighFloor_", loadAdError.getMessage());
        // Passes itself on so later stages share this dialog, activity and request.
        InterstitialAd.load(activity, activity.getString(R.string.main_interstitial_ad_unit_id_2), request, new MediumFloorAdLoader(this));
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        Log.d("779_interHighFloor_", "onAdLoaded");
        AppOpenManager.isShowingAd = true;
        // A caller-supplied callback replaces the fallback entirely, so clearing
        // AppOpenManager.isShowingAd is then up to that callback.
        if (callback != null) {
            ad.setFullScreenContentCallback(callback);
        } else {
            ad.setFullScreenContentCallback(fallbackCallback);
        }

        dialog.dismiss();
        ad.show(activity);
    }
}
