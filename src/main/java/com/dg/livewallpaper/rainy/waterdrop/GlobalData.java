/*
 * Holds the process-wide mutable state as public static fields, so any class can read or write it
 * without an instance. SettingsManager copies a subset of these fields to and from
 * SharedPreferences and resets them to defaults. Its lookup methods read the selection fields to
 * pick constants. Values exist only in memory until saveSettings is called. There is no
 * synchronization, so readers see whatever was last written.
 */
package com.dg.livewallpaper.rainy.waterdrop;

import android.graphics.Bitmap;
import android.graphics.Point;

public abstract class GlobalData {
    /**
     * Starts at 1, but loadSettings can set it to 0 when the stored key is absent. The lookup in
     * SettingsManager sends 0 and 1 to the same fallback value.
     */
    public static int backgroundType = 1;
    public static String backgroundUri;
    public static Point bottomPoint;
    public static Point centerPoint;
    /**
     * Zero until loadSettings or resetSettings runs. resetSettings derives both coordinates from
     * screenWidth and screenHeight.
     */
    public static int centerX = 0;
    public static int centerY = 0;
    public static WP_Clock.ClockRenderer clockRenderer;
    public static Point dropPoint;
    public static int faceType = 1;
    /**
     * Values 1 to 3 select distinct constants in the SettingsManager needle lookups, and any other
     * value selects the shared fallback.
     */
    public static int needleType = 1;
    public static int formatType = 1;
    public static int typeValue = 1;
    public static float screenDensity;
    public static int effectType = 1;
    public static Point hourPoint;
    /**
     * Chooses which of the two tables getBackgroundIconResource uses.
     */
    public static boolean isAnimating = true;
    public static boolean isLoaded;
    public static int frameCount;
    /**
     * Stored as an int under the transparent key. It defaults to 255 on load and on reset.
     */
    public static int transparency = 255;
    public static float sizeScale = 1.0f;
    public static int dropCount;
    public static int flowerCount;
    public static int leafCount;
    public static int selectedLeaf = 1;
    public static int selectedFlower = 1;
    public static int leafSpeed;
    public static int leafQuantity = 1;
    public static boolean effectEnabled = true;
    public static boolean leafEffectEnabled = true;
    /**
     * The only effect flag that defaults to false, both here and in loadSettings and
     * resetSettings.
     */
    public static boolean dropEffectEnabled;
    public static boolean clockEnabled = true;
    public static boolean backgroundAutoChange = true;
    /**
     * Initialised to 1 here and by resetSettings, but loadSettings uses 0 when the key is missing.
     */
    public static int power = 1;
    public static Point leftPoint;
    public static Point markerPoint;
    public static Point minutePoint;
    public static Point offsetPoint;
    public static int alphaValue;
    public static Bitmap backBitmap;
    public static Bitmap backgroundBitmap;
    public static float speedX;
    public static float speedY;
    /**
     * Must be set before resetSettings runs, because the reset halves these values to place the
     * centre point.
     */
    public static int screenWidth;
    public static int screenHeight;
    public static float sizeX;
    public static float sizeY;
    public static float scaleX;
    public static float scaleY;
    public static float rotation;
    public static Point startPoint;
    public static Point endPoint;
    public static Point sizePoint;
    public static Bitmap faceBitmap;
    public static Bitmap frontBitmap;
    public static Bitmap needleBitmap;
    public static Point rightPoint;
    public static Point secondPoint;
    public static Bitmap shadowBitmap;
    public static Bitmap highlightBitmap;
    public static Bitmap ringBitmap;
    public static Bitmap overlayBitmap;
    public static Bitmap iconBitmap;
    public static Bitmap leafBitmap;
    public static Bitmap flowerBitmap;
    public static Bitmap dropBitmap;
    public static Bitmap handBitmap;
    public static Point ripplePoint;
    public static Point extraPoint;
    public static Point flowerPoint;
    public static Point touchPoint;
    public static Point topPoint;
}
