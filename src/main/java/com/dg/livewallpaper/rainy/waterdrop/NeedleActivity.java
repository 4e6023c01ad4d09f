/*
 * Lets the user pick one of three needle styles, stored as 1, 2 or 3 in GlobalData.needleType and
 * marked by a visible check icon. Styles 2 and 3 need the in-app purchase; without it, tapping
 * them opens RemoveAdsActivity and changes nothing. A permitted choice is saved through
 * SettingsManager, GlobalData.isLoaded is set and the screen closes. The ad containers are shown
 * or hidden on every resume, following App.inAppPurchased.
 */
package com.dg.livewallpaper.rainy.waterdrop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class NeedleActivity extends androidx.appcompat.app.AppCompatActivity implements View.OnClickListener {
    private RelativeLayout option1Layout;
    private RelativeLayout option2Layout;
    private RelativeLayout option3Layout;


    private ImageView icon1,icon2,icon3;

    /**
     * Hides all three icons first and then shows the one that matches needleType. Exactly one is
     * visible for values 1 to 3, and none for any other value.
     */
    private void updateSelection() {
        icon1.setVisibility(View.GONE);
        icon2.setVisibility(View.GONE);
        icon3.setVisibility(View.GONE);
        switch (GlobalData.needleType) {
            case 1:
                icon1.setVisibility(View.VISIBLE);
                break;
            case 2:
                icon2.setVisibility(View.VISIBLE);
                break;
            case 3:
                icon3.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            // Style 1 has no purchase check.
            case R.id.option1Layout:
                GlobalData.needleType = 1;
                break;
            case R.id.option2Layout:
                // Returning here skips the save and finish below. needleType and the stored
                // settings stay as they were, and this screen stays open under RemoveAdsActivity.
                if (!App.inAppPurchased) {
                    Intent intent=new Intent(NeedleActivity.this, RemoveAdsActivity.class);
                    startActivity(intent);
                    return;
                }
                GlobalData.needleType = 2;
                break;
            case R.id.option3Layout:
                if (!App.inAppPurchased) {
                    Intent intent=new Intent(NeedleActivity.this, RemoveAdsActivity.class);
                    startActivity(intent);
                    return;
                }
                GlobalData.needleType = 3;
                break;
        }
        // Refreshes the icons, saves the new type and sets isLoaded, all before finishing.
        updateSelection();
        SettingsManager.saveSettings(NeedleActivity.this);
        GlobalData.isLoaded = true;
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (AppSession.openCount > 0 && AppSession.openCount % App.adInterval == 0) {
            App.showInterstitialAd(NeedleActivity.this, null);
        }
        setContentView(R.layout.activity_needle);
         this.option1Layout = findViewById(R.id.option1Layout);
        this.option2Layout = findViewById(R.id.option2Layout);
        this.option3Layout = findViewById(R.id.option3Layout);
        this.icon1=findViewById(R.id.selected1Icon);
        this.icon2=findViewById(R.id.selected2Icon);
        this.icon3=findViewById(R.id.selected3Icon);
        this.option1Layout.setOnClickListener(this);
        option2Layout.setOnClickListener(this);
        option3Layout.setOnClickListener(this);
        // Marks the current type as soon as the views exist, before any tap.
        updateSelection();
        if (!App.inAppPurchased) {
            final AdView adView = findViewById(R.id.adView6);
            adView.loadAd(new AdRequest.Builder().build());
            adView.setAdListener(new AdListener() {

                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    adView.setVisibility(View.GONE);
                }

                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                }


            });
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Checked on every resume, not only in onCreate. After a purchase, coming back from
        // RemoveAdsActivity hides the ad areas without recreating this screen.
        if (App.inAppPurchased) {
            this.findViewById(R.id.adBannerLayout).setVisibility(View.GONE);
            this.findViewById(R.id.adLayout).setVisibility(View.GONE);
        } else {
            this.findViewById(R.id.adBannerLayout).setVisibility(View.VISIBLE);
            this.findViewById(R.id.adLayout).setVisibility(View.VISIBLE);
        }
    }
}
