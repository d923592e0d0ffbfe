/*
 * Prepares AppState once for the process. Settings are migrated before they are loaded, then the
 * install's unique id is copied into the local user and settings identifiers, and the stored push
 * id is read. initialized is set last, so it becomes true only after every other step has run.
 */
package com.soldavel.android.soccerlivescores.util;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.broadcast.PushReceiver;
import com.soldavel.android.soccerlivescores.network.AppPreferences;

import lib.sports.live.scores.core.AppState;

/**
 * The once-per-process start: stored settings are migrated and loaded into the app state, and a
 * first start registers for pushes.
 */
public class StartupHelper {

    public static void initialize(Context context, AppState appState) {
        AppPreferences.migrateSettings(context);
        AppPreferences.loadAppState(context, appState);
        // Anonymous requests and the settings identify this install by its unique id.
        appState.localUserId = appState.uniqueId;
        appState.settings.identifier = appState.uniqueId;
        // The push registration PushRegistrationTask stored; a first start has none and registers.
        appState.pushId = PreferenceManager.getDefaultSharedPreferences(context).getString("gcmRegistrationId", "");
        // An empty string is also the default when the key is missing, and it starts a background
        // registration; start-up does not wait for it.
        if (appState.pushId.isEmpty()) {
            PushReceiver.registerInBackground(context);
        }
        appState.initialized = true;
    }

    public static void showLoadError(Activity activity) {
        Toast.makeText(activity, R.string.load_error, Toast.LENGTH_LONG).show();
    }
}
