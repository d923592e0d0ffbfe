/*
 * Sends a match id and a count through ApiClient.updateUserSettings on a background thread and
 * returns the status string of the reply to the callback. The status is kept in a field between
 * doInBackground and onPostExecute, and onError receives null whenever the request or the parsing
 * throws.
 */
package com.soldavel.android.soccerlivescores.tasks;

import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONObject;

import com.soldavel.android.soccerlivescores.network.ApiClient;
import com.google.gson.Gson;
import lib.sports.live.scores.core.AppState;

public class MatchStatusTask extends AsyncTask<Void, Void, MatchStatusTask.MatchStatusResult> {
    /**
     * Public and set by the constructor. Whatever value it holds when the task runs is the one
     * sent.
     */
    public int count = 0;
    private int matchId;
    private MatchStatusCallback listener = null;
    private String status;
    private String response = "";
    private Gson gson = new Gson();

    public MatchStatusTask(Context context, MatchStatusCallback listener, int matchId, int count) {
        this.listener = listener;
        this.matchId = matchId;
        this.count = count;
    }

    @Override
    protected MatchStatusResult doInBackground(Void ... params) {
        MatchStatusResult result = new MatchStatusResult();

        try {
            AppState session = AppState.getInstance();
            // Both numbers are sent as strings; for example, matchId 42 and count 3 become "42"
            // and "3".
            response = ApiClient.updateUserSettings(session, String.valueOf(matchId), String.valueOf(count));

            JSONObject json = new JSONObject(response);
            // getString throws if status is missing, so success is only set when the key is
            // present.
            status = json.getString("status");

            result.success = true;

        } catch (Exception e) {
            e.printStackTrace();
            result.success = false;
        }

        return result;
    }

    @Override
    protected void onPostExecute(MatchStatusResult result) {
        if (listener != null) {
            if (result.success) {
                listener.onSuccess(status);
            } else {
                listener.onError(null);
            }
        }
    }

    static class MatchStatusResult {
        boolean success = false;
    }

    public interface MatchStatusCallback {
        void onError(String message);
        void onSuccess(String status);
    }
}
