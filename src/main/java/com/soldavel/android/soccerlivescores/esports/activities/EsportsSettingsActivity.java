/*
 * Extends the settings screen so that going back starts EsportsMainActivity before the settings
 * close.
 */
package com.soldavel.android.soccerlivescores.esports.activities;

import android.content.Intent;

import com.soldavel.android.soccerlivescores.activities.settings.SettingsActivity;

/**
 * The settings from the esports "More" menu, which closes the esports screen behind it: leaving
 * the settings opens the esports screen again, built with the settings as they are now.
 */
public class EsportsSettingsActivity extends SettingsActivity {

    @Override
    public void onBackPressed() {
        // The esports screen is started before super.onBackPressed finishes this activity, because
        // the screen behind the settings is already closed.
        startActivity(new Intent(this, EsportsMainActivity.class));
        super.onBackPressed();
    }
}
