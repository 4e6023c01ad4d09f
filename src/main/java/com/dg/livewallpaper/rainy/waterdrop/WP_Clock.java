/*
 * Runs a live wallpaper engine that redraws itself every 40 ms on the main looper while it is
 * visible. drawFrame locks the surface and calls draw, and draw reads its settings from GlobalData
 * statics on every frame. The settings and bitmaps are reloaded by loadSettings when the surface
 * changes size, or on the next frame after GlobalData.isLoaded is raised or while there is no
 * background bitmap. loadSettings needs GlobalData.screenWidth and screenHeight set first, because
 * both the background scale and the starting positions of the particles depend on them.
 */
package com.dg.livewallpaper.rainy.waterdrop;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

/**
 * The live wallpaper: a background, rain, leaf and bubble or butterfly effects and a clock, all
 * drawn from the settings in GlobalData. The settings screens raise GlobalData.isLoaded after a
 * change, and the next frame reloads the settings and bitmaps.
 */
public class WP_Clock extends WallpaperService {

    /** The leaf and the bubble or butterfly images, chosen by selectedLeaf and selectedFlower (1 to 6). */
    private static final int[] LEAVES = {R.drawable.leaf_1, R.drawable.leaf_2, R.drawable.leaf_3,
            R.drawable.leaf_4, R.drawable.leaf_5, R.drawable.leaf_6};
    private static final int[] FLOWERS = {R.drawable.flower_1, R.drawable.flower_2, R.drawable.flower_3,
            R.drawable.flower_4, R.drawable.flower_5, R.drawable.flower_6};

    @Override
    public Engine onCreateEngine() {
        // Each new engine replaces the global reference, so with a preview engine and a
        // home-screen engine both alive, it points to the newer one.
        GlobalData.clockRenderer = new ClockRenderer();
        return GlobalData.clockRenderer;
    }

    /**
     * Hand angles in degrees clockwise from twelve: hour, minute and second. The hour hand moves
     * on with the minutes and the minute hand with the seconds, so 3:30:15 gives 105, 181.5, 90.
     */
    static float[] handAngles(Calendar time) {
        float seconds = time.get(Calendar.SECOND);
        float minutes = time.get(Calendar.MINUTE) + seconds / 60f;
        // Calendar.HOUR runs from 0 to 11, so noon and midnight both give 0 degrees; the hour hand
        // adds whole minutes but ignores seconds.
        float hours = time.get(Calendar.HOUR) + time.get(Calendar.MINUTE) / 60f;
        return new float[]{hours * 30f, minutes * 6f, seconds * 6f};
    }

    /** A raindrop, leaf, bubble or butterfly: where it is and how fast it moves. */
    private static class Particle {
        float x;
        float y;
        /**
         * Speed is in pixels per frame.
         */
        float speed;
        /**
         * Phase is an angle in radians that drives the sine sway of leaves and effects.
         */
        float phase;
    }

    public class ClockRenderer extends Engine {
        /**
         * Delay between frames in milliseconds, so at most about 25 frames a second.
         */
        private static final long FRAME_DELAY = 40;
        /**
         * With auto-change on, the built-in backgrounds advance once every 10 seconds.
         */
        private static final long BACKGROUND_CHANGE_DELAY = 10000;

        private final Handler handler = new Handler(Looper.getMainLooper());
        /**
         * One Runnable instance, so removeCallbacks can cancel the frame that is already queued.
         */
        private final Runnable drawRunner = this::drawFrame;
        private final Random random = new Random();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        /**
         * The clock has its own paint because it carries the user's transparency and the text
         * size, which the background and particles must not get.
         */
        private final Paint clockPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        private final ArrayList<Particle> drops = new ArrayList<>();
        private final ArrayList<Particle> leaves = new ArrayList<>();
        private final ArrayList<Particle> effects = new ArrayList<>();
        private Bitmap secondBitmap;
        private Bitmap capBitmap;
        /**
         * Uptime in milliseconds of the last background swap, measured against
         * BACKGROUND_CHANGE_DELAY.
         */
        private long lastBackgroundChange;
        /**
         * Only while this is true does drawFrame queue the next frame, so clearing it ends the
         * loop.
         */
        private boolean visible;

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            // The size is stored before loadSettings, which scales the background and scatters
            // particles over this area.
            GlobalData.screenWidth = width;
            GlobalData.screenHeight = height;
            loadSettings();
            drawFrame();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            if (visible) {
                drawFrame();
            } else {
                // Dropping the queued frame stops drawing while the wallpaper is hidden; showing
                // it again restarts the loop through drawFrame.
                handler.removeCallbacks(drawRunner);
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // Both teardown paths clear visible and the queued frame, so no frame is drawn on a
            // surface that is gone.
            visible = false;
            handler.removeCallbacks(drawRunner);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            visible = false;
            handler.removeCallbacks(drawRunner);
        }

