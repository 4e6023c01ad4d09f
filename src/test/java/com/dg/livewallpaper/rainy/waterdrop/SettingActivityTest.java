/*
 * Robolectric tests for SettingActivity, which sets clock format and type, effects, toggles,
 * sliders, colour buttons and leaf speed and quantity, and opens other screens or outside apps.
 * Each test calls start(), which builds the screen and then wipes the preferences and
 * GlobalData.isLoaded, so only changes the test makes are seen. After each action, saved() checks
 * that isLoaded was raised and that one key holds the expected value, then wipes again so the next
 * check starts clean. assertUnsaved() checks that nothing was written. Dialog rows are driven
 * through answer(), and started intents are read one at a time with next().
 */
package com.dg.livewallpaper.rainy.waterdrop;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.a_2;
import com.google.android.gms.ads.MobileAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private ActivityController<SettingActivity> controller;
    private SettingActivity activity;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // Reset before every test: unpaid, no ad fill, a 1080 px screen, default settings and no
        // custom background. The app-open flag is raised so tests can see a screen action clear
        // it.
        App.inAppPurchased = false;
        MobileAds.fill = false;
        a_2.completeNextPurchase = false;
        AppOpenManager.isActive = true;
        GlobalData.screenWidth = 1080;
        SettingsManager.resetSettings();
        GlobalData.backgroundUri = null;
    }

    private void start() {
        // setup() runs create, start and resume, so whatever the screen writes while opening is
        // written before the wipe below.
        controller = Robolectric.buildActivity(SettingActivity.class).setup();
        activity = controller.get();
        prefs = activity.getSharedPreferences("com.dg.livewallpaper.rainy.waterdrop", 0);
        unsaved();
    }

    private void unsaved() {
        GlobalData.isLoaded = false;
        // commit() writes synchronously, so the empty file is in place before the next action.
        prefs.edit().clear().commit();
    }

    private void saved(String key, Object value) {
        assertTrue(GlobalData.isLoaded);
        // The stored object must match the expected one in type too, so int settings are compared
        // as Integer, the size as Float and toggles as Boolean.
        assertEquals(value, prefs.getAll().get(key));
        unsaved();
    }

    private void assertUnsaved() {
        assertFalse(GlobalData.isLoaded);
        assertTrue(prefs.getAll().isEmpty());
    }

    private <T extends View> T view(String name) {
        // Looks the id up by resource name at run time, so the test tables can list rows as
        // strings.
        return activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
    }

    private void click(String name) {
        view(name).performClick();
    }

    private String text(String name) {
        return ((TextView) view(name)).getText().toString();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks a row that opens an AlertDialog and picks the given list item, unless it is negative,
     * which keeps the dialog's current choice. It then presses the given button and idles the
     * looper so the button's handler has run.
     */
    private void answer(String row, int item, int button) {
        click(row);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (item >= 0) dialog.getListView().performItemClick(null, item, item);
        dialog.getButton(button).performClick();
        idle();
    }

    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void dialogsSetFormatTypeAndEffectCancelKeepsThem() {
        start();
        // Each row lists the row id, its value text, the text before and after picking item 1, and
        // the preference key.
        String[][] rows = {{"clock_format_row", "clock_format_text", "12 H", "24 H", "format"},
                {"clock_type_row", "clock_type_text", "D", "A", "type"},
                {"option_row_6", "effect_text", "Bubble", "Butter Fly", "effect_type"}};
        for (String[] r : rows) {
            // Cancelling after picking item 1 must leave both the text and the storage untouched.
            answer(r[0], 1, DialogInterface.BUTTON_NEGATIVE);
            assertEquals(r[2], text(r[1]));
            assertUnsaved();
            // Confirming item 1 shows the second label and stores 2, one more than the list index.
            answer(r[0], 1, DialogInterface.BUTTON_POSITIVE);
            assertEquals(r[3], text(r[1]));
            saved(r[4], 2);
            // Confirming without a pick keeps item 1 and still saves 2 again.
            answer(r[0], -1, DialogInterface.BUTTON_POSITIVE);
            assertEquals(r[3], text(r[1]));
            saved(r[4], 2);
        }
        assertEquals(2, GlobalData.formatType);
        assertEquals(2, GlobalData.typeValue);
        assertEquals(2, GlobalData.effectType);
    }

    @Test
    public void optionTogglesFlipByCheckboxAndByRow() {
        start();
        // The five flags in checkbox order, matched by index to their preference keys.
        BooleanSupplier[] flags = {() -> GlobalData.effectEnabled, () -> GlobalData.dropEffectEnabled,
                () -> GlobalData.clockEnabled, () -> GlobalData.leafEffectEnabled, () -> GlobalData.backgroundAutoChange};
        String[] keys = {"effect", "drop_effect", "clock", "leaf_effect", "background_change_auto"};
        for (int i = 0; i < 5; i++) {
            CheckBox box = view("option_checkbox_" + (i + 1));
            // The checkbox must already show whatever default resetSettings gave.
            boolean before = flags[i].getAsBoolean();
            assertEquals(before, box.isChecked());
            // Clicking the checkbox and then its row each flip the same flag once. After two
            // clicks it is back at its default, and each step is saved.
            for (String clicked : new String[] {"option_checkbox_", "option_row_"}) {
                click(clicked + (i + 1));
                before = !before;
                assertEquals(before, flags[i].getAsBoolean());
                assertEquals(before, box.isChecked());
                saved(keys[i], before);
            }
        }
    }

    @Test
    public void slidersSetTransparencyAndSizeAndSaveOnRelease() {
        start();
        SeekBar speed = view("speed_seekbar"), size = view("size_seekbar");
        // setProgress alone updates the globals and labels but, as assertUnsaved shows, writes
        // nothing.
        speed.setProgress(10);
        size.setProgress(25);
        // Speed progress 10 gives transparency 135 with label 60, and size progress 25 gives a
        // scale of 0.75 with label 75.
        assertEquals(135, GlobalData.transparency);
        assertEquals("60", text("speed_value_text"));
        assertEquals(0.75f, GlobalData.sizeScale, 0f);
        assertEquals("75", text("size_value_text"));
        assertUnsaved();
        // The shadow hands back the listener the screen installed, so lifting the finger can be
        // simulated; only then are transparent and size stored.
        shadowOf(speed).getOnSeekBarChangeListener().onStopTrackingTouch(speed);
        saved("transparent", 135);
        shadowOf(size).getOnSeekBarChangeListener().onStopTrackingTouch(size);
        saved("size", 0.75f);
    }

    /**
     * Clicks buttons prefix1 to prefix6 in turn. Each click sets the field to that number and
     * saves it under key. Afterwards exactly one button has a white ColorDrawable background and
     * the other five have none.
     */
    private void choose(String prefix, IntSupplier field, String key) {
        for (int i = 1; i <= 6; i++) {
            click(prefix + i);
            assertEquals(i, field.getAsInt());
            saved(key, i);
            for (int j = 1; j <= 6; j++) {
                // A null background casts to ColorDrawable without error, which the else branch
                // relies on.
                ColorDrawable background = (ColorDrawable) view(prefix + j).getBackground();
                if (j == i) assertEquals(Color.WHITE, background.getColor());
                else assertNull(background);
            }
        }
    }

    @Test
    public void backgroundAndEffectButtonsSelectAndHighlightOne() {
        start();
        choose("background_button_", () -> GlobalData.selectedLeaf, "selectedLeaf");
        choose("effect_button_", () -> GlobalData.selectedFlower, "selectedFlower");
    }

    @Test
    public void radioGroupsSetLeafSpeedAndQuantity() {
        start();
        // Each case is the view clicked, the number it must set and the key it is saved under:
        // hour_12 sets speed 1 and hour_24 speed 0, while low, nature and high set quantity 2, 0
        // and 1.
        Object[][] cases = {{"hour_12", 1, "leafSelectedSpeed"}, {"hour_24", 0, "leafSelectedSpeed"},
                {"low", 2, "leafSelectedQuantity"}, {"nature", 0, "leafSelectedQuantity"}, {"high", 1, "leafSelectedQuantity"}};
        for (Object[] c : cases) {
            click((String) c[0]);
            // The key decides which field is read, leafSpeed or leafQuantity.
            assertEquals(c[1], c[2].equals("leafSelectedSpeed") ? GlobalData.leafSpeed : GlobalData.leafQuantity);
            saved((String) c[2], c[1]);
        }
    }

    @Test
    public void resetAsksThenRestoresDefaults() {
        start();
        // Changes three settings away from their defaults so that reset has work to do; unsaved()
        // then drops their stored values.
        answer("clock_format_row", 1, DialogInterface.BUTTON_POSITIVE);
        click("hour_12");
        click("option_checkbox_2");
        unsaved();
        // Opening the confirmation clears AppOpenManager.isActive; cancelling keeps formatType 2
        // and writes nothing.
        answer("reset_row", -1, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(AppOpenManager.isActive);
        assertEquals(2, GlobalData.formatType);
        assertUnsaved();
        // Confirming puts back format 1 with the text 12 H, checks hour_24, unchecks the second
        // toggle and saves the defaults.
        answer("reset_row", -1, DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, GlobalData.formatType);
        assertEquals("12 H", text("clock_format_text"));
        assertTrue(((CompoundButton) view("hour_24")).isChecked());
        assertFalse(((CheckBox) view("option_checkbox_2")).isChecked());
        saved("format", 1);
    }

    @Test
    public void aboutDialogShowsAndCloses() {
        start();
        click("about_row");
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        // Showing the about dialog clears the app-open flag, just as leaving the screen does.
        assertFalse(AppOpenManager.isActive);
        about.findViewById(R.id.close_button).performClick();
        assertFalse(about.isShowing());
    }

    /**
     * Raises the flag before each click so each outside action is shown to clear it on its own,
     * then returns the intent that click started.
     */
    private Intent leave(String row) {
        AppOpenManager.isActive = true;
        click(row);
        assertFalse(AppOpenManager.isActive);
        return next();
    }

    @Test
    public void shareDeveloperRateAndBackLeaveTheScreen() {
        start();
        String store = "play.google.com/store/apps/details?id=" + activity.getPackageName();
        // Share wraps an ACTION_SEND, whose text holds the https store page, in a chooser.
        Intent share = leave("share_row");
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://" + store));
        assertEquals(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"), leave("developer_row").getData());
        // With no activity checks, every start is simply recorded, so the rate row's first target
        // is the market scheme URI.
        assertEquals(Uri.parse("market://details?id=" + activity.getPackageName()), leave("rate_row").getData());

        // A browser is registered only for the http store page and activity checks are turned on.
        // Starting the market intent then throws, so the rate row must fall back to the web page.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + store));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(activity.getApplication()).checkActivities(true);
        assertEquals(web.getData(), leave("rate_row").getData());

        AppOpenManager.isActive = true;
        // Back also clears the app-open flag and finishes the screen.
        activity.onBackPressed();
        assertFalse(AppOpenManager.isActive);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void layoutsOpenTheirScreensAndUnpaidCustomImageOpensStore() {
        start();
        // While unpaid, the badge marks the custom-image layout as paid-only.
        assertEquals(View.VISIBLE, view("premium_badge").getVisibility());
        // Pairs of layout id and expected target; while unpaid, share_layout, the custom-image
        // entry, leads to the store.
        Object[][] links = {{"background_layout", BackgroundActivity.class}, {"effect_layout", Face2Activity.class},
                {"clock_layout", NeedleActivity.class}, {"position_layout", PositionActivity.class},
                {"store_layout", RemoveAdsActivity.class}, {"share_layout", RemoveAdsActivity.class}};
        for (Object[] link : links) {
            click((String) link[0]);
            assertEquals(((Class<?>) link[1]).getName(), next().getComponent().getClassName());
        }
    }

    @Test
    public void customImageForPurchasersAsksPermissionPicksAndSaves() {
        start();
        App.inAppPurchased = true;
        // Pausing and resuming makes the screen read the purchase flag again, which hides the
        // badge.
        controller.pause().resume();
        assertEquals(View.GONE, view("premium_badge").getVisibility());
        // Without the storage permission, the click asks for it instead of starting the picker.
        click("share_layout");
        assertNotEquals(Intent.ACTION_PICK, next().getAction());
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(9, request.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // -1 and 0 are PackageManager.PERMISSION_DENIED and PERMISSION_GRANTED; a denial starts
        // nothing and a grant starts the picker.
        activity.onRequestPermissionsResult(9, request.requestedPermissions, new int[] {-1});
        assertNull(next());
        activity.onRequestPermissionsResult(9, request.requestedPermissions, new int[] {0});
        assertPicker();
        // Once the permission is granted at the application level, a click skips the request and
        // opens the picker directly.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click("share_layout");
        assertPicker();

        String uri = "content://media/external/images/media/7";
        Intent data = new Intent().setData(Uri.parse(uri));
        // Only request code 10 with RESULT_OK is acted on. A cancel, or OK under code 11, leaves
        // background type 1 and storage empty.
        activity.onActivityResult(10, Activity.RESULT_CANCELED, data);
        activity.onActivityResult(11, Activity.RESULT_OK, data);
        assertEquals(1, GlobalData.backgroundType);
        assertUnsaved();
        // The picked image sets background type 11 and stores its URI both in GlobalData and under
        // background_uri_string.
        activity.onActivityResult(10, Activity.RESULT_OK, data);
        assertEquals(11, GlobalData.backgroundType);
        assertEquals(uri, GlobalData.backgroundUri);
        assertEquals(uri, prefs.getString("background_uri_string", null));
        saved("background", 11);
    }

    private void assertPicker() {
        // The picker is the pending start-for-result: an image pick under request code 10, the
        // code that the result handler accepts.
        IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        assertEquals("image/*", picker.intent.getType());
        assertEquals(10, picker.requestCode);
    }
}
