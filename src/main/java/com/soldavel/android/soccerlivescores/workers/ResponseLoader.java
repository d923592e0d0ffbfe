/*
 * A stateless helper. load builds the settings address from the server's base URL, fetches it on
 * the calling thread and maps the JSON reply onto SyncResponse with Gson.
 */
package com.soldavel.android.soccerlivescores.workers;

import android.content.Context;

import com.google.gson.Gson;
import com.soldavel.android.soccerlivescores.config.AppConfig;
import com.soldavel.android.soccerlivescores.network.ApiClient;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.SyncResponse;

import java.net.URLEncoder;

/**
 * Loads a user's synced settings (the user/getSettings endpoint) for the given user id, which may
 * not yet be the app state's user.
 */
public class ResponseLoader {

    public static SyncResponse load(Context context, String userId) throws Exception {
        // The user id is URL-encoded as UTF-8, so spaces or '&' cannot break the query. The path
        // is appended straight after baseUrl, so baseUrl must end with '/'.
        String url = AppConfig.getInstance().getServerConfig().baseUrl + "api/v1/android/user/getSettings?userId="
                + URLEncoder.encode(userId, "UTF-8");
        SyncResponse response = new Gson().fromJson(ApiClient.fetchUrl(url, AppState.getInstance()), SyncResponse.class);
        // Gson returns null for an empty reply, and that is turned into an exception, so callers
        // never receive null.
        if (response == null) throw new Exception("no settings for user " + userId);
        return response;
    }
}
