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

    /**
     * The search is built afresh each time: its result pages (SearchResultsFragment2) are made
     * with the pager's lists and listener, which no saved state holds, so none is restored.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
        setContentView(R.layout.activity_host);
        AppState appState = AppState.getInstance();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, new SearchFragment(appState.savedFlatGames, appState.savedDayGroups)).commit();
    }
}
