/*
 * Second stage of the interstitial load, run only after the high floor unit fails. It reads every
 * shared value through highFloorLoader; on success it shows the ad just as the first stage does,
 * and on failure it tries the normal unit with the same request.
 */
package com.dg.livewallpaper.rainy.waterdrop;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

class MediumFloorAdLoader extends InterstitialAdLoadCallback {

    final HighFloorAdLoader highFloorLoader;

    MediumFloorAdLoader(HighFloorAdLoader highFloorAdLoader) {
        this.highFloorLoader = highFloorAdLoader;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("779_interMediumFloor_", loadAdError.getMessage());
        InterstitialAd.load(highFloorLoader.activity, highFloorLoader.activity.getString(R.string.main_interstitial_ad_unit_id), highFloorLoader.request, new NormalFloorAdLoader(this));
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        Log.i("779_interMediumFloor_", "onAdLoaded");
        // Raised before show; the fallback callback clears it when the ad closes or fails to show.
        AppOpenManager.isShowingAd = true;
        if (highFloorLoader.callback != null) {
            ad.setFullScreenContentCallback(highFloorLoader.callback);
        } else {
            ad.setFullScreenContentCallback(highFloorLoader.fallbackCallback);
        }

        highFloorLoader.dialog.dismiss();
        ad.show(highFloorLoader.activity);
    }
}
