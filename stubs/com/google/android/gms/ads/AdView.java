// Stand-in for the Google Mobile Ads SDK's AdView: the banner view; no ad network can be reached here, so loads fail unless MobileAds.fill is set.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

public class AdView extends o1.j_2 {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        b(request);
    }
}
