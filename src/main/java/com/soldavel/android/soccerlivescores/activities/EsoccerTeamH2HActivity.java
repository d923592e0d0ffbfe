/*
 * Hosts a HeadToHeadFragment and, on first creation only, copies the INTENT_EXTRA_EVENT extra
 * straight into its arguments.
 */
package com.soldavel.android.soccerlivescores.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.fragments.HeadToHeadFragment;

/**
 * The head-to-head of a match's two teams on a phone: hosts HeadToHeadFragment with the match
 * passed in INTENT_EXTRA_EVENT.
 */
public class EsoccerTeamH2HActivity extends ApplicationBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_host);
        // After recreation the fragment manager already restores the fragment together with its
        // arguments.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            // The intent and the arguments use the same key; a missing extra is passed on as null.
            args.putSerializable("INTENT_EXTRA_EVENT", getIntent().getSerializableExtra("INTENT_EXTRA_EVENT"));
            Fragment fragment = new HeadToHeadFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
        }
    }
}
