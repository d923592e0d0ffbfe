/*
 * Shows one team's profile: start packs the team id and name into the intent, and onCreate hands
 * them to LiveScoreFragment.showTeamProfile, which puts the profile into the content frame.
 */
package com.soldavel.android.soccerlivescores.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.fragments.LiveScoreFragment;

/**
 * A team's profile on a phone: hosts the team profile fragment.
 */
public class TeamProfileActivity extends ApplicationBaseActivity {
    static final String INTENT_EXTRA_TEAM_ID = "INTENT_EXTRA_TEAM_ID";
    static final String INTENT_EXTRA_TEAM_NAME = "INTENT_EXTRA_TEAM_NAME";

    /**
     * onCreate reads the extras back under the same two keys; a missing extra reaches
     * showTeamProfile as null.
     */
    public static void start(Activity activity, String teamId, String teamName) {
        Intent intent = new Intent(activity, TeamProfileActivity.class);
        intent.putExtra(INTENT_EXTRA_TEAM_ID, teamId);
        intent.putExtra(INTENT_EXTRA_TEAM_NAME, teamName);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_host);
        // Only on a fresh start, so a rotation keeps the restored fragment instead of stacking a
        // second profile over it.
        if (savedInstanceState == null) {
            LiveScoreFragment.showTeamProfile(getSupportFragmentManager(), R.id.content_frame,
                    getIntent().getStringExtra(INTENT_EXTRA_TEAM_ID), getIntent().getStringExtra(INTENT_EXTRA_TEAM_NAME), false, false);
        }
    }
}
