/*
 * Robolectric tests for the face list in Face2Activity and the purchase button in
 * RemoveAdsActivity. Face rows are laid out by hand and read through their view holders. The first
 * ten faces are free, and the rest stay locked until App.inAppPurchased is set. Purchase tests
 * press the button and idle the main looper so queued work finishes, then check toasts, the saved
 * purchase flag and the return to MainActivity.
 */
package com.dg.livewallpaper.rainy.waterdrop;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import androidx.recyclerview.widget.RecyclerView;
import com.android.billingclient.api.a_2;
import com.google.android.gms.ads.MobileAds;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    private Activity activity;

    @Before
    public void setUp() {
        // Static state shared with the app is reset so each test starts unpaid with face 1.
        App.inAppPurchased = false;
        MobileAds.fill = false;
        a_2.completeNextPurchase = false;
        AppSession.sessionCount = 0;
        AppSession.openCount = 0;
        GlobalData.faceType = 1;
    }

    // lays out all 26 rows (96 px each) and returns the one at position
    private View row(int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // 26 rows of 96 px need 2496 px, which fits in 3000, so every position gets a view holder;
        // a shorter list would give null for rows off screen.
        list.measure(makeMeasureSpec(400, EXACTLY), makeMeasureSpec(3000, EXACTLY));
        list.layout(0, 0, 400, 3000);
        // Lays the list out again on each call, so a row changed by a click shows its new marks.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private int mark(int position, int id) {
        return row(position).findViewById(id).getVisibility();
    }

    private String startedClass() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Consumes the next started intent and returns null when none was started.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void faceListShowsAllFacesWithCurrentMarkedAndPremiumLocked() {
        // faceType counts from 1 and positions from 0, so face 2 marks position 1.
        GlobalData.faceType = 2;
        activity = Robolectric.buildActivity(Face2Activity.class).setup().get();
        assertEquals(26, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(View.GONE, mark(0, R.id.theme_selected));
        assertEquals(View.VISIBLE, mark(1, R.id.theme_selected));
        // Position 9, face 10, is the last free one; every row from position 10 on is locked.
        assertEquals(View.GONE, mark(9, R.id.theme_lock));
        assertEquals(View.VISIBLE, mark(10, R.id.theme_lock));
        assertEquals(View.VISIBLE, mark(25, R.id.theme_lock));
    }

    @Test
    public void freeFaceIsSavedLockedFaceOpensStoreUntilPurchased() {
        activity = Robolectric.buildActivity(Face2Activity.class).setup().get();
        // Position 4 is face 5, which is free, so it is applied, saved under face and marked in
        // place of position 0.
        row(4).performClick();
        assertEquals(5, GlobalData.faceType);
        assertEquals(5, activity.getSharedPreferences("com.dg.livewallpaper.rainy.waterdrop", Context.MODE_PRIVATE).getInt("face", 0));
        assertEquals(View.VISIBLE, mark(4, R.id.theme_selected));
        assertEquals(View.GONE, mark(0, R.id.theme_selected));
        // Position 12, face 13, is locked: it opens the store and the face stays 5.
        row(12).performClick();
        assertEquals(RemoveAdsActivity.class.getName(), startedClass());
        assertEquals(5, GlobalData.faceType);
        App.inAppPurchased = true;
        // After purchase, the same row applies face 13, starts nothing and drops its lock.
        row(12).performClick();
        assertNull(startedClass());
        assertEquals(13, GlobalData.faceType);
        assertEquals(View.VISIBLE, mark(12, R.id.theme_selected));
        assertEquals(View.GONE, mark(12, R.id.theme_lock));
    }

    private Button buy() {
        Button button = activity.findViewById(R.id.purchaseButton);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return button;
    }

    @Test
    public void buyWaitsForOfferAndStaysUnpaidByDefault() {
        // create() alone leaves the offer queued on the main looper
        activity = Robolectric.buildActivity(RemoveAdsActivity.class).create().get();
        // The first press comes before the offer arrives and shows the waiting toast; its idle
        // then lets the queued offer load.
        buy();
        assertEquals("Packages under Process", ShadowToast.getTextOfLatestToast());
        // The second press has the offer, but with completeNextPurchase false it shows no further
        // toast, leaves the app unpaid, keeps the button enabled and opens nothing.
        Button button = buy();
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(App.inAppPurchased);
        assertTrue(button.isEnabled());
        assertNull(startedClass());
    }

    @Test
    public void completedPurchaseIsSavedAcknowledgedAndGoesHome() {
        // setup() runs the whole lifecycle, so the offer is ready before the press.
        activity = Robolectric.buildActivity(RemoveAdsActivity.class).setup().get();
        a_2.completeNextPurchase = true;
        Button button = buy();
        assertTrue(App.inAppPurchased);
        // The flag is also written to the default shared preferences under App.purchasedKey, a
        // different file from the settings one.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(App.purchasedKey, false));
        assertEquals("Already Purchased", button.getText().toString());
        assertFalse(button.isEnabled());
        assertEquals("item purchased", ShadowToast.getTextOfLatestToast());
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Going home clears any activities above MainActivity.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
