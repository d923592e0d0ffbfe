/*
 * Refreshes the match overview for one list type: it asks the server for changes since the
 * timestamp held in a ScoreStore shared by all instances, merges them into that store, saves the
 * merged leagues to preferences and posts them with what 0. On any exception, and also on running
 * out of memory, it posts the list last saved to preferences with what 1.
 */
package com.soldavel.android.soccerlivescores.workers;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.soldavel.android.soccerlivescores.network.AppPreferences;
import com.soldavel.android.soccerlivescores.network.ApiClient;
import com.soldavel.android.soccerlivescores.network.DateHelper;
import com.soldavel.android.soccerlivescores.network.ErrorLogger;
import com.soldavel.android.soccerlivescores.network.ModelParser;
import com.soldavel.android.soccerlivescores.storage.ScoreStore;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.Event;
import lib.sports.live.scores.core.model.League;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

public class OverviewLoader extends Thread {
    private Handler handler = null;
    private Context context;
    private int league = 0;
    /**
     * Static, so every loader thread reads and updates the same store; getTimestamp and update are
     * keyed by list type, UTC offset, language and app version.
     */
    private static ScoreStore store = new ScoreStore();

    public OverviewLoader(Handler handler, int league, Context context) {
        super();
        this.handler = handler;
        // The stored value is the argument minus two, e.g. 3 becomes 1, and this shifted value is
        // used for the store, the preferences and msg.arg1.
        this.league = league - 2;
        this.context = context;
    }

    /**
     * Returns 1 as soon as any event in any league is live, otherwise 0, also for an empty list;
     * the result is sent as a flag in msg.arg2.
     */
    private int containsLiveEvent(ArrayList<League> list) {
        for (League l : list) {
            for (Event e : l.events) {
                if (e.isLive())
                    return 1;
            }
        }
        return 0;
    }

    private void deliverCachedList() {
        ArrayList<League> list;
        try {
            // If the saved list cannot be read, an empty list is posted, so a handler always gets
            // a what 1 message on failure.
            list = AppPreferences.loadNotificationList(context, league);
        } catch (Exception e) {
            list = new ArrayList<>();
        }
        if (handler != null) {
            Message msg = new Message();
            msg.obj = list;
            msg.arg1 = league;
            msg.what = 1;
            handler.sendMessage(msg);
        }
    }

    @Override
    public void run() {
        try {
            AppState model = AppState.getInstance();
            // forceUtc makes the offset 0, so the request and the store key both use UTC.
            int utcOffsetSec = model.forceUtc ? 0 : DateHelper.getUtcOffsetSeconds();
            String lang = Locale.getDefault().getLanguage();
            String appVersion = model.versionName;
            long dateAndTime = store.getTimestamp(this.league, utcOffsetSec, lang, appVersion);
            String response = ApiClient.getEventsOverview(this.league, utcOffsetSec, lang, appVersion, dateAndTime, model);
            JSONObject json = new JSONObject(response);
            JSONObject innerJson = json.getJSONObject("response").getJSONObject("items").getJSONObject("Overview");
            ArrayList<League> newLeagueList = ModelParser.parseLeagues(context, innerJson.getJSONArray("leagues"));
            // null when the field is absent or JSON null, which update receives as no removals.
            ArrayList<String> removedList = (innerJson.has("removedEventIds") && !innerJson.isNull("removedEventIds")) ? ModelParser.parseStringList(innerJson.getJSONArray("removedEventIds")) : null;
            long timestamp = innerJson.optLong("timestamp");
            // a full refresh is forced by the server or when nothing was stored before
            boolean refresh = ((innerJson.has("forceUpdate") && !innerJson.isNull("forceUpdate")) ? innerJson
                    .optBoolean("forceUpdate") : false) || dateAndTime == 0;
            store.update(this.league, utcOffsetSec, lang, appVersion, timestamp, refresh, newLeagueList, removedList);
            ArrayList<League> list = store.getLeagues(this.league);
            // Saved after each successful merge so that deliverCachedList has the latest list on a
            // later failure.
            AppPreferences.saveNotificationListByType(context, league, list);
            if (handler != null) {
                Message msg = new Message();
                msg.obj = list;
                msg.arg1 = league;
                msg.arg2 = containsLiveEvent(list);
                msg.what = 0;
                handler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            deliverCachedList();
        } catch (OutOfMemoryError e2) {
            ErrorLogger.handleOutOfMemory();
            deliverCachedList();
        }
    }
}
