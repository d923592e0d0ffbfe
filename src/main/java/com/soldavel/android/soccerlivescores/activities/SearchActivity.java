/*
 * Opens the search screen over matches already held in the shared AppState, without loading
 * anything itself: it inflates the host layout and fills its content frame with a SearchFragment
 * built from the saved flat games and day groups.
 */
package com.soldavel.android.soccerlivescores.activities;

import android.os.Bundle;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.fragments.SearchFragment;

import lib.sports.live.scores.core.AppState;

/**
 * Search from the scores screen: hosts SearchFragment over the matches the scores screen saved in
 * the app state before starting it.
 */
public class SearchActivity extends ApplicationBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_host);
        // Only on a fresh start, because after a restore the fragment manager brings the fragment
        // back and a second replace would rebuild it from whatever the app state holds then.
        if (savedInstanceState == null) {
            AppState appState = AppState.getInstance();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, new SearchFragment(appState.savedFlatGames, appState.savedDayGroups)).commit();
        }
    }
}
