/*
 * Home screen of the wallpaper app, with four image buttons: one opens the store rating page, one
 * applies the live wallpaper, one shares a store link and one opens the developer's store page.
 * onCreate records the display size in AppSession and GlobalData and puts the drop centre at the
 * screen middle. When stored settings fail to load, it resets them, derives speedX from the
 * decoded face bitmap and saves them. The wallpaper button runs the same fallback before it opens
 * the system picker, and settings are written again in onDestroy.
 */
package com.dg.livewallpaper.rainy.waterdrop;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;

public class MainActivity extends androidx.appcompat.app.AppCompatActivity implements View.OnClickListener {

    private ImageView setWallpaperButton;
    private ImageView shareButton;
    private ImageView developerButton;
    private ImageView rateButton;
    /**
     * Created in onCreate and shown from onBackPressed, so a back press needs onCreate to have run
     * first.
     */
    AdExitDialog exitHandler;
    ArrayList pendingItems = new ArrayList();

    ConstraintLayout rootLayout;
    LinearLayout bannerLayout;

    String packageNames[] = {
            "com.dg.fish.simulator.wallpapers.koipond.freeapp",
            "com.dg.flower.clock.live.wallpaper.freeapp",
            "com.dg.fish.simulator.wallpapers.live.hd.freeapp"

    };
    /**
     * Clears AppOpenManager.actionPending and shows the exit dialog. super.onBackPressed is not
     * called here.
     */
    public void onBackPressed() {
        AppOpenManager.actionPending = false;
        this.exitHandler.show();
    }

    /**
     * Each branch clears AppOpenManager.actionPending before it launches anything, and the rate,
     * share and developer branches clear it a second time. Ids other than the four registered
     * buttons fall through and do nothing.
     */
    public void onClick(View view) {
        AppOpenManager.actionPending = false;
        switch (view.getId()) {




            case R.id.rateButton:

                AppOpenManager.actionPending = false;
                // The market: scheme targets an installed store app. When no activity handles it,
                // ActivityNotFoundException sends the same package id to the web store page
                // instead.
                try {
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    return;
                } catch (ActivityNotFoundException unused) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                    return;
                }

            case R.id.setWallpaperButton:

                // Same fallback as in onCreate. speedX is the bitmap width divided by the display
                // width, then halved: a 540 px face on a 1080 px display gives 540 / 1080 / 2 =
                // 0.25. AppSession.displaySize must already be set, and onCreate sets it before
                // any click can arrive.
                boolean success=SettingsManager.loadSettings(MainActivity.this);
                if(!success)
                {
                    SettingsManager.resetSettings();
                    GlobalData.ringBitmap = BitmapFactory.decodeResource(getResources(), SettingsManager.getFaceResource());
                    GlobalData.speedX = (float) GlobalData.ringBitmap.getWidth() / AppSession.displaySize.x / 2.0f;


                    SettingsManager.saveSettings(this);
                }
                try {
                    // Asks the system wallpaper picker to preview WP_Clock directly. On devices
                    // that cannot start it, the exception is caught and a toast is shown instead
                    // of crashing.
                    Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                    intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(this, WP_Clock.class));
                    startActivity(intent);
                } catch (Exception unused2) {
                    Toast.makeText(this, "Error: Device No Compatible", Toast.LENGTH_SHORT).show();

                    return;


                }

                return;

            case R.id.shareButton:

                AppOpenManager.actionPending = false;
                // Any failure to build or start the chooser is swallowed, so the tap has no
                // visible effect.
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Gear Wallpaper");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "\nGear Wallpaper\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName() + " \n\n");
                    startActivity(Intent.createChooser(shareIntent, "choose one"));
                    return;
                } catch (Exception unused3) {
                    return;
                }

            case R.id.developerButton:

                AppOpenManager.actionPending = false;
                try {
                    Intent developerIntent = new Intent(Intent.ACTION_VIEW);
                    developerIntent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Dev+Studio"));
                    startActivity(developerIntent);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();

                    return;
                }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Shows an interstitial on every adInterval-th open. With adInterval 3, counts 3, 6 and 9
        // show it, and 0 never does. adInterval must be non-zero, because the modulo would throw.
        if (AppSession.openCount > 0 && AppSession.openCount % App.adInterval == 0) {
            App.showInterstitialAd(MainActivity.this, null);
        }
        setContentView(R.layout.premium_activity);
        this.exitHandler = new AdExitDialog(this);
        // The banner is requested only while App.inAppPurchased is false.
        if (!App.inAppPurchased) {
            final AdView adView = findViewById(R.id.adView5);
            adView.loadAd(new AdRequest.Builder().build());
            // adView is final so the anonymous listener can capture it. The banner is hidden in
            // onAdFailedToLoad and made visible again in onAdLoaded.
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
        this.setWallpaperButton = findViewById(R.id.setWallpaperButton);
        this.shareButton = findViewById(R.id.shareButton);
        this.developerButton = findViewById(R.id.developerButton);
        this.rateButton = findViewById(R.id.rateButton);
        this.bannerLayout = findViewById(R.id.bannerLayout);
        this.rootLayout = findViewById(R.id.rootLayout);
        this.setWallpaperButton.setOnClickListener(this);
        this.shareButton.setOnClickListener(this);
        this.developerButton.setOnClickListener(this);
        this.rateButton.setOnClickListener(this);

        // The display size is stored before the settings fallback below, which divides by
        // AppSession.displaySize.x. centerX and centerY start at the screen middle: on a 1080 x
        // 2340 screen that is 540, 1170.
        WindowManager windowManager = getWindowManager();
        Point point = new Point();
        windowManager.getDefaultDisplay().getSize(point);
        AppSession.displaySize = point;
        GlobalData.screenWidth = point.x;
        GlobalData.screenHeight = point.y;
        GlobalData.centerX = GlobalData.screenWidth / 2;
        GlobalData.centerY = GlobalData.screenHeight / 2;


        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);



        // When loadSettings reports failure, defaults are restored, speedX is derived from the
        // default face bitmap and the result is saved.
        boolean success=SettingsManager.loadSettings(MainActivity.this);

        if(!success)
        {
            SettingsManager.resetSettings();
            GlobalData.ringBitmap = BitmapFactory.decodeResource(getResources(), SettingsManager.getFaceResource());
            GlobalData.speedX = (float) GlobalData.ringBitmap.getWidth() / AppSession.displaySize.x / 2.0f;
            SettingsManager.saveSettings(this);
        }
    }
    protected void onDestroy()
    {
        super.onDestroy();
        // Writes the settings again every time this activity is destroyed.
        SettingsManager.saveSettings(this);
    }
    protected void onStop() {
        super.onStop();
    }
}
