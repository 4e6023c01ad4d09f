/*
 * Robolectric tests for MainActivity's home screen and for AppOpenManager. They cover the banner,
 * the buttons' intents and fallbacks, the exit dialog, interstitial pacing by
 * AppSession.openCount, and the app-open ad shown when the process comes to the foreground.
 * Process-wide statics and ProcessLifecycleOwner survive from one test to the next, so setUp
 * resets the counters and flags and detaches observers left over from earlier tests. Tests drive
 * the process lifecycle directly through its LifecycleRegistry, and they idle the main looper to
 * deliver ad outcomes.
 */
package com.dg.livewallpaper.rainy.waterdrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Point;
import android.net.Uri;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.MobileAds;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private static final String STORE = "play.google.com/store/apps/";
    /**
     * The cast lets foreground() send process lifecycle events directly.
     */
    private final LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();

    @Before
    public void setUp() {
        App.inAppPurchased = false;
        MobileAds.fill = false;
        AppSession.openCount = 0;
        AppSession.sessionCount = 0;
        AppSession.displaySize = null;
        AppOpenManager.isShowingAd = false;
        AppOpenManager.actionPending = true;
        AppOpenManager.isActive = true;
        // ProcessLifecycleOwner outlives each test's App: keep only this test's AppOpenManager as its observer
        List<?> current = ReflectionHelpers.getField(RuntimeEnvironment.getApplication(), "mActivityLifecycleCallbacks");
        Iterable<Map.Entry<LifecycleObserver, ?>> observers = ReflectionHelpers.getField(process, "mObserverMap");
        for (Map.Entry<LifecycleObserver, ?> observer : observers) {
            if (observer.getKey() instanceof AppOpenManager && !current.contains(observer.getKey())) {
                process.removeObserver(observer.getKey());
            }
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity open() {
        // setup() creates, starts and resumes the activity and also idles the main looper.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    // onCreate only: setup() would also idle the main looper, delivering the ad loads' outcomes
    private static MainActivity create() {
        return Robolectric.buildActivity(MainActivity.class).create().get();
    }

    // Opens home as the n-th screen (AppOpenManager counts it in super.onCreate) and returns the latest dialog.
    private static Dialog openAs(int n) {
        // Set one lower because creating the activity adds one to the count.
        AppSession.openCount = n - 1;
        create();
        return ShadowDialog.getLatestDialog();
    }

    private static Intent click(Activity activity, int id) {
        // Set before the click so the assertion proves that this button's handler cleared it,
        // which keeps the app-open ad from showing when the user returns from the started screen.
        AppOpenManager.actionPending = true;
        activity.findViewById(id).performClick();
        assertFalse(AppOpenManager.actionPending);
        // Returns null when the click started no activity.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertView(String uri, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(uri, intent.getDataString());
    }

    private void foreground() {
        // Stopping first makes ON_START fire again even when the registry is already started.
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Test
    public void homeHidesBannerOnNoFillAndSavesDefaultsOnFirstRun() {
        MainActivity home = create();
        View banner = home.findViewById(R.id.adView5);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The banner stays visible until idling delivers the no-fill result, which hides it.
        idle();
        assertEquals(View.GONE, banner.getVisibility());
        // First run stores background type 1 under the "background" key.
        assertEquals(1, home.getSharedPreferences("com.dg.livewallpaper.rainy.waterdrop", 0).getInt("background", 0));
        DisplayMetrics screen = home.getResources().getDisplayMetrics();
        assertEquals(new Point(screen.widthPixels, screen.heightPixels), AppSession.displaySize);
    }

    @Test
    public void setWallpaperOpensLiveWallpaperChooserOrToasts() {
        MainActivity home = open();
        Intent chooser = click(home, R.id.setWallpaperButton);
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", chooser.getAction());
        assertEquals(new ComponentName(home, WP_Clock.class),
                chooser.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));
        // From here on, startActivity fails when nothing resolves the intent, so the next click
        // starts nothing and shows the toast.
        shadowOf(home.getApplication()).checkActivities(true);
        assertNull(click(home, R.id.setWallpaperButton));
        assertEquals("Error: Device No Compatible", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareDeveloperPageAndRateWithHttpFallback() {
        MainActivity home = open();
        String details = STORE + "details?id=" + home.getPackageName();
        Intent chooser = click(home, R.id.shareButton);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://" + details));
        // The developer link is built from a fixed store name.
        assertView("https://" + STORE + "developer?id=Example+Dev+Studio", click(home, R.id.developerButton));
        assertView("market://details?id=" + home.getPackageName(), click(home, R.id.rateButton));
        // only a browser is there: the market intent throws and the http one is taken
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the http form of the details link resolves, to a browser.
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + details)), browser);
        shadowOf(home.getApplication()).checkActivities(true);
        assertView("http://" + details, click(home, R.id.rateButton));
    }

    @Test
    public void backShowsExitDialog() {
        MainActivity home = open();
        idle();
        home.onBackPressed();
        // Pressing back also clears actionPending, like the buttons do.
        assertFalse(AppOpenManager.actionPending);
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // The exit dialog's banner has already failed to fill and is hidden.
        assertEquals(View.GONE, exit.findViewById(R.id.adView).getVisibility());
        exit.findViewById(R.id.rate_btn).performClick();
        assertView("market://details?id=" + home.getPackageName(), shadowOf(home).getNextStartedActivity());
        exit.findViewById(R.id.dont_exit_btn).performClick();
        assertFalse(exit.isShowing());
        assertFalse(home.isFinishing());
        exit.findViewById(R.id.exit_btn).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void interstitialOnFourthOpen() {
        Dialog loading = openAs(4);
        assertTrue(loading.isShowing());
        // On the fourth open a loading dialog shows that cannot be cancelled until the ad outcome
        // arrives.
        assertFalse(shadowOf(loading).isCancelable());
        idle();
        assertFalse(loading.isShowing());
        // No fill closes the loading dialog and shows a toast.
        assertEquals("Failed to load Ads", ShadowToast.getTextOfLatestToast());
        MobileAds.fill = true;
        loading = openAs(4);
        idle();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertNotSame(loading, ad);
        assertFalse(loading.isShowing());
        assertTrue(ad.isShowing());
        // With fill, the ad dialog replaces the loading one, and isShowingAd stays true until it
        // is dismissed.
        assertTrue(AppOpenManager.isShowingAd);
        ad.dismiss();
        idle();
        assertFalse(AppOpenManager.isShowingAd);
        // The third open shows no new dialog, so the latest dialog is still the dismissed ad.
        assertSame(ad, openAs(3));
    }

    @Test
    public void appOpenAdOnForegroundStart() {
        MobileAds.fill = true;
        MainActivity home = open();
        idle();
        Object preloaded = App.interstitialAd;
        assertNotNull(preloaded);
        foreground();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // The ad is shown over the activity that AppOpenManager tracked as current.
        assertSame(home, ((ContextWrapper) ad.getContext()).getBaseContext());
        ad.dismiss();
        idle();
        // Dismissing the ad preloads a new one to replace it.
        assertNotSame(preloaded, App.interstitialAd);
        assertNotNull(App.interstitialAd);
        click(home, R.id.shareButton);
        foreground();
        // The share click blocks this ad, but onStart sets both flags back to true for the next
        // start.
        assertTrue(AppOpenManager.actionPending && AppOpenManager.isActive);
        AppOpenManager.isShowingAd = true;
        // An ad already showing blocks another one, and so does a purchase below.
        foreground();
        AppOpenManager.isShowingAd = false;
        App.inAppPurchased = true;
        foreground();
        assertSame(ad, ShadowDialog.getLatestDialog());
        // Each of the four foreground() calls counts one session, even the ones that show no ad.
        assertEquals(4, AppSession.sessionCount);
    }
}
