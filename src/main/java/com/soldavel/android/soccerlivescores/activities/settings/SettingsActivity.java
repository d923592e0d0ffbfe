package com.soldavel.android.soccerlivescores.activities.settings;

import android.os.Bundle;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.activities.ApplicationBaseActivity;
import com.soldavel.android.soccerlivescores.settings.notification.MainSettingsFragment;

/**
 * The settings (from "More" and the drawer): hosts the main settings screen.
 */
public class SettingsActivity extends ApplicationBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_host);
        setTitle(R.string.menu_settings);
        if (savedInstanceState == null) {
            // a platform PreferenceFragment, so the platform fragment manager
            getFragmentManager().beginTransaction().replace(R.id.content_frame, new MainSettingsFragment()).commit();
        }
    }
}
