/*
 * Search screen with five pager tabs (leagues, matches, teams, players, standings), filled from
 * the flat and day-grouped match lists it is built with. onCreateView makes the toolbar the
 * activity's action bar, and onCreateOptionsMenu adds a search view to it, so the view must exist
 * before the menu is created. Each text change is stored in query and sent only to the page
 * currently shown. Switching pages replays the stored query on the new page. The soft keyboard is
 * hidden on pause and on destroy.
 */
package com.soldavel.android.soccerlivescores.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.adapters.MatchTabPagerAdapter;
import com.soldavel.android.soccerlivescores.analytics.Analytics;
import com.soldavel.android.soccerlivescores.network.AdsUtils;
import com.soldavel.android.soccerlivescores.network.NavigationDrawerHelper;
import com.google.android.material.tabs.TabLayout;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.League;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class SearchFragment extends Fragment implements SearchView.OnQueryTextListener, MatchTabPagerAdapter.OnTabSelectedListener {

    /**
     * The field is static, so every instance shares it, and each onCreate sets it again.
     */
    protected static AppState appState;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private Toolbar toolbar;


    private AppCompatActivity activity;
    private FragmentActivity fragmentActivity;

    public SearchView searchView;

    private LinearLayout container;

    /**
     * initialMatches and groupedMatches come from the constructor, while setupPages takes
     * dayMatches from groupedMatches.
     */
    private ArrayList<League> initialMatches;
    private ArrayList<League> dayMatches;
    private ArrayList<ArrayList<League>> groupedMatches;

    private MatchTabPagerAdapter pagerAdapter;

    /**
     * Holds the last text typed so a newly selected page can be searched with it. onCreate resets
     * it to empty.
     */
    private String query = "";
    private Boolean showFlags = true;

    public SearchFragment(ArrayList<League> matches, ArrayList<ArrayList<League>> groupedMatches) {
        this.initialMatches = matches;
        this.groupedMatches = groupedMatches;
    }

    /** A fragment the system re-creates searches the matches the scores screen saved. */
    public SearchFragment() {
        // Both lists are read from the AppState singleton at construction, so they must already be
        // saved there.
        this(AppState.getInstance().savedFlatGames, AppState.getInstance().savedDayGroups);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appState = AppState.getInstance();

        fragmentActivity = getActivity();

        query = "";

        // Without this call, onCreateOptionsMenu is never invoked.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The callback can arrive while the fragment is detached. Returning early avoids using the
        // activity at that point.
        if (!isAdded()) {
            return;
        }

        // empty Action Bar
        menu.clear();

        DrawerArrowDrawable drawerArrow = new DrawerArrowDrawable(fragmentActivity);
        drawerArrow.setDirection(2);
        drawerArrow.setProgress(1.0f);

        // toolbar is assigned in onCreateView, which must already have run. Back clicks go to a
        // SearchBackClickListener that holds this fragment.
        toolbar.setNavigationIcon(drawerArrow);
        toolbar.setNavigationOnClickListener(new SearchBackClickListener(this));
        inflater.inflate(R.menu.search, menu);

        final MenuItem searchMenuItem = menu.findItem(R.id.searchMenuItem);
        searchView = (SearchView) searchMenuItem.getActionView();
        // Always shown as an action, so the search field stays in the toolbar.
        searchMenuItem.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
        searchView.setOnQueryTextListener(this);
        searchView.setQueryHint(fragmentActivity.getResources().getString(R.string.search_hint));
        searchView.setOnSearchClickListener(new SearchClickListener(this));
        // Closing sends a back key to the activity and clears the searching flag. Returning true
        // replaces the search view's default close behaviour.
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                getActivity().onKeyDown(KeyEvent.KEYCODE_BACK, null);
                appState.setSearching(false);
                return true;
            }
        });

        // With iconified set to false, the field opens expanded and ready for input.
        searchView.setIconified(false);
    }

    @SuppressLint("ResourceType")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_page_search, container, false);
        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar_search);
        // The theme 2 toolbar colour is used whatever the stored theme is.
        toolbar.setBackgroundColor(getResources().getColor(R.color.theme_2_toolbar));

        // fragmentActivity is set in onCreate, and this cast requires the host to be an
        // AppCompatActivity.
        activity = (AppCompatActivity) fragmentActivity;
        activity.setSupportActionBar(toolbar);
        NavigationDrawerHelper.setUpDrawerToggle(activity, toolbar);

        this.container = (LinearLayout) rootView.findViewById(R.id.search_container);

        tabLayout = (TabLayout) rootView.findViewById(R.id.tab_layout);
        tabLayout.setTabTextColors(ColorStateList.valueOf(this.getContext().getResources().getColor(R.color.theme_2_tab_text_selected)));
        tabLayout.setSelectedTabIndicatorColor(getContext().getResources().getColor(R.color.theme_2_tab_indicator));

        viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);

        // Runs only after tabLayout and viewPager are found, because setupPages uses both.
        setupPages();

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Hiding the keyboard needs the search view's window token. The null checks skip this step
        // when no menu was ever created.
        InputMethodManager imm = (InputMethodManager) fragmentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && searchView != null) {
            imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        InputMethodManager imm = (InputMethodManager) fragmentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && searchView != null) {
            imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
        }

        super.onPause();
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        query = newText;
        // Pages 0 and 1 filter on every change, including empty text.
        if( viewPager.getCurrentItem() == 0) {
            ((SearchResultsFragment2)pagerAdapter.getFragment(viewPager.getCurrentItem())).applySearchQuery(query);
        }
        if( viewPager.getCurrentItem() == 1) {
            ((SearchResultsFragment2)pagerAdapter.getFragment(viewPager.getCurrentItem())).applyStandaloneQuery(query);
        }

        // Pages 2 to 4 search only when the text has three or more characters, or when it is
        // empty, which resets them. Text of one or two characters leaves them unchanged. For
        // example, "ab" updates pages 0 and 1 but not the teams page.
        if (query.length() > 2) {
            if( viewPager.getCurrentItem() == 2) {
                ((TeamResultsFragment)pagerAdapter.getFragment(viewPager.getCurrentItem())).search(query);
            }

            if( viewPager.getCurrentItem() == 3) {
                ((SearchResultsFragment)pagerAdapter.getFragment(viewPager.getCurrentItem())).search(query);
            }

            if( viewPager.getCurrentItem() == 4) {
                ((SearchResultsFragment)pagerAdapter.getFragment(viewPager.getCurrentItem())).search(query);
            }

        } else if (query.length() == 0) {
            if( viewPager.getCurrentItem() == 2) {
                ((TeamResultsFragment)pagerAdapter.getFragment(viewPager.getCurrentItem())).search(query);
            }

            if( viewPager.getCurrentItem() == 3) {
                ((SearchResultsFragment)pagerAdapter.getFragment(viewPager.getCurrentItem())).search(query);
            }
            if( viewPager.getCurrentItem() == 4) {
                ((SearchResultsFragment)pagerAdapter.getFragment(viewPager.getCurrentItem())).search(query);
            }
        }
        // Returning false leaves the search view's default handling of the change in place.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false lets the search view run its default submit action.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getView() == null) {
            return;
        }

        Analytics.trackScreen(fragmentActivity, "Search");
        AdsUtils.setScreenName(fragmentActivity, "");
    }

    public void onBackClick(View view) {
        getActivity().onKeyDown(KeyEvent.KEYCODE_BACK, null);
    }

    public void onSearchClick(View view) {
        applyFilter(true);
    }

    private void applyFilter(boolean buttonClicked) {

    }

    /**
     * Formats a millisecond time with the pattern d/MM/yyyy in the configuration locale: the day
     * without a leading zero, a two-digit month and a four-digit year.
     */
    public String formatDate(Long date) {
        if (DateFormat.is24HourFormat(this.getContext())) {
            return String.valueOf(new SimpleDateFormat("d/MM/yyyy", getContext().getResources().getConfiguration().locale).format(date));
        }
        String dateString = new SimpleDateFormat("d/MM/yyyy", getContext().getResources().getConfiguration().locale).format(date);
        return String.valueOf(dateString);
    }

    public void setupPages() {
        ArrayList<String> titles = new ArrayList<>();
        titles.add(this.getContext().getResources().getString(R.string.all_leagues));
        titles.add(this.getContext().getResources().getString(R.string.matches));
        titles.add(this.getContext().getResources().getString(R.string.teams));
        titles.add(this.getContext().getResources().getString(R.string.players));
        titles.add(this.getContext().getResources().getString(R.string.standings_new));

        // When any groups exist, the group at index 2 supplies dayMatches.
        if (groupedMatches != null && groupedMatches.size() > 0) {
            dayMatches = groupedMatches.get(2);
        }

        ArrayList<String> dates = new ArrayList<>();
        if (groupedMatches != null && groupedMatches.size() > 0) {
            // Date labels are added only when every group from 0 to 4 has a first league with at
            // least one event. Each label is the start time of that first event; otherwise dates
            // stays empty.
            if (groupedMatches.get(0).size() > 0 && groupedMatches.get(0).get(0).events.size() > 0
                    && groupedMatches.get(1).size() > 0 && groupedMatches.get(1).get(0).events.size() > 0
                    && groupedMatches.get(2).size() > 0 && groupedMatches.get(2).get(0).events.size() > 0
                    && groupedMatches.get(3).size() > 0 && groupedMatches.get(3).get(0).events.size() > 0
                    && groupedMatches.get(4).size() > 0 && groupedMatches.get(4).get(0).events.size() > 0) {
                dates.add(formatDate(groupedMatches.get(0).get(0).events.get(0).utcStartTime));
                dates.add(formatDate(groupedMatches.get(1).get(0).events.get(0).utcStartTime));
                dates.add(formatDate(groupedMatches.get(2).get(0).events.get(0).utcStartTime));
                dates.add(formatDate(groupedMatches.get(3).get(0).events.get(0).utcStartTime));
                dates.add(formatDate(groupedMatches.get(4).get(0).events.get(0).utcStartTime));
            }
        }


        // The adapter receives every list, the date labels, this fragment as the tab listener and
        // showFlags.
        pagerAdapter = new MatchTabPagerAdapter(getFragmentManager(), titles, initialMatches, dates, dayMatches, "", groupedMatches, this, showFlags, getContext(), appState);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Replays the current query so the newly shown page matches the search text.
                onQueryTextChange(query);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Called after setAdapter so the tabs are built from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);
    }


    @Override
    public void onTabSelected(int number) {
        // When the page changes, the pager fires onPageSelected, which reapplies the query to the
        // new page.
        viewPager.setCurrentItem(number);
    }
}
