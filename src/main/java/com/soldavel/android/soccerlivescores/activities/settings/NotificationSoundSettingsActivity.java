/*
 * Shows the per-kind notification sound settings: it sets the title and puts a
 * NotificationSoundSettingsFragment into the content frame on a fresh start.
 */
package com.soldavel.android.soccerlivescores.activities.settings;

import android.os.Bundle;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.activities.ApplicationBaseActivity;
import com.soldavel.android.soccerlivescores.settings.notification.NotificationSoundSettingsFragment;

/**
 * The sound of each notification kind, chosen in the app (before Android 8, where the system's
 * channels hold them): hosts the sound settings screen.
 */
public class NotificationSoundSettingsActivity extends ApplicationBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_host);
        setTitle(R.string.settings_title_sounds);
        if (savedInstanceState == null) {
            // The platform fragment manager, as the settings fragments here are platform
            // fragments; after a restore the manager re-adds the fragment itself.
            getFragmentManager().beginTransaction().replace(R.id.content_frame, new NotificationSoundSettingsFragment()).commit();
        }
    }
}
