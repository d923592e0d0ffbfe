/*
 * Hosts a NewsDetailFragment in the activity_host layout and hands it the launching intent's
 * extras as its arguments.
 */
package com.soldavel.android.soccerlivescores.esports.activities;

import android.os.Bundle;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.activities.ApplicationBaseActivity;
import com.soldavel.android.soccerlivescores.menu.NewsDetailFragment;

/**
 * An article of the esports news feed on a phone (extras newsSelected, newsInformationArray and
 * isLigthTheme, as TrendsFragment sends them): hosts the feed's NewsDetailFragment with them.
 */
public class EsportsNewsDetailActivity extends ApplicationBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_host);
        // When the activity is recreated, the fragment manager restores the fragment already in
        // content_frame, so a new one is added only on the first creation.
        if (savedInstanceState == null) {
            NewsDetailFragment fragment = new NewsDetailFragment();
            // An intent without extras still gives the fragment a non-null, empty argument bundle.
            fragment.setArguments(getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
        }
    }
}
