/*
 * Shows the page about what notification sounds need: it sets the title and puts a PermissionUtils
 * fragment into the content frame on a fresh start.
 */
package com.soldavel.android.soccerlivescores.activities.settings;

import android.os.Bundle;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.activities.ApplicationBaseActivity;
import com.soldavel.android.soccerlivescores.fragments.PermissionUtils;

/**
 * What the notification sounds need before they can be chosen (Android 8 and later): hosts the
 * permission page.
 */
public class SoundPermissionSettingsActivity extends ApplicationBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_host);
        setTitle(R.string.sound_permission_title);
        if (savedInstanceState == null) {
            // Unlike the other settings screens, this one uses the support fragment manager,
            // because PermissionUtils goes through the support transaction.
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new PermissionUtils()).commit();
        }
    }
}
