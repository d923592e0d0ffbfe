/*
 * Opens a match detail screen. start packs the event, league, notification type and origin tab
 * into extras, and onCreate unpacks them. EventDetailFragment2.showEventDetail then puts the
 * fragment into content_frame. The package-private key constants tie start and onCreate together.
 */
package com.soldavel.android.soccerlivescores.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.fragments.EventDetailFragment2;

import lib.sports.live.scores.core.model.Event;
import lib.sports.live.scores.core.model.League;

/**
 * A match's detail on a phone: hosts EventDetailFragment2 (on tablets the fragment goes into the
 * screen's own container).
 */
public class EventDetailActivity extends ApplicationBaseActivity {
    /**
     * EventDetailHandler reads the notification type by its literal string, so changing these
     * values breaks that lookup.
     */
    static final String INTENT_EXTRA_EVENT = "INTENT_EXTRA_EVENT";
    static final String INTENT_EXTRA_LEAGUE = "INTENT_EXTRA_LEAGUE";
    static final String INTENT_EXTRA_NOTIFICATION_TYPE = "INTENT_EXTRA_NOTIFICATION_TYPE";
    static final String INTENT_EXTRA_OPENED_FROM = "INTENT_EXTRA_OPENED_FROM";

    /** tab is where the match was opened from (0 details, 1 feed cards, 2 upcoming games). */
    public static void start(Activity activity, Event event, League league, String notificationType, int tab) {
        Intent intent = new Intent(activity, EventDetailActivity.class);
        // Event and League go in as Serializable extras and are cast back in onCreate.
        intent.putExtra(INTENT_EXTRA_EVENT, event);
        intent.putExtra(INTENT_EXTRA_LEAGUE, league);
        intent.putExtra(INTENT_EXTRA_NOTIFICATION_TYPE, notificationType);
        intent.putExtra(INTENT_EXTRA_OPENED_FROM, tab);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_host);
        // Runs only on first creation, so recreation keeps the restored fragment. A missing origin
        // tab defaults to 0.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            EventDetailFragment2.showEventDetail(getSupportFragmentManager(), R.id.content_frame,
                    (Event) intent.getSerializableExtra(INTENT_EXTRA_EVENT),
                    (League) intent.getSerializableExtra(INTENT_EXTRA_LEAGUE),
                    intent.getStringExtra(INTENT_EXTRA_NOTIFICATION_TYPE),
                    intent.getIntExtra(INTENT_EXTRA_OPENED_FROM, 0), false, false);
        }
    }
}
