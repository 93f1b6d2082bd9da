/*
 * Posts and cancels a single high-importance notification under one fixed channel and one fixed
 * id. startNotification creates the channel on Android 8 and later, builds the notification from
 * the given icons and text, and shows it. stopNotification cancels the same id, so the two calls
 * pair up around whatever the notification announces.
 */
package com.drabefen.manager.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * The one notification the meeting posts (such as a roll call on a locked screen).
 */
public class ServiceNotificationUtils {

    private static final String CHANNEL_ID = "meeting";
    private static final int NOTIFICATION_ID = 1001;

    public static void startNotification(Context context, int icon, int largeIcon, String title, String text) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android 8 a notification needs an existing channel. Creating one that already
        // exists again does not reset an importance the user has changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, AppUtils.getAppName(),
                    NotificationManager.IMPORTANCE_HIGH));
        }
        // largeIcon is a drawable resource id decoded to a bitmap here. Auto-cancel removes the
        // notification when the user taps it.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon))
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true);
        // The fixed id means each new call replaces the previous notification instead of stacking
        // a second one.
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    public static void stopNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(NOTIFICATION_ID);
    }
}
