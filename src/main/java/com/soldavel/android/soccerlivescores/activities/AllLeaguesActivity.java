/*
 * Shows the league list in a LeaguesListFragment with a search box in the toolbar that narrows the
 * list. onCreate attaches the fragment. onCreateOptionsMenu builds the search item and hands its
 * EditText to listener objects that receive this activity. Selecting that item expands the box and
 * filters the fragment's adapter with the current text. onStart and onStop report the screen to
 * Google Analytics.
 */
package com.soldavel.android.soccerlivescores.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.fragments.LeaguesListFragment;

/**
 * Hosts a LeaguesListFragment and a collapsible search box in the action bar that filters the
 * fragment's league list as text changes.
 */
public class AllLeaguesActivity extends AppCompatActivity {
    /**
     * Package-private, like searchEditText, so classes in this package that are given this
     * activity can reach it; after a restart it holds the fragment the manager restored.
     */
    LeaguesListFragment leaguesFragment;
    // search
    EditText searchEditText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activityallleagues );

        // setup action bar
        Toolbar mToolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Only a fresh start creates the fragment; on recreation the manager has already restored
        // it, so the existing instance is looked up and reused.
        if ( savedInstanceState == null ) {
            // load leagues
            leaguesFragment = new LeaguesListFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentDetailFrameLayout, leaguesFragment).commit();
        } else {
            leaguesFragment = (LeaguesListFragment)getSupportFragmentManager().findFragmentById(R.id.fragmentDetailFrameLayout);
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

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            // Must match the id 1 given to the search item in onCreateOptionsMenu.
            case 1:
                // search menu item clicked
                MenuItemCompat.setOnActionExpandListener(item, new AllLeaguesSearchExpandListener(this));
                item.expandActionView();

                // searchEditText is set in onCreateOptionsMenu, which runs before any item can be
                // chosen; applying the text already in the box means reopening search keeps the
                // earlier filter.
                leaguesFragment.getLeaguesAdapter().filterLeagues(searchEditText.getText().toString());
                // post defers the runnable until the current UI work, including the expansion, has
                // been handled.
                searchEditText.post(new AllLeaguesSearchFieldRunnable(this));
                break;
            default: {
                handled = super.onOptionsItemSelected(item);
                break;
            }
        }
        return handled;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // search
        MenuItem search = menu.add(Menu.NONE, 1, 0, getString(R.string.search)).setIcon(R.drawable.icon_actionbar_search);
        search.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS|MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        search.setActionView(R.layout.actionbarcollapsiblesearch);
        // The action view is cast directly, so the root of the actionbarcollapsiblesearch layout
        // must be an EditText or this throws ClassCastException.
        searchEditText = (EditText)search.getActionView();
        searchEditText.addTextChangedListener(new AllLeaguesSearchTextWatcher(this));
        searchEditText.setOnEditorActionListener(new AllLeaguesSearchActionListener(this, search));

        return true;
    }

}
