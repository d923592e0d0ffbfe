/*
 * Runs the feed server's authenticate call off the main thread, sending the client credentials,
 * device details and notification settings. Gson then maps the reply's "data" object to an
 * AccessToken. doInBackground stores the token in a field, and onPostExecute calls onLoaded only
 * when it holds a non-empty accessToken. Network errors, a reply that is not JSON and a reply
 * without "data" are all logged and reported as onError(null).
 */
package com.example.gomakit.tasks;

import android.os.AsyncTask;

import com.example.gomakit.helpers.FeedClient;
import com.example.gomakit.model.AccessToken;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * Signs in to the feed server (a guest with the client's key and secret, or a user) and delivers
 * the bearer token from the reply's "data" object, or onError(null).
 */
public class LoginTask extends AsyncTask<Void, Void, LoginTask.Result> {
    public interface Listener {
        void onLoaded(AccessToken token);
        void onError(String message);
    }

    static class Result {
        boolean succeeded = false;
    }

    private Listener listener;
    private String clientId;
    private String clientSecret;
    private String type;
    private String deviceUuid;
    private String os;
    private String userId;
    private String deviceToken;
    private String notificationsContents;
    /**
     * Set on the background thread. After a failure it may be null or lack an accessToken, so
     * onPostExecute relies on succeeded rather than on this field.
     */
    private AccessToken token;

    public LoginTask(Listener listener, String clientId, String clientSecret, String type, String deviceUuid,
                     String os, String userId, String deviceToken, String notificationsContents) {
        this.listener = listener;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.type = type;
        this.deviceUuid = deviceUuid;
        this.os = os;
        this.userId = userId;
        this.deviceToken = deviceToken;
        this.notificationsContents = notificationsContents;
    }

    @Override
    protected Result doInBackground(Void... voids) {
        Result result = new Result();
        try {
            // All eight values are passed on as given; nothing here checks for nulls.
            String response = FeedClient.authenticate(clientId, clientSecret, type, deviceUuid, os, userId,
                    deviceToken, notificationsContents);
            JSONObject json = new JSONObject(response);
            // The object is turned back into JSON text so Gson can bind it to AccessToken.
            token = new Gson().fromJson(json.getJSONObject("data").toString(), AccessToken.class);
            // An empty accessToken counts as a failure, just like a missing one.
            result.succeeded = token.accessToken != null && token.accessToken.length() > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(Result result) {
        if (listener != null) {
            if (result.succeeded)
                listener.onLoaded(token);
            else
                listener.onError(null);
        }
    }
}
