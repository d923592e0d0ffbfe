/*
 * Hosts a NewsFragment and acts as its NewsListener, so the fragment calls back here to navigate.
 * A fresh start creates the fragment with this activity; a recreated one reuses the restored
 * fragment. Four callbacks open screens: news items and web pages through explicit intents, teams
 * and players through the profile activities' static start methods. onFeedRetry swaps in a new
 * fragment; the other callbacks do nothing. onStart and onStop report the screen to Google
 * Analytics.
 */
package com.soldavel.android.soccerlivescores.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.example.gomakit.fragments.NewsFragment;
import com.example.gomakit.model.MatchSummary;
import com.example.gomakit.model.PlayoffGameWrapper;
import com.example.gomakit.model.Scorer;
import com.example.gomakit.model.StandingEntry;
import com.example.gomakit.model.Standings;
import com.example.gomakit.model.TopScorersBlock;
import com.example.gomakit.model.TvChannelGame;
import com.example.gomakit.model.Widget;
import com.soldavel.android.soccerlivescores.R;

public class NewsAndUpdatesActivity extends AppCompatActivity implements NewsFragment.NewsListener {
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

        if (savedInstanceState == null) {
            // The fragment is given this activity as its listener at construction.
            newsFragment = new NewsFragment(this);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentDetailFrameLayout, newsFragment).commit();
        } else {
            // After recreation the manager has already restored the fragment, so it is looked up
            // and not replaced.
            newsFragment = (NewsFragment)getSupportFragmentManager().findFragmentById(R.id.fragmentDetailFrameLayout);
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

        // The up arrow acts as back; every other item goes to the superclass, whose result is
        // returned.
        switch (item.getItemId()) {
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

    // The feed's navigation: news items, web pages, teams and players open their screens; the
    // other cards lead to screens this one does not offer.

    @Override
    public void openNewsItem(Widget wrapper, int position) {
        Intent intent = new Intent(this, NewsDetailActivity.class);
        // putExtra accepts the Widget here, so it must be Parcelable or Serializable; the "item"
        // and "position" keys must match what NewsDetailActivity reads.
        intent.putExtra("item", wrapper);
        intent.putExtra("position", position);
        startActivity(intent);
    }

    @Override
    public void openUrl(String url) {
        Intent intent = new Intent(this, WebViewActivity.class);
        // The "url" key must match the name WebViewActivity reads.
        intent.putExtra("url", url);
        startActivity(intent);
    }

    @Override
    public void openTeam(String id, String name) {
        // The profile activities build their own intents from the id and name.
        TeamProfileActivity.start(this, id, name);
    }

    @Override
    public void openPlayer(String playerId, String playerName) {
        PlayerProfileActivity.start(this, playerId, playerName);
    }

    @Override
    public void onFeedRetry() {
        // A failed feed starts over in a new fragment.
        newsFragment = new NewsFragment(this);
        // commitAllowingStateLoss lets the swap happen even after the activity has saved its
        // state, where commit would throw; the cost is that this swap may be lost if the activity
        // is then recreated.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentDetailFrameLayout, newsFragment).commitAllowingStateLoss();
    }

    /**
     * The fragment's loading state is ignored; this screen shows no indicator of its own.
     */
    @Override
    public void setLoading(boolean isLoading) { }

    /**
     * This and each callback below are empty, so choosing those items in the feed does nothing
     * here.
     */
    @Override
    public void openScreen(String type, String id) { }

    @Override
    public void openCompetition(String id, String country, String name) { }

    @Override
    public void openMatchDetails(TopScorersBlock match) { }

    @Override
    public void openLeague(Standings entry) { }

    @Override
    public void openNews(String newsId, String newsTitle) { }

    @Override
    public void openNewsCategory(TvChannelGame entry) { }

    @Override
    public void openLogin() { }

    @Override
    public void openPlayerProfile(MatchSummary summary) { }

    @Override
    public void openProfile(Scorer entry) { }

    @Override
    public void openOfficialNews(StandingEntry entry) { }

    @Override
    public void openPlayerSelected(Scorer entry) { }

    @Override
    public void openAdvert(StandingEntry entry) { }

    @Override
    public void openRanking(PlayoffGameWrapper entry) { }

    @Override
    public void openNotice(Scorer entry) { }

    @Override
    public void openGallery(StandingEntry entry) { }
}
