/*
 * Fetches featured teams in the background and turns each reply line that starts with "R" into a
 * FavoriteTeam. The list goes to the listener on the main thread, or onError(null) is called if
 * the request or parsing throws.
 */
package com.soldavel.android.soccerlivescores.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.soldavel.android.soccerlivescores.network.ApiClient;
import com.soldavel.android.soccerlivescores.network.ModelParser;

import java.util.ArrayList;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.FavoriteTeam;

public class TeamLoadTask extends AsyncTask<Void, Void, TeamLoadTask.Result> {
    private Context context;
    private TeamListener callback = null;
    private ArrayList<FavoriteTeam> teams;

    public interface TeamListener {
        void onTeamsLoaded(ArrayList<FavoriteTeam> teams);

        void onError(String error);
    }

    public TeamLoadTask(Context context, TeamListener listener) {
        this.context = context;
        this.callback = listener;
    }

    @Override
    protected Result doInBackground(Void... voids) {
        Result result = new Result();

        try {
            AppState client = AppState.getInstance();
            teams = new ArrayList<>();

            ArrayList<String> response = ApiClient.searchFeatured(client, "team");

            for (int i = 0; i < response.size(); i++) {
                // Other lines are skipped, so a reply with no "R" lines gives success with an
                // empty list.
                if (response.get(i).startsWith("R")) {
                    // The Context kept from construction is passed to the parser.
                    teams.add(ModelParser.parseTeamNames(context, response.get(i)));
                }
            }

            result.success = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(Result result) {
        if (callback != null) {
            if (result.success) {
                // teams is built in doInBackground and read here after it returns.
                callback.onTeamsLoaded(teams);
            } else {
                callback.onError(null);
            }
        }
    }

    static class Result {
        boolean success = false;
    }
}