        /** Loads the saved settings (saving defaults on a first run) and decodes the bitmaps. */
        void loadSettings() {
            // A false result means nothing was stored yet; the defaults are then set and saved so
            // the next load finds them.
            if (!SettingsManager.loadSettings(WP_Clock.this)) {
                SettingsManager.resetSettings();
                SettingsManager.saveSettings(WP_Clock.this);
            }
            // Clearing the flag here keeps draw from reloading on every frame after a settings
            // change.
            GlobalData.isLoaded = false;
            loadBackground();
            lastBackgroundChange = SystemClock.uptimeMillis();

            // sizeScale applies only to the clock images; the particle images are decoded at their
            // natural size.
            float scale = GlobalData.sizeScale;
            GlobalData.faceBitmap = decode(SettingsManager.getFaceResource(), scale);
            GlobalData.handBitmap = decode(SettingsManager.getNeedleLargeResource(), scale);
            GlobalData.needleBitmap = decode(SettingsManager.getNeedleSmallResource(), scale);
            secondBitmap = decode(SettingsManager.getNeedleAltResource(), scale);
            capBitmap = decode(SettingsManager.getNeedleResource(), scale);
            GlobalData.dropBitmap = decode(R.drawable.raindrop, 1f);
            GlobalData.leafBitmap = decode(LEAVES[index(GlobalData.selectedLeaf)], 1f);
            GlobalData.flowerBitmap = decode(FLOWERS[index(GlobalData.selectedFlower)], 1f);
            clockPaint.setColor(Color.WHITE);
            // setColor sets the full ARGB value including alpha, so the alpha has to be set after
            // it.
            clockPaint.setAlpha(GlobalData.transparency);
            clockPaint.setTextAlign(Paint.Align.CENTER);
            // For example, a 400 px wide face gives 100 px text.
            clockPaint.setTextSize(GlobalData.faceBitmap.getWidth() / 4f);

            // leafQuantity: 2 low, 0 nature, 1 high.
            int leafCount = GlobalData.leafQuantity == 2 ? 5 : GlobalData.leafQuantity == 1 ? 15 : 10;
            // Each particle gets base speed times 0.5 to 1.5, so drops fall at 4 to 12 px per
            // frame.
            fill(drops, 20, 8f);
            // With leafSpeed 2 the base is 4.5, so leaves fall at 2.25 to 6.75 px per frame.
            fill(leaves, leafCount, 1.5f * (1 + GlobalData.leafSpeed));
            fill(effects, 10, 2f);
        }

        private int index(int selected) {
            // Maps 1 to 6 onto array indexes 0 to 5; 0, negatives and anything above 6 all fall
            // back to the first image.
            return selected >= 1 && selected <= 6 ? selected - 1 : 0;
        }

