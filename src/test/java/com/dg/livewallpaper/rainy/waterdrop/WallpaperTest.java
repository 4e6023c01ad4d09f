/*
 * Robolectric tests for the WP_Clock wallpaper service and its ClockRenderer engine. Each test
 * saves settings through SettingsManager and creates the engine on a 480x800 surface. It then
 * draws frames into bitmaps and compares pixels with the centre colour of the expected drawables.
 * Raising GlobalData.isLoaded after a save makes the next frame load the settings again and clear
 * the flag. The background auto-change runs on the main looper and is driven forward with idleFor.
 */
package com.dg.livewallpaper.rainy.waterdrop;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Looper;
import java.time.Duration;
import java.util.Calendar;
import java.util.GregorianCalendar;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    /**
     * Surface size; the clock centre is placed at W/2,H/2, which is 240,400.
     */
    private static final int W = 480, H = 800;
    private final Context context = RuntimeEnvironment.getApplication();
    private Canvas canvas;

    @Before
    public void setUp() {
        // Static renderer state is cleared so each test starts with a fresh engine and no screen
        // size.
        GlobalData.isLoaded = false;
        GlobalData.isAnimating = true;
        GlobalData.backgroundBitmap = null;
        GlobalData.clockRenderer = null;
        GlobalData.screenWidth = GlobalData.screenHeight = 0;
    }

    private WP_Clock.ClockRenderer engine() {
        // onCreateEngine returns the general Engine type, hence the cast; onSurfaceChanged then
        // gives it the 480x800 size.
        WP_Clock.ClockRenderer engine = (WP_Clock.ClockRenderer) Robolectric.setupService(WP_Clock.class).onCreateEngine();
        engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, W, H);
        return engine;
    }

    // Saves settings as a settings screen does: effects off, digital clock at the centre.
    private void save(int background, int face, boolean clock) {
        SettingsManager.resetSettings();
        GlobalData.backgroundType = background;
        GlobalData.faceType = face;
        GlobalData.clockEnabled = clock;
        GlobalData.effectEnabled = GlobalData.leafEffectEnabled = GlobalData.dropEffectEnabled = false;
        GlobalData.backgroundAutoChange = false;
        GlobalData.centerX = W / 2;
        GlobalData.centerY = H / 2;
        SettingsManager.saveSettings(context);
    }

    /**
     * Unlike engine() alone, which leaves the size to onSurfaceChanged, this sets the screen size
     * before the settings are saved.
     */
    private WP_Clock.ClockRenderer start(int background, int face) {
        GlobalData.screenWidth = W;
        GlobalData.screenHeight = H;
        save(background, face, true);
        return engine();
    }

    private Bitmap frame(WP_Clock.ClockRenderer engine, Calendar time) {
        Bitmap bitmap = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        // The canvas is kept so a test can read, through its shadow, the text the last frame drew.
        canvas = new Canvas(bitmap);
        engine.draw(canvas, time);
        return bitmap;
    }

    private Bitmap frame(WP_Clock.ClockRenderer engine) {
        return frame(engine, Calendar.getInstance());
    }

    private int color(String name) {
        Bitmap image = BitmapFactory.decodeResource(context.getResources(),
                context.getResources().getIdentifier(name, "drawable", context.getPackageName()));
        // The centre pixel of the named drawable serves as its reference colour.
        return image.getPixel(image.getWidth() / 2, image.getHeight() / 2);
    }

    private void assertFrame(Bitmap frame, String background, String face) {
        // Pixel 10,10 must show the background, and the frame centre, where the clock is placed,
        // must show the face.
        assertEquals(color(background), frame.getPixel(10, 10));
        assertEquals(color(face), frame.getPixel(W / 2, H / 2));
    }

    @Test
    public void serviceCreatesEngineAndFirstRunSavesDefaults() {
        WP_Clock.ClockRenderer engine = engine();
        // Creating the engine registers it in GlobalData.clockRenderer and records the surface
        // size.
        assertSame(engine, GlobalData.clockRenderer);
        assertEquals(W, GlobalData.screenWidth);
        assertEquals(H, GlobalData.screenHeight);
        // true here shows that the first run stored defaults: background 1 and the centre at
        // 240,400.
        assertTrue(SettingsManager.loadSettings(context));
        assertEquals(1, GlobalData.backgroundType);
        assertEquals(W / 2, GlobalData.centerX);
        assertEquals(H / 2, GlobalData.centerY);
    }

    @Test
    public void frameDrawsChosenBackgroundAndFaceAndReloadsOnChange() {
        WP_Clock.ClockRenderer engine = start(3, 5);
        assertFrame(frame(engine), "bg_3", "face_5");
        // The new settings show only after isLoaded is raised, and drawing clears the flag again.
        save(4, 7, true);
        GlobalData.isLoaded = true;
        assertFrame(frame(engine), "bg_4", "face_7");
        assertFalse(GlobalData.isLoaded);
        save(4, 7, false);
        GlobalData.isLoaded = true;
        // With the clock off, the centre pixel shows background 4.
        assertEquals(color("bg_4"), frame(engine).getPixel(W / 2, H / 2));
    }

    @Test
    public void handAnglesAndDigitalText() {
        // 105 = 3×30 + 30×0.5, 181.5 = 30×6 + 15×0.1 and 90 = 15×6: the hour, minute and second
        // angles in degrees, each hand also moving with the smaller unit.
        assertArrayEquals(new float[]{105f, 181.5f, 90f},
                WP_Clock.handAngles(new GregorianCalendar(2024, 0, 1, 3, 30, 15)), 0.001f);
        WP_Clock.ClockRenderer engine = start(1, 1);
        Calendar time = new GregorianCalendar(2024, 0, 1, 15, 30, 0);
        frame(engine, time);
        // Format 1 draws 15:30 as 3:30, and format 2 keeps the 24-hour text; the clock string is
        // the first text drawn.
        assertEquals("3:30", shadowOf(canvas).getDrawnTextEvent(0).text);
        GlobalData.formatType = 2;
        frame(engine, time);
        assertEquals("15:30", shadowOf(canvas).getDrawnTextEvent(0).text);
    }

    @Test
    public void unreadableCustomImageFallsBackToTypeOne() {
        // Type 11 uses the custom URI; this one cannot be read, so the frame falls back to
        // background 1.
        GlobalData.backgroundUri = "file:///nowhere/x";
        assertFrame(frame(start(11, 2)), "bg_1", "face_2");
    }

    @Test
    public void autoChangeMovesBackgroundAfterTenSeconds() {
        WP_Clock.ClockRenderer engine = start(6, 1);
        GlobalData.backgroundAutoChange = true;
        // Nine seconds leave background 6 in place; the tenth moves it on, here from 6 to 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        frame(engine);
        assertEquals(6, GlobalData.backgroundType);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(color("bg_1"), frame(engine).getPixel(10, 10));
        assertEquals(1, GlobalData.backgroundType);
        // With auto-change off, another ten seconds change nothing.
        GlobalData.backgroundAutoChange = false;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        frame(engine);
        assertEquals(1, GlobalData.backgroundType);
    }
}
