/*
 * Scrollable list screen for choosing a face theme from 26 drawables, where list index plus one is
 * the GlobalData.faceType value. A tap selects the theme when the purchase flag is set or the item
 * is unlocked: every item's selected flag is cleared, the tapped one is marked, the adapter
 * refreshes and the choice is saved; otherwise RemoveAdsActivity opens and nothing changes.
 * Creation may show an interstitial and loads a bottom banner for non-purchasers.
 */
package com.dg.livewallpaper.rainy.waterdrop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;

public class Face2Activity extends AppCompatActivity implements ThemeAdapter.OnItemClickListener {


    ThemeAdapter themeAdapter;
    /**
     * Filled once in onCreate; the item order defines the faceType numbers.
     */
    ArrayList<WallpaperItem> themes = new ArrayList<>();

    /**
     * position comes from ThemeAdapter; e.g. position 12 stores faceType 13.
     */
    @Override
    public void onItemClick(View view, int position) {

        // Purchasers may select any item regardless of its unlocked flag.
        if(App.inAppPurchased){

            for (int i=0; i<themes.size(); i++){
                themes.get(i).selected = false;
            }

            themes.get(position).selected = true;
            // A full refresh covers both the previously selected row and the new one.
            themeAdapter.notifyDataSetChanged();

            GlobalData.faceType = position + 1;
            SettingsManager.saveSettings(this);
            GlobalData.isLoaded = true;


        }else {
            if(themes.get(position).unlocked){

                for (int i=0; i<themes.size(); i++){
                    themes.get(i).selected = false;
                }

                themes.get(position).selected = true;
                themeAdapter.notifyDataSetChanged();

                GlobalData.faceType = position + 1;
                SettingsManager.saveSettings(this);
                GlobalData.isLoaded = true;

            }else {
                // Locked item for a non-purchaser: the selection and stored settings stay as they
                // were.
                startActivity(new Intent(this, RemoveAdsActivity.class));
            }
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_face2);

        if (AppSession.sessionCount > 0 && AppSession.sessionCount % App.adInterval == 0) {
            App.showInterstitialAd(this, null);
        }

        // g_0 to g_9 are built with true as the last argument and g_10 to g_25 with false; every
        // item starts unselected.
        themes.add(new WallpaperItem(R.drawable.g_0, false, true));
        themes.add(new WallpaperItem(R.drawable.g_1, false, true));
        themes.add(new WallpaperItem(R.drawable.g_2, false, true));
        themes.add(new WallpaperItem(R.drawable.g_3, false, true));
        themes.add(new WallpaperItem(R.drawable.g_4, false, true));
        themes.add(new WallpaperItem(R.drawable.g_5, false, true));
        themes.add(new WallpaperItem(R.drawable.g_6, false, true));
        themes.add(new WallpaperItem(R.drawable.g_7, false, true));
        themes.add(new WallpaperItem(R.drawable.g_8, false, true));

        themes.add(new WallpaperItem(R.drawable.g_9, false, true));
        themes.add(new WallpaperItem(R.drawable.g_10, false, false));
        themes.add(new WallpaperItem(R.drawable.g_11, false, false));
        themes.add(new WallpaperItem(R.drawable.g_12, false, false));
        themes.add(new WallpaperItem(R.drawable.g_13, false, false));
        themes.add(new WallpaperItem(R.drawable.g_14, false, false));
        themes.add(new WallpaperItem(R.drawable.g_15, false, false));
        themes.add(new WallpaperItem(R.drawable.g_16, false, false));
        themes.add(new WallpaperItem(R.drawable.g_17, false, false));
        themes.add(new WallpaperItem(R.drawable.g_18, false, false));

        themes.add(new WallpaperItem(R.drawable.g_19, false, false));
        themes.add(new WallpaperItem(R.drawable.g_20, false, false));
        themes.add(new WallpaperItem(R.drawable.g_21, false, false));
        themes.add(new WallpaperItem(R.drawable.g_22, false, false));
        themes.add(new WallpaperItem(R.drawable.g_23, false, false));
        themes.add(new WallpaperItem(R.drawable.g_24, false, false));
        themes.add(new WallpaperItem(R.drawable.g_25, false, false));


        // Marks the saved choice; GlobalData.faceType must lie between 1 and 26 here, or get
        // throws IndexOutOfBoundsException.
        themes.get(GlobalData.faceType - 1).selected = true;


        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        // The default LinearLayoutManager lays items out vertically.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        /*
        ThemeAdapter would act as an adapter here..
         */
        themeAdapter = new ThemeAdapter(this, themes);
        themeAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(themeAdapter);

        if (!App.inAppPurchased) {

            // The banner hides itself when loading fails and reappears when an ad arrives.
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

    @Override
    protected void onResume() {
        super.onResume();
    }

}
