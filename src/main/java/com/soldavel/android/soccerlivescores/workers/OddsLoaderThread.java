/*
 * Loads every odds line of a match on a background thread, together with the match and its league.
 * ApiClient.getEventOdds returns text lines that are dispatched by their first letter. "E" is the
 * event, parsed with the league read so far, "L" is the league and each "O" is one Odds. Success
 * posts {odds list, event, league} as what 0; any exception posts an empty what 1.
 */
package com.soldavel.android.soccerlivescores.workers;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.soldavel.android.soccerlivescores.network.ApiClient;
import com.soldavel.android.soccerlivescores.network.ModelParser;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.Event;
import lib.sports.live.scores.core.model.League;
import lib.sports.live.scores.core.model.Odds;

import java.util.ArrayList;
import java.util.List;

public class OddsLoaderThread extends Thread {
    private Handler handler = null;
    private Context context;
    private String matchId = "";

    public OddsLoaderThread(Context c, Handler h, String mI) {
        context = c;
        handler = h;
        matchId = mI;
    }

    @Override
    public void run() {
        try {
            AppState g = AppState.getInstance();
            List<String> items = ApiClient.getEventOdds(g, matchId);
            // Holds the odds in reply order; it stays empty when the reply has no "O" lines.
            List<Odds> oddList = new ArrayList<Odds>();
            Event eventInfo = null;
            League leagueInfo = null;
            for (String item : items) {
                if (item.startsWith("E")) {
                    eventInfo = ModelParser.parseEvent(item, context, leagueInfo);
                } else if (item.startsWith("L")) {
                    leagueInfo = ModelParser.parseLeagueLine(context, item);
                } else if (item.startsWith("O")) {
                    // Each line is parsed in the odds format currently set in AppState.
                    Odds odd = ModelParser.parseOdds(item, g.oddsFormat);
                    oddList.add(odd);
                }
            }

            if (handler != null) {
                Message message = new Message();
                message.what = 0;
                message.obj = new Object[] { oddList, eventInfo, leagueInfo };
                handler.sendMessage(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (handler != null) {
                handler.sendEmptyMessage(1);
            }
        }
    }
}
