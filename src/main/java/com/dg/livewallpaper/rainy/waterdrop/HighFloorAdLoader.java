package com.dg.livewallpaper.rainy.waterdrop;

import A1.a_2;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;

/**
 * First step of the chain started by App.showInterstitialAd. The later steps read its fields
 * through their references.
 */
class HighFloorAdLoader extends A1.b_2 {

    final o1.k_2 callback;
    final o1.k_2 fallbackCallback;
    final Dialog dialog;
    final Activity activity;
    final o1.g_2 request;

    HighFloorAdLoader(o1.k_2 callback, o1.k_2 fallbackCallback, Dialog dialog, Activity activity, o1.g_2 request) {
        this.callback = callback;
        this.fallbackCallback = fallbackCallback;
        this.dialog = dialog;
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void a(o1.l_2 loadAdError) {
        Log.e("779_interHighFloor_", loadAdError.c());
        a_2.b(activity, activity.getString(R.string.main_interstitial_ad_unit_id_2), request, new MediumFloorAdLoader(this));
    }

    @Override
    public void b(a_2 ad) {
        Log.d("779_interHighFloor_", "onAdLoaded");
        ActionState.isShowingAd = true;
        // A caller-supplied callback replaces the fallback entirely, so clearing
        // ActionState.isShowingAd is then up to that callback.
        if (callback != null) {
            ad.c(callback);
        } else {
            ad.c(fallbackCallback);
        }

        dialog.dismiss();
        ad.e(activity);
    }
}
