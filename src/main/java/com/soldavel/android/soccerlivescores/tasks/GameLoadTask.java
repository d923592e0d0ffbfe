/*
 * Requests the media for a filter and date, then walks the line-based reply in order. It builds a
 * Result holding the league, the event and the list of media links, and passes them with the date
 * to the listener on the main thread. The order of lines matters, since each event is parsed with
 * whatever league was read before it.
 */
package com.soldavel.android.soccerlivescores.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.soldavel.android.soccerlivescores.network.ApiClient;
import com.soldavel.android.soccerlivescores.network.ModelParser;

import java.util.ArrayList;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.Event;
import lib.sports.live.scores.core.model.League;
import lib.sports.live.scores.core.model.MediaLink;

public class GameLoadTask extends AsyncTask<Void, Void, GameLoadTask.Result> {
    private Context context;
    private String filter = "";
    private String date = "";
    private GameListener callback = null;

    public interface GameListener {
        void onGameLoaded(ArrayList<MediaLink> links, String videoId, League league, Event match);

        void onError(String videoId);
    }

    public GameLoadTask(Context context, String filter, String date, GameListener callback) {
        this.context = context;
        this.filter = filter;
        this.date = date;
        this.callback = callback;
    }

    @Override
    protected Result doInBackground(Void... voids) {
        Result result = new Result();

        try {
            ArrayList<String> response = ApiClient.getEventVideos(AppState.getInstance(), filter, date);

            // Lines are dispatched by first letter: "L" sets the league, "E" the event, and "V"
            // appends a link; other lines are ignored. A repeated "L" or "E" line overwrites the
            // earlier one, so only the last of each survives, and an "E" before any "L" gets a
            // null league.
            for (int i = 0; i < response.size(); i++) {
                if (response.get(i).startsWith("E")) {
                    result.match = ModelParser.parseEvent(response.get(i), context, result.league);
                } else if (response.get(i).startsWith("L")) {
                    result.league = ModelParser.parseLeagueLine(context, response.get(i));
                } else if (response.get(i).startsWith("V")) {
                    result.matches.add(ModelParser.parseMediaLink(response.get(i)));
                }
            }

            // Success needs no particular line, so an empty reply gives an empty link list with a
            // null league and event.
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
                // The date string is passed as the videoId argument of both callbacks.
                callback.onGameLoaded(result.matches, date, result.league, result.match);
            } else {
                callback.onError(date);
            }
        }
    }

    static class Result {
        boolean success = false;
        ArrayList<MediaLink> matches = new ArrayList<>();
        League league = null;
        Event match = null;
    }
}
