/*
 * A plain Thread: start it, and the outcome comes back as one Message to the given Handler, which
 * handles it on its own thread. Exactly one message is sent on every path.
 */
package com.soldavel.android.soccerlivescores.tasks;

import android.os.Handler;
import android.os.Message;

import com.soldavel.android.soccerlivescores.network.ApiClient;

import org.json.JSONObject;

import lib.sports.live.scores.core.AppState;

/**
 * Loads one event's details (events/getDetails) in the background. The handler gets message 0
 * with the answer's items (a JSONObject) in obj, or message 1 when there is no event id or the
 * load failed.
 */
public class EventDetailLoader extends Thread {
    private final Handler handler;
    private final String eventId;

    public EventDetailLoader(Handler handler, String eventId) {
        this.handler = handler;
        this.eventId = eventId;
    }

    @Override
    public void run() {
        // A missing id sends the failure message without touching the network.
        if (eventId == null || eventId.isEmpty()) {
            handler.sendEmptyMessage(1);
            return;
        }
        try {
            String response = ApiClient.getEventDetails(AppState.getInstance(), eventId, false, false);
            // If "response" or "items" is missing, a JSONException is thrown, which ends in
            // message 1.
            JSONObject items = new JSONObject(response).getJSONObject("response").getJSONObject("items");
            // Message.obtain sets what to 0 and obj to the items.
            handler.sendMessage(Message.obtain(handler, 0, items));
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(1);
        }
    }
}
