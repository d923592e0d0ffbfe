/*
 * Creates every page fragment once in the constructor and keeps them in a list, so getItem gives
 * FragmentPagerAdapter the same instance on each request instead of building a new one. The two
 * SearchResultsFragment2 pages share the title, league and favourite lists passed in. They report
 * tab switches back through this adapter, which forwards them to the OnTabSelectedListener.
 */
package com.soldavel.android.soccerlivescores.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.soldavel.android.soccerlivescores.fragments.SearchResultsFragment;
import com.soldavel.android.soccerlivescores.fragments.SearchResultsFragment2;
import com.soldavel.android.soccerlivescores.fragments.TeamResultsFragment;
import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.League;

import java.util.ArrayList;

/**
 * The search screen's pager. Five pages are built eagerly in a fixed order: all results, matches,
 * teams, players and the player list. Tab switches from the two result fragments are forwarded to
 * the listener.
 */
public class MatchTabPagerAdapter extends FragmentPagerAdapter implements SearchResultsFragment2.TabSwitchListener {

    /**
     * Insertion order here is the page order; getItem, getFragment and getCount all read this
     * list.
     */
    private ArrayList<Fragment> fragments;

    /**
     * Page titles by position. It must hold at least as many entries as there are pages, or
     * getPageTitle throws IndexOutOfBoundsException.
     */
    private ArrayList<String> titles;
    private ArrayList<League> liveMatches;
    private ArrayList<String> finishedTitles;
    private ArrayList<League> finishedMatches;

    private OnTabSelectedListener listener;

    public interface OnTabSelectedListener {

        void onTabSelected(int index);
    }

    public MatchTabPagerAdapter(FragmentManager fragmentManager, ArrayList<String> titles, ArrayList<League> liveMatches, ArrayList<String> finishedTitles, ArrayList<League> finishedMatches, String searchValue, ArrayList<ArrayList<League>> favouriteMatches, OnTabSelectedListener listener, Boolean isTablet, Context context, AppState settings) {
        super(fragmentManager);

        this.titles = titles;
        this.liveMatches = liveMatches;
        this.finishedTitles = finishedTitles;
        this.finishedMatches = finishedMatches;
        this.listener = listener;

        // The leading 1 and 2 are the only arguments that differ between the two result pages.
        // This adapter hands both of them the same list objects and itself as their listener.
        SearchResultsFragment2 liveMatchListFragment = new SearchResultsFragment2(1, this.titles, this.liveMatches, this.finishedMatches, this.finishedTitles, favouriteMatches, this, context, settings);
        SearchResultsFragment2 finishedMatchListFragment = new SearchResultsFragment2(2, this.titles, this.liveMatches, this.finishedMatches, this.finishedTitles, favouriteMatches, this, context, settings);
        TeamResultsFragment teamResultsFragment = new TeamResultsFragment();
        SearchResultsFragment playerResultsFragment = new SearchResultsFragment();
        SearchResultsFragment announcementListFragment = new SearchResultsFragment();

        fragments = new ArrayList<Fragment>();
        fragments.add(liveMatchListFragment);
        fragments.add(finishedMatchListFragment);
        fragments.add(teamResultsFragment);
        fragments.add(playerResultsFragment);
        fragments.add(announcementListFragment);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /** The page built for a position, for the search screen to pass its query to. */
    public Fragment getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public void onTabSelected(int index) {
        // listener must be non-null by the time a result fragment reports a switch; the index is
        // passed through unchanged.
        listener.onTabSelected(index);
    }

}
