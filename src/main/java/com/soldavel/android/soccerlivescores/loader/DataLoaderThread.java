/*
 * Runs on its own thread. It fetches the league lines from ApiClient, assigns each league line to
 * the country line above it, stores the parsed list in AppState's leagueData, and then sends the
 * handler what 0. Any exception sends what 1 instead.
 */
package com.soldavel.android.soccerlivescores.loader;

import android.content.Context;
import android.os.Handler;

import com.soldavel.android.soccerlivescores.network.ApiClient;
import com.soldavel.android.soccerlivescores.network.ModelParser;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.League;

import java.util.ArrayList;

/**
 * Loads the app's league resources (every league by country) into the app state. Replies to the
 * handler with what 0 when loaded and 1 when the load failed.
 */
public class DataLoaderThread extends Thread {
    private final Handler handler;
    private final Context context;

    public DataLoaderThread(Handler handler, Context context) {
        this.handler = handler;
        // Only the application context is kept, so a thread that outlives the screen that started
        // it does not hold that screen.
        this.context = context.getApplicationContext();
    }

    @Override
    public void run() {
        try {
            ArrayList<League> leagues = new ArrayList<>();
            String country = null;
            // "C|country" opens a country; its "L|..." lines follow.
            for (String line : ApiClient.getLeagueInformation(AppState.getInstance())) {
                if (line.startsWith("C")) {
                    // substring(2) skips the letter and its separator, so "C|X" gives "X". L lines
                    // that come before any C line are dropped by the null check below.
                    country = line.substring(2);
                } else if (line.startsWith("L") && country != null) {
                    leagues.add(ModelParser.parseLeague(context, line, country));
                }
            }
            // The list is assigned only after every line has parsed. An exception skips this step
            // and leaves the previous leagues in place.
            AppState.getInstance().leagueData.leagues = leagues;
            handler.sendEmptyMessage(0);
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(1);
        }
    }
}
