/*
 * Loads one user's settings in the background and delivers them to a Listener as a
 * UserSettingsWrapper. doInBackground asks FeedClient for the client settings of userId and
 * converts the whole "data" object of the reply with Gson. onPostExecute then passes the stored
 * settings, or an error, to the listener.
 */
package com.example.gomakit.tasks;

import android.os.AsyncTask;
import android.util.Log;

import com.example.gomakit.helpers.FeedClient;
import com.example.gomakit.model.UserSettingsWrapper;

import com.google.gson.Gson;

import org.json.JSONObject;

public class UserSettingsTask extends AsyncTask<Void, Void, UserSettingsTask.Result> {
    public interface Listener {
        void onLoaded(UserSettingsWrapper data);
        void onError(String message);
    }

    static class Result {
        boolean succeeded = false;
    }

    private Listener listener = null;
    private String response = "";
    private Gson converter = new Gson();
    private String userId;
    private UserSettingsWrapper settings;

    public UserSettingsTask(Listener l, String userId) {
        this.listener = l;
        this.userId = userId;
    }

    @Override
    protected Result doInBackground(Void... voids) {
        Result result = new Result();
        try {
            this.response = FeedClient.getClientSettings(userId);

            JSONObject json = new JSONObject(response);

            // Unlike the list tasks, "data" must be a JSON object here, and all of it is mapped
            // onto one UserSettingsWrapper. getJSONObject throws if the key is missing or holds
            // another type, and the task then reports an error.
            String jsonData = json.getJSONObject("data").toString();
            this.settings = converter.fromJson(jsonData, UserSettingsWrapper.class);

            result.succeeded = true;
        } catch (Exception e) {
            // Logs the exception and a fixed message at error level under the tag "dd" before
            // printing the stack trace. succeeded stays false, so the listener gets onError with a
            // null message.
            Log.e("dd", e + "  2");
            Log.e("dd", "Exce\u00e7\u00e3o User Settings");
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(Result result) {
        // entrega os dados do modelo, que já foram convertidos
        // na Thread de segundo plano
        if(listener!=null)
            if(result.succeeded)
                listener.onLoaded(settings);
            else
                listener.onError(null);
    }
}
