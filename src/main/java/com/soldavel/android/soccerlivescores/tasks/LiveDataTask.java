/*
 * Sends league and team id lists through ApiClient.submitQuizAnswers in the background and parses
 * the data object of the reply into a QuizResult for the callback. The field named result holds
 * that parsed object. The local variable and parameter also named result in the two overridden
 * methods are the success wrapper, so this.result is needed wherever the payload is meant.
 */
package com.soldavel.android.soccerlivescores.tasks;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;

import org.json.JSONObject;

import com.soldavel.android.soccerlivescores.models.QuizResult;
import com.soldavel.android.soccerlivescores.network.ApiClient;
import com.google.gson.Gson;
import lib.sports.live.scores.core.AppState;

public class LiveDataTask extends AsyncTask<Void, Void, LiveDataTask.LiveDataResult> {
    private ArrayList<Integer> leagueIds;
    private ArrayList<Integer> teamIds;
    private LiveDataCallback listener = null;
    /**
     * The locals named result in doInBackground and onPostExecute shadow this field, so it is only
     * reached through this.result.
     */
    private QuizResult result;
    private String response = "";
    private Gson gson = new Gson();

    public LiveDataTask(Context context, LiveDataCallback listener, ArrayList<Integer> leagueIds, ArrayList<Integer> teamIds) {
        this.listener = listener;
        this.teamIds = teamIds;
        this.leagueIds = leagueIds;
    }

    @Override
    protected LiveDataResult doInBackground(Void ... params) {
        LiveDataResult result = new LiveDataResult();

        try {
            AppState session = AppState.getInstance();
            response = ApiClient.submitQuizAnswers(session, leagueIds, teamIds);

            JSONObject json = new JSONObject(response);
            // Only the data object is mapped. If it is absent, the call throws and the exception
            // is caught, which leaves success false.
            this.result = gson.fromJson(json.getJSONObject("data").toString(), QuizResult.class);

            result.success = true;

        } catch (Exception e) {
            e.printStackTrace();
            result.success = false;
        }

        return result;
    }

    @Override
    protected void onPostExecute(LiveDataResult result) {
        if (listener != null) {
            if (result.success) {
                listener.onDataLoaded(this.result);
            } else {
                listener.onError(null);
            }
        }
    }

    static class LiveDataResult {
        boolean success = false;
    }

    public interface LiveDataCallback {
        void onDataLoaded(QuizResult result);
        void onError(String message);
    }
}
