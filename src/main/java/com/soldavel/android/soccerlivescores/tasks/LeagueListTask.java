/*
 * Downloads the league list as text lines, builds League objects from them and merges them into
 * the app-wide league data. doInBackground walks the lines in order, remembering the current
 * country from lines starting with "C" and parsing lines starting with "L" under that country. It
 * stores the result in AppState.userLeagues and signals the handler with 0 on success or 1 on
 * failure. onPostExecute, on the UI thread, copies each downloaded league onto the entry of
 * leagueData.leagues with the same id and re-sorts that list.
 */
package com.soldavel.android.soccerlivescores.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.soldavel.android.soccerlivescores.network.ApiClient;
import com.soldavel.android.soccerlivescores.network.ModelParser;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.League;

import java.util.ArrayList;
import java.util.List;

public class LeagueListTask extends AsyncTask<Void, Void, Void> {

    private Context context;
    private Handler handler = null;

    public LeagueListTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    @Override
    protected Void doInBackground(Void... params) {

        try {
            AppState api = AppState.getInstance();

            List<League> leagueList = new ArrayList<>();
            List<String> leagueInformation = ApiClient.getLeagueInformation(api);
            String country = null;
            for (String line : leagueInformation) {
                // substring(2) drops the marker and one more character. A bare "C" line makes
                // substring throw, which ends the whole load with message 1.
                if (line.startsWith("C")) {
                    country = line.substring(2);
                }
                else if (line.startsWith("L")) {
                    League league = ModelParser.parseLeague(context, line, country);
                    // League lines that come before any country line are skipped, as are lines
                    // parseLeague returns null for.
                    if (country != null && league != null) {
                        leagueList.add(league);
                    }
                }
            }
            api.userLeagues = leagueList;

            // The message is sent from the background thread, before onPostExecute performs the
            // merge.
            if (handler != null) handler.sendEmptyMessage(0);
        }
        catch (Exception e) {
            e.printStackTrace();
            if (handler != null) handler.sendEmptyMessage(1);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {

        final AppState api = AppState.getInstance();
        // userLeagues is not cleared when the download fails, so a list stored by an earlier run
        // is merged here too.
        if (api.userLeagues != null) {
            for (League league1 : api.leagueData.leagues) {
                for (League league2 : api.userLeagues) {
                    // Only leagues already in leagueData are updated; downloaded leagues with no
                    // matching id are not added, and the first match by id wins.
                    if (league2.id.equals(league1.id)) {
                        league1.mergeFrom(league2);
                        break;
                    }
                }
            }
            java.util.Collections.sort(api.leagueData.leagues, new League.LeagueComparator());
        }
    }
}
