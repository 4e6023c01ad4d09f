/*
 * Last stage of the interstitial load. On success it shows the ad like the earlier stages; on
 * failure nothing else is tried and the user gets a short toast.
 */
package com.dg.livewallpaper.rainy.waterdrop;

import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

class NormalFloorAdLoader extends InterstitialAdLoadCallback {

    final MediumFloorAdLoader mediumFloorLoader;

    NormalFloorAdLoader(MediumFloorAdLoader mediumFloorAdLoader) {
        this.mediumFloorLoader = mediumFloorAdLoader;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("779_interNormal_", loadAdError.getMessage());
        // The loading dialog cannot be cancelled by the user, so it must be dismissed here or the
        // screen stays blocked; AppOpenManager.isShowingAd is left untouched because no stage
        // raised it on this path.
        mediumFloorLoader.highFloorLoader.dialog.dismiss();
        Toast.makeText(mediumFloorLoader.highFloorLoader.activity, "Failed to load Ads", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        Log.i("779_interNormal_", "onAdLoaded");
        AppOpenManager.isShowingAd = true;
        if (mediumFloorLoader.highFloorLoader.callback != null) {
            ad.setFullScreenContentCallback(mediumFloorLoader.highFloorLoader.callback);
        } else {
            ad.setFullScreenContentCallback(mediumFloorLoader.highFloorLoader.fallbackCallback);
        }

        mediumFloorLoader.highFloorLoader.dialog.dismiss();
        ad.show(mediumFloorLoader.highFloorLoader.activity);
    }
}
