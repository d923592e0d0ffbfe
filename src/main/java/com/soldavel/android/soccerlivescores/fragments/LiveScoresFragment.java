/*
 * Shows a three-page swipeable TV schedule, one page per day, each page a RecyclerView with its
 * own UserPredictionsAdapter. onResume requests day 0 from TvScheduleTask, and selecting a tab
 * requests the schedule for that page's index. The callback finds the page by the returned day
 * index. It flattens the schedule into LeagueRow headers and GameRow entries, or shows the page's
 * empty view when nothing was loaded or loading failed. buildRows and the callback share the rows
 * list and lastGroup, so rows must be built one schedule at a time. The toolbar's back-arrow icon
 * swaps a MoreFragment into the left menu container.
 */
package com.soldavel.android.soccerlivescores.fragments;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.activities.EventDetailActivity;
import com.soldavel.android.soccerlivescores.activities.LeagueDetailActivity;
import com.soldavel.android.soccerlivescores.adapters.PageAdapter;
import com.soldavel.android.soccerlivescores.adapters.UserPredictionsAdapter;
import com.soldavel.android.soccerlivescores.network.AdsUtils;
import com.soldavel.android.soccerlivescores.network.DateHelper;
import com.soldavel.android.soccerlivescores.network.NavigationDrawerHelper;
import com.soldavel.android.soccerlivescores.tasks.TvScheduleTask;
import com.soldavel.android.soccerlivescores.views.adBanner.AdCampaignBannerView;
import com.soldavel.android.soccerlivescores.views.tab.PagerSlidingTabStrip;
import com.soldavel.android.soccerlivescores.views.viewpager.PageTransformer;
import com.taltator.addapptr.AATKit;
import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.Event;
import lib.sports.live.scores.core.model.League;
import lib.sports.live.scores.core.model.TvSchedule;

import java.util.ArrayList;
import java.util.List;

public class LiveScoresFragment extends Fragment {
  /**
   * Static, so the field is shared by every instance and is reassigned by each onCreate.
   */
  protected static AppState appState;
  PagerSlidingTabStrip tabStrip;
  private FragmentActivity activity;
  private AdCampaignBannerView adBanner;
  private ArrayList<View> pageViews;
  private View rootView;
  private Toolbar toolbar;
  private List<Object> rows = null;
  /**
   * League of the previous group while rows are built; isGroupChanged compares against it.
   */
  private TvSchedule.TvLeague lastGroup = null;

