/*
 * Loading screen for one event's details. onCreate makes sure the shared settings are loaded from
 * preferences, reads the "eventId" extra and starts an EventDetailLoader that reports to
 * eventHandler, an EventDetailHandler holding this activity.
 */
package com.soldavel.android.soccerlivescores.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Window;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.preferences.PreferenceHelper;
import lib.sports.live.scores.core.AppSettings;
import com.soldavel.android.soccerlivescores.tasks.EventDetailLoader;

public class LoadEventDetailActivity extends Activity {
    // settings
    private AppSettings settings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to be called before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        settings = AppSettings.getInstance();
        // The shared settings may not be loaded yet when this screen starts a process, so they are
        // read from preferences only if the flag says so.
        if (!settings.settingsLoaded) {
            PreferenceHelper.loadSettings(PreferenceManager.getDefaultSharedPreferences(this), this, settings);
        }

        // set layout
        setContentView(R.layout.activityloadeventdetail);

        // get event id
        Intent intent = getIntent();
        // Null if the starting intent carries no "eventId" extra; the value goes to the loader
        // unchecked.
        String eventId = intent.getStringExtra( "eventId" );

        // load event details
        EventDetailLoader loader = new EventDetailLoader( eventHandler, eventId );
        loader.start();
    }

    @Override
    public void onStart() {
        super.onStart();

        // analytics
        com.google.android.gms.analytics.GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        // analytics
        com.google.android.gms.analytics.GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    /**
     * A field initializer runs when the activity is constructed, so the handler already exists
     * when onCreate passes it to the loader.
     */
    private Handler eventHandler = new EventDetailHandler(this);
}
