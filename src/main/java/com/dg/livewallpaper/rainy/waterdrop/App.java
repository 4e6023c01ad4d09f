/*
 * Application subclass that keeps app-wide ad and purchase state in static fields and drives two
 * interstitial paths. onCreate sets the shared context, reads the purchase flag from default
 * shared preferences, initializes the ads SDK and starts a background load that tries three ad
 * units in turn (high, medium, then normal floor), keeping any result in interstitialAd. Screens
 * instead call showInterstitialAd, which shows a blocking loading dialog and hands a fresh
 * three-step load to HighFloorAdLoader and the stages after it. setInAppPurchased keeps the field
 * and the stored preference in step.
 */
package com.dg.livewallpaper.rainy.waterdrop;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;

public class App extends Application {
    /**
     * Application context, assigned in onCreate; the background load methods read it, so they must
     * not run before it is set.
     */
    public static Context context = null;
    /**
     * Ad held by the background load chain; set to null whenever a load fails or a shown ad is
     * dismissed or fails to show.
     */
    public static InterstitialAd interstitialAd;
    /**
     * In-memory copy of the stored purchase flag; when true, showInterstitialAd does nothing and
     * screens skip banners and item locks.
     */
    public static boolean inAppPurchased = false;
    /**
     * Screens show an interstitial on creation when AppSession.sessionCount is a positive multiple
     * of this value, e.g. counts 4 and 8 but not 6.
     */
    public static int adInterval = 4;
    public static String packageName;
    public static String purchasedKey = "is_in_app_purchased";
    public static String removeAdsKey = "remove_ads";
    /**
     * Assigned in onCreate; setInAppPurchased relies on it being set first.
     */
    static SharedPreferences preferences;

    // Nothing to do once the ads SDK has finished initializing.
    private static void onMobileAdsInitialized(InitializationStatus status) {
    }

    /**
     * Attaches to the current interstitialAd, so it must run only after that field holds a loaded
     * ad. On dismissal or a show failure the used ad is dropped and the high floor load starts
     * again, so a new ad is fetched after each use.
     */
    private void setInterstitialCallbacks() {
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                Log.d("778_interstitial_", "The ad was dismissed.");
                App.interstitialAd = null;
                App.this.loadHighFloorInterstitial();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                Log.d("778_interstitial_", "The ad failed to show.");
                App.interstitialAd = null;
                App.this.loadHighFloorInterstitial();
            }

            @Override
            public void onAdImpression() {
                Log.d("778_interstitial_", "Ad recorded an impression.");
            }

            @Override
            public void onAdShowedFullScreenContent() {
                Log.d("778_interstitial_", "The ad was shown.");
            }
        });
    }

    /**
     * First step of the background waterfall; the request built here is reused by the medium and
     * normal floor attempts that follow on failure.
     */
    private void loadHighFloorInterstitial() {
        // Create ad request.
        final AdRequest request = new AdRequest.Builder().build();

        // Load High floor interstitial ad...
        InterstitialAd.load(
                context,
                context.getString(R.string.main_interstitial_ad_unit_id_1),
                request,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.e("779_interHighFloor_", loadAdError.getMessage());
                        interstitialAd = null;
                        // Falls to the medium floor unit with the same request.
                        loadMediumFloorInterstitial(request);
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        Log.d("779_interHighFloor_", "onAdLoaded");
                        interstitialAd = ad;
                        setInterstitialCallbacks();
                    }
                });
    }
    /**
     * Second step, reached only after the high floor load fails.
     */
    private void loadMediumFloorInterstitial( final AdRequest request) {
        // Load Medium floor interstitial ad...
        InterstitialAd.load(
                context,
                context.getString(R.string.main_interstitial_ad_unit_id_2),
                request,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i("779_interMediumFloor_", loadAdError.getMessage());
                        interstitialAd = null;
                        // Third and last step.
                        loadNormalInterstitial(request);
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAdd) {
                        Log.i("779_interMediumFloor_", "onAdLoaded");
                        interstitialAd = interstitialAdd;
                        setInterstitialCallbacks();
                    }
                });
    }
    /**
     * If this load fails, interstitialAd stays null and no further load starts from this chain.
     */
    private void loadNormalInterstitial( final AdRequest request) {
                InterstitialAd.load(
                    context,
                    context.getString(R.string.main_interstitial_ad_unit_id),
                    request,
                    new InterstitialAdLoadCallback() {

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            Log.i("779_interNormal_", loadAdError.getMessage());
                            interstitialAd = null;
                        }

                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAdd) {
                            Log.i("779_interNormal_", "onAdLoaded");
                            interstitialAd = interstitialAdd;
                            setInterstitialCallbacks();
                        }

                    });
    }
    /**
     * Updates the field at once and writes the preference with apply, which saves in the
     * background.
     */
    public static void setInAppPurchased(boolean b) {
        preferences.edit().putBoolean(purchasedKey, b).apply();
        inAppPurchased = b;
    }
    /**
     * Does nothing for purchasers. Otherwise shows a full-screen, transparent loading dialog the
     * user cannot cancel, then starts a fresh load; the loader classes dismiss the dialog when an
     * ad loads or when the last unit fails. callback may be null, in which case the fallback below
     * is attached.
     */
    public static void showInterstitialAd(final Activity activity, final FullScreenContentCallback callback) {
        if (!App.inAppPurchased) {
            final Dialog dialog = new Dialog(activity);
            dialog.setContentView(R.layout.dialog_loading);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
            // Each HTTP request times out after 4000 ms, and this same request is reused for up to
            // three sequential loads.
            final AdRequest request = new AdRequest.Builder().setHttpTimeoutMillis(4000).build();

            // Used when the caller passes no callback of its own.
            final FullScreenContentCallback fallbackCallback = new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    // Clears the flag the loaders raise before showing, so it is not left set
                    // after the ad closes.
                    AppOpenManager.isShowingAd = false;
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    AppOpenManager.isShowingAd = false;
                }
            };

            // High floor first, then medium and normal floor on failure.
            InterstitialAd.load(
                activity,
                activity.getString(R.string.main_interstitial_ad_unit_id_1),
                request,
                new HighFloorAdLoader(callback, fallbackCallback, dialog, activity, request));
        }
    }
    /**
     * Order matters: context must be set before loadHighFloorInterstitial reads it, and
     * preferences before inAppPurchased is read. The background load starts even when
     * inAppPurchased is true.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        // Firebase Analytics...
        FirebaseAnalytics.getInstance(this);


        context = getApplicationContext();
        packageName = context.getPackageName();

        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to false when nothing has been stored yet.
        inAppPurchased = preferences.getBoolean(purchasedKey, false);

        MobileAds.initialize(this, status -> onMobileAdsInitialized(status));

        loadHighFloorInterstitial();

        new AppOpenManager(this);
        SettingsManager.loadSettings(this);
    }
}