  /**
   * The selected page index is passed as the day index, so page i always shows the schedule for
   * day i.
   */
  private ViewPager.SimpleOnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
    @Override public void onPageSelected(int i) {
      if (!isAdded()) {
        return;
      }

      new TvScheduleTask(loadCallback, i, activity.getBaseContext()).execute();
    }
  };

  /**
   * Both methods index pageViews by day, so the day must be 0, 1 or 2, matching the three pages
   * built in onCreateView.
   */
  private TvScheduleTask.TvScheduleCallback loadCallback = new TvScheduleTask.TvScheduleCallback() {
    @Override public void onScheduleLoaded(TvSchedule schedule, int day) {
      if (!isAdded()) {
        return;
      }

      // Tab labels are refreshed on every load, whichever page was filled.
      tabStrip.refreshTabs();
      lastGroup = null;

      View pageView = pageViews.get(day);
      pageView.findViewById(R.id.card_list_loader).setVisibility(View.GONE);
      RecyclerView rv = (RecyclerView) pageView.findViewById(R.id.fragment_tv_list);
      View emptyView = pageView.findViewById(R.id.fragment_tv_empty_view);

      // Emptiness is judged by the first day only. A non-null schedule must have at least one day,
      // or get(0) throws.
      if (schedule == null || schedule.days.get(0).leagues.isEmpty()) {
        rv.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
      } else {
        // Each page has its own adapter from setupAdapter, so filling one page leaves the others
        // untouched.
        UserPredictionsAdapter a = (UserPredictionsAdapter) rv.getAdapter();
        // buildRows reuses one list for every page; setItems copies it, so each page keeps its
        // own rows.
        a.setItems(buildRows(schedule));
        rv.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
      }
    }

    // On failure the loader and list are hidden and the empty view is shown, the same as for an
    // empty schedule.
    @Override public void onError(int day) {
      if (!isAdded()) {
        return;
      }

      View pageView = pageViews.get(day);
      pageView.findViewById(R.id.card_list_loader).setVisibility(View.GONE);
      pageView.findViewById(R.id.fragment_tv_list).setVisibility(View.GONE);
      pageView.findViewById(R.id.fragment_tv_empty_view).setVisibility(View.VISIBLE);
    }
  };

  /**
   * Two consecutive groups count as the same league only when id, name and country all match; with
   * no previous group, the result is always true.
   */
  private boolean isGroupChanged(TvSchedule.TvLeague group) {
    if (lastGroup == null ||
        !lastGroup.league.id.equals(group.league.id) ||
        !lastGroup.league.name.equals(group.league.name) ||
        !lastGroup.league.country.equals(group.league.country)) {
      return true;
    }

    return false;
  }

  /**
   * Produces one LeagueRow each time the league changes and one GameRow per event. For example, a
   * day with groups L1, L1 and L2 gives the rows: header L1, the events of both L1 groups, header
   * L2, the events of L2.
   */
  private List<Object> buildRows(TvSchedule data) {
    if (rows == null) {
      rows = new ArrayList<>();
    } else {
      rows.clear();
    }

    for (TvSchedule.TvDay section : data.days) {
      // Resetting per day means each day's first league always gets a header, even when it is the
      // same league that ended the previous day.
      lastGroup = null;
      for (TvSchedule.TvLeague group : section.leagues) {
        if (isGroupChanged(group)) {
          rows.add(new LeagueRow(group));
        }

        // Updated after the check, so the next group is compared with this one whether or not a
        // header was added.
        lastGroup = group;
        for (TvSchedule.TvEvent match : group.events) {
          rows.add(new GameRow(group.league, match));
        }
      }
    }

    return rows;
  }

  private void setupToolbar() {
    toolbar = (Toolbar) rootView.findViewById(R.id.tv_toolbar);
    toolbar.setVisibility(View.VISIBLE);
    AppCompatActivity compatActivity = (AppCompatActivity) activity;
    compatActivity.setSupportActionBar(toolbar);

    // Direction 2 is DrawerArrowDrawable.ARROW_DIRECTION_START, and progress 1.0 draws the full
    // arrow rather than the three-line icon.
    DrawerArrowDrawable drawable = new DrawerArrowDrawable(activity);
    drawable.setDirection(2);
    drawable.setProgress(1.0f);
    toolbar.setNavigationIcon(drawable);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The back stack is cleared before the replace, so MoreFragment is left as the only
        // content of the left menu container.
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        Fragment newFragment = new MoreFragment();
        AdsUtils.clearBackStack(supportFragmentManager);

        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(R.id.LEFT_MENU_CONTAINER, newFragment);
        transaction.commit();
      }
    });
    // Blank here; onResume sets the TV title every time the fragment resumes.
    toolbar.setTitle("");
    toolbar.setSubtitle("");
  }

  protected void hideAds() {
    adBanner.hideBanner();
  }

  /**
   * Gives one page its own adapter and listener. On large screens both callbacks open detail
   * fragments in the overlay container; otherwise they start a separate activity.
   */
  private void setupAdapter(RecyclerView rv) {
    UserPredictionsAdapter adapter = new UserPredictionsAdapter(getContext());

    adapter.setListener(new UserPredictionsAdapter.PredictionActionListener() {
      // Opens event detail for the given event and league, with an empty string and 0 as the
      // remaining arguments.
      @Override
      public void onPredictionChanged(League l, Event e) {
        if (AppState.getInstance().largeScreen) {
          EventDetailFragment2.showEventDetail(activity.getSupportFragmentManager(),
              R.id.overlayFragmentContainer, e, l, "", 0, true, false);
        } else {
          EventDetailActivity.start(activity, e, l, "", 0);
        }
      }

      @Override
      public void onEventRemoved(League l) {
        // A null league opens nothing.
        if (l != null) {
          if (AppState.getInstance().largeScreen) {
            LeagueFragment.newInstance(activity.getSupportFragmentManager(),
                R.id.overlayFragmentContainer, l, true, true);
          } else {
            LeagueDetailActivity.start(activity, l);
          }
        }
      }

    });

    rv.setAdapter(adapter);
  }

  protected void showAds() {
    adBanner.showBanner();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    activity = getActivity();
    pageViews = new ArrayList<View>();
    appState = AppState.getInstance();
    appState.isMainScreenActive = Boolean.FALSE;
  }

  /**
   * Suppresses the lint check that flags the layout resource id being used as a view id below.
   */
  @SuppressLint("ResourceType")
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
    // Must be assigned before setupToolbar, which looks up the toolbar from rootView.
    rootView = inflater.inflate(R.layout.main_layout, container, false);
    setupToolbar();

    // The toggle also needs the toolbar that setupToolbar has just created.
    if (!appState.drawerDisabled) {
      NavigationDrawerHelper.setUpDrawerToggle((AppCompatActivity) activity, toolbar);
    }

    tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.pagerSlidingTabStrip);
    // The three pages are built identically. All share one view id, so find lookups by that id
    // from the root are ambiguous. A new view replaces the pages of an earlier one.
    pageViews.clear();
    // First page. Each page is inflated separately so that it holds its own RecyclerView.
    View tvPage = inflater.inflate(R.layout.view_card_list, container, false);
    tvPage.setId(R.layout.view_card_list);
    RecyclerView rv = (RecyclerView) tvPage.findViewById(R.id.fragment_tv_list);
    setupAdapter(rv);
    // The page titles are the days from today: today, tomorrow, then the weekday.
    tvPage.setTag(R.id.homeTab, DateHelper.getDayLabel(2, activity));
    pageViews.add(tvPage);

    tvPage = inflater.inflate(R.layout.view_card_list, container, false);
    tvPage.setId(R.layout.view_card_list);
    rv = (RecyclerView) tvPage.findViewById(R.id.fragment_tv_list);
    setupAdapter(rv);
    tvPage.setTag(R.id.homeTab, DateHelper.getDayLabel(3, activity));
    pageViews.add(tvPage);

    tvPage = inflater.inflate(R.layout.view_card_list, container, false);
    tvPage.setId(R.layout.view_card_list);
    rv = (RecyclerView) tvPage.findViewById(R.id.fragment_tv_list);
    setupAdapter(rv);
    tvPage.setTag(R.id.homeTab, DateHelper.getDayLabel(4, activity));
    pageViews.add(tvPage);

    ViewPager pager = (ViewPager) rootView.findViewById(R.id.mainContentFrame);
    pager.setAdapter(new PageAdapter(pageViews));
    // Passing true draws the pages in reverse order while PageTransformer animates the swipe.
    pager.setPageTransformer(true, new PageTransformer());
    tabStrip.setViewPager(pager);
    // Page selection reaches pageListener through the tab strip. Page 0 is loaded by onResume, not
    // by this listener.
    tabStrip.setOnPageChangeListener(pageListener);

    adBanner = (AdCampaignBannerView) rootView.findViewById(R.id.ad_banner_view);
    View adContainer = rootView.findViewById(R.id.ad_container);

    // Large screens remove the ad container entirely, whatever onResume decides later.
    if (appState.largeScreen) {
      adContainer.setVisibility(View.GONE);
    } else {
      adContainer.setVisibility(View.VISIBLE);
    }

    return rootView;
  }

  @Override
  public void onPause() {
    // The banner is hidden before it is paused, and super.onPause runs last.
    hideAds();
    adBanner.onPause();
    AATKit.onActivityPause(getActivity());
    super.onPause();
  }

  /**
   * Resumes ads, sets the title and reloads day 0 only. Other pages reload when they are selected.
   */
  @Override
  public void onResume() {
    super.onResume();
    AATKit.onActivityResume(getActivity());

    toolbar.setTitle(getString(R.string.tv));
    adBanner.onResume();
    boolean landscape = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
    // On tablets the banner is only shown in landscape.
    if (appState.largeScreen && !landscape) {
      hideAds();
    } else {
      showAds();
    }
    // A new task is created each time, since a single AsyncTask instance cannot be run twice.
    new TvScheduleTask(loadCallback, 0, activity.getBaseContext()).execute();
  }

  /**
   * Header row that precedes the events of one league in the adapter's list.
   */
  public static class LeagueRow {
    public final League league;

    LeagueRow(TvSchedule.TvLeague group) {
      league = group.league;
    }
  }

  /**
   * One televised event, paired with the league it is listed under.
   */
  public static class GameRow {
    public final League league;
    public final TvSchedule.TvEvent game;

    GameRow(League l, TvSchedule.TvEvent m) {
      league = l;
      game = m;
    }
  }
}
