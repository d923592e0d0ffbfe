/*
 * Receives push broadcasts and passes them on. onReceive accepts only the GCM RECEIVE action and
 * copies its payload extras into an intent for PushNotificationService. register stores a handler
 * in the static field, drops the old GCM registration and its saved id, then starts a
 * PushRegistrationTask to register again.
 */
package com.soldavel.android.soccerlivescores.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;

import com.soldavel.android.soccerlivescores.preferences.PreferenceHelper;
import lib.sports.live.scores.core.AppSettings;
import com.soldavel.android.soccerlivescores.services.PushNotificationService;

public class PushReceiver extends BroadcastReceiver {
    /**
     * Static, so one handler is shared across the process; each register call replaces the
     * previous one.
     */
    static Handler handler = null;

    @Override
    public final void onReceive(Context context, Intent intent) {
        // something was received
        if (intent.getAction().equals("com.google.android.c2dm.intent.RECEIVE")) {
            startNotificationService(context, intent);
        }
    }

    private void startNotificationService(Context context, Intent intent) {
        Log.d("PushReceiver", "notification received");

        Intent newIntent = new Intent(context, PushNotificationService.class);
        // getStringExtra returns null for a missing extra, so absent payload fields arrive as null
        // extras in the service intent.
        newIntent.putExtra("id", intent.getStringExtra("id"));
        newIntent.putExtra("teamOne", intent.getStringExtra("teamOne"));
        newIntent.putExtra("teamTwo", intent.getStringExtra("teamTwo"));
        newIntent.putExtra("status", intent.getStringExtra("status"));
        newIntent.putExtra("custom", intent.getStringExtra("custom"));
        newIntent.putExtra("values", intent.getStringExtra("values"));
        newIntent.putExtra("oldValues", intent.getStringExtra("oldValues"));
        newIntent.putExtra("change", intent.getStringExtra("change"));

        // The work is handed to the service, keeping onReceive short.
        context.startService(newIntent);
    }

    public static void register(Context context, Handler handler) {
        PushReceiver.handler = handler;
        // Order matters: the handler is stored first, then the old id is cleared, then
        // registration starts, so no stale id is left saved.
        unregister(context);
        registerInBackground(context);
    }

    private static void unregister(Context context) {
        com.google.android.gms.gcm.GoogleCloudMessaging registrar = com.google.android.gms.gcm.GoogleCloudMessaging.getInstance(context);
        // A failed unregister is only logged; the saved id is reset either way.
        try {
            registrar.unregister();
            Log.d("PushReceiver", "successfully unregistered from push updates");
        } catch(Exception e) {
            Log.d("PushReceiver", "can't register to push updates: " + e.getMessage());
        }

        // reset registration id
        AppSettings.getInstance().gcmRegistrationId = "";
        PreferenceHelper.saveString(PreferenceManager.getDefaultSharedPreferences(context), "gcmRegistrationId", "");
    }

    /**
     * Public so callers can register again without the unregister step and without changing the
     * stored handler.
     */
    public static void registerInBackground(Context context) {
        new PushRegistrationTask(context).execute(new Void[] {null, null, null});
    }
}
