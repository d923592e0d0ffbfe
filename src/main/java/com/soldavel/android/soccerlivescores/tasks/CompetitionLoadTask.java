/*
 * Fetches the league listing off the main thread and turns it into League objects, each tied to
 * the country line that comes before it. The list, or a failure, is then reported to the listener
 * on the main thread. doInBackground fills the competitions field and sets the Result flag, and
 * onPostExecute reads both after the background work ends.
 */
package com.soldavel.android.soccerlivescores.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.soldavel.android.soccerlivescores.network.ApiClient;
import com.soldavel.android.soccerlivescores.network.ModelParser;

import java.util.ArrayList;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.League;

public class CompetitionLoadTask extends AsyncTask<Void, Void, CompetitionLoadTask.Result> {
    private Context context;
    private CompetitionListener callback = null;
    private ArrayList<League> competitions;

    public interface CompetitionListener {
        void onCompetitionsLoaded(ArrayList<League> competitions);

        void onError(String error);
    }

    public CompetitionLoadTask(Context context, CompetitionListener listener) {
        this.context = context;
        this.callback = listener;
    }

    @Override
    protected Result doInBackground(Void... voids) {
        Result result = new Result();

        try {
            AppState client = AppState.getInstance();
            competitions = new ArrayList<>();
            // Holds the id from the latest "C" line. It starts null, so any "L" line seen before
            // the first "C" line is parsed but then dropped.
            String countryId = null;

            ArrayList<String> response = ApiClient.getLeagueInformation(client);

            // Lines are handled in order, and lines starting with any other letter are skipped.
            for (int i = 0; i < response.size(); i++) {
                if (response.get(i).startsWith("C")) {
                    // substring(2) keeps everything after the first two characters, so a line
                    // "C:45" sets countryId to "45".
                    countryId = response.get(i).substring(2);
                } else if (response.get(i).startsWith("L")) {
                    League item = ModelParser.parseLeague(context, response.get(i), countryId);

                    if (countryId != null && item != null) {
                        competitions.add(item);
                    }
                }
            }

            // Only reached when fetching and parsing threw nothing. Any exception leaves success
            // false, and the listener gets onError(null). A reply with no usable leagues still
            // succeeds, with an empty list.
            result.success = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(CompetitionLoadTask.Result result) {
        if (callback != null) {
            if (result.success) {
                callback.onCompetitionsLoaded(competitions);
            } else {
                callback.onError(null);
            }
        }
    }

    static class Result {
        boolean success = false;
    }
}
