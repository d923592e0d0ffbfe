/*
 * Handles the result sent back to LoadEventDetailActivity. For message 0 it parses the answer's
 * "Event" object into a League and a match Event and starts EventDetailActivity; otherwise it
 * shows a loading error toast. In every case it then finishes the loading screen. It holds only a
 * weak reference, so a pending message does not keep a destroyed activity alive.
 */
package com.soldavel.android.soccerlivescores.activities;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.network.ModelParser;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

import lib.sports.live.scores.core.model.Event;
import lib.sports.live.scores.core.model.League;

/**
 * Takes LoadEventDetailActivity's loaded event details (message 0, the answer's items) and opens
 * the match's detail screen; when the match could not be loaded (message 1) it says so. Either way
 * the loading screen closes.
 */
public class EventDetailHandler extends Handler {
    private final WeakReference<LoadEventDetailActivity> activityRef;

    public EventDetailHandler(LoadEventDetailActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        LoadEventDetailActivity activity = activityRef.get();
        // Drops the message if the activity is gone or already closing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Event event = null;
        League league = null;
        if (msg.what == 0) {
            try {
                JSONObject eventJson = ((JSONObject) msg.obj).getJSONObject("Event");
                // The league is parsed first because the match parser takes it as an argument.
                league = ModelParser.parseLeagueJson(activity, eventJson.getJSONObject("league"));
                event = ModelParser.parseMatchJson(activity, eventJson.getJSONObject("event"), league);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (event != null && league != null) {
            // Passes on the notification type the loading screen was started with, and origin 0.
            EventDetailActivity.start(activity, event, league,
                    activity.getIntent().getStringExtra("INTENT_EXTRA_NOTIFICATION_TYPE"), 0);
        } else {
            Toast.makeText(activity, R.string.loadingError, Toast.LENGTH_LONG).show();
        }
        // Finishes in both branches, so the loading screen never stays open after either the
        // detail screen or the toast.
        activity.finish();
    }
}
