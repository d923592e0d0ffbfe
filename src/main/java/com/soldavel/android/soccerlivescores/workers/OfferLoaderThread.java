/*
 * Fetches the live odds of one match in one league on a background thread. ApiClient.getLiveOdds
 * returns text lines. Success posts what 0 with a single Odds, not an array, as obj; any exception
 * posts an empty what 1.
 */
package com.soldavel.android.soccerlivescores.workers;

import android.os.Handler;
import android.os.Message;

import com.soldavel.android.soccerlivescores.network.ApiClient;
import com.soldavel.android.soccerlivescores.network.ModelParser;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.Event;
import lib.sports.live.scores.core.model.Odds;

import java.util.List;

public class OfferLoaderThread extends Thread {
    private Handler handler = null;
    /**
     * Only the event's id is sent with the request, so the Event must not be null; a null one ends
     * the run in what 1.
     */
    private Event matchInfo = null;
    private String leagueId = "";

    public OfferLoaderThread(Handler h, Event mId, String lId) {
        handler = h;
        matchInfo = mId;
        leagueId = lId;
    }

    @Override
    public void run() {
        try {
            AppState g = AppState.getInstance();
            List<String> items = ApiClient.getLiveOdds(g, matchInfo.id, leagueId);
            items.size();
            Odds currentOdd = null;
            // Only the last "O" line is kept, marked live. With no "O" line the posted obj is
            // null.
            for (String item : items) {
                if (item.startsWith("O")) {
                    currentOdd = ModelParser.parseOdds(item, g.oddsFormat);
                    currentOdd.live = true;
                }
            }

            if (handler != null) {
                Message message = new Message();
                message.what = 0;
                message.obj = currentOdd;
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
