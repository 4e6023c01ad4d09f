/*
 * Creates and returns a new NotificationChannel from id, name and importance, without registering
 * it anywhere.
 */
package com.dg.livewallpaper.rainy.waterdrop;

import android.app.NotificationChannel;

public abstract class NotificationHelper {
    public static NotificationChannel createNotificationChannel(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
