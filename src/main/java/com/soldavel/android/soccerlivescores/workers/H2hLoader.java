/*
 * Loads head-to-head history for one event on a background thread, collects the H2H rows as
 * matches in an H2hResult and posts it with what 0, or what 1 if the request or parsing throws.
 */
package com.soldavel.android.soccerlivescores.workers;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.soldavel.android.soccerlivescores.network.ApiClient;
import com.soldavel.android.soccerlivescores.network.ModelParser;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.Event;
import lib.sports.live.scores.core.model.H2hResult;

import java.util.ArrayList;

public class H2hLoader extends Thread {
    private Handler handler = null;
    private Context context;
    private String eventId = "";
    private Event event = null;

    public H2hLoader(Context context, Handler handler, String eventId) {
        super();
        this.context = context;
        this.handler = handler;
        this.eventId = eventId;
    }

    @Override
    public void run() {
        try {
            ArrayList<String> rows = ApiClient.getTeamHistory(AppState.getInstance(), eventId);
            H2hResult result = new H2hResult();
            for (String row : rows) {
                // H2H rows become matches; an E row updates event in place only when event is set,
                // and every other row is skipped.
                if (!row.startsWith("E") || event == null) {
                    if (row.startsWith("H2H")) {
                        result.matches.add(ModelParser.parseFixtureAlt(context, row));
                    }
                } else {
                    ModelParser.updateMatchFromString(context, row, event);
                }
            }
            if (handler != null) {
                Message msg = new Message();
                msg.what = 0;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (handler != null) {
                // The failure message carries no object, so the receiver must check what before
                // reading obj.
                handler.sendEmptyMessage(1);
            }
        }
    }
}
