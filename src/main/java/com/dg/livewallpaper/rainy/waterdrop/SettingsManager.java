/*
 * Maps the current GlobalData selections to fixed int constants and persists a subset of
 * GlobalData in one private SharedPreferences file. loadSettings fills the globals from storage,
 * and the lookup methods read those globals afterwards. saveSettings writes the same keys back,
 * and resetSettings restores defaults in memory only. Call order matters: load before the lookups,
 * and set the screen size before reset.
 */
package com.dg.livewallpaper.rainy.waterdrop;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public abstract class SettingsManager {

    /**
     * Switches on needleType. Values 1, 2 and 3 each return their own constant, and anything else,
     * such as 0 or 4, returns the fallback shared by every needle lookup here.
     */
    public static int getNeedleLargeResource() {
        switch (GlobalData.needleType) {
            case 1:
                return 2131231091;
            case 2:
                return 2131231094;
            case 3:
                return 2131231097;
            default:
                return 2131231090;
        }
    }

    /**
     * Follows the same pattern as the large lookup with a separate set of constants. An
     * out-of-range needleType gives the same shared fallback.
     */
    public static int getNeedleSmallResource() {
        switch (GlobalData.needleType) {
            case 1:
                return 2131231092;
            case 2:
                return 2131231095;
            case 3:
                return 2131231098;
            default:
                return 2131231090;
        }
    }

    /**
     * Each faceType from 1 to 26 returns its own constant. Any other value, including 0 or 27,
     * returns a fallback that none of those cases use.
     */
    public static int getFaceResource() {
        switch (GlobalData.faceType) {
            case 1:
                return 2131230982;
            case 2:
                return 2131230993;
            case 3:
                return 2131231001;
            case 4:
                return 2131231002;
            case 5:
                return 2131231003;
            case 6:
                return 2131231004;
            case 7:
                return 2131231005;
            case 8:
                return 2131231006;
            case 9:
                return 2131231007;
            case 10:
                return 2131230983;
            case 11:
                return 2131230984;
            case 12:
                return 2131230985;
            case 13:
                return 2131230986;
            case 14:
                return 2131230987;
            case 15:
                return 2131230988;
            case 16:
                return 2131230989;
            case 17:
                return 2131230990;
            case 18:
                return 2131230991;
            case 19:
                return 2131230992;
            case 20:
                return 2131230994;
            case 21:
                return 2131230995;
            case 22:
                return 2131230996;
            case 23:
                return 2131230997;
            case 24:
                return 2131230998;
            case 25:
                return 2131230999;
            case 26:
                return 2131231000;
            default:
                return 2131231038;
        }
    }

    /**
     * Another needleType table. Cases 1 to 3 have their own values, and the default matches the
     * other needle lookups.
     */
    public static int getNeedleResource() {
        switch (GlobalData.needleType) {
            case 1:
                return 2131231119;
            case 2:
                return 2131231120;
            case 3:
                return 2131231121;
            default:
                return 2131231090;
        }

    }

    /**
     * Only types 2 and 3 have their own constants. needleType 1 falls through to the default, the
     * same value returned for unknown types.
     */
    public static int getNeedleAltResource() {
        switch (GlobalData.needleType) {
            case 2:
                return 2131231093;
            case 3:
                return 2131231096;
            default:
                return 2131231090;
        }

    }

    /**
     * Picks one of two parallel tables by isAnimating, then maps backgroundType 2 to 6 to distinct
     * values. Everything else, including 1 and the 0 that loadSettings can store, gets the table's
     * fallback. Example: isAnimating true with type 6 passes the checks for 2, 3 and 4, then 6 !=
     * 5 leads to the ternary, which sees 6 and returns the sixth value.
     */
    public static int getBackgroundIconResource() {
        int backgroundType;
        if (GlobalData.isAnimating) {
            backgroundType = GlobalData.backgroundType;
            if (backgroundType == 2) {
                return 2131230955;
            }
            if (backgroundType == 3) {
                return 2131230956;
            }
            if (backgroundType == 4) {
                return 2131230957;
            }
            if (backgroundType != 5) {
                return backgroundType != 6 ? 2131230954 : 2131230959;
            }
            return 2131230958;
        }
        backgroundType = GlobalData.backgroundType;
        if (backgroundType == 2) {
            return 2131231066;
        }
        if (backgroundType == 3) {
            return 2131231067;
        }
        if (backgroundType == 4) {
            return 2131231068;
        }
        if (backgroundType != 5) {
            return backgroundType != 6 ? 2131231065 : 2131231070;
        }
        return 2131231069;
    }

    /**
     * Both loadSettings and saveSettings use this string as the SharedPreferences file name.
     * Changing it leaves previously saved values unreachable.
     */
    public static String getPackageName() {
        return "com.dg.livewallpaper.rainy.waterdrop";
    }

    /**
     * Copies each stored key into GlobalData, using the given default when the key is absent. It
     * returns true only when the stored background is at least 1.
     */
    public static boolean loadSettings(Context context) {

        Log.i("Jordan", "data Loaded 1");
        SharedPreferences prefs = context.getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        // An absent key yields 0, which triggers the false return below.
        GlobalData.backgroundType = prefs.getInt("background", 0);
        GlobalData.effectEnabled = prefs.getBoolean("effect", true);
        GlobalData.leafEffectEnabled = prefs.getBoolean("leaf_effect", true);
        GlobalData.clockEnabled = prefs.getBoolean("clock", true);

        GlobalData.backgroundAutoChange = prefs.getBoolean("background_change_auto", true);

        GlobalData.dropEffectEnabled = prefs.getBoolean("drop_effect", false);
        GlobalData.faceType = prefs.getInt("face", 1);
        GlobalData.needleType = prefs.getInt("needle", 1);
        GlobalData.formatType = prefs.getInt("format", 1);
        GlobalData.typeValue = prefs.getInt("type", 1);
        GlobalData.effectType = prefs.getInt("effect_type", 1);
        GlobalData.transparency = prefs.getInt("transparent", 255);
        GlobalData.sizeScale = prefs.getFloat("size", 1.0f);
        GlobalData.centerX = prefs.getInt("center_x", 0);
        GlobalData.centerY = prefs.getInt("center_y", 0);
        GlobalData.selectedLeaf = prefs.getInt("selectedLeaf", 1);
        GlobalData.selectedFlower = prefs.getInt("selectedFlower", 1);
        // A missing speed loads as 3, whereas resetSettings sets 0.
        GlobalData.leafSpeed = prefs.getInt("leafSelectedSpeed", 3);
        GlobalData.leafQuantity = prefs.getInt("leafSelectedQuantity", 1);
        // Fields read above keep their loaded values on this path. backgroundUri and power are
        // left at whatever was already in memory.
        if (GlobalData.backgroundType < 1) {
            return false;
        }
        GlobalData.backgroundUri = prefs.getString("background_uri_string", null);
        // Defaults to 0 here, unlike the initializer and resetSettings, which use 1.
        GlobalData.power = prefs.getInt("power", 0);
        Log.i("Jordan", "GlobalData.center_x got: " + GlobalData.centerX + " GlobalData.center_y got: " + GlobalData.centerY);
        return true;
    }

    /**
     * Writes all 21 keys that loadSettings reads, so saving and then loading returns the same
     * values.
     */
    public static void saveSettings(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).edit();
        editor.putInt("background", GlobalData.backgroundType);
        // SharedPreferences treats putString with null as removing the key, so a null URI loads
        // back as null.
        editor.putString("background_uri_string", GlobalData.backgroundUri);
        editor.putInt("face", GlobalData.faceType);
        editor.putInt("needle", GlobalData.needleType);
        editor.putInt("format", GlobalData.formatType);
        editor.putInt("type", GlobalData.typeValue);
        editor.putInt("effect_type", GlobalData.effectType);
        editor.putInt("transparent", GlobalData.transparency);
        editor.putFloat("size", GlobalData.sizeScale);

        editor.putBoolean("effect", GlobalData.effectEnabled);
        editor.putBoolean("leaf_effect", GlobalData.leafEffectEnabled);
        editor.putBoolean("drop_effect", GlobalData.dropEffectEnabled);
        editor.putBoolean("clock", GlobalData.clockEnabled);
        editor.putBoolean("background_change_auto", GlobalData.backgroundAutoChange);
        editor.putInt("power", GlobalData.power);
        editor.putInt("center_x", GlobalData.centerX);
        editor.putInt("center_y", GlobalData.centerY);

        editor.putInt("selectedLeaf", GlobalData.selectedLeaf);
        editor.putInt("selectedFlower", GlobalData.selectedFlower);
        editor.putInt("leafSelectedSpeed", GlobalData.leafSpeed);
        editor.putInt("leafSelectedQuantity", GlobalData.leafQuantity);

        Log.i("Jordan", "GlobalData.center_x saved: " + GlobalData.centerX + "  GlobalData.center_y saved: " + GlobalData.centerY);

        // commit writes synchronously on the calling thread before returning, unlike apply, which
        // writes in the background.
        editor.commit();
    }

    /**
     * Restores defaults in GlobalData only. Nothing is written until saveSettings runs, and
     * backgroundUri is left unchanged.
     */
    public static void resetSettings() {
        GlobalData.backgroundType = 1;
        GlobalData.faceType = 1;
        GlobalData.needleType = 1;
        GlobalData.formatType = 1;
        GlobalData.typeValue = 1;
        GlobalData.effectType = 1;
        GlobalData.transparency = 255;
        GlobalData.sizeScale = 1.0f;
        GlobalData.effectEnabled = true;
        GlobalData.leafEffectEnabled = true;
        GlobalData.clockEnabled = true;
        GlobalData.backgroundAutoChange = true;
        GlobalData.dropEffectEnabled = false;
        GlobalData.power = 1;
        // Integer division truncates: a width of 1081 gives 540. If screenWidth and screenHeight
        // are still 0, the centre becomes 0, 0.
        GlobalData.centerX = GlobalData.screenWidth / 2;
        GlobalData.centerY = GlobalData.screenHeight / 2;
        GlobalData.selectedLeaf = 1;
        GlobalData.selectedFlower = 1;
        GlobalData.leafSpeed = 0;
        GlobalData.leafQuantity = 1;
    }

}
