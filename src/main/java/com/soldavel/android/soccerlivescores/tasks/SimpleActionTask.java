/*
 * Sends one moderator picture request in the background and reports through the handler whether
 * the server answered "1". On that answer it also deletes the cached file whose key is the
 * message. The Boolean arguments passed to execute are ignored.
 */
package com.soldavel.android.soccerlivescores.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.soldavel.android.soccerlivescores.network.ApiClient;
import com.soldavel.android.soccerlivescores.storage.cache.FileCache;

import lib.sports.live.scores.core.AppState;

public class SimpleActionTask extends AsyncTask<Boolean, Void, String> {

    private Context context;
    private AppState api;
    private String requestKey;
    private String message;
    private Handler handler = null;

    public SimpleActionTask(Context context, AppState api, String requestKey, String message, Handler handler) {
        this.handler = handler;
        this.context = context;
        this.api = api;
        this.requestKey = requestKey;
        this.message = message;
    }

    @Override
    protected String doInBackground(Boolean... toAdds) {
        // Starting from "" means an exception leaves a code other than "1", which both the handler
        // branch and onPostExecute treat as failure.
        String errorCode = "";

        try {
            errorCode = ApiClient.updateModeratorPicture(api, requestKey, message);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        if (handler != null) {
            // The handler gets 0 for "1" and 1 for anything else, sent from the background thread
            // before onPostExecute runs.
            if (errorCode.equals("1")) handler.sendEmptyMessage(0);
            else handler.sendEmptyMessage(1);
        }
        return errorCode;
    }

    @Override
    protected void onPostExecute(String errorCode) {
        if (errorCode.equals("1")) {
            // message serves both as the request payload and as the key of the cache entry removed
            // here.
            FileCache.delete(context, message);
        }
    }
}
