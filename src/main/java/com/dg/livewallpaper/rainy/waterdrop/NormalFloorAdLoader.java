package com.dg.livewallpaper.rainy.waterdrop;

import A1.a_2;

import android.util.Log;
import android.widget.Toast;

/**
 * Last step of the on-demand chain. It reaches the callback, dialog and activity through the
 * medium and high loaders.
 */
class NormalFloorAdLoader extends A1.b_2 {

    final MediumFloorAdLoader mediumFloorLoader;

    NormalFloorAdLoader(MediumFloorAdLoader mediumFloorAdLoader) {
        this.mediumFloorLoader = mediumFloorAdLoader;
    }

    @Override
    public void a(o1.l_2 loadAdError) {
        Log.i("779_interNormal_", loadAdError.c());
        mediumFloorLoader.highFloorLoader.dialog.dismiss();
        Toast.makeText(mediumFloorLoader.highFloorLoader.activity, "Failed to load Ads", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void b(a_2 ad) {
        Log.i("779_interNormal_", "onAdLoaded");
        ActionState.isShowingAd = true;
        if (mediumFloorLoader.highFloorLoader.callback != null) {
            ad.c(mediumFloorLoader.highFloorLoader.callback);
        } else {
            ad.c(mediumFloorLoader.highFloorLoader.fallbackCallback);
        }

        mediumFloorLoader.highFloorLoader.dialog.dismiss();
        ad.e(mediumFloorLoader.highFloorLoader.activity);
    }
}
