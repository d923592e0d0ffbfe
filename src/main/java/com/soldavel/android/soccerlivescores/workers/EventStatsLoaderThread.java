/*
 * Loads one match's statistics off the UI thread and posts them to the handler together with the
 * match and its league. The JSON reply is read under response.items. The "EventStats" object there
 * is required, and the "Event" object is optional. A success is posted as what 0 with an Object[]
 * of stats, event and league; the last two may be null. Any exception, such as a missing required
 * key, is posted as an empty what 1.
 */
package com.soldavel.android.soccerlivescores.workers;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.soldavel.android.soccerlivescores.network.ApiClient;
import com.soldavel.android.soccerlivescores.network.ModelParser;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.Event;
import lib.sports.live.scores.core.model.MatchStats;
import lib.sports.live.scores.core.model.League;

import org.json.JSONObject;

public class EventStatsLoaderThread extends Thread {
    private Handler handler = null;
    private Context context;
    private String matchId = "";

    public EventStatsLoaderThread(Context c, Handler h, String mId) {
        context = c;
        handler = h;
        matchId = mId;
    }

    @Override
    public void run() {
        try {
            AppState g = AppState.getInstance();
            String str = ApiClient.getEventStats(g, matchId);
            JSONObject items = new JSONObject(str);
            // The required path is response → items; if either object is absent, getJSONObject
            // throws and the catch reports what 1.
            JSONObject response = items.getJSONObject("response");
            JSONObject root = response.getJSONObject("items");
            MatchStats stats = ModelParser.parseMatchStats(root.getJSONObject("EventStats"));

            Event eventInfo = null;
            League leagueInfo = null;
            // The league is parsed before the event because parseMatchJson takes it. An "Event"
            // object with no "league" passes a null league to it.
            if (root.has("Event")) {
                JSONObject jsonLeague = root.getJSONObject("Event");
                if (jsonLeague.has("league")) {
                    JSONObject json = jsonLeague.getJSONObject("league");
                    leagueInfo = ModelParser.parseLeagueJson(context, json);
                }
                if (jsonLeague.has("event")) {
                    JSONObject json = jsonLeague.getJSONObject("event");
                    eventInfo = ModelParser.parseMatchJson(context, json, leagueInfo);
                }
            }
            if (handler != null) {
                Message message = new Message();
                message.what = 0;
                // Receivers read the array by position: index 0 is the stats, index 1 the event
                // and index 2 the league.
                message.obj = new Object[] { stats, eventInfo, leagueInfo };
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
