/*
 * Shows the main settings under a toolbar. onCreate installs the toolbar as the action bar with an
 * up arrow and adds the platform MainSettingsFragment on a fresh start. onOptionsItemSelected
 * turns the up arrow into a fresh MainActivity start followed by finish.
 */
package com.soldavel.android.soccerlivescores.activities.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.activities.ApplicationBaseActivity;
import com.soldavel.android.soccerlivescores.activities.MainActivity;
import com.soldavel.android.soccerlivescores.settings.notification.MainSettingsFragment;

/**
 * The settings (from "More" and the drawer): hosts the main settings screen under a toolbar whose
 * up arrow opens the main screen again, as the drawer and "More" close theirs on the way here.
 */
public class SettingsActivity extends ApplicationBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reused because it holds both the toolbar and the content frame used below.
        setContentView(R.layout.activity_calendar);
        setSupportActionBar(findViewById(R.id.toolbar));
        // Not null, since the toolbar was installed as the action bar on the line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.menu_settings);
        if (savedInstanceState == null) {
            // a platform PreferenceFragment, so the platform fragment manager
            getFragmentManager().beginTransaction().replace(R.id.content_frame, new MainSettingsFragment()).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // MainActivity is started explicitly before finishing. The up arrow therefore lands on
            // the main screen even when nothing lies below this activity in the back stack.
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
