// Stand-in for the Google Mobile Ads SDK's AdListener: forwards the minified events to the public names, so overrides of either name run.
package com.google.android.gms.ads;

public abstract class AdListener extends o1.d_2 {

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }

    @Override
    public void m(o1.l_2 error) {
        onAdFailedToLoad((LoadAdError) error);
    }

    @Override
    public void r() {
        onAdLoaded();
    }
}
