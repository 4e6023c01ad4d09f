/*
 * Robolectric tests for the background, face, needle and position screens. Each test builds the
 * activity, clicks or drags its views, then checks the shared GlobalData fields, the stored
 * preferences and which activity started next. All state passes through static fields, so setUp
 * resets them and each test sets any start value it needs before building the activity. Premium
 * choices are tried twice: while unpaid they must open RemoveAdsActivity and leave the current
 * choice alone, and once App.inAppPurchased is set they must apply.
 */
package com.dg.livewallpaper.rainy.waterdrop;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import com.android.billingclient.api.a_2;
import com.google.android.gms.ads.MobileAds;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Before
    public void setUp() {
        // Static fields outlive a single test in the same JVM, so each one is set back here:
        // unpaid, no ad fill, session counters at zero and the default size scale.
        App.inAppPurchased = false;
        MobileAds.fill = false;
        a_2.completeNextPurchase = false;
        AppSession.sessionCount = 0;
        AppSession.openCount = 0;
        GlobalData.isLoaded = false;
        GlobalData.sizeScale = 1f;
    }

    /**
     * Reads the same private preferences file the screens write, so each save can be checked by
     * key.
     */
    private static SharedPreferences prefs(Activity activity) {
        return activity.getSharedPreferences("com.dg.livewallpaper.rainy.waterdrop", Context.MODE_PRIVATE);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Returns View.VISIBLE, INVISIBLE or GONE for the view with that id.
     */
    private static int shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    private static void assertStartedStore(Activity activity) {
        // getNextStartedActivity consumes the queued intent, so a second call checks a second
        // start rather than the first one again.
        assertEquals(RemoveAdsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Builds a six-character map of the option checkboxes, x for checked and - otherwise, so
     * backgroundType 4 reads "---x--".
     */
    private static String checkedBoxes(Activity activity) {
        String boxes = "";
        for (int id : new int[] {R.id.checkOption1, R.id.checkOption2, R.id.checkOption3, R.id.checkOption4, R.id.checkOption5, R.id.checkOption6}) {
            boxes += ((CheckBox) activity.findViewById(id)).isChecked() ? "x" : "-";
        }
        return boxes;
    }

    @Test
    public void backgroundChoiceChecksOneBoxSavesAndBannersHideOnNoFill() {
        GlobalData.backgroundType = 4;
        Activity activity = Robolectric.buildActivity(BackgroundActivity.class).setup().get();
        assertEquals("---x--", checkedBoxes(activity));
        // Clicking the row here, and the checkbox itself below, must both select that option,
        // clear the other five and save its number.
        click(activity, R.id.layoutOption2);
        assertEquals("-x----", checkedBoxes(activity));
        assertEquals(2, prefs(activity).getInt("background", 0));
        // Saving is expected to raise GlobalData.isLoaded.
        assertTrue(GlobalData.isLoaded);
        click(activity, R.id.checkOption6);
        assertEquals(6, GlobalData.backgroundType);
        assertEquals("-----x", checkedBoxes(activity));
        assertEquals(6, prefs(activity).getInt("background", 0));
        // Runs the tasks posted while the screen was set up, so they have finished before the
        // banner views are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, shown(activity, R.id.adtopParent));
        assertEquals(View.GONE, shown(activity, R.id._view1));
    }

    @Test
    public void faceChoiceFreeSavedPremiumOpensStoreUntilPurchased() {
        GlobalData.faceType = 3;
        Activity activity = Robolectric.buildActivity(FaceActivity.class).setup().get();
        // Option 1 is a free face: it is applied, only its check icon shows, and it is saved at
        // once.
        click(activity, R.id.option1Layout);
        assertEquals(1, GlobalData.faceType);
        assertEquals(View.VISIBLE, shown(activity, R.id.checkIcon1));
        assertEquals(View.GONE, shown(activity, R.id.checkIcon3));
        assertEquals(1, prefs(activity).getInt("face", 0));
        // Option 2 needs the purchase, so while unpaid it only opens the store and faceType stays
        // 1.
        click(activity, R.id.option2Layout);
        assertStartedStore(activity);
        assertEquals(1, GlobalData.faceType);
        App.inAppPurchased = true;
        click(activity, R.id.option2Layout);
        assertEquals(2, GlobalData.faceType);
        assertEquals(View.VISIBLE, shown(activity, R.id.checkIcon2));
        assertEquals(2, prefs(activity).getInt("face", 0));
    }

    @Test
    public void needleChoiceSavesAndClosesPremiumOpensStoreUntilPurchased() {
        GlobalData.needleType = 1;
        Activity activity = Robolectric.buildActivity(NeedleActivity.class).setup().get();
        // Options 2 and 3 are premium, so each click while unpaid starts the store; the screen
        // stays open and the needle stays 1.
        for (int id : new int[] {R.id.option2Layout, R.id.option3Layout}) {
            click(activity, id);
            assertStartedStore(activity);
        }
        assertEquals(1, GlobalData.needleType);
        assertFalse(activity.isFinishing());
        // Changing the global first proves that the click on option 1 writes the value, rather
        // than leaving 1 in place.
        GlobalData.needleType = 2;
        click(activity, R.id.option1Layout);
        assertEquals(1, GlobalData.needleType);
        assertEquals(1, prefs(activity).getInt("needle", 0));
        // A free needle choice saves and closes the screen.
        assertTrue(activity.isFinishing());
        // A second instance is built through a controller so pause and resume can be driven after
        // the purchase flag changes.
        ActivityController<NeedleActivity> controller = Robolectric.buildActivity(NeedleActivity.class).setup();
        activity = controller.get();
        assertEquals(View.VISIBLE, shown(activity, R.id.adBannerLayout));
        App.inAppPurchased = true;
        // The resume after App.inAppPurchased turns true must hide both ad containers, so the
        // purchase state is read again when the screen comes back.
        controller.pause().resume();
        assertEquals(View.GONE, shown(activity, R.id.adBannerLayout));
        assertEquals(View.GONE, shown(activity, R.id.adLayout));
        click(activity, R.id.option3Layout);
        assertEquals(3, GlobalData.needleType);
        assertEquals(3, prefs(activity).getInt("needle", 0));
        assertTrue(activity.isFinishing());
    }

    /**
     * Sends one down, one move and one up event to the paint view, taking the points as x,y pairs
     * in that order; exactly six values are read.
     */
    private static void drag(Activity activity, float... points) {
        View paintView = activity.findViewById(R.id.paintView);
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            paintView.dispatchTouchEvent(MotionEvent.obtain(0, 0, actions[i], points[2 * i], points[2 * i + 1], 0));
        }
    }

    private static void assertCentre(int x, int y) {
        assertEquals(x, GlobalData.centerX);
        assertEquals(y, GlobalData.centerY);
    }

    /**
     * Fixes a 1080x1920 screen with the centre at 500,800 and stores those values, which the later
     * back-press check expects to see again.
     */
    private static Activity startPosition() {
        GlobalData.screenWidth = 1080;
        GlobalData.screenHeight = 1920;
        GlobalData.centerX = 500;
        GlobalData.centerY = 800;
        Activity activity = Robolectric.buildActivity(PositionActivity.class).setup().get();
        SettingsManager.saveSettings(activity);
        return activity;
    }

    @Test
    public void positionDragFollowsFingerStopsAtEdgeAndBackDiscards() {
        Activity activity = startPosition();
        // The centre follows the finger's net travel from 300,300 to 330,310, that is +30,+10,
        // taking 500,800 to 530,810.
        drag(activity, 300, 300, 320, 290, 330, 310);
        assertCentre(530, 810);
        // the drop is 12x20 px at sizeScale 1, so the centre stays 6 px from the left edge
        drag(activity, 300, 300, -2000, 300, -2000, 300);
        assertCentre(6, 810);
        // Back leaves without keeping the drag, so the centre is 500,800 again.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertCentre(500, 800);
    }

    @Test
    public void positionResetCentresAndConfirmSavesAndCloses() {
        Activity activity = startPosition();
        // This drag moves the centre to 550,850 only so that reset has something to undo.
        drag(activity, 100, 100, 150, 150, 150, 150);
        click(activity, R.id.resetButton);
        // Reset puts the centre at half the screen, 1080/2 and 1920/2, and stores it straight away
        // while the screen stays open.
        assertCentre(540, 960);
        assertEquals(540, prefs(activity).getInt("center_x", 0));
        assertEquals(960, prefs(activity).getInt("center_y", 0));
        assertFalse(activity.isFinishing());
        // Net travel of +30,+10 from 540,960 gives the 570,970 that confirm must save before it
        // closes the screen.
        drag(activity, 100, 100, 130, 110, 130, 110);
        click(activity, R.id.confirmButton);
        assertEquals(570, prefs(activity).getInt("center_x", 0));
        assertEquals(970, prefs(activity).getInt("center_y", 0));
        assertTrue(GlobalData.isLoaded);
        assertTrue(activity.isFinishing());
    }
}
