/*
 * Fetches a promotional box message on a background thread and hands it to the callback on the
 * main thread. doInBackground calls ApiClient, parses the response and keeps the PromoBanner in a
 * field. onPostExecute then reads that field and the success flag to choose which callback method
 * runs.
 */
package com.soldavel.android.soccerlivescores.tasks;

import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONObject;

import com.soldavel.android.soccerlivescores.models.PromoBanner;
import com.soldavel.android.soccerlivescores.network.ApiClient;
import com.google.gson.Gson;
import lib.sports.live.scores.core.AppState;

public class BoxMessageTask extends AsyncTask<Void, Void, BoxMessageTask.BoxMessageResult> {
    /**
     * Set by doInBackground and read afterwards by onPostExecute, which AsyncTask runs in that
     * order, so this field carries the parsed banner across threads.
     */
    private PromoBanner message;
    private BoxMessageCallback listener = null;
    private String responseBody = "";
    private Gson gson = new Gson();

    /**
     * The context argument is neither stored nor used.
     */
    public BoxMessageTask(Context context, BoxMessageCallback listener) {

        this.listener = listener;
    }

    @Override
    protected BoxMessageResult doInBackground(Void ... params) {
        BoxMessageResult result = new BoxMessageResult();

        try {
            AppState session = AppState.getInstance();
            responseBody = ApiClient.getBoxPromotion(session);
            JSONObject json = new JSONObject(responseBody);
            // box_message is read as a string and parsed a second time by Gson, so the server
            // sends a JSON text for the banner inside that field; a missing key throws and leaves
            // success false.
            message = gson.fromJson(json.getString("box_message"), PromoBanner.class);
            result.success = true;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(BoxMessageResult result) {
        if (listener != null) {
            if (result.success) {
                listener.onBoxMessageLoaded(message);
            } else {
                listener.onError();
            }
        }
    }

    /**
     * Carries only the flag; the payload travels in the task's fields.
     */
    static class BoxMessageResult {
        boolean success = false;
    }

    public interface BoxMessageCallback {
        void onBoxMessageLoaded(PromoBanner promoBanner);
        void onError();
    }
}
