/*
 * Builds a tab per league, and one StandingsPage shows the tables of the chosen tab's league. Tab
 * selection and onResume both go through showStandings, which asks the page to load the league at
 * index selected. The page's listener reports when a load starts (onRefresh stores the tab in
 * requested) and when data is ready. If the user switched tabs in the meantime, the chosen tab is
 * loaded then.
 */
package com.soldavel.android.soccerlivescores.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.activities.TeamProfileActivity;
import com.soldavel.android.soccerlivescores.views.adBanner.AdBannerHelper;
import com.soldavel.android.soccerlivescores.views.standings.StandingsPage;

import java.util.ArrayList;
import java.util.List;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.Event;
import lib.sports.live.scores.core.model.League;
import lib.sports.live.scores.core.model.StandingsData;

/**
 * The standings section (drawer and "More" menu): one tab per league, the user's favourite leagues
 * or, when there are none, the leagues the app lists, and the chosen league's tables below. A tap
 * on a team opens its profile.
 */
public class StandingsFragment extends Fragment {
    private final AdBannerHelper adBannerHelper = new AdBannerHelper();
    private final List<League> leagues = new ArrayList<>();
    private StandingsPage standingsPage;
    /**
     * Index into leagues of the chosen tab. It survives view re-creation because the fragment
     * outlives its view, and onCreateView clamps it when the league list has shrunk.
     */
    private int selected = 0;
    /** The tab whose tables the page is loading or shows. */
    private int requested = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_standings_leagues, container, false);
        getActivity().setTitle(R.string.standings);
        AppState appState = AppState.getInstance();
        leagues.clear();
        // Rebuilt on every view creation, so a change to the favourites shows the next time;
        // favourites win, and the full list is the fallback only when the user has none.
        leagues.addAll(appState.user.leagues.isEmpty() ? appState.leagueData.leagues : appState.user.leagues);

        TabLayout tabs = rootView.findViewById(R.id.standings_leagues_tabs);
        FrameLayout pageContainer = rootView.findViewById(R.id.standings_page_container);
        // With no leagues no page is built: standingsPage stays null, and onResume checks for that
        // before loading.
        if (leagues.isEmpty()) {
            tabs.setVisibility(View.GONE);
            rootView.findViewById(R.id.standings_no_leagues).setVisibility(View.VISIBLE);
            return rootView;
        }

        standingsPage = new StandingsPage(getActivity(), this, null, inflater, pageContainer, adBannerHelper, new StandingsPage.PageListener() {
            @Override
            public void onTeamClick(String teamId, String teamName) {
                TeamProfileActivity.start(getActivity(), teamId, teamName);
            }

            @Override
            public void onRefresh() {
                // Records which tab the starting load belongs to, so onDataReady can tell whether
                // the user moved on meanwhile.
                requested = selected;
            }

            @Override
            public void onDataLoaded(League league, Event event) {
            }

            @Override
            public void onDataReady(StandingsData data) {
                // Another tab was chosen while this one loaded: load that one now.
                if (requested != selected && isAdded()) {
                    // markNeedsLoad must come first because the page skips a load while it holds
                    // data; for example, selected 2 and requested 0 means tab 2 loads now. isAdded
                    // keeps a late answer from reloading a detached fragment.
                    standingsPage.markNeedsLoad();
                    showStandings();
                }
            }
        });
        pageContainer.addView(standingsPage.getView());

        for (League league : leagues) {
            tabs.addTab(tabs.newTab().setText(league.name));
        }
        // The listener is added after the tabs: TabLayout auto-selects the first tab added, and
        // that selection triggers no load here; onResume's showStandings covers it.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selected = tab.getPosition();
                // Forces the page to reload for the new league instead of keeping the previous
                // league's tables.
                standingsPage.markNeedsLoad();
                showStandings();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Example: selected 3 from an earlier view with only 2 leagues now resets to 0.
        if (selected >= leagues.size()) {
            selected = 0;
        }
        TabLayout.Tab current = tabs.getTabAt(selected);
        // select() runs only when the tab is not already selected; for a saved index above 0 this
        // fires onTabSelected and so runs the first load.
        if (current != null && !current.isSelected()) {
            current.select();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null when there were no leagues; otherwise this loads the current tab, which covers tab
        // 0 on first display.
        if (standingsPage != null) {
            showStandings();
        }
        adBannerHelper.resume();
    }

    @Override
    public void onPause() {
        adBannerHelper.pause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        adBannerHelper.destroy();
        super.onDestroy();
    }

    /** Loads the chosen league's tables; the page does nothing while it holds them already. */
    private void showStandings() {
        League league = leagues.get(selected);
        standingsPage.load(league.id, league.name, "", "", "");
    }
}
