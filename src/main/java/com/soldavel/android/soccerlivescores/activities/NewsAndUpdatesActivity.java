package com.soldavel.android.soccerlivescores.activities;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.fragments.NewsFragment;

/**
 * Shows the news fragment under a toolbar with an up arrow.
 */
public class NewsAndUpdatesActivity extends ActionBarActivity {
    // fragment
    private NewsFragment newsFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // set layout
        setContentView(R.layout.activitynewsandupdates);

        // setup action bar
        Toolbar mToolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A fresh start adds a new fragment; after recreation the fragment manager has already
        // restored it, so it is only looked up.
        if (savedInstanceState == null) {
            newsFragment = new NewsFragment();
            getFragmentManager().beginTransaction().replace(R.id.fragmentDetailFrameLayout, newsFragment).commit();
        } else {
            newsFragment = (NewsFragment)getFragmentManager().findFragmentById(R.id.fragmentDetailFrameLayout);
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
            // Up works the same as back, closing this screen.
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
