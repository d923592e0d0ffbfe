/*
 * Runs on its own thread. It fetches today's events overview and walks response, items and
 * Overview to reach the object it posts to the handler, with the page in arg1 so the receiver
 * knows which page asked. The page does not change the request itself.
 */
package com.soldavel.android.soccerlivescores.loaders;

import android.os.Handler;
import android.os.Message;

import com.soldavel.android.soccerlivescores.network.ApiClient;
import com.soldavel.android.soccerlivescores.network.DateHelper;

import org.json.JSONObject;

import java.util.Locale;

import lib.sports.live.scores.core.AppState;

/**
 * Loads the events of the event list in the background for one of its pages (all, live, finished:
 * each a view of today's overview). The handler gets message 0 with the overview's JSON object
 * ("Overview": leagues and their events) in obj and the page in arg1, or message 1 with the page.
 */
public class EventDetailLoader extends Thread {
    private final Handler handler;
    private final int page;

    public EventDetailLoader(Handler handler, int page) {
        this.handler = handler;
        this.page = page;
    }

    @Override
    public void run() {
        try {
            AppState appState = AppState.getInstance();
            // With forceUtc set, the request carries an offset of 0. Otherwise it carries the
            // device's UTC offset in seconds.
            int offset = appState.forceUtc ? 0 : DateHelper.getUtcOffsetSeconds();
            String response = ApiClient.getEventsOverview(0, offset, Locale.getDefault().getLanguage(),
                    appState.versionName, 0L, appState);
            // Any missing key in this chain throws a JSONException, which the catch reports as
            // message 1 for the same page.
            JSONObject overview = new JSONObject(response).getJSONObject("response").getJSONObject("items").getJSONObject("Overview");
            if (handler != null) {
                handler.sendMessage(Message.obtain(handler, 0, page, 0, overview));
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (handler != null) {
                handler.sendMessage(Message.obtain(handler, 1, page, 0));
            }
        }
    }
}
