package com.dg.livewallpaper.rainy.waterdrop;

import A1.a_2;

import android.util.Log;

/**
 * Second step of the chain. On failure it passes the same request to the normal-floor unit and
 * leaves the loading dialog up until that step finishes.
 */
class MediumFloorAdLoader extends A1.b_2 {

    final HighFloorAdLoader highFloorLoader;

    MediumFloorAdLoader(HighFloorAdLoader highFloorAdLoader) {
        this.highFloorLoader = highFloorAdLoader;
    }

    @Override
    public void a(o1.l_2 loadAdError) {
        Log.i("779_interMediumFloor_", loadAdError.c());
        a_2.b(highFloorLoader.activity, highFloorLoader.activity.getString(R.string.main_interstitial_ad_unit_id), highFloorLoader.request, new NormalFloorAdLoader(this));
    }

    @Override
    public void b(a_2 ad) {
        Log.i("779_interMediumFloor_", "onAdLoaded");
        ActionState.isShowingAd = true;
        if (highFloorLoader.callback != null) {
            ad.c(highFloorLoader.callback);
        } else {
            ad.c(highFloorLoader.fallbackCallback);
        }

        highFloorLoader.dialog.dismiss();
        ad.e(highFloorLoader.activity);
    }
}
