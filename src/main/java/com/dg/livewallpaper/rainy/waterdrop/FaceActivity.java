/*
 * Screen offering three face options, each row with a check icon. Option 1 is always selectable;
 * options 2 and 3 are stored only when the purchase flag is set, otherwise the tap opens
 * RemoveAdsActivity and leaves the choice unchanged. A valid tap updates GlobalData.faceType,
 * shows the matching icon, saves through SettingsManager and sets GlobalData.isLoaded. onResume
 * shows or hides the ad areas from the current purchase flag.
 */
package com.dg.livewallpaper.rainy.waterdrop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class FaceActivity extends AppCompatActivity implements View.OnClickListener {

    private RelativeLayout option1Layout, option2Layout, option3Layout;
    private ImageView checkIcon1, checkIcon2, checkIcon3;


    /**
     * Shows at most one icon; a faceType above 3, such as one stored by Face2Activity, shows none.
     */
    private void updateCheckIcons() {
        // Hide all checks first
        checkIcon1.setVisibility(View.GONE);
        checkIcon2.setVisibility(View.GONE);
        checkIcon3.setVisibility(View.GONE);

        // Show the check icon for the selected face type
        switch (GlobalData.faceType) {
            case 1:
                checkIcon1.setVisibility(View.VISIBLE);
                break;
            case 2:
                checkIcon2.setVisibility(View.VISIBLE);
                break;
            case 3:
                checkIcon3.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // The early returns skip the icon refresh and the save, so a blocked tap changes nothing.
        switch (view.getId()) {
            case R.id.option1Layout:
                GlobalData.faceType = 1;
                break;
            case R.id.option2Layout:
                if (App.inAppPurchased) {
                    GlobalData.faceType = 2;
                }else {
                    startActivity(new Intent(FaceActivity.this, RemoveAdsActivity.class));
                    return;
                }
                break;
            case R.id.option3Layout:
                if (App.inAppPurchased) {
                    GlobalData.faceType = 3;
                }else {
                    startActivity(new Intent(FaceActivity.this, RemoveAdsActivity.class));
                    return;
                }
                break;
        }
        updateCheckIcons();
        SettingsManager.saveSettings(FaceActivity.this);
        GlobalData.isLoaded = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Same session rule as the other screens: a positive multiple of App.adInterval shows an
        // interstitial.
        if (AppSession.sessionCount > 0 && AppSession.sessionCount % App.adInterval == 0) {
            App.showInterstitialAd(this, null);
        }

        setContentView(R.layout.activity_face);


        // Initialize views
        option1Layout = findViewById(R.id.option1Layout);
        option2Layout = findViewById(R.id.option2Layout);
        option3Layout = findViewById(R.id.option3Layout);

        checkIcon1 = findViewById(R.id.checkIcon1);
        checkIcon2 = findViewById(R.id.checkIcon2);
        checkIcon3 = findViewById(R.id.checkIcon3);

        // Set click listeners
        option1Layout.setOnClickListener(this);
        option2Layout.setOnClickListener(this);
        option3Layout.setOnClickListener(this);

        // Initialize icons based on current face type
        updateCheckIcons();

        // The banner is requested only here, once per creation; onResume only toggles visibility.
        if (!App.inAppPurchased) {

            AdView adView = findViewById(R.id.adBottomBanner);
            AdRequest adRequest = new AdRequest.Builder().build();

            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    adView.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                }
            });
        }

    }

    /**
     * Runs on every return to this screen, so a purchase flag changed while another screen was in
     * front hides or shows the ad areas without recreating the activity.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if(App.inAppPurchased){
            findViewById(R.id.layout_ad_view_bottom).setVisibility(View.GONE);
            findViewById(R.id.card_view).setVisibility(View.GONE);
        }else {
            findViewById(R.id.layout_ad_view_bottom).setVisibility(View.VISIBLE);
            findViewById(R.id.card_view).setVisibility(View.VISIBLE);
        }
    }
}