        private Bitmap decode(int resource, float scale) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resource);
            if (scale == 1f) {
                return bitmap;
            }
            // Rounding with a floor of 1 stops very small scales from giving a zero size, which
            // createScaledBitmap rejects; 300 px at 1.5 gives 450, and at 0.001 it gives 1.
            return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }

        /** Background type 11 is the user's own image; it falls back to the type-1 image. */
        private void loadBackground() {
            Bitmap bitmap = null;
            // Only type 11 with a stored URI reads the user's image; an unreadable stream is
            // logged and leaves the bitmap null.
            if (GlobalData.backgroundType == 11 && GlobalData.backgroundUri != null) {
                try (InputStream in = getContentResolver().openInputStream(Uri.parse(GlobalData.backgroundUri))) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    Log.i("WP_Clock", "Custom background unreadable: " + e);
                }
            }
            if (bitmap == null) {
                // Both a failed read and a stream that does not decode as an image reach this
                // fallback.
                bitmap = BitmapFactory.decodeResource(getResources(), SettingsManager.getBackgroundIconResource());
            }
            // Scaled to cover the whole surface, keeping its proportions.
            float scale = Math.max((float) GlobalData.screenWidth / bitmap.getWidth(),
                    (float) GlobalData.screenHeight / bitmap.getHeight());
            // Ceil keeps rounding from leaving a one-pixel gap; for example a 1000x1000 image on a
            // 1080x1920 screen uses scale 1.92 and becomes 1920x1920, and draw centres it with 420
            // px cut off each side.
            GlobalData.backgroundBitmap = Bitmap.createScaledBitmap(bitmap,
                    Math.max(1, (int) Math.ceil(bitmap.getWidth() * scale)),
                    Math.max(1, (int) Math.ceil(bitmap.getHeight() * scale)), true);
        }

        private void fill(ArrayList<Particle> particles, int count, float speed) {
            // Clearing first means each reload replaces the particles instead of adding to them.
            particles.clear();
            for (int i = 0; i < count; i++) {
                Particle particle = new Particle();
                particle.x = random.nextFloat() * GlobalData.screenWidth;
                particle.y = random.nextFloat() * GlobalData.screenHeight;
                particle.speed = speed * (0.5f + random.nextFloat());
                // 6.28 is roughly two pi, so each particle starts at a random point of its sway.
                particle.phase = random.nextFloat() * 6.28f;
                particles.add(particle);
            }
        }

        /** Draws one frame on the surface, then schedules the next while visible. */
        void drawFrame() {
            SurfaceHolder holder = getSurfaceHolder();
            Canvas canvas = null;
            try {
                canvas = holder.lockCanvas();
                // lockCanvas can return null when the surface is not ready; that frame is skipped
                // but the loop still goes on.
                if (canvas != null) {
                    draw(canvas, Calendar.getInstance());
                }
            } finally {
                if (canvas != null) {
                    // Posting in finally releases the canvas even if draw throws.
                    holder.unlockCanvasAndPost(canvas);
                }
            }
            // Removing first keeps at most one frame queued, even when drawFrame is called
            // directly by onSurfaceChanged or onVisibilityChanged while a frame is already
            // waiting.
            handler.removeCallbacks(drawRunner);
            if (visible) {
                handler.postDelayed(drawRunner, FRAME_DELAY);
            }
        }

        /** One frame: background, effects, then the clock at the given time. */
        public void draw(Canvas canvas, Calendar time) {
            if (GlobalData.isLoaded || GlobalData.backgroundBitmap == null) {
                // This reloads after a settings screen raised isLoaded, or on the first frame when
                // no background has been built yet.
                loadSettings();
            }
            long now = SystemClock.uptimeMillis();
            if (GlobalData.backgroundAutoChange && GlobalData.backgroundType >= 1 && GlobalData.backgroundType <= 6
                    && now - lastBackgroundChange >= BACKGROUND_CHANGE_DELAY) {
                // Cycles 1 to 6 and back: 3 becomes 4 and 6 becomes 1. Type 11 and the other types
                // never cycle, and the new type is only written to GlobalData here, never saved.
                GlobalData.backgroundType = GlobalData.backgroundType % 6 + 1;
                loadBackground();
                lastBackgroundChange = now;
            }

            Bitmap background = GlobalData.backgroundBitmap;
            // The background covers the screen, so these integer offsets are zero or negative and
            // centre the crop.
            canvas.drawBitmap(background, (GlobalData.screenWidth - background.getWidth()) / 2,
                    (GlobalData.screenHeight - background.getHeight()) / 2, paint);

            if (GlobalData.dropEffectEnabled) {
                for (Particle drop : drops) {
                    // Drops fall straight down; x never changes after fill.
                    drop.y = wrap(drop.y + drop.speed, GlobalData.dropBitmap.getHeight(), GlobalData.screenHeight);
                    canvas.drawBitmap(GlobalData.dropBitmap, drop.x, drop.y, paint);
                }
            }
            if (GlobalData.leafEffectEnabled) {
                for (Particle leaf : leaves) {
                    leaf.phase += 0.05f;
                    leaf.y = wrap(leaf.y + leaf.speed, GlobalData.leafBitmap.getHeight(), GlobalData.screenHeight);
                    // The sine moves a leaf up to one pixel sideways per frame while it falls.
                    leaf.x = wrap(leaf.x + (float) Math.sin(leaf.phase), GlobalData.leafBitmap.getWidth(), GlobalData.screenWidth);
                    canvas.drawBitmap(GlobalData.leafBitmap, leaf.x, leaf.y, paint);
                }
            }
            if (GlobalData.effectEnabled) {
                Bitmap bitmap = GlobalData.flowerBitmap;
                for (Particle effect : effects) {
                    effect.phase += 0.08f;
                    // effectType 1 draws bubbles and any other value draws butterflies, both with
                    // the same bitmap and particles.
                    if (GlobalData.effectType == 1) {
                        // Bubbles rise and sway a little.
                        effect.y = wrap(effect.y - effect.speed, bitmap.getHeight(), GlobalData.screenHeight);
                        effect.x = wrap(effect.x + 0.5f * (float) Math.sin(effect.phase), bitmap.getWidth(), GlobalData.screenWidth);
                    } else {
                        // Butterflies drift sideways, fluttering up and down.
                        effect.x = wrap(effect.x + effect.speed, bitmap.getWidth(), GlobalData.screenWidth);
                        effect.y = wrap(effect.y + 2f * (float) Math.sin(effect.phase), bitmap.getHeight(), GlobalData.screenHeight);
                    }
                    canvas.drawBitmap(bitmap, effect.x, effect.y, paint);
                }
            }

            if (GlobalData.clockEnabled) {
                // The clock is drawn last so it sits above the background and every effect.
                drawClock(canvas, time);
            }
        }

        /** Keeps a particle on screen: leaving one edge, it comes back at the other. */
        private float wrap(float position, int size, int extent) {
            if (position > extent) {
                // Past the far edge a particle restarts just off the near edge; for example with
                // size 50 and extent 1920, a y of 1925 becomes -50, and a rising bubble at -55
                // becomes 1920.
                return -size;
            }
            if (position < -size) {
                return extent;
            }
            return position;
        }

        private void drawClock(Canvas canvas, Calendar time) {
            int centerX = GlobalData.centerX;
            int centerY = GlobalData.centerY;
            Bitmap face = GlobalData.faceBitmap;
            canvas.drawBitmap(face, centerX - face.getWidth() / 2, centerY - face.getHeight() / 2, clockPaint);
            // typeValue 1 is the digital clock, which draws the face and then the text but no
            // hands.
            if (GlobalData.typeValue == 1) {
                // formatType 2 gives 24-hour "HH:mm"; any other value gives 12-hour "h:mm" without
                // a leading zero.
                String text = DateFormat.format(GlobalData.formatType == 2 ? "HH:mm" : "h:mm", time).toString();
                // The baseline is moved down by a third of the text size so the digits sit about
                // on the centre.
                canvas.drawText(text, centerX, centerY + clockPaint.getTextSize() / 3, clockPaint);
                return;
            }
            float[] angles = handAngles(time);
            // Drawn in order hour, minute, second, so each later hand lies above the one before,
            // and the cap, unrotated at 0 degrees, covers the pivot.
            drawHand(canvas, GlobalData.needleBitmap, angles[0], centerX, centerY);
            drawHand(canvas, GlobalData.handBitmap, angles[1], centerX, centerY);
            drawHand(canvas, secondBitmap, angles[2], centerX, centerY);
            drawHand(canvas, capBitmap, 0, centerX, centerY);
        }

        /** A hand image points up from its centre, which is put on the clock's centre. */
        private void drawHand(Canvas canvas, Bitmap hand, float angle, int centerX, int centerY) {
            // Save and restore keep each hand's rotation from carrying over to the next one.
            canvas.save();
            canvas.rotate(angle, centerX, centerY);
            canvas.drawBitmap(hand, centerX - hand.getWidth() / 2, centerY - hand.getHeight() / 2, clockPaint);
            canvas.restore();
        }
    }
}
