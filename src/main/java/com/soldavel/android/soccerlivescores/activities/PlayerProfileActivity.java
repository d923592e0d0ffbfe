/*
 * Opens a player's profile: start packs the player id and name into the intent, and onCreate reads
 * them back for PlayerProfileFragment to place its fragment in the host frame.
 */
package com.soldavel.android.soccerlivescores.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.fragments.PlayerProfileFragment;

/**
 * A player's profile on a phone: hosts PlayerProfileFragment.
 */
public class PlayerProfileActivity extends ApplicationBaseActivity {
    /**
     * start and onCreate both use these keys, so changing one without the other leaves the
     * fragment with null values.
     */
    static final String EXTRA_PLAYER_ID = "INTENT_EXTRA_PLAYER_ID";
    static final String EXTRA_PLAYER_NAME = "INTENT_EXTRA_PLAYER_NAME";

    public static void start(Activity activity, String playerId, String playerName) {
        Intent intent = new Intent(activity, PlayerProfileActivity.class);
        intent.putExtra(EXTRA_PLAYER_ID, playerId);
        intent.putExtra(EXTRA_PLAYER_NAME, playerName);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_host);
        // Runs only on first creation; after a recreation the fragment manager restores the
        // fragments it had.
        if (savedInstanceState == null) {
            PlayerProfileFragment.showPlayerFragment(getSupportFragmentManager(), R.id.content_frame,
                    getIntent().getStringExtra(EXTRA_PLAYER_ID), getIntent().getStringExtra(EXTRA_PLAYER_NAME), false, false);
        }
    }
}
