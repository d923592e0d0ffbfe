/*
 * A started service that handles one button tap per start: it picks the work by the intent's
 * action, does it, then stops for that start id. It is never bound, since onBind returns null.
 */
package com.soldavel.android.soccerlivescores.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.soldavel.android.soccerlivescores.notifications.NotificationHelper;
import com.soldavel.android.soccerlivescores.tasks.WatchlistRemoveTask;

import java.util.ArrayList;

/**
 * The buttons of a match notification: "action_remove" (extra eventId) takes the match off the
 * watchlist and the notification away; "action_share" (extra share_text) shares the text.
 */
public class NotificationActionService extends Service {
    public static final String ACTION_REMOVE = "action_remove";
    public static final String ACTION_SHARE = "action_share";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A missing intent gives a null action; it matches neither button and falls through to
        // stopping.
        String action = intent == null ? null : intent.getAction();
        if (ACTION_REMOVE.equals(action)) {
            String eventId = intent.getStringExtra("eventId");
            // Without an event id, nothing is cancelled and nothing is removed.
            if (eventId != null) {
                new NotificationHelper(this).cancelNotification(eventId);
                ArrayList<String> ids = new ArrayList<>();
                ids.add(eventId);
                // The task takes a list, so the single id is wrapped in a one-element list.
                new WatchlistRemoveTask(getApplicationContext(), ids, null).execute();
            }
        } else if (ACTION_SHARE.equals(action)) {
            String text = intent.getStringExtra("share_text");
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_TEXT, text == null ? "" : text);
            Intent chooser = Intent.createChooser(send, null);
            // A Service has no task of its own to start an activity in, so the chooser needs a new
            // task.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(chooser);
        }
        // Stops only if no later start has arrived. Not sticky, so Android will not recreate the
        // service after killing it.
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
