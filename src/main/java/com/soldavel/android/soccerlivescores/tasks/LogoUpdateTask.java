/*
 * Asks the server which team logos changed since the last recorded update, then refreshes local
 * state so those images are fetched again. The constructor reads the last-update timestamp from
 * preferences and marks the shared FlagState as running. doInBackground collects the ids from the
 * response's "logos" array. On success, onPostExecute adds the ids to the stored set, evicts each
 * logo URL from the Picasso cache, stores the current time in seconds and broadcasts two redraw
 * actions. canRun lets callers consult the shared state before starting another instance.
 */
package com.soldavel.android.soccerlivescores.tasks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.soldavel.android.soccerlivescores.network.AppPreferences;
import com.soldavel.android.soccerlivescores.network.ApiClient;
import com.soldavel.android.soccerlivescores.theme.PrefKeys;
import com.soldavel.android.soccerlivescores.views.TeamImageLoader2;
import com.soldavel.android.soccerlivescores.views.images.ImageTransforms;

import lib.sports.live.scores.core.AppState;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class LogoUpdateTask extends AsyncTask<Void, Void, LogoUpdateTask.Result> {

    private Context appContext;
    private AppState api;
    private String lastUpdated = "";
    /**
     * Shared by every instance, so one task's constructor or completion changes what canRun
     * reports for all.
     */
    private final static FlagState state = new FlagState();

    /**
     * The availability rule itself belongs to FlagState; this class only writes its running and
     * done fields.
     */
    public static boolean canRun() {
        return state.isAvailable();
    }

    public LogoUpdateTask(Context context) {
        appContext = context.getApplicationContext();
        api = AppState.getInstance();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The empty default is what gets sent when no timestamp has ever been saved.
        lastUpdated = prefs.getString(PrefKeys.LAST_LOGO_UPDATE, "");
        // Raised in the constructor, not in onPreExecute, so the flag is set as soon as an
        // instance exists, even if execute is never called.
        state.running = true;
    }

    @Override
    protected LogoUpdateTask.Result doInBackground(Void... voids) {
        LogoUpdateTask.Result result = new LogoUpdateTask.Result();
        try {
            String data = ApiClient.getTeamLogos(api, lastUpdated);

            JSONObject root = new JSONObject(data);
            JSONArray logos = root.getJSONArray("logos");
            for (int i=0; i<logos.length(); i++) {
                JSONObject logo = logos.getJSONObject(i);

                // getString throws when an entry has no "id", failing the whole result even if
                // earlier ids were already collected.
                String id = logo.getString("id");
                result.ids.add(id);
            }

            result.success = true;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(LogoUpdateTask.Result result) {
        super.onPostExecute(result);

        if (result.success) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
            // The set returned by getStringSet is copied into a new HashSet before it is changed,
            // since SharedPreferences forbids modifying the returned instance.
            Set<String> idArray = prefs.getStringSet(PrefKeys.UPDATED_LOGO_IDS, new HashSet<String>());
            Set<String> updateArray = new HashSet<>();
            updateArray.addAll(idArray);

            for (String id : result.ids) {
                if (!updateArray.contains(id)) updateArray.add(id);
            }

            AppPreferences.saveStringSet(appContext, PrefKeys.UPDATED_LOGO_IDS, updateArray);

            // Evict images of newly updated files from Cache
            for (String id : result.ids) {
                // Evicting the cached entry makes the next load of this URL go back to the
                // network.
                String url = TeamImageLoader2.teamLogoUrl(id);
                ImageTransforms.getPicasso(appContext).invalidate(url);
            }

            // Milliseconds are cut down to whole seconds, e.g. 5250 ms becomes "5"; the next
            // instance sends this string as lastUpdated.
            long current = System.currentTimeMillis() / 1000L;
            String currentString = String.valueOf(current);
            AppPreferences.saveString(appContext, PrefKeys.LAST_LOGO_UPDATE, currentString);

            LocalBroadcastManager.getInstance(appContext).sendBroadcast(new Intent("BROADCAST_ACTION_REDRAW_SCORES"));
            LocalBroadcastManager.getInstance(appContext).sendBroadcast(new Intent("BROADCAST_ACTION_RELOAD_SIDE_MENU"));

            // Set only on success, while running is cleared in both outcomes.
            state.done = true;
        }
        state.running = false;
    }

    /**
     * The ids list may be partly filled when parsing fails midway, but it is ignored whenever
     * success is false.
     */
    static class Result {
        boolean success = false;
        List<String> ids = new ArrayList<>();
    }
}
