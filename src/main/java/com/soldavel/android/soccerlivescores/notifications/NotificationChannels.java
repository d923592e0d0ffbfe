/*
 * On Android O and later, registers a fixed set of notification channels, each with high
 * importance, public lock-screen visibility and vibration turned off. Each channel id also serves
 * as its user-visible name, and these ids are the ones NotificationHelper passes, such as "Custom
 * Notifications", "Favorite Teams Sound" and the goal types.
 */
package com.soldavel.android.soccerlivescores.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public class NotificationChannels {

    /**
     * Below API 26 nothing is registered, since channels do not exist there.
     */
    private static void createChannel(Context context, String notificationChannelId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){

            NotificationChannel notificationChannel = new NotificationChannel(notificationChannelId, notificationChannelId, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationChannel.enableVibration(false);

            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            if (notificationManager != null)
                notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    public static void createChannels(Context context) {
        // Any exception stops registration of the remaining channels, and it is only printed.
        try {
            createChannel(context, "Home goal");
            createChannel(context, "Away goal");
            createChannel(context, "Goal for favorite");
            createChannel(context, "Goal against favorite");
            createChannel(context, "Red cards");
            createChannel(context, "Kick off!");
            createChannel(context, "Half time (HT)");
            createChannel(context, "2nd half kick off!");
            createChannel(context, "Full time (FT)");
            createChannel(context, "Lineups");
            createChannel(context, "New video is available");
            createChannel(context, "Favorite Teams Sound");
            createChannel(context, "Custom Notifications");
            createChannel(context, "News Detail");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
