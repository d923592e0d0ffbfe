/*
 * Shows a BettingFragment under a toolbar whose subtitle names the two teams held in the shared
 * AppSettings instance, so those fields must be set before this screen opens. The up arrow acts as
 * back, and start and stop are reported to Google Analytics.
 */
package com.soldavel.android.soccerlivescores.activities;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;

import com.soldavel.android.soccerlivescores.R;
import lib.sports.live.scores.core.AppSettings;
import com.soldavel.android.soccerlivescores.fragments.BettingFragment;

public class BettingActivity extends AppCompatActivity {
    private AppSettings settings;

    private BettingFragment bettingFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        settings = AppSettings.getInstance();

        // set layout
        setContentView(R.layout.activitybetting);

        // setup action bar
        Toolbar mToolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.betting));
        // String concatenation, so teams "A" and "B" give "A - B"; a null field would appear as
        // the text "null".
        getSupportActionBar().setSubtitle(settings.bettingTeamOne + " - " + settings.bettingTeamTwo);

        // A fresh start adds a new fragment; after recreation the fragment the manager restored is
        // looked up instead of replaced.
        if (savedInstanceState == null) {
            bettingFragment = new BettingFragment();
            getFragmentManager().beginTransaction().replace(R.id.fragmentDetailFrameLayout, bettingFragment).commit();
        } else {
            bettingFragment = (BettingFragment)getFragmentManager().findFragmentById(R.id.fragmentDetailFrameLayout);
        }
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;

        // The up arrow is treated like the back key; every other item is passed to the superclass,
        // whose result is returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default: {
                handled = super.onOptionsItemSelected(item);
                break;
            }
        }
        return handled;
    }

}
