/*
 * Shows the default match-event notification settings: it sets the title and puts a
 * NotificationSettingsFragment into the content frame on a fresh start.
 */
package com.soldavel.android.soccerlivescores.activities.settings;

import android.os.Bundle;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.activities.ApplicationBaseActivity;
import com.soldavel.android.soccerlivescores.settings.notification.NotificationSettingsFragment;

/**
 * Which match events notify by default (the settings' "default notifications for new matches"):
 * hosts the notification kinds screen.
 */
public class NotificationDefaultsSettingsActivity extends ApplicationBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_host);
        setTitle(R.string.settings_title_match_notification_setup);
        if (savedInstanceState == null) {
            // The platform fragment manager, not the support one, because the transaction takes
            // this fragment as a platform fragment; a restore brings it back by itself.
            getFragmentManager().beginTransaction().replace(R.id.content_frame, new NotificationSettingsFragment()).commit();
        }
    }
}
