/*
 * Robolectric tests for App start-up, SettingsManager storage and resource lookups, and
 * NotificationHelper's channel. Ad outcomes are set through MobileAds.fill and read from ShadowLog
 * under one tag per price floor. App statics are reset before each test, and preload reruns
 * App.onCreate so that only the current fill setting and its logs are checked.
 */
package com.dg.livewallpaper.rainy.waterdrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Looper;

import com.google.android.gms.ads.MobileAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Robolectric has already run App.onCreate on this instance before the test starts.
     */
    private final App app = (App) RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // These statics outlive a single test, so each test starts with no purchase and no ad
        // fill.
        App.inAppPurchased = false;
        MobileAds.fill = false;
    }

    private static void idle() {
        // Runs the queued main-looper tasks, where the ad-load callbacks are delivered.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // A fresh preload: the one Robolectric's App.onCreate queued took MobileAds.fill as an earlier test left it.
    private void preload(boolean fill) {
        idle();
        // Logs and the stored ad are cleared so the checks see only this call's output.
        ShadowLog.clear();
        App.interstitialAd = null;
        MobileAds.fill = fill;
        app.onCreate();
        idle();
    }

    private static String log(String tag) {
        return ShadowLog.getLogsForTag(tag).toString();
    }

    private String name(int id) {
        return app.getResources().getResourceEntryName(id);
    }

    @Test
    public void startPreloadsInterstitialFromHighFloorDown() {
        assertSame(app, App.context);
        // loadSettings ran on this test's empty preferences: 0 is its first-run value
        assertEquals(0, GlobalData.backgroundType);
        // With no fill, all three floors are tried from high to medium to normal, each logs a
        // failure, and no ad is kept.
        preload(false);
        assertTrue(log("779_interHighFloor_").contains("No fill."));
        assertTrue(log("779_interMediumFloor_").contains("No fill."));
        assertTrue(log("779_interNormal_").contains("No fill."));
        assertNull(App.interstitialAd);
        preload(true);
        assertNotNull(App.interstitialAd);
        assertTrue(log("779_interHighFloor_").contains("onAdLoaded"));
        // A load on the high floor means the medium floor is never tried, so its log stays empty.
        assertEquals("[]", log("779_interMediumFloor_"));
    }

    @Test
    public void settingsSaveAndLoad() {
        // On fresh preferences there is nothing stored, so loading reports false.
        assertFalse(SettingsManager.loadSettings(app));
        GlobalData.backgroundType = 3;
        GlobalData.faceType = 12;
        GlobalData.sizeScale = 1.5f;
        GlobalData.clockEnabled = false;
        GlobalData.centerX = 123;
        GlobalData.backgroundUri = "content://images/7";
        SettingsManager.saveSettings(app);
        // Memory is reset here so the asserts can only pass if loadSettings reads the values back
        // from storage.
        SettingsManager.resetSettings();
        GlobalData.backgroundUri = null;
        assertTrue(SettingsManager.loadSettings(app));
        assertEquals(3, GlobalData.backgroundType);
        assertEquals(12, GlobalData.faceType);
        assertEquals(1.5f, GlobalData.sizeScale, 0);
        assertFalse(GlobalData.clockEnabled);
        assertEquals(123, GlobalData.centerX);
        assertEquals("content://images/7", GlobalData.backgroundUri);
    }

    @Test
    public void resourceLookupsAndNotificationChannel() {
        GlobalData.faceType = 1;
        assertEquals("face_1", name(SettingsManager.getFaceResource()));
        GlobalData.faceType = 2;
        assertEquals("face_2", name(SettingsManager.getFaceResource()));
        GlobalData.faceType = 27;
        // A face type with no image of its own maps to the default face.
        assertEquals("face_default", name(SettingsManager.getFaceResource()));
        GlobalData.needleType = 1;
        assertEquals("needle_0", name(SettingsManager.getNeedleAltResource()));
        GlobalData.backgroundType = 4;
        GlobalData.isAnimating = false;
        assertEquals("wall_4", name(SettingsManager.getBackgroundIconResource()));
        GlobalData.isAnimating = true;
        // The same background type gives a different resource depending on isAnimating.
        assertEquals("bg_4", name(SettingsManager.getBackgroundIconResource()));
        NotificationChannel channel = NotificationHelper.createNotificationChannel("rain", "Rain", NotificationManager.IMPORTANCE_LOW);
        assertEquals("rain", channel.getId());
        assertEquals("Rain", channel.getName());
        assertEquals(NotificationManager.IMPORTANCE_LOW, channel.getImportance());
    }
}
