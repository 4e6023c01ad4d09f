// Stand-in for the Google Mobile Ads SDK's AdRequest: the ad request under its public name.
package com.google.android.gms.ads;

public class AdRequest extends o1.g_2 {

    public static class Builder extends o1.g_2.a_2 {

        @Override
        public AdRequest h() {
            return new AdRequest();
        }

        public AdRequest build() {
            return h();
        }
    }
}
