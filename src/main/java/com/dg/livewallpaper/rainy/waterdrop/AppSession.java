package com.dg.livewallpaper.rainy.waterdrop;

import android.graphics.Point;

/**
 * Process-wide counters that pace the interstitials, kept as plain statics in the manner of
 * GlobalData. AppOpenManager counts the opens and sessions; MainActivity stores the screen size.
 */
public abstract class AppSession {
    /** Screen opens: every activity created in this process, so the first open counts 1. */
    public static int openCount;
    /** Starts of the app into the foreground. */
    public static int sessionCount;
    /** Clicks routed to SettingActivity.onClick. */
    public static int clickCount;
    /** The display size that MainActivity measures. */
    public static Point displaySize;
}
