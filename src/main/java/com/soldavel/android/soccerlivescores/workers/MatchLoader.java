/*
 * Stats rows are routed by their two-letter prefix to one of four lists on the current Category,
 * and the finished Category is delivered on the Handler's thread.
 */
package com.soldavel.android.soccerlivescores.workers;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.soldavel.android.soccerlivescores.network.ApiClient;
import com.soldavel.android.soccerlivescores.network.ModelParser;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.Category;

import java.util.ArrayList;

/**
 * Background worker that builds one Category from the rows of a player's profile (the P line and
 * its season lines) and posts it with what = 0, or posts 1 on any failure.
 */
public class MatchLoader extends Thread {
    private Handler handler = null;
    private String matchId = "";
    private Context context;

    public MatchLoader(Context context, Handler handler, String eventId) {
        super();
        this.context = context;
        this.handler = handler;
        this.matchId = eventId;
    }

    @Override
    public void run() {
        try {
            AppState model = AppState.getInstance();
            ArrayList<String> rows = ApiClient.getPlayerProfile(model, matchId);
            int n_rows = rows.size();
            Category c = null;
            for (String row : rows) {
                // Each P row starts a new Category, so a later P row replaces the earlier one
                // together with the stats already collected into it.
                if (row.startsWith("P")) {
                    c = ModelParser.parsePlayerProfile(context, row);
                } else if (row.startsWith("SL")) {
                    // Stats rows that arrive before any P row are dropped instead of failing.
                    if (c != null) {
                        c.clubStats.add(ModelParser.parsePlayerStats(row));
                    }
                } else if (row.startsWith("SC")) {
                    if (c != null) {
                        c.cupStats.add(ModelParser.parsePlayerStats(row));
                    }
                } else if (row.startsWith("SI")) {
                    if (c != null) {
                        c.nationalTeamStats.add(ModelParser.parsePlayerStats(row));
                    }
                } else if (row.startsWith("SN")) {
                    if (c != null) {
                        c.otherStats.add(ModelParser.parsePlayerStats(row));
                    }
                }
            }
            // The id is set from the requested player rather than taken from the parsed rows.
            c.id = matchId;
            if (handler != null) {
                Message msg = new Message();
                msg.what = 0;
                msg.obj = c;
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
