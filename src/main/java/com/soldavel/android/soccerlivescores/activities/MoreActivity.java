package com.soldavel.android.soccerlivescores.activities;

import android.os.Bundle;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.fragments.MoreSettingsFragment;

/**
 * The app's "about" page (from the settings): sharing the app, its pages, rating, feedback, the
 * FAQ and the version; hosts MoreSettingsFragment.
 */
public class MoreActivity extends ApplicationBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_host);
        setTitle(R.string.menu_more);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new MoreSettingsFragment()).commit();
        }
    }
}
