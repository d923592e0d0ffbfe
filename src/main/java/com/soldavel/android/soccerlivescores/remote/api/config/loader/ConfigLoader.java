/*
 * Implements DataLoader with an AsyncTask. The background step fetches the settings JSON through
 * ApiClient and appends each ad-unit value to AppState.adUnits. The main-thread step then either
 * reports failure, or groups the leagues already held in AppState by country and passes that map
 * to the callback. The grouped leagues come from AppState, not from the downloaded settings.
 */
package com.soldavel.android.soccerlivescores.remote.api.config.loader;

import android.content.Context;
import android.os.AsyncTask;

import com.soldavel.android.soccerlivescores.network.ApiClient;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.League;
import livescores.core.common.data.app.remote.loader.DataLoader;

/**
 * Loads the app's remote settings (the feeds server's "settings"): keeps their ad units in
 * AppState.adUnits (the unit ids), and answers with the leagues AppState holds, by country.
 */
public class ConfigLoader implements DataLoader {

    @Override
    public void load(Context context, final Callback callback) {
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                AppState appState = AppState.getInstance();
                try {
                    // Any failure, such as a network error or a body that is not a JSON object, is
                    // caught below and returned as false.
                    JSONObject settings = new JSONObject(ApiClient.getAppSettings(appState));
                    JSONObject adUnits = settings.optJSONObject("adUnits");
                    if (adUnits != null) {
                        Iterator<String> names = adUnits.keys();
                        while (names.hasNext()) {
                            String name = names.next();
                            // The values are added in the order of the object's keys. The names
                            // themselves are dropped, and a value that is not a string is added in
                            // its string form.
                            appState.adUnits.add(adUnits.optString(name));
                        }
                    }
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }

            @Override
            protected void onPostExecute(Boolean success) {
                // A null callback still lets the background step store the ad units.
                if (callback == null) {
                    return;
                }
                if (!success) {
                    callback.onError();
                    return;
                }
                // LinkedHashMap keeps countries in the order their first league appears, and keeps
                // leagues in list order. Leagues A (Spain), B (England), C (Spain) give {Spain:
                // [A, C], England: [B]}.
                LinkedHashMap<String, ArrayList<League>> byCountry = new LinkedHashMap<>();
                for (League league : AppState.getInstance().leagueData.leagues) {
                    ArrayList<League> leagues = byCountry.get(league.country);
                    if (leagues == null) {
                        leagues = new ArrayList<>();
                        byCountry.put(league.country, leagues);
                    }
                    leagues.add(league);
                }
                callback.onDataLoaded(byCountry);
            }
        }.execute();
    }
}
