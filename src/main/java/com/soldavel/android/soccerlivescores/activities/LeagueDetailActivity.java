/*
 * Shows one league: start passes the League as an extra, and onCreate hands it to
 * LeagueFragment.newInstance for fragment_holder on first creation only. Back first gives the
 * fragment a chance to close its open sliding layer.
 */
package com.soldavel.android.soccerlivescores.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.fragments.LeagueFragment;

import lib.sports.live.scores.core.model.League;

/**
 * A league's page on a phone: hosts LeagueFragment.
 */
public class LeagueDetailActivity extends ApplicationBaseActivity {
    /**
     * Has the same value as EventDetailActivity's league key.
     */
    static final String EXTRA_LEAGUE = "INTENT_EXTRA_LEAGUE";

    public static void start(Activity activity, League league) {
        Intent intent = new Intent(activity, LeagueDetailActivity.class);
        intent.putExtra(EXTRA_LEAGUE, league);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_holder);
        if (savedInstanceState == null) {
            League league = (League) getIntent().getSerializableExtra(EXTRA_LEAGUE);
            LeagueFragment.newInstance(getSupportFragmentManager(), R.id.fragment_holder, league, false, false);
        }
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_holder);
        // Back is used up when closeRenleLinIfOpen returns true. Otherwise, or when another
        // fragment is shown, the normal back closes the screen.
        if (!(fragment instanceof LeagueFragment) || !((LeagueFragment) fragment).closeRenleLinIfOpen()) {
            super.onBackPressed();
        }
    }
}
