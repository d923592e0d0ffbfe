/*
 * Fetches featured players in the background and parses each reply line that starts with "R" into
 * a Category. The list goes to the listener on the main thread, or onError(null) is called if the
 * request or parsing throws.
 */
package com.soldavel.android.soccerlivescores.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.soldavel.android.soccerlivescores.network.ApiClient;
import com.soldavel.android.soccerlivescores.network.ModelParser;

import java.util.ArrayList;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.Category;

public class PlayerLoadTask extends AsyncTask<Void, Void, PlayerLoadTask.Result> {
    private PlayerListener callback = null;
    private ArrayList<Category> players;

    public interface PlayerListener {
        void onPlayersLoaded(ArrayList<Category> players);

        void onError(String error);
    }

    public PlayerLoadTask(Context context, PlayerListener listener) {
        this.callback = listener;
    }

    @Override
    protected Result doInBackground(Void... voids) {
        Result result = new Result();

        try {
            AppState client = AppState.getInstance();
            players = new ArrayList<>();

            ArrayList<String> response = ApiClient.searchFeatured(client, "player");

            // Lines with any other first letter are skipped, so a reply with no "R" lines succeeds
            // with an empty list.
            for (int i = 0; i < response.size(); i++) {
                if (response.get(i).startsWith("R")) {
                    players.add(ModelParser.parseClubShort(response.get(i)));
                }
            }

            // Logs the count of parsed entries at error level.
            Log.e("eee", players.size() + " size");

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
                // players is filled in doInBackground and read here once it has returned.
                callback.onPlayersLoaded(players);
            } else {
                callback.onError(null);
            }
        }
    }

    static class Result {
        boolean success = false;
    }
}
