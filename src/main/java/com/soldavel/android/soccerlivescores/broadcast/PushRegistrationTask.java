/*
 * In the background, registers with the sender id from resources and stores the id in preferences;
 * any exception is logged and gives null. On the main thread, onPostExecute publishes the id to
 * AppState and starts PushTokenUpdateTask, but only on success. PushReceiver.handler is then
 * notified whenever one is set.
 */
package com.soldavel.android.soccerlivescores.broadcast;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.preferences.PreferenceHelper;
import com.soldavel.android.soccerlivescores.tasks.PushTokenUpdateTask;

import lib.sports.live.scores.core.AppState;

/**
 * Registers the device for push messages (GCM) in the background, keeps the registration id
 * (AppState.pushId and the "gcmRegistrationId" preference), tells the server (PushTokenUpdateTask)
 * and answers PushReceiver's handler: message 0 with the id, or 1 when registration failed.
 */
public class PushRegistrationTask extends AsyncTask<Void, Void, String> {
    private final Context context;

    public PushRegistrationTask(Context context) {
        // The application context, since the task can outlive the screen that started it.
        this.context = context.getApplicationContext();
    }

    @Override
    protected String doInBackground(Void... voids) {
        try {
            String registrationId = GoogleCloudMessaging.getInstance(context).register(context.getString(R.string.gcm_sender_id));
            PreferenceHelper.saveString(PreferenceManager.getDefaultSharedPreferences(context), "gcmRegistrationId", registrationId);
            return registrationId;
        } catch (Exception e) {
            Log.d("PushReceiver", "can't register to push updates: " + e.getMessage());
            return null;
        }
    }

    @Override
    protected void onPostExecute(String registrationId) {
        if (registrationId != null) {
            AppState.getInstance().pushId = registrationId;
            new PushTokenUpdateTask(context, null).execute();
        }
        if (PushReceiver.handler != null) {
            // what is 0 on success and 1 on failure; obj carries the id, or null when registration
            // failed.
            Message message = Message.obtain(PushReceiver.handler, registrationId != null ? 0 : 1, registrationId);
            PushReceiver.handler.sendMessage(message);
        }
    }
}
