/*
 * Screen for picking one of six background types. Each option row and its checkbox share one click
 * handler that stores the choice (1 to 6) in GlobalData.backgroundType, re-marks the checkboxes so
 * only the chosen one is checked, saves through SettingsManager and sets GlobalData.isLoaded. On
 * creation it may show an interstitial and, unless the purchase flag is set, loads a top banner
 * and a second banner.
 */
package com.dg.livewallpaper.rainy.waterdrop;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class BackgroundActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * adContainer wraps the top banner and is hidden when that banner fails to load.
     */
    private LinearLayout layoutOption1, layoutOption2, layoutOption3, layoutOption4, layoutOption5, layoutOption6, adContainer;
    private CheckBox checkOption1, checkOption2, checkOption3, checkOption4, checkOption5, checkOption6;

    /**
     * Gives the checkboxes radio-button behaviour: clear all six, then check the one matching
     * backgroundType; a value outside 1 to 6 leaves all unchecked.
     */
    private void updateCheckBoxes() {
        // Uncheck all options first
        checkOption1.setChecked(false);
        checkOption2.setChecked(false);
        checkOption3.setChecked(false);
        checkOption4.setChecked(false);
        checkOption5.setChecked(false);
        checkOption6.setChecked(false);

        // Set the checkbox for the selected background type
        switch (GlobalData.backgroundType) {
            case 1:
                checkOption1.setChecked(true);
                break;
            case 2:
                checkOption2.setChecked(true);
                break;
            case 3:
                checkOption3.setChecked(true);
                break;
            case 4:
                checkOption4.setChecked(true);
                break;
            case 5:
                checkOption5.setChecked(true);
                break;
            case 6:
                checkOption6.setChecked(true);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // A CheckBox toggles itself before this listener runs, so a tap on the already checked box
        // briefly unchecks it; updateCheckBoxes afterwards restores exactly one checked box. An id
        // not listed keeps the current type but still saves.
        switch (view.getId()) {
            case R.id.layoutOption1:
            case R.id.checkOption1:
                GlobalData.backgroundType = 1;
                break;
            case R.id.layoutOption2:
            case R.id.checkOption2:
                GlobalData.backgroundType = 2;
                break;
            case R.id.layoutOption3:
            case R.id.checkOption3:
                GlobalData.backgroundType = 3;
                break;
            case R.id.layoutOption4:
            case R.id.checkOption4:
                GlobalData.backgroundType = 4;
                break;
            case R.id.layoutOption5:
            case R.id.checkOption5:
                GlobalData.backgroundType = 5;
                break;
            case R.id.layoutOption6:
            case R.id.checkOption6:
                GlobalData.backgroundType = 6;
                break;
        }
        updateCheckBoxes();
        // Saved after backgroundType is set so the stored settings match the selection.
        SettingsManager.saveSettings(this);
        GlobalData.isLoaded = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_background);

        // The positive check stops a count of 0 from passing the modulo test; with interval 4,
        // session 8 shows an ad and 6 does not. A null callback makes App attach its fallback.
        if (AppSession.sessionCount > 0 && AppSession.sessionCount % App.adInterval == 0) {
            App.showInterstitialAd(this, null);
        }

        layoutOption1 = findViewById(R.id.layoutOption1);
        layoutOption2 = findViewById(R.id.layoutOption2);
        layoutOption3 = findViewById(R.id.layoutOption3);
        layoutOption4 = findViewById(R.id.layoutOption4);
        layoutOption5 = findViewById(R.id.layoutOption5);
        layoutOption6 = findViewById(R.id.layoutOption6);

        adContainer = findViewById(R.id.adtopParent);
        checkOption1 = findViewById(R.id.checkOption1);
        checkOption2 = findViewById(R.id.checkOption2);
        checkOption3 = findViewById(R.id.checkOption3);
        checkOption4 = findViewById(R.id.checkOption4);
        checkOption5 = findViewById(R.id.checkOption5);
        checkOption6 = findViewById(R.id.checkOption6);

        // Set click listeners
        layoutOption1.setOnClickListener(this);
        layoutOption2.setOnClickListener(this);
        layoutOption3.setOnClickListener(this);
        layoutOption4.setOnClickListener(this);
        layoutOption5.setOnClickListener(this);
        layoutOption6.setOnClickListener(this);

        // Also handle click on checkboxes directly
        checkOption1.setOnClickListener(this);
        checkOption2.setOnClickListener(this);
        checkOption3.setOnClickListener(this);
        checkOption4.setOnClickListener(this);
        checkOption5.setOnClickListener(this);
        checkOption6.setOnClickListener(this);

        // Initialize check boxes based on current background type
        updateCheckBoxes();

        // Banners are requested only for non-purchasers; otherwise their views keep the layout's
        // default visibility.
        if (!App.inAppPurchased) {

            // Load Top Banner Ad
            final AdView adView = findViewById(R.id.adTopBanner);
            adView.loadAd(new AdRequest.Builder().build());
            // The container is shown only after the banner loads and hidden on failure, so no
            // empty space remains.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    adContainer.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adContainer.setVisibility(View.VISIBLE);
                }
            });

            // This second banner hides or shows itself directly rather than a parent container.
            AdView adView1 = findViewById(R.id._view1);
            AdRequest adRequest = new AdRequest.Builder().build();

            adView1.loadAd(adRequest);
            adView1.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    adView1.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView1.setVisibility(View.VISIBLE);
                }
            });
        }
    }
}
