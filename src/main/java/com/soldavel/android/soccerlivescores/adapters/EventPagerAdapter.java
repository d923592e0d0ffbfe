/*
 * Builds the three pages of the event list as plain ListViews, each backed by its own
 * MatchListAdapter. instantiateItem creates a page's list and fills it from leaguesOf for that
 * tab, keeping the adapter in the adapters array by position. destroyItem clears that slot, so
 * refresh only reaches pages that still exist. leaguesOf reads AppState.leagues on every call, so
 * refresh must run after the leagues are reloaded to show the new data.
 */
package com.soldavel.android.soccerlivescores.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.helpers.MatchRowBinder;
import com.soldavel.android.soccerlivescores.helpers.ResourceHelper;
import com.soldavel.android.soccerlivescores.listeners.LeagueClickListener;

import java.util.ArrayList;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.Event;
import lib.sports.live.scores.core.model.League;

/**
 * The pages of the event list: all matches, the live ones (EventListFragment.TAB_LIVE) and the
 * finished ones (TAB_FINISHED), each a list of the loaded leagues (AppState.leagues) narrowed to
 * those matches. refresh redraws the pages after a load.
 */
public class EventPagerAdapter extends PagerAdapter {
    public static final int TAB_ALL = 0;
    public static final int TAB_LIVE = 1;
    public static final int TAB_FINISHED = 2;

    private final Activity activity;
    private final AppState settings;
    /**
     * One slot per tab, indexed by TAB_ALL, TAB_LIVE and TAB_FINISHED. A slot is null while the
     * pager has no view for that page.
     */
    private final MatchListAdapter[] adapters = new MatchListAdapter[3];

    public EventPagerAdapter(Activity activity, AppState settings) {
        this.activity = activity;
        this.settings = settings;
    }

    @Override
    public int getCount() {
        // Fixed at three; it must match the length of adapters and the TAB_ constants.
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The default branch covers TAB_ALL as well as any other position.
        switch (position) {
            case TAB_LIVE:
                return activity.getString(R.string.string_live);
            case TAB_FINISHED:
                return activity.getString(R.string.string_match_status_full_time);
            default:
                return activity.getString(R.string.string_all);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ListView list = new ListView(activity);
        // LeagueClickListener needs a FragmentActivity's support fragment manager. With a plain
        // Activity the list adapter gets a null listener instead.
        FragmentActivity host = activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
        MatchListAdapter adapter = new MatchListAdapter(activity,
                host == null ? null : new LeagueClickListener(host.getSupportFragmentManager(), host, true, false),
                new MatchRowBinder(activity, 0, true, false), new ResourceHelper(activity), 0);
        // Kept so that refresh can reach the page; it is cleared again in destroyItem.
        adapters[position] = adapter;
        list.setAdapter(adapter);
        adapter.setLeagues(leaguesOf(position), false);
        container.addView(list);
        return list;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the ListView returned by instantiateItem, so removing it takes the page
        // off the pager.
        container.removeView((View) object);
        adapters[position] = null;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the page view itself as its key object.
        return view == object;
    }

    /** Redraws every page from the loaded leagues. */
    public void refresh() {
        // Pages the pager has destroyed have null adapters and are skipped; they are refilled when
        // instantiateItem recreates them.
        for (int tab = 0; tab < adapters.length; tab++) {
            if (adapters[tab] != null) {
                adapters[tab].setLeagues(leaguesOf(tab), false);
            }
        }
    }

    /** The loaded leagues with the tab's matches; leagues left without matches are left out. */
    private ArrayList<League> leaguesOf(int tab) {
        ArrayList<League> leagues = new ArrayList<>();
        // Runs through the shared AppState leagues on every call, so each page shows the leagues
        // as loaded at the time of the call.
        for (League league : settings.leagues) {
            if (tab == TAB_ALL) {
                // The All tab gets the original League objects, not copies, with all their events.
                leagues.add(league);
                continue;
            }
            // The Live and Finished tabs get shallow copies, so filtering never removes events
            // from the original leagues that the All tab and AppState share. The copied Event
            // objects are the same instances.
            League copy = new League();
            copy.id = league.id;
            copy.name = league.name;
            copy.country = league.country;
            copy.localizedCountry = league.localizedCountry;
            copy.countryKey = league.countryKey;
            copy.countryName = league.countryName;
            for (Event event : league.events) {
                // For example, a league with five events of which two are live gives a Live copy
                // holding those two. A match is tested with isLive for the Live tab and isFinished
                // for the Finished tab.
                if (tab == TAB_LIVE ? event.isLive() : event.isFinished()) {
                    copy.events.add(event);
                }
            }
            // A league with no matching events is dropped; a league with no finished matches
            // therefore does not appear on the Finished tab at all.
            if (!copy.events.isEmpty()) {
                leagues.add(copy);
            }
        }
        return leagues;
    }
}
