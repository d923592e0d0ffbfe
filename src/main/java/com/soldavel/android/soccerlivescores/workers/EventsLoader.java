/*
 * Fetches a league's score rows on a background thread, groups them into leagues with their events
 * and posts the result to a Handler. parseEvents is static, so the same grouping can run on rows
 * obtained elsewhere; run adds only the network call and the success or failure message.
 */
package com.soldavel.android.soccerlivescores.workers;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.soldavel.android.soccerlivescores.network.ApiClient;
import com.soldavel.android.soccerlivescores.network.ModelParser;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.League;

import java.util.ArrayList;
import java.util.List;

public class EventsLoader extends Thread {
    private Handler handler = null;
    private Context context;
    private long leagueId = 0;

    public EventsLoader(Handler handler, long leagueId, Context context) {
        super();
        this.handler = handler;
        this.leagueId = leagueId;
        this.context = context;
    }

    /**
     * Returns {ArrayList<League>, String cursor}. Example: rows L1, E, L2, L3, E yield leagues L1
     * and L3; L2 is dropped because no E row followed it. An empty row list gives an empty league
     * list and cursor "".
     */
    public static Object[] parseEvents(Context context, List<String> rows) {
        Object[] ret = new Object[2];
        String cursor = "";
        ArrayList<League> events = new ArrayList();
        League l = null;
        int n = rows.size();
        for (int count = 0; count < n; count++) {
            String row = rows.get(count);
            if (row.startsWith("L")) {
                if (!(l == null || l.events.isEmpty())) {
                    events.add(l);
                }
                l = ModelParser.parseLeagueLine(context, row);
            } else if (row.startsWith("E")) {
                // An E row before any L row leaves l null, so this throws NullPointerException.
                l.events.add(ModelParser.parseEvent(row, context, l));
            } else if (row.startsWith("C")) {
                // The whole C row, prefix included, is kept, and a later C row replaces an earlier
                // one.
                cursor = row;
            }
            // Without this, the league still open when the rows end would be lost, because a
            // league is otherwise added only when the next L row arrives.
            if (count == n - 1 && l != null && !l.events.isEmpty()) {
                events.add(l);
            }
        }
        ret[0] = events;
        ret[1] = cursor;
        return ret;
    }

    @Override
    public void run() {
        try {
            ArrayList<String> rows = ApiClient.getScores(leagueId, AppState.getInstance());
            if (handler != null) {
                Message msg = new Message();
                msg.obj = parseEvents(context, rows);
                // what 0 carries the parsed array; what 1 with no obj reports any failure, parse
                // errors included.
                msg.what = 0;
                handler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (handler != null) {
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessage(msg);
            }
        }
    }
}
