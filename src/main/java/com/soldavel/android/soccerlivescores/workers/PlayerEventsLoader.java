/*
 * Runs on its own thread: fetches the rows with ApiClient, parses each matching row into a fixture
 * with ModelParser and posts both lists together to the Handler, or what 1 if anything throws.
 */
package com.soldavel.android.soccerlivescores.workers;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.soldavel.android.soccerlivescores.network.ApiClient;
import com.soldavel.android.soccerlivescores.network.ModelParser;

import lib.sports.live.scores.core.AppState;

import java.util.ArrayList;

/**
 * Background worker that splits a team's result rows into past ("PE") and upcoming ("UE")
 * fixtures. Other rows are ignored.
 */
public class PlayerEventsLoader extends Thread {
    private Handler handler = null;
    private Context context;
    private String playerId = "";
    private int pageIndex = 0;

    public PlayerEventsLoader(Context context, Handler handler, String playerId, int page) {
        super();
        this.context = context;
        this.handler = handler;
        // The page index plays no part in the request; it is only echoed back in msg.arg1 so the
        // receiver can tell which page the lists belong to.
        this.pageIndex = page;
        this.playerId = playerId;
    }

    @Override
    public void run() {
        try {
            ArrayList<String> rows = ApiClient.getTeamResults(AppState.getInstance(), playerId);
            int n_rows = rows.size();
            ArrayList pastEvents = new ArrayList<>();
            ArrayList upcomingEvents = new ArrayList<>();
            for (String row : rows) {
                if (row.startsWith("PE")) {
                    pastEvents.add(ModelParser.parseFixture(context, row));
                } else if (row.startsWith("UE")) {
                    upcomingEvents.add(ModelParser.parseFixture(context, row));
                }
            }
            if (handler != null) {
                Message msg = new Message();
                msg.what = 0;
                msg.arg1 = pageIndex;
                // obj is {past, upcoming} in that order; either list is empty when no row has its
                // prefix.
                msg.obj = new Object[] { pastEvents, upcomingEvents };
                handler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (handler != null) {
                handler.sendEmptyMessage(1);
            }
        }
    }
}
