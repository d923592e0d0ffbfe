/*
 * Shows one match's detail screen: a toolbar with the league and start time, a header with score,
 * status and team names, and a swipeable pager. The pager's pages (details, events, lineups,
 * stats, odds) are chosen in updatePages and addressed by logical ids that pageMapping turns into
 * pager positions. Match data arrives through the pages' listener callbacks in applyEventData,
 * which redraws title, header and pages. Odds arrive separately from LoadOddsTask in onOddsLoaded,
 * which turns bookmaker groups into BookmakerOdds rows with sortable columns and a market spinner.
 * Reloads come from local broadcasts, pull-to-refresh and a RefreshTimer whose period follows the
 * match state. onCreate must run first, because it sets the event and shareHelper that
 * onCreateView needs.
 */
package com.soldavel.android.soccerlivescores.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.activities.EsoccerTeamH2HActivity;
import com.soldavel.android.soccerlivescores.activities.LoadOddsTask;
import com.soldavel.android.soccerlivescores.activities.PlayerProfileActivity;
import com.soldavel.android.soccerlivescores.adapters.EventListAdapter;
import com.soldavel.android.soccerlivescores.adapters.OddsListAdapter;
import com.soldavel.android.soccerlivescores.adapters.PageAdapter;
import com.soldavel.android.soccerlivescores.analytics.Analytics;
import com.soldavel.android.soccerlivescores.analytics.AnalyticsParams;
import com.soldavel.android.soccerlivescores.config.AppConfig;
import com.soldavel.android.soccerlivescores.models.BookmakerGroup;
import com.soldavel.android.soccerlivescores.network.AdsUtils;
import com.soldavel.android.soccerlivescores.network.ApiClient;
import com.soldavel.android.soccerlivescores.network.AppPreferences;
import com.soldavel.android.soccerlivescores.network.DateHelper;
import com.soldavel.android.soccerlivescores.network.OddsLinkHelper;
import com.soldavel.android.soccerlivescores.network.ShareHelper;
import com.soldavel.android.soccerlivescores.theme.ThemeColors;
import com.soldavel.android.soccerlivescores.timer.RefreshTimer;
import com.soldavel.android.soccerlivescores.util.AnalyticsTracker;
import com.soldavel.android.soccerlivescores.viewmodel.eventdetail.EventDetailPresenter;
import com.soldavel.android.soccerlivescores.viewmodel.eventdetail.EventDetailPresenterImpl;
import com.soldavel.android.soccerlivescores.views.EventStatusView;
import com.soldavel.android.soccerlivescores.views.LineupPanel;
import com.soldavel.android.soccerlivescores.views.OddProviderLogoLoader;
import com.soldavel.android.soccerlivescores.views.adBanner.AdBannerHelper;
import com.soldavel.android.soccerlivescores.views.adBanner.AdCampaignBannerView;
import com.soldavel.android.soccerlivescores.views.dialogs.LoginRequiredDialog;
import com.soldavel.android.soccerlivescores.views.eventtab.BaseItemView;
import com.soldavel.android.soccerlivescores.views.eventtab.BiIntMap;
import com.soldavel.android.soccerlivescores.views.eventtab.EventDetailsTab;
import com.soldavel.android.soccerlivescores.views.eventtab.EventDetailsView;
import com.soldavel.android.soccerlivescores.views.eventtab.PageTracker;
import com.soldavel.android.soccerlivescores.views.Stats.StatsPanel;
import com.soldavel.android.soccerlivescores.views.swiperefresh.MultiSwipeRefreshLayout;
import com.soldavel.android.soccerlivescores.views.tab.PagerSlidingTabStrip;
import com.soldavel.android.soccerlivescores.views.viewpager.CustomPageTransformer;
import com.soldavel.android.soccerlivescores.views.viewpager.DisabledViewPager;

import lib.sports.live.scores.core.AppState;
import shared.core.app.common.base.model.BookmakerOdds;
import lib.sports.live.scores.core.model.Event;
import lib.sports.live.scores.core.model.League;
import shared.core.app.common.base.model.LiveState;
import shared.core.app.common.base.model.OddsList;
import shared.core.app.common.base.model.config.odds.OddsSettings;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * As a LoadOddsTask callback it receives the request started in onCreate, in onOddsLoaded on
 * success or in onError on failure.
 */
public class EventDetailFragment2 extends Fragment implements LoadOddsTask.Callback {

    private FragmentActivity activity;
    private FragmentManager fragmentManager;

    /**
     * The views handed to the pager, in pager order; an empty list means the pager has not been
     * built for the current view yet.
     */
    private ArrayList<View> pageViewsRendered = new ArrayList<>();
    /**
     * Empty until onCreate fills it from the arguments, the event or the saved state; it keys the
     * detail, lineup and stats requests and the analytics labels.
     */
    private String eventId = "";
    private String leagueId = "";
    private AppState appState;
    private Event event;
    private League league;
    /**
     * Read from INTENT_EXTRA_OPENED_FROM, and 0 when that key is absent; the value 2 together with
     * an unset isFavorite hides the odds page.
     */
    private int openedFrom;

    /**
     * Created in onResume, stopped in onPause and discarded in onCreateView, so each new view
     * starts with a fresh timer.
     */
    private RefreshTimer refreshTimer;
    /**
     * One instance is reused for every timer run.
     */
    private final Runnable refreshRunnable = new RequestReloadRunnable(this);

    private ShareHelper shareHelper;

    /**
     * Holds a logical page id, not a pager position: 0 is details, 1 events, 2 lineups, 3 stats
     * and 4 odds.
     */
    private int currentPage = 0;
    /**
     * The odds spinner position chosen last, with 0 for the result market; the sort handlers pass
     * it on so a re-sort keeps the chosen market.
     */
    private int filterType = 0;

    /**
     * Ids for which trackTabOnce has already sent the labelled "Event" analytics event.
     */
    private Set<Integer> loggedItemIds = new HashSet<>();
    /**
     * Ids already logged by trackPageView, covering both the tab ids and the 1000 used for
     * "event_view"; it is never cleared, so each id is logged once per fragment instance.
     */
    private Set<Integer> loggedTabIds = new HashSet<>();

    /**
     * Two-way map between logical page ids and pager positions, rebuilt whenever the pager is
     * rebuilt.
     */
    private BiIntMap pageMapping = new BiIntMap();

    private MultiSwipeRefreshLayout refreshLayout;
    /**
     * The page objects are created on demand by updatePages and reset to null in onCreateView, so
     * they always belong to the current view hierarchy.
     */
    private EventDetailsView detailsPage = null;
    /**
     * While it exists, the odds page is always the last page of the pager.
     */
    private LoadingOddsView oddsHeader = null;
    private EventDetailsTab eventsPage = null;
    /**
     * lineupsPage and statsPage are always created together with eventsPage, so a non-null
     * eventsPage implies both.
     */
    private LineupPanel lineupsPage = null;
    private StatsPanel statsPage = null;

    private DisabledViewPager viewPager;
    private TextView titleText;
    private ImageView homeLogo, awayLogo;
    private TextView homeName, awayName;
    /**
     * The title's typeface from the layout, kept so updateHeader can make it bold again after the
     * postponed text set it to normal weight.
     */
    private Typeface titleTypeface;
    private View headerContainer, footerView;
    private LiveState liveState = null;
    private PagerSlidingTabStrip tabStrip;
    private EventStatusView statusView;
    private AlertDialog alertDialog;
    /**
     * Copied from event.hasOdds in onCreate and never reassigned afterwards; it gates the odds
     * page and the odds filling in onOddsLoaded.
     */
    private Boolean isFavorite = false;

    /**
     * Receives the fragment's resume, pause and destroy calls and tracks the banners registered
     * with it, such as the odds page's banner.
     */
    private AdBannerHelper bannerHelper = new AdBannerHelper();
    /**
     * Set once the odds page is filled; after that, onPageShown refreshes it on every page change.
     */
    private AdCampaignBannerView adBanner = null;
    /**
     * Stays null until odds arrive; the row builders and the sort handlers read it only after
     * onOddsLoaded has set it.
     */
    private ArrayList<BookmakerOdds> oddsItems;
    private OddsList oddsFilter;
    private Toolbar toolbar;
    /**
     * The inflater and parent from onCreateView, kept so pages and odds rows can be inflated
     * later, outside onCreateView.
     */
    private LayoutInflater inflater;
    private ViewGroup parentGroup;

    /**
     * Told the current logical page on every selection, and passed the resume, pause and destroy
     * calls.
     */
    private PageTracker pageChangeHelper = new PageTracker();

    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts may arrive while the fragment is detached, and then there are no views to
            // refresh.
            if (!isAdded()) {
                return;
            }

            final String action = intent.getAction();
            if (action == null) {
                return;
            }
            // Only the actions added to the filter in onResume can reach this switch.
            switch (action) {
                case "BROADCAST_ACTION_RELOAD_SCORES":
                case "BROADCAST_ACTION_RELOAD_EVENT":
                    // A reload clears the "updated" marks first, so the visible page fetches fresh
                    // data in onPageShown instead of treating its content as current.
                    resetUpdates();
                    onPageShown();
                    break;
                // Watchlist results are listened for but deliberately cause no change on this
                // screen.
                case "BROADCAST_ACTION_ADD_TO_WATCHLIST_SUCCESS":
                case "BROADCAST_ACTION_REMOVE_FROM_WATCHLIST_SUCCESS":
                case "BROADCAST_ACTION_WATCHLIST_UPDATE_SUCCESS":
                    break;
                // Failed watchlist changes and plain add or remove requests also fall through to
                // break, so they leave the screen unchanged as well.
                case "BROADCAST_ACTION_ADD_TO_WATCHLIST_FAILED":
                case "BROADCAST_ACTION_REMOVE_FROM_WATCHLIST_FAILED":
                case "BROADCAST_ACTION_ADD_TO_WATCHLIST":
                case "BROADCAST_ACTION_REMOVE_FROM_WATCHLIST":
                    break;
            }
        }
    };

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        // Scroll progress is not used; only a completed page selection matters.
        public void onPageScrollStateChanged(int state) {
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected(int position) {
            // Page events can arrive after the fragment is detached; touching views then would
            // fail, so they are ignored.
            if (!isAdded()) {
                return;
            }
            // The pager reports a position, while currentPage stores the logical page id.
            // getReverse converts between the two using the mapping built in updatePages.
            currentPage = pageMapping.getReverse(position);
            // The tracker gets the logical id, the same id the page was registered under in
            // updatePages.
            pageChangeHelper.setCurrentPage(currentPage);
            onPageShown();
        }

    };

    /**
     * requestReload and requestRefresh do the same thing: both send a reload broadcast, which this
     * fragment's receiver turns into resetUpdates followed by onPageShown.
     */
    public static void requestReload(EventDetailFragment2 fragment) {
        fragment.broadcastReload();
    }

    public static void requestRefresh(EventDetailFragment2 fragment) {
        fragment.broadcastReload();
    }

    /**
     * On tablets the scores reload is broadcast; on phones the event reload is. This fragment
     * listens for both, so either one reaches it.
     */
    private void broadcastReload() {
        // appState is set in onCreate, so this can only be called after onCreate has run.
        if (appState.largeScreen) {
            LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("BROADCAST_ACTION_RELOAD_SCORES"));
        } else {
            LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("BROADCAST_ACTION_RELOAD_EVENT"));
        }
    }

    /**
     * Marks every page that has been built as needing new data and skips pages that do not exist
     * yet; checking eventsPage alone covers lineups and stats, because they exist whenever it
     * does.
     */
    private void resetUpdates() {
        if (detailsPage != null) {
            detailsPage.enableLoad();
        }
        if (oddsHeader != null) {
            oddsHeader.setUpdated(false);
        }
        if (eventsPage != null) {
            eventsPage.markForRefresh();
            lineupsPage.allowReload();
            statsPage.markStale();
        }
    }

    /**
     * Nothing is touched once the fragment is detached. The views are refreshed only when both
     * league and event are present, but the refresh timer is rescheduled in either case.
     */
    private void applyEventData(League league, Event event) {
        // Page callbacks can still arrive after the fragment has been detached.
        if (!isAdded()) {
            return;
        }

        // A null league or event from a page leaves the stored pair unchanged.
        if (league != null && event != null) {
            // leagueId is updated so that onSaveInstanceState saves the latest value.
            this.leagueId = league.id;
            final String leagueName = league.name;
            this.event = event;
            this.league = league;
            // Passes false so the user stays on the tab they are viewing.
            refreshViews(false);
        }

        // The schedule is recomputed after each data update, because the interval depends on
        // whether the event is live or upcoming.
        scheduleRefresh(false);
    }

    /**
     * Both values are required; the title, the header and the analytics all wait until this is
     * true.
     */
    private boolean hasEventData() {
        return event != null && league != null;
    }

    /**
     * Title, header and pages are redrawn in that order; the title and header each skip themselves
     * while data is missing.
     */
    private void refreshViews(boolean switchToDefaultTabOnRefresh) {
        updateTitle();
        updateHeader();
        updatePages(switchToDefaultTabOnRefresh);
        if (hasEventData()) {
            // trackPageView logs each id only once, so calling this on every refresh sends a
            // single "event_view".
            trackPageView(1000, "event_view");
        }
    }

    /**
     * Returns early while data is missing, which leaves the header as the layout drew it.
     */
    private void updateHeader() {
        if (event == null || league == null) {
            return;
        }

        // The score is shown in bold unless both the favorite and postponed flags are set; only
        // that combination shows the postponed text in normal weight.
        if (!event.favorite || !event.isPostponed()) {
            titleText.setTypeface(titleTypeface, Typeface.BOLD);
            // The goal strings are trimmed before joining, so " 2" and "1 " become "2 : 1".
            final String scoreText = event.teamOneGoalString.trim() + " : " + event.teamTwoGoalString.trim();

            titleText.setText(scoreText);
        } else {
            titleText.setTypeface(null, Typeface.NORMAL);
            titleText.setText(R.string.game_postponed);
        }
        statusView.setStatusText(event.statusText);

        // Both logos are reset to the placeholder team icon on every header update.
        homeLogo.setImageDrawable(getContext().getResources().getDrawable(R.drawable.no_team_icon));
        awayLogo.setImageDrawable(getContext().getResources().getDrawable(R.drawable.no_team_icon));

        homeName.setText(event.teamOneName);
        awayName.setText(event.teamTwoName);
    }

    private void updateTitle() {
        if (event == null || league == null) {
            return;
        }

        // A startTime of 0 means there is no date, so only the time text is shown; otherwise the
        // formatted date is placed before the time.
        final String eventTime = event.utcStartTime == 0 ? (event.startTime) :
                (DateHelper.formatDate(activity, event.utcStartTime) + " " + event.startTime);

        toolbar.setTitle(league.name);
        toolbar.setSubtitle(eventTime);
    }

    private void updatePages(boolean switchToDefaultTabOnRefresh) {
        // The remote odds switch is read again on each call, so a config change takes effect at
        // the next page update.
        final OddsSettings eventSettings = AppConfig.getInstance().getState().events.odds;
        // The fragment's isFavorite value overrides the event's own flag before the pages are
        // decided, so both stay in step for the checks below.
        event.favorite = isFavorite;

        // A value of 2 for openedFrom, with the flag unset, makes the screen behave as opened from
        // a notification, and that hides the odds page.
        final boolean isNotification = openedFrom == 2 && !isFavorite;

        boolean pagesChanged;
        // The details page is built once per view; later calls only add or drop the other pages.
        if (detailsPage == null) {
            // The details view gets the notification flag, the event and the league, and reports
            // back through the listener created here.
            detailsPage = new EventDetailsView(activity, this, presenter, eventId, inflater, parentGroup, bannerHelper,
                    isNotification, event, league, new EventDetailsView.Listener() {
                @Override
                public void onLoadStarted() {
                }

                @Override
                public void onLoadFinished() {
                    // After a details load, the share action is shown again only if the details
                    // page is the current one.
                    if (currentPage == 0) {
                        shareHelper.setVisible(true);
                    }
                    refreshLayout.setRefreshing(false);
                }

                @Override
                public void onRefresh() {
                    // A refresh request from the details view opens the head-to-head screen.
                    openH2H();
                }
            });
            // If the details view reports itself invalid, the pager is not built at all.
            // pageViewsRendered then stays empty, so a later call tries the rebuild again.
            if (detailsPage.isInvalid()) {
                return;
            }
            pagesChanged = true;
        } else {
            pagesChanged = false;
        }

        if (hasEventData()) {
            // A match that has started (live or finished) has events, lineups and stats: their
            // pages are built once and kept. A match that has not started gets them too, as its
            // overview (the events page) takes the users' predictions. (Its notStarted flag is
            // reset by EventDetailsView unless the status text reads "Not Started", so its status
            // decides.)
            if ((event.live || event.finished || event.isNotStarted()) && eventsPage == null) {
                // A single listener serves all three pages.
                final PagesListener pagesListener = new PagesListener();
                // The events page is told whether the match is live.
                eventsPage = new EventDetailsTab(activity, this, presenter, eventId, inflater, parentGroup, bannerHelper, event.live, event, pagesListener);
                lineupsPage = new LineupPanel(activity, this, inflater, parentGroup, event, pagesListener);
                // The stats page takes the team names as they are when it is created.
                statsPage = new StatsPanel(activity, this, inflater, parentGroup, eventId, event.teamOneName, event.teamTwoName, event, pagesListener);
                pagesChanged = true;
            }
            // The odds page is shown only when every condition holds: the flag is set, the event
            // has odds, it was not opened as a notification, odds are enabled app-wide, and the
            // remote config allows them. If any condition fails, an existing odds page is dropped.
            if (isFavorite && event.hasOdds && !isNotification && appState.oddsEnabled && eventSettings.enabled) {
                // An existing odds page is kept, so a repeated update does not replace it or mark
                // the pages as changed.
                if (oddsHeader == null) {
                    oddsHeader = new LoadingOddsView(activity, inflater, parentGroup);
                    pagesChanged = true;
                }
            } else if (oddsHeader != null) {
                oddsHeader = null;
                pagesChanged = true;
            }
        }

        // rebuild the pager on first setup or when the set of pages changed
        if ((detailsPage != null && pageViewsRendered.isEmpty()) || pagesChanged) {
            // resetUpdates runs before the rebuild, so every page fetches fresh data the next time
            // it is shown.
            resetUpdates();
            pageViewsRendered.clear();
            pageMapping.clear();
            // With all five pages, ids 0 to 4 map to positions 0 to 4; without the events pages,
            // details stays at position 0 and odds moves to position 1.
            if (detailsPage != null) {
                // Logical ids are mapped to pager positions in insertion order. Details always
                // takes position 0 when present; odds takes the next free slot.
                pageMapping.put(0, pageViewsRendered.size());
                pageViewsRendered.add(detailsPage.getRootView());
                pageChangeHelper.register(0, detailsPage);
            }
            if (eventsPage != null) {
                // Events, lineups and stats take the logical ids 1 to 3, between details and odds.
                pageMapping.put(1, pageViewsRendered.size());
                pageViewsRendered.add(eventsPage.getRootView());
                pageChangeHelper.register(1, eventsPage);
                pageMapping.put(2, pageViewsRendered.size());
                pageViewsRendered.add(lineupsPage.getView());
                pageChangeHelper.register(2, lineupsPage);
                pageMapping.put(3, pageViewsRendered.size());
                pageViewsRendered.add(statsPage.getView());
                pageChangeHelper.register(3, statsPage);
            }
            if (oddsHeader != null) {
                // The odds page uses logical id 4 whatever its position, so onPageSelected can map
                // a pager position back to it.
                pageMapping.put(4, pageViewsRendered.size());
                // oddsHeader is itself the page view, while the other pages hand out a root view.
                pageViewsRendered.add(oddsHeader);
            }
            // The old page views are detached from the pager before the new adapter is installed.
            viewPager.removeAllViews();
            viewPager.setAdapter(new PageAdapter(pageViewsRendered));
            // Each rebuild installs a fresh adapter over pageViewsRendered, so the pager never
            // keeps views from an earlier page list.
            viewPager.setPageTransformer(true, new CustomPageTransformer());
            // The tab strip is bound after the adapter is set, so it reads the new page list, and
            // its page listener is attached again after each binding.
            tabStrip.setViewPager(viewPager);
            tabStrip.setOnPageChangeListener(pageChangeListener);
            // When the remembered logical page is no longer in the mapping (for example the odds
            // page was just dropped), the pager falls back to the details page and reloads it.
            if (pageMapping.getPosition(currentPage) == -1) {
                currentPage = 0;
                detailsPage.enableLoad();
                detailsPage.loadData();
            }
            // currentPage holds a logical page id (0 for details, 1 to 3 for events, lineups and
            // stats, 4 for odds), so it is turned into a pager position here. With only details
            // and odds present, id 4 maps to position 1.
            viewPager.setCurrentItem(pageMapping.getPosition(currentPage));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only the preferences handle is opened here; the result is not used.
        getContext().getSharedPreferences("tabExist", 0);

        // AppState is a shared singleton; largeScreen, oddsEnabled and the login state are read
        // from it later.
        appState = AppState.getInstance();

        activity = this.getActivity();
        // Without an activity, fragmentManager stays null, and openH2H uses it on tablets.
        fragmentManager = activity == null ? null : activity.getSupportFragmentManager();

        Bundle args = getArguments();
        if (args != null) {
            // showEventDetail passes the event and league as Serializable arguments.
            event = (Event) args.getSerializable("INTENT_EXTRA_EVENT");
            league = (League) args.getSerializable("INTENT_EXTRA_LEAGUE");
            openedFrom = args.getInt("INTENT_EXTRA_OPENED_FROM", 0);
            args.getString("INTENT_EXTRA_NOTIFICATION_TYPE", "");
            // The explicit event id is kept only when the event or league argument is missing;
            // when both are present, event.id overwrites it below.
            eventId = args.getString("INTENT_EXTRA_EVENT_ID");
        }

        if (event != null && league != null) {
            eventId = event.id;
            leagueId = league.id;
            final String leagueName = league.name;
        }
        // This dereferences event, so the arguments must contain an event. Without one, onCreate
        // throws here. The flag follows the mark the scores give a match with odds.
        isFavorite = event.hasOdds;

        // Saved ids take priority over the ones from the arguments. When the keys are missing,
        // the ids from the arguments are kept.
        if (savedInstanceState != null) {
            // Restore value of members from saved state
            leagueId = savedInstanceState.getString("LEAGUE_KEY_TAG", leagueId);
            eventId = savedInstanceState.getString("EVENT_KEY_TAG", eventId);
        }

        // The odds request starts as soon as the fragment is created; the result comes back
        // through onOddsLoaded or onError.
        new LoadOddsTask(activity, this, event.id).execute();

        // shareHelper has to exist before onCreateView, because setupToolbar attaches the share
        // menu item to it.
        shareHelper = new ShareHelper(activity, event);

        // loggedItemIds is emptied on every creation.
        loggedItemIds.clear();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View onCreateView(LayoutInflater _inflater, ViewGroup _parentGroup, Bundle _savedInstanceState) {
        this.inflater = _inflater;
        this.parentGroup = _parentGroup;

        // Inflated without attaching; the fragment manager attaches the returned view.
        View v = inflater.inflate(R.layout.fragment_event_detail, parentGroup, false);

        // The toolbar is set up before anything else in the view, and it needs shareHelper, which
        // onCreate created.
        setupToolbar(activity, v);

        final RelativeLayout detailBackground = (RelativeLayout) v.findViewById(R.id.event_detail_background);
        // The default theme gets the light background and any other theme gets the dark one.
        if (!AppPreferences.isNonDefaultTheme(getContext())) {
            if (detailBackground != null) {
                detailBackground.setBackgroundColor(activity.getBaseContext().getResources().getColor(R.color.light_background));
            }
        } else {
            if (detailBackground != null) {
                detailBackground.setBackgroundColor(activity.getBaseContext().getResources().getColor(R.color.dark_background));
            }
        }

        LinearLayout detailHeadline = (LinearLayout) v.findViewById(R.id.leaguetabRelPanel);
        // The headline strip takes the user's main color.
        detailHeadline.setBackgroundColor(AppPreferences.getMainColor(activity));

        homeLogo = (ImageView) v.findViewById(R.id.headerHomeLogo);
        awayLogo = (ImageView) v.findViewById(R.id.headerAwayLogo);

        viewPager = (DisabledViewPager) v.findViewById(R.id.eventPagePager);
        refreshLayout = v.findViewById(R.id.detail_pull_to_refresh);
        // The refresh layout and the pager are given references to each other.
        refreshLayout.setChildView(viewPager);
        viewPager.setSwipeRefreshLayout(refreshLayout);
        // The light background for the progress circle is set only in the default theme.
        if (!AppPreferences.isNonDefaultTheme(activity)) {
            refreshLayout.setProgressBackgroundColorSchemeResource(R.color.light_background);
        }
        refreshLayout.setColorSchemeColors(AppPreferences.getSecondaryColor(activity));
        refreshLayout.setOnRefreshListener(new SwipeRefreshListener(this));

        titleText = (TextView) v.findViewById(R.id.eventPageTitle);
        statusView = (EventStatusView) v.findViewById(R.id.event_status);
        statusView.setTextColor(Color.WHITE);
        statusView.applyStyle();
        titleTypeface = titleText.getTypeface();

        homeName = (TextView) v.findViewById(R.id.headerHomeName);
        awayName = (TextView) v.findViewById(R.id.headerAwayName);
        headerContainer = v.findViewById(R.id.header_container);
        footerView = v.findViewById(R.id.footer_view);

        tabStrip = (PagerSlidingTabStrip) v.findViewById(R.id.detail_tabs);

        // A timer left over from an earlier view is stopped and cleared, so onResume creates a new
        // one and refreshes immediately.
        if (refreshTimer != null) {
            refreshTimer.stop();
            refreshTimer = null;
        }

        // The pages are cleared so refreshViews builds them again against the views just
        // inflated. Otherwise the old page objects would point to destroyed views.
        detailsPage = null;
        oddsHeader = null;
        eventsPage = null;
        lineupsPage = null;
        statsPage = null;

        // The presenter must exist before refreshViews, because updatePages passes it to the new
        // details view.
        presenter = EventDetailPresenterImpl.Companion.create(this, eventId);
        // Passes true for the first draw of a newly created view.
        refreshViews(true);

        return v;
    }

    /**
     * Created in onCreateView before the pages that receive it are built.
     */
    private EventDetailPresenter presenter;

    //region trackers
    private void trackTabOnce(Integer id, String analyticsPage, String analyticsLabel) {
        // The page view goes through trackPageView first, which has its own once-per-id rule, and
        // the "Event" label event is then sent once per id. For id 0, the first call logs
        // "tab_event_details" and the "Details" label, and later calls log nothing.
        trackPageView(id, analyticsPage);
        if (!loggedItemIds.contains(id)) {
            loggedItemIds.add(id);
            AnalyticsTracker.trackEventWithLabel(activity, "Event", analyticsLabel, eventId);
        }
    }

    /**
     * Nothing is logged until event and league are both known. A tab is logged only once per id,
     * so repeated selection does not duplicate analytics.
     */
    private void trackPageView(Integer id, final String tabName) {
        // An id is not recorded while data is missing, so a page viewed before the data arrives
        // can still be logged later.
        if (!hasEventData()) {
            return;
        }
        if (!loggedTabIds.contains(id)) {
            loggedTabIds.add(id);
            // The params carry the event's id and display name as they are when the event is
            // logged.
            Analytics.logEvent(activity, tabName, new AnalyticsParams() {
                {
                    put("item_id", event.id);
                    put("item_name", event.getDisplayName());
                }
            });
        }
    }

    //endregion trackers


    private void onPageShown() {
        // The odds page's banner is refreshed on every page change, whichever page is now shown.
        if (adBanner != null) {
            adBanner.refresh();
        }
        // A page loads its data when shown; the odds page (id 4) is filled by the odds task. The
        // share action is offered only on the details page.
        switch (this.currentPage) {
            case 0:
                selectDetailsTab();
                break;
            case 1:
                // Ids 1 to 3 are only in the mapping when eventsPage was built, so these calls are
                // reached only when the pages exist.
                eventsPage.startLoading();
                break;
            case 2:
                // Lineups are requested with the current event's team names.
                lineupsPage.load(eventId, event.teamOneName, event.teamTwoName);
                break;
            case 3:
                statsPage.loadData();
                break;
        }
        if (currentPage == 0) {
            shareHelper.setVisible(true);
        }
    }

    @Override
    public void onOddsLoaded(BookmakerGroup[] groups) {
        // A null or empty result changes nothing, so an odds page that is already shown keeps its
        // state.
        if (groups == null || groups.length <= 0) {
            return;
        }

        final OddsSettings eventSettings = AppConfig.getInstance().getState().events.odds;

        // Applies the same notification rule as updatePages.
        final boolean isNotification =
                openedFrom == 2 && !isFavorite;

        // Receiving groups is taken as proof that odds exist. The flags are set before updatePages
        // so the odds page can be added.
        this.event.hasOdds = true;
        appState.oddsEnabled = true;
        // The rebuilt pages include the odds page when isFavorite and the config allow it.
        updatePages(false);

        // Without the favorite flag the odds page is never shown, so there is nothing to fill.
        if (!isFavorite) {
            return;
        }

        if (oddsHeader == null && this.isFavorite && this.event.hasOdds && !isNotification
                && appState.oddsEnabled && eventSettings.enabled) {
            oddsHeader = new LoadingOddsView(activity, inflater, parentGroup);
        }
        // The pull-to-refresh spinner stops once the odds have been handled.
        refreshLayout.setRefreshing(false);

        if (oddsHeader == null) {
            return;
        }
        // Ends the loading state; inflateContent swaps in the market layout that the view lookups
        // below search.
        oddsHeader.setInProgress(false);
        oddsHeader.inflateContent();

        final View oddTab = oddsHeader;

        // Each group is matched by its exact name, and each recognised market produces one
        // BookmakerOdds per bookmaker. The type codes are 0 for result, 1 for the over/under
        // lines, 4 for double chance and 5 for both teams to score. A group with any other name is
        // skipped.
        if (oddTab != null && groups != null && groups.length > 0) {
            final View oddsView = oddTab;

            // Holds one BookmakerOdds per bookmaker per recognised market, so a bookmaker that
            // quotes three markets gives three entries.
            ArrayList<BookmakerOdds> oddsBookmakers = new ArrayList<BookmakerOdds>();
            for (int i = 0; i < groups.length; i++) {
                // Null groups are skipped.
                if (i < groups.length && groups[i] == null) {
                    continue;
                }
                if (groups[i].name.equals("3Way Result")) {
                    if (groups[i].bookmakers != null && groups[i].bookmakers.length > 0) {
                        for (int b = 0; b < groups[i].bookmakers.length; b++) {
                            // The entry is created before the null check, so a skipped bookmaker
                            // simply discards it.
                            BookmakerOdds bhelp = new BookmakerOdds();
                            if (groups[i].bookmakers[b] == null) {
                                continue;
                            }
                            if (b < groups[i].bookmakers.length && groups[i].bookmakers[b] != null) {
                                int choices = groups[i].bookmakers[b].odds == null ? 0 : groups[i].bookmakers[b].odds.length;
                                for (int c = 0; c < choices; ++c) {
                                    // Null or missing odds are skipped, and a label that matches
                                    // none of the market's names leaves the entry unchanged.
                                    if (groups[i].bookmakers[b].odds == null || groups[i].bookmakers[b].odds.length <= c || groups[i].bookmakers[b].odds[c] == null) {
                                        continue;
                                    }
                                    // Odds values are parsed as floats for sorting and also kept
                                    // as text for display. A value that is not numeric makes
                                    // parseFloat throw.
                                    if (groups[i].bookmakers[b].odds[c].label.equals("%1%")) {
                                        // A "%1%" odd with the value "2.10" sets homeOddValue to
                                        // 2.1f, homeOdd to "2.10" and homeUrl to the bookmaker's
                                        // url.
                                        bhelp.homeOddValue = Float.parseFloat(groups[i].bookmakers[b].odds[c].value);
                                        bhelp.homeOdd = groups[i].bookmakers[b].odds[c].value;
                                        // Every selection of one bookmaker links to that
                                        // bookmaker's single url.
                                        bhelp.homeUrl = groups[i].bookmakers[b].url;
                                    }
                                    if (groups[i].bookmakers[b].odds[c].label.equals("%X%")) {
                                        bhelp.drawOddValue = Float.parseFloat(groups[i].bookmakers[b].odds[c].value);
                                        bhelp.drawOdd = groups[i].bookmakers[b].odds[c].value;
                                        bhelp.drawUrl = groups[i].bookmakers[b].url;
                                    }
                                    if (groups[i].bookmakers[b].odds[c].label.equals("%2%")) {
                                        bhelp.awayOddValue = Float.parseFloat(groups[i].bookmakers[b].odds[c].value);
                                        bhelp.awayOdd = groups[i].bookmakers[b].odds[c].value;
                                        bhelp.awayUrl = groups[i].bookmakers[b].url;
                                    }
                                }
                            }
                            // A null bookmaker entry was skipped above, so these fields are read
                            // only from a present entry.
                            bhelp.type = 0;
                            bhelp.name = groups[i].bookmakers[b].name;
                            bhelp.providerId = String.valueOf(groups[i].bookmakers[b].id);
                            bhelp.logo = groups[i].bookmakers[b].name;
                            oddsBookmakers.add(bhelp);
                        }
                    }
                }
                // Labels must match exactly, so only "Over 1.5" and "Under 1.5" fill this line's
                // fields.
                if (groups[i].name.equals("Over/Under 1.5")) {
                    if (groups[i].bookmakers != null && groups[i].bookmakers.length > 0) {
                        for (int b = 0; b < groups[i].bookmakers.length; b++) {
                            BookmakerOdds bhelp = new BookmakerOdds();
                            if (groups[i].bookmakers[b] == null) {
                                continue;
                            }

                            if (b < groups[i].bookmakers.length && groups[i].bookmakers[b] != null) {
                                int choices = groups[i].bookmakers[b].odds == null ? 0 : groups[i].bookmakers[b].odds.length;
                                for (int c = 0; c < choices; ++c) {
                                    if (groups[i].bookmakers[b].odds == null || groups[i].bookmakers[b].odds.length <= c || groups[i].bookmakers[b].odds[c] == null) {
                                        continue;
                                    }
                                    if (groups[i].bookmakers[b].odds[c].label.equals("Over 1.5")) {
                                        bhelp.over15Value = Float.parseFloat(groups[i].bookmakers[b].odds[c].value);
                                        bhelp.over15 = groups[i].bookmakers[b].odds[c].value;
                                        bhelp.over15Url = groups[i].bookmakers[b].url;
                                    }
                                    if (groups[i].bookmakers[b].odds[c].label.equals("Under 1.5")) {
                                        bhelp.under15Value = Float.parseFloat(groups[i].bookmakers[b].odds[c].value);
                                        bhelp.under15 = groups[i].bookmakers[b].odds[c].value;
                                        bhelp.under15Url = groups[i].bookmakers[b].url;
                                    }
                                }
                            }
                            // All three over/under lines use type 1; entries differ only in which
                            // line's fields are filled.
                            bhelp.type = 1;
                            bhelp.name = groups[i].bookmakers[b].name;
                            bhelp.providerId = String.valueOf(groups[i].bookmakers[b].id);
                            bhelp.logo = groups[i].bookmakers[b].name;
                            oddsBookmakers.add(bhelp);
                        }
                    }
                }
                // Same as the 1.5 line, for "Over 2.5" and "Under 2.5".
                if (groups[i].name.equals("Over/Under 2.5")) {
                    if (groups[i].bookmakers != null && groups[i].bookmakers.length > 0) {
                        for (int b = 0; b < groups[i].bookmakers.length; b++) {
                            BookmakerOdds bhelp = new BookmakerOdds();
                            if (groups[i].bookmakers[b] == null) {
                                continue;
                            }
                            if (b < groups[i].bookmakers.length && groups[i].bookmakers[b] != null) {
                                int choices = groups[i].bookmakers[b].odds == null ? 0 : groups[i].bookmakers[b].odds.length;
                                for (int c = 0; c < choices; ++c) {
                                    if (groups[i].bookmakers[b].odds == null || groups[i].bookmakers[b].odds.length <= c || groups[i].bookmakers[b].odds[c] == null) {
                                        continue;
                                    }
                                    if (groups[i].bookmakers[b].odds[c].label.equals("Over 2.5")) {
                                        bhelp.over25Value = Float.parseFloat(groups[i].bookmakers[b].odds[c].value);
                                        bhelp.over25 = groups[i].bookmakers[b].odds[c].value;
                                        bhelp.over25Url = groups[i].bookmakers[b].url;
                                    }
                                    if (groups[i].bookmakers[b].odds[c].label.equals("Under 2.5")) {
                                        bhelp.under25Value = Float.parseFloat(groups[i].bookmakers[b].odds[c].value);
                                        bhelp.under25 = groups[i].bookmakers[b].odds[c].value;
                                        bhelp.under25Url = groups[i].bookmakers[b].url;
                                    }
                                }
                            }
                            bhelp.type = 1;
                            bhelp.name = groups[i].bookmakers[b].name;
                            bhelp.providerId = String.valueOf(groups[i].bookmakers[b].id);
                            bhelp.logo = groups[i].bookmakers[b].name;
                            oddsBookmakers.add(bhelp);
                        }
                    }
                }
                // Same again, for "Over 3.5" and "Under 3.5".
                if (groups[i].name.equals("Over/Under 3.5")) {
                    if (groups[i].bookmakers != null && groups[i].bookmakers.length > 0) {
                        for (int b = 0; b < groups[i].bookmakers.length; b++) {
                            BookmakerOdds bhelp = new BookmakerOdds();
                            if (groups[i].bookmakers[b] == null) {
                                continue;
                            }
                            if (b < groups[i].bookmakers.length && groups[i].bookmakers[b] != null) {
                                int choices = groups[i].bookmakers[b].odds == null ? 0 : groups[i].bookmakers[b].odds.length;
                                for (int c = 0; c < choices; ++c) {
                                    if (groups[i].bookmakers[b].odds == null || groups[i].bookmakers[b].odds.length <= c || groups[i].bookmakers[b].odds[c] == null) {
                                        continue;
                                    }
                                    if (groups[i].bookmakers[b].odds[c].label.equals("Over 3.5")) {
                                        bhelp.over35Value = Float.parseFloat(groups[i].bookmakers[b].odds[c].value);
                                        bhelp.over35 = groups[i].bookmakers[b].odds[c].value;
                                        bhelp.over35Url = groups[i].bookmakers[b].url;
                                    }
                                    if (groups[i].bookmakers[b].odds[c].label.equals("Under 3.5")) {
                                        bhelp.under35Value = Float.parseFloat(groups[i].bookmakers[b].odds[c].value);
                                        bhelp.under35 = groups[i].bookmakers[b].odds[c].value;
                                        bhelp.under35Url = groups[i].bookmakers[b].url;
                                    }
                                }
                            }
                            bhelp.type = 1;
                            bhelp.name = groups[i].bookmakers[b].name;
                            bhelp.providerId = String.valueOf(groups[i].bookmakers[b].id);
                            bhelp.logo = groups[i].bookmakers[b].name;
                            oddsBookmakers.add(bhelp);
                        }
                    }
                }

                // Double chance fills its three pairings by exact label: "Home/Draw", "Home/Away"
                // and "Draw/Away".
                if (groups[i].name.equals("Double Chance")) {
                    if (groups[i].bookmakers != null && groups[i].bookmakers.length > 0) {
                        for (int b = 0; b < groups[i].bookmakers.length; b++) {

                            BookmakerOdds bhelp = new BookmakerOdds();
                            if (groups[i].bookmakers[b] == null) {
                                continue;
                            }

                            if (b < groups[i].bookmakers.length && groups[i].bookmakers[b] != null) {
                                int choices = groups[i].bookmakers[b].odds == null ? 0 : groups[i].bookmakers[b].odds.length;
                                for (int c = 0; c < choices; ++c) {
                                    if (groups[i].bookmakers[b].odds == null || groups[i].bookmakers[b].odds.length <= c || groups[i].bookmakers[b].odds[c] == null) {
                                        continue;
                                    }
                                    if (groups[i].bookmakers[b].odds[c].label.equals("Home/Draw")) {
                                        bhelp.homeDrawValue = Float.parseFloat(groups[i].bookmakers[b].odds[c].value);
                                        bhelp.homeDraw = groups[i].bookmakers[b].odds[c].value;
                                        bhelp.homeDrawUrl = groups[i].bookmakers[b].url;
                                    }
                                    if (groups[i].bookmakers[b].odds[c].label.equals("Home/Away")) {
                                        bhelp.homeAwayValue = Float.parseFloat(groups[i].bookmakers[b].odds[c].value);
                                        bhelp.homeAway = groups[i].bookmakers[b].odds[c].value;
                                        bhelp.homeAwayUrl = groups[i].bookmakers[b].url;
                                    }
                                    if (groups[i].bookmakers[b].odds[c].label.equals("Draw/Away")) {
                                        bhelp.drawAwayValue = Float.parseFloat(groups[i].bookmakers[b].odds[c].value);
                                        bhelp.drawAway = groups[i].bookmakers[b].odds[c].value;
                                        bhelp.drawAwayUrl = groups[i].bookmakers[b].url;
                                    }
                                }
                            }

                            bhelp.type = 4;
                            bhelp.name = groups[i].bookmakers[b].name;
                            // Double chance and both-teams-to-score take their provider id from
                            // providerId, while the other markets use id.
                            bhelp.providerId = String.valueOf(groups[i].bookmakers[b].providerId);
                            bhelp.logo = groups[i].bookmakers[b].name;
                            oddsBookmakers.add(bhelp);
                        }
                    }
                }

                // Both teams to score fills only the "Yes" and "No" fields.
                if (groups[i].name.equals("Both Teams To Score")) {
                    if (groups[i].bookmakers != null && groups[i].bookmakers.length > 0) {
                        for (int b = 0; b < groups[i].bookmakers.length; b++) {
                            BookmakerOdds bhelp = new BookmakerOdds();
                            if (groups[i].bookmakers[b] == null) {
                                continue;
                            }
                            if (b < groups[i].bookmakers.length && groups[i].bookmakers[b] != null) {
                                int choices = groups[i].bookmakers[b].odds == null ? 0 : groups[i].bookmakers[b].odds.length;
                                for (int c = 0; c < choices; ++c) {
                                    if (groups[i].bookmakers[b].odds == null || groups[i].bookmakers[b].odds.length <= c || groups[i].bookmakers[b].odds[c] == null) {
                                        continue;
                                    }
                                    if (groups[i].bookmakers[b].odds[c].label.equals("Yes")) {
                                        bhelp.yesValue = Float.parseFloat(groups[i].bookmakers[b].odds[c].value);
                                        bhelp.yes = groups[i].bookmakers[b].odds[c].value;
                                        bhelp.yesUrl = groups[i].bookmakers[b].url;
                                    }
                                    if (groups[i].bookmakers[b].odds[c].label.equals("No")) {
                                        bhelp.noValue = Float.parseFloat(groups[i].bookmakers[b].odds[c].value);
                                        bhelp.no = groups[i].bookmakers[b].odds[c].value;
                                        bhelp.noUrl = groups[i].bookmakers[b].url;
                                    }
                                }
                            }
                            bhelp.type = 5;
                            bhelp.name = groups[i].bookmakers[b].name;
                            bhelp.providerId = String.valueOf(groups[i].bookmakers[b].providerId);
                            bhelp.logo = groups[i].bookmakers[b].name;
                            oddsBookmakers.add(bhelp);
                        }
                    }
                }

            }
            // This re-applies the current league and event so the header and pages reflect the new
            // odds state before the odds content is filled.
            applyEventData(league, event);

            if (null != oddsHeader) {
                // Marks the odds page as current; a later resetUpdates clears this mark again.
                oddsHeader.setUpdated(true);
            }

            // The banner inside the odds layout is registered with bannerHelper and kept in
            // adBanner, so page changes refresh it.
            AdCampaignBannerView bannerView = (AdCampaignBannerView) oddsView.findViewById(R.id.bet_ad_campaign_layout);
            bannerHelper.register(bannerView);
            this.adBanner = bannerView;
            bannerView.loadCampaign();

            // oddsFilter keeps the list that the sort handlers and the market spinner work from;
            // oddsItems is the default view of that list.
            this.oddsFilter = new OddsList(oddsBookmakers);
            this.oddsItems = oddsFilter.getItems();

            // The result market is drawn first, matching the 1/X/2 header the layout starts with.
            if (!oddsItems.isEmpty()) {
                populateResultRows(oddsView, 0);
            }

            // bookMakerButtons is the three-column header; bookMakerButtonsOtherType is the
            // two-column header.
            final LinearLayout bookmakerbuttons = (LinearLayout) oddsView.findViewById(R.id.bookMakerButtons);
            final LinearLayout bookmakerbuttonsaux = (LinearLayout) oddsView.findViewById(R.id.bookMakerButtonsOtherType);
            final Spinner betType = (Spinner) oddsView.findViewById(R.id.betscat);

            final ImageView sort2 = (ImageView) oddsView.findViewById(R.id.sort2);
            final ImageView sort3 = (ImageView) oddsView.findViewById(R.id.sort3);
            final ImageView sort4 = (ImageView) oddsView.findViewById(R.id.sort4);
            final ImageView sort5 = (ImageView) oddsView.findViewById(R.id.sort5);

            final RelativeLayout bookmaker = (RelativeLayout) bookmakerbuttons.findViewById(R.id.bookMaker);
            final RelativeLayout oddOne = (RelativeLayout) bookmakerbuttons.findViewById(R.id.layoutOddOne);
            final RelativeLayout oddX = (RelativeLayout) bookmakerbuttons.findViewById(R.id.layoutOddX);
            final RelativeLayout oddTwo = (RelativeLayout) bookmakerbuttons.findViewById(R.id.layoutOddTwo);

            // Every sort arrow starts as "up", so the first tap on a column sorts it descending.
            sort2.setTag("up");
            sort3.setTag("up");
            sort4.setTag("up");
            sort5.setTag("up");

            // The list starts in ascending order for the market in filterType, which keeps any
            // spinner choice made earlier.
            setMarketAdapter(oddsView, this.oddsFilter.sortAscending(), filterType);

            // Each column of the three-column header gets a listener that holds the arrows the tap
            // must show, hide and reset.
            oddOne.setOnClickListener(new FirstSortClickListener(this, sort2, oddsView, sort3, sort4, sort5));

            oddX.setOnClickListener(new SecondSortClickListener(this, sort2, sort3, sort4, sort5, oddsView));

            oddTwo.setOnClickListener(new ThirdSortClickListener(this, sort2, sort3, sort4, sort5, oddsView));

            bookmaker.setOnClickListener(new FourthSortClickListener(this, sort2, sort3, sort4, sort5, oddsView));

            final RelativeLayout other1 = (RelativeLayout) bookmakerbuttonsaux.findViewById(R.id.other1);
            final RelativeLayout other2 = (RelativeLayout) bookmakerbuttonsaux.findViewById(R.id.other2);
            final RelativeLayout other3 = (RelativeLayout) bookmakerbuttonsaux.findViewById(R.id.other3);

            final ImageView sortOdd1 = (ImageView) bookmakerbuttonsaux.findViewById(R.id.sortOdd1);
            final ImageView sortOdd2 = (ImageView) bookmakerbuttonsaux.findViewById(R.id.sortOdd2);
            final ImageView sortOdd3 = (ImageView) bookmakerbuttonsaux.findViewById(R.id.sortOdd3);

            sortOdd1.setTag("up");
            sortOdd2.setTag("up");
            sortOdd3.setTag("up");

            // The three columns of the two-column header get their own listeners, over the sortOdd
            // arrows.
            other1.setOnClickListener(new FifthSortClickListener(this, sortOdd3, oddsView, sortOdd1, sortOdd2));

            other2.setOnClickListener(new SixthSortClickListener(this, sortOdd1, oddsView, sortOdd2, sortOdd3));

            other3.setOnClickListener(new SeventhSortClickListener(this, sortOdd2, oddsView, sortOdd1, sortOdd3));

            betType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                           long id) {
                    // Selections made before odds exist change nothing.
                    if (oddsFilter == null) {
                        return;
                    }

                    // Stored so later sort taps re-sort the same market.
                    filterType = pos;

                    // Spinner positions 0 and 4 are three-way markets (result and double chance)
                    // and use the three-column header. All other positions are two-way markets and
                    // use the alternate header.
                    if (pos == 0 || pos == 4) {
                        bookmakerbuttons.setVisibility(View.VISIBLE);
                        bookmakerbuttonsaux.setVisibility(View.GONE);

                        sort2.setVisibility(View.VISIBLE);
                        sort3.setVisibility(View.GONE);
                        sort4.setVisibility(View.GONE);
                        sort5.setVisibility(View.GONE);

                        // Changing the market resets every arrow to "up", so the next tap on any
                        // column sorts descending.
                        sort2.setTag("up");
                        sort3.setTag("up");
                        sort4.setTag("up");
                        sort5.setTag("up");

                        // The visible arrow is drawn pointing up to match its reset tag.
                        sort2.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.arrow_up));

                        // Position 0 shows 1, X and 2 at 15 sp; position 4 shows the longer
                        // double-chance titles at 12 sp.
                        if (pos == 0) {
                            bookmakerbuttons.setVisibility(View.VISIBLE);
                            bookmakerbuttonsaux.setVisibility(View.GONE);

                            ((TextView) bookmakerbuttons.findViewById(R.id.oddOne)).setText("1");
                            ((TextView) bookmakerbuttons.findViewById(R.id.oddOne)).setTextSize(15.0F);
                            ((TextView) bookmakerbuttons.findViewById(R.id.oddX)).setText("X");
                            ((TextView) bookmakerbuttons.findViewById(R.id.oddX)).setTextSize(15.0F);
                            ((TextView) bookmakerbuttons.findViewById(R.id.oddTwo)).setText("2");
                            ((TextView) bookmakerbuttons.findViewById(R.id.oddTwo)).setTextSize(15.0F);
                        } else {
                            bookmakerbuttons.setVisibility(View.VISIBLE);
                            bookmakerbuttonsaux.setVisibility(View.GONE);

                            ((TextView) bookmakerbuttons.findViewById(R.id.oddOne)).setText("Home/Draw");
                            ((TextView) bookmakerbuttons.findViewById(R.id.oddOne)).setTextSize(12.0F);
                            ((TextView) bookmakerbuttons.findViewById(R.id.oddX)).setText("Home/Away");
                            ((TextView) bookmakerbuttons.findViewById(R.id.oddX)).setTextSize(12.0F);
                            ((TextView) bookmakerbuttons.findViewById(R.id.oddTwo)).setText("Draw/Away");
                            ((TextView) bookmakerbuttons.findViewById(R.id.oddTwo)).setTextSize(12.0F);
                        }
                    } else {
                        // In the two-column header, only the third arrow is shown at first, drawn
                        // pointing up.
                        sortOdd1.setVisibility(View.GONE);
                        sortOdd2.setVisibility(View.GONE);
                        sortOdd3.setVisibility(View.VISIBLE);

                        sortOdd1.setTag("up");
                        sortOdd2.setTag("up");
                        sortOdd3.setTag("up");

                        sortOdd3.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.arrow_up));

                        // Positions 1, 2, 3 and 5 select the 1.5, 2.5 and 3.5 over/under lines and
                        // both teams to score; each one swaps in its own two column titles.
                        if (pos == 1) {
                            bookmakerbuttons.setVisibility(View.GONE);
                            bookmakerbuttonsaux.setVisibility(View.VISIBLE);

                            TextView oddOne = (TextView) bookmakerbuttonsaux.findViewById(R.id.oddOneOther);
                            TextView oddTwo = (TextView) bookmakerbuttonsaux.findViewById(R.id.oddTwoOther);
                            // These column titles come from string resources, unlike the three-way
                            // titles, which are written as literal text.
                            oddOne.setText(getResources().getString(R.string.TOTAL_BETS_OVER_15));
                            oddTwo.setText(getResources().getString(R.string.TOTAL_BETS_UNDER_15));
                        }
                        if (pos == 2) {
                            bookmakerbuttons.setVisibility(View.GONE);
                            bookmakerbuttonsaux.setVisibility(View.VISIBLE);

                            TextView oddOne = (TextView) bookmakerbuttonsaux.findViewById(R.id.oddOneOther);
                            TextView oddTwo = (TextView) bookmakerbuttonsaux.findViewById(R.id.oddTwoOther);
                            oddOne.setText(getResources().getString(R.string.TOTAL_BETS_OVER_25));
                            oddTwo.setText(getResources().getString(R.string.TOTAL_BETS_UNDER_25));
                        }
                        if (pos == 3) {
                            bookmakerbuttons.setVisibility(View.GONE);
                            bookmakerbuttonsaux.setVisibility(View.VISIBLE);

                            TextView oddOne = (TextView) bookmakerbuttonsaux.findViewById(R.id.oddOneOther);
                            TextView oddTwo = (TextView) bookmakerbuttonsaux.findViewById(R.id.oddTwoOther);
                            oddOne.setText(getResources().getString(R.string.TOTAL_BETS_OVER_35));
                            oddTwo.setText(getResources().getString(R.string.TOTAL_BETS_UNDER_35));
                        }
                        if (pos == 5) {
                            bookmakerbuttons.setVisibility(View.GONE);
                            bookmakerbuttonsaux.setVisibility(View.VISIBLE);

                            TextView oddOne = (TextView) bookmakerbuttonsaux.findViewById(R.id.oddOneOther);
                            TextView oddTwo = (TextView) bookmakerbuttonsaux.findViewById(R.id.oddTwoOther);
                            oddOne.setText(getResources().getString(R.string.TOTAL_BETS_YES));
                            oddTwo.setText(getResources().getString(R.string.TOTAL_BETS_NO));
                        }
                    }

                    // After a market change the list is shown in ascending order again, matching
                    // the arrows reset above.
                    setMarketAdapter(oddsView, oddsFilter.sortAscending(), pos);
                    // Three-way markets draw result rows and two-way markets draw two-button rows,
                    // both into bookOddsContainer, in addition to the list set just above.
                    if (pos == 0 || pos == 4) {
                        populateResultRows(oddsView, pos);
                    } else {
                        populateBetButtons(oddsView, pos);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }

            });

            // The offline note is hidden once odds have been drawn.
            final View noOddsAvailable = oddsView.findViewById(R.id.no_bookmaker_available_offline);
            noOddsAvailable.setVisibility(View.GONE);
        } else {
            oddTab.findViewById(R.id.no_bookmaker_available_offline).setVisibility(View.GONE);
            oddTab.findViewById(R.id.no_odds_layout).setVisibility(View.VISIBLE);
            ((TextView) oddTab.findViewById(R.id.no_odds_text)).setText(R.string.no_odds_available);
        }
    }

    /**
     * One row is drawn for each bookmaker entry of the two-way market at position pos; entries of
     * other types are skipped. The container is emptied first, so repeated calls do not stack
     * rows.
     */
    private void populateBetButtons(View oddsView, int pos) {
        LinearLayout theodds = (LinearLayout) oddsView.findViewById(R.id.bookOddsContainer);
        theodds.removeAllViews();
        for (final BookmakerOdds abm : oddsItems) {
            if (!abm.isType(pos)) {
                continue;
            }
            // Each row is inflated without attaching and added at the end of the container.
            final View theoddsitem = inflater.inflate(R.layout.row_bet_more_odds, parentGroup, false);

            final ImageView oddProviderLogo = (ImageView) theoddsitem.findViewById(R.id.oddProviderLogo);
            final Button one = (Button) theoddsitem.findViewById(R.id.oddVal);
            final Button two = (Button) theoddsitem.findViewById(R.id.oddVal2);
            final TextView oddsitemcat = (TextView) theoddsitem.findViewById(R.id.betcat);

            oddsitemcat.setText(abm.name);

            // A non-empty logo string means a provider logo is loaded by providerId, and the name
            // is then kept to a single line.
            if (!abm.logo.equals("")) {
                oddProviderLogo.setVisibility(View.VISIBLE);
                oddsitemcat.setLines(1);
                // The logo is fetched by providerId, which for double chance and both teams to
                // score comes from the bookmaker's providerId field instead of its id.
                OddProviderLogoLoader.loadOddProviderLogo(activity, abm.providerId, oddProviderLogo, null);
            } else {
                oddProviderLogo.setVisibility(View.GONE);
            }

            // The themed button text color is applied only with a non-default theme on Lollipop or
            // later.
            if (AppPreferences.isNonDefaultTheme(activity) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                one.setTextColor(ThemeColors.buttonTextColor);
                two.setTextColor(ThemeColors.buttonTextColor);
            }

            // For each two-way position, button one gets the first outcome (over or yes) and
            // button two the second (under or no), each linked to its url.
            if (pos == 1) {
                one.setText(abm.over15);

                OddsLinkHelper.bind(activity, one, abm.over15Url);

                two.setText(abm.under15);
                OddsLinkHelper.bind(activity, two, abm.under15Url);
            }
            if (pos == 2) {
                one.setText(abm.over25);
                OddsLinkHelper.bind(activity, one, abm.over25Url);
                two.setText(abm.under25);
                OddsLinkHelper.bind(activity, two, abm.under25Url);
            }
            if (pos == 3) {
                one.setText(abm.over35);
                OddsLinkHelper.bind(activity, one, abm.over35Url);
                two.setText(abm.under35);
                OddsLinkHelper.bind(activity, two, abm.under35Url);
            }
            if (pos == 5) {
                one.setText(abm.yes);
                OddsLinkHelper.bind(activity, one, abm.yesUrl);
                two.setText(abm.no);
                OddsLinkHelper.bind(activity, two, abm.noUrl);
            }

            theodds.addView(theoddsitem);
        }
    }

    /**
     * Rows are drawn for the three-way markets only: position 0 is the 1/X/2 result and 4 is
     * double chance. The header labels are reset to 1/X/2 for each result row drawn.
     */
    private void populateResultRows(View oddsView, int pos) {
        LinearLayout theodds = (LinearLayout) oddsView.findViewById(R.id.bookOddsContainer);
        theodds.removeAllViews();

        final TextView oneOdd = (TextView) oddsView.findViewById(R.id.oddOne);
        final TextView drawOdd = (TextView) oddsView.findViewById(R.id.oddX);
        final TextView twoOdd = (TextView) oddsView.findViewById(R.id.oddTwo);

        for (final BookmakerOdds abm : oddsItems) {
            if (!abm.isType(pos)) {
                continue;
            }
            // The header titles are changed only when a matching entry exists, so with no entries
            // they stay as they were.
            if (pos == 0) {
                oneOdd.setText("1");
                drawOdd.setText("X");
                twoOdd.setText("2");
            }

            // Each bookmaker gets a row_bet_result row with three buttons.
            final View theoddsitem = inflater.inflate(R.layout.row_bet_result, parentGroup, false);
            final Button one = (Button) theoddsitem.findViewById(R.id.oneBut);
            final Button two = (Button) theoddsitem.findViewById(R.id.twoBut);
            final Button draw = (Button) theoddsitem.findViewById(R.id.drawBut);

            final TextView oddsitemcat = (TextView) theoddsitem.findViewById(R.id.resultBetcat);
            final ImageView oddProviderLogo = (ImageView) theoddsitem.findViewById(R.id.resultOddProviderLogo);

            if (AppPreferences.isNonDefaultTheme(activity) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                one.setTextColor(ThemeColors.buttonTextColor);
                two.setTextColor(ThemeColors.buttonTextColor);
                draw.setTextColor(ThemeColors.buttonTextColor);
            }

            oddsitemcat.setText(abm.name);
            if (!abm.logo.equals("")) {
                oddProviderLogo.setVisibility(View.VISIBLE);
                oddsitemcat.setLines(1);

                OddProviderLogoLoader.loadOddProviderLogo(activity, abm.providerId, oddProviderLogo, null);
            } else {
                oddProviderLogo.setVisibility(View.GONE);
            }

            // For double chance the middle button carries Home/Away, matching the header order
            // Home/Draw, Home/Away, Draw/Away.
            switch (pos) {
                case 0:
                    one.setText(abm.homeOdd);
                    OddsLinkHelper.bind(activity, one, abm.homeUrl);
                    draw.setText(abm.drawOdd);
                    OddsLinkHelper.bind(activity, draw, abm.drawUrl);
                    two.setText(abm.awayOdd);
                    OddsLinkHelper.bind(activity, two, abm.awayUrl);
                    break;
                case 4:
                    one.setText(abm.homeDraw);
                    OddsLinkHelper.bind(activity, one, abm.homeDrawUrl);
                    draw.setText(abm.homeAway);
                    OddsLinkHelper.bind(activity, draw, abm.homeAwayUrl);
                    two.setText(abm.drawAway);
                    OddsLinkHelper.bind(activity, two, abm.drawAwayUrl);
                    break;
            }

            theodds.addView(theoddsitem);
        }
    }

    //region menu clicks
    private long lastClickTime = 0;

    public boolean onMenuItemClick(MenuItem item) {
        // Taps less than 500 ms after the last accepted one are ignored, so a double tap cannot
        // open the share sheet twice.
        long clickTime = System.currentTimeMillis();
        // If a tap was accepted at 1000 ms, a tap at 1400 is ignored and one at 1500 is accepted;
        // ignored taps do not move lastClickTime.
        if (clickTime < lastClickTime + 500) {
            return false;
        }
        lastClickTime = clickTime;

        final int itemId = item.getItemId();
        // Only the share item is handled; any other item returns false.
        switch (itemId) {
            case R.id.action_share_event:
                shareEvent();
                return true;
        }

        return false;
    }

    /**
     * The arrow's tag stores the current direction, and each tap flips it. The other arrows are
     * hidden and reset to "up", so only one column is sorted at a time.
     */
    public void toggleFirstSort(ImageView sortOne, View oddsView, ImageView sortTwo, ImageView sortThree, ImageView sortFour, View view) {
        // The tag must already be set before the first tap, and onOddsLoaded sets every arrow to
        // "up".
        if (sortOne.getTag().equals("down")) {
            sortOne.setTag("up");

            sortOne.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.arrow_up));

            // sortAscending and sortDescending are called without the market type, unlike the
            // option sorts.
            setMarketAdapter(oddsView, oddsFilter.sortAscending(), filterType);
        } else {
            sortOne.setTag("down");

            setMarketAdapter(oddsView, oddsFilter.sortDescending(), filterType);

            sortOne.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.arrow_down));

        }

        sortOne.setVisibility(View.VISIBLE);
        sortTwo.setVisibility(View.GONE);
        sortThree.setVisibility(View.GONE);
        sortFour.setVisibility(View.GONE);

        sortTwo.setTag("up");
        sortThree.setTag("up");
        sortFour.setTag("up");
    }

    public void toggleSecondSort(ImageView sortOne, ImageView sortTwo, ImageView sortThree, ImageView sortFour, View oddsView, View view) {
        // The other arrows are hidden and reset before the flip; sortTwo's own tag still decides
        // the direction.
        sortOne.setVisibility(View.GONE);
        sortTwo.setVisibility(View.VISIBLE);
        sortThree.setVisibility(View.GONE);
        sortFour.setVisibility(View.GONE);

        sortOne.setTag("up");
        sortThree.setTag("up");
        sortFour.setTag("up");

        if (sortTwo.getTag().equals("down")) {
            sortTwo.setTag("up");

            // Sorts by the first odd column, in the direction the tag now holds.
            setMarketAdapter(oddsView, oddsFilter.sortByFirstOddAscending(), filterType);

            sortTwo.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.arrow_up));

        } else {
            sortTwo.setTag("down");

            setMarketAdapter(oddsView, oddsFilter.sortByFirstOddDescending(), filterType);

            sortTwo.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.arrow_down));
        }
    }

    /**
     * Same as toggleSecondSort, but sorting by the second odd.
     */
    public void toggleThirdSort(ImageView sortOne, ImageView sortTwo, ImageView sortThree, ImageView sortFour, View oddsView, View view) {
        sortOne.setVisibility(View.GONE);
        sortTwo.setVisibility(View.GONE);
        sortThree.setVisibility(View.VISIBLE);
        sortFour.setVisibility(View.GONE);

        sortTwo.setTag("up");
        sortFour.setTag("up");
        sortOne.setTag("up");

        if (sortThree.getTag().equals("down")) {
            sortThree.setTag("up");

            setMarketAdapter(oddsView, oddsFilter.sortBySecondOddAscending(), filterType);

            sortThree.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.arrow_up));

        } else {
            sortThree.setTag("down");
            setMarketAdapter(oddsView, oddsFilter.sortBySecondOddDescending(), filterType);

            sortThree.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.arrow_down));

        }
    }

    /**
     * Same as toggleSecondSort, but sorting by the third odd.
     */
    public void toggleFourthSort(ImageView sortOne, ImageView sortTwo, ImageView sortThree, ImageView sortFour, View oddsView, View view) {
        sortOne.setVisibility(View.GONE);
        sortTwo.setVisibility(View.GONE);
        sortThree.setVisibility(View.GONE);
        sortFour.setVisibility(View.VISIBLE);

        sortTwo.setTag("up");
        sortThree.setTag("up");
        sortOne.setTag("up");

        if (sortFour.getTag().equals("down")) {
            sortFour.setTag("up");

            setMarketAdapter(oddsView, oddsFilter.sortByThirdOddAscending(), filterType);

            sortFour.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.arrow_up));

        } else {
            sortFour.setTag("down");
            setMarketAdapter(oddsView, oddsFilter.sortByThirdOddDescending(), filterType);

            sortFour.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.arrow_down));

        }
    }

    /**
     * Counterpart of toggleFirstSort for the two-column header: the same flip, over the sortOdd
     * arrows.
     */
    public void toggleFifthSort(ImageView sortOne, View oddsView, ImageView sortTwo, ImageView sortThree, View view) {
        if (sortOne.getTag().equals("down")) {
            sortOne.setTag("up");
            setMarketAdapter(oddsView, oddsFilter.sortAscending(), filterType);

            sortOne.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.arrow_up));

        } else {
            sortOne.setTag("down");
            setMarketAdapter(oddsView, oddsFilter.sortDescending(), filterType);

            sortOne.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.arrow_down));

        }
        sortTwo.setVisibility(View.GONE);
        sortThree.setVisibility(View.GONE);
        sortOne.setVisibility(View.VISIBLE);

        sortTwo.setTag("up");
        sortThree.setTag("up");
    }

    public void toggleSixthSort(ImageView sortOne, View oddsView, ImageView sortTwo, ImageView sortThree, View view) {
        // The option sorts take filterType so they compare the fields of the currently selected
        // two-way market.
        if (sortOne.getTag().equals("down")) {
            sortOne.setTag("up");
            setMarketAdapter(oddsView, oddsFilter.sortByFirstOptionAscending(filterType), filterType);

            sortOne.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.arrow_up));

        } else {
            sortOne.setTag("down");
            setMarketAdapter(oddsView, oddsFilter.sortByFirstOptionDescending(filterType), filterType);

            sortOne.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.arrow_down));

        }

        sortOne.setVisibility(View.VISIBLE);
        sortTwo.setVisibility(View.GONE);
        sortThree.setVisibility(View.GONE);

        sortTwo.setTag("up");
        sortThree.setTag("up");
    }

    /**
     * Same as toggleSixthSort, but comparing the second option of the market in filterType.
     */
    public void toggleSeventhSort(ImageView sortOne, View oddsView, ImageView sortTwo, ImageView sortThree, View view) {
        if (sortOne.getTag().equals("down")) {
            sortOne.setTag("up");
            setMarketAdapter(oddsView, oddsFilter.sortBySecondOptionAscending(filterType), filterType);

            sortOne.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.arrow_up));

        } else {
            sortOne.setTag("down");
            setMarketAdapter(oddsView, oddsFilter.sortBySecondOptionDescending(filterType), filterType);

            sortOne.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.arrow_down));

        }

        sortTwo.setVisibility(View.GONE);
        sortOne.setVisibility(View.VISIBLE);
        sortThree.setVisibility(View.GONE);

        sortTwo.setTag("up");
        sortThree.setTag("up");
    }

    public void shareEvent() {
        if (shareHelper == null) {
            return;
        }

        // Sharing happens only from the details page; on any other page the tap does nothing.
        if (currentPage == 0) {
            AnalyticsTracker.trackEventWithLabel(activity, "Share", "Details", "");
            Analytics.logEvent(activity, "share", new AnalyticsParams() {
                {
                    put("source", "details");
                }
            });
            // Sharing assumes detailsPage exists; the share data is refreshed right before the
            // intent is built.
            shareHelper.setData(event, league, detailsPage.getInfoText());
            // The share intent is started right after its data is set.
            startActivity(shareHelper.getShareIntent());
        }
    }

    private void selectDetailsTab() {
        trackTabOnce(0, "tab_event_details", "Details");
        // The details load again each time the tab is shown, while trackTabOnce keeps the
        // analytics to one entry.
        detailsPage.loadData();
    }

    /**
     * An IllegalStateException from committing the transaction is caught and only logged, so the
     * caller cannot tell whether the screen opened.
     */
    public static void showEventDetail(FragmentManager fragmentManager, int container, Event event, League league, String notificationType, int openedFrom, boolean addToBackstack, boolean refreshAds) {
        try {
            // The keys match those onCreate reads; no event id is put, so onCreate takes the id
            // from the event.
            Bundle fragmentBundle = new Bundle();
            fragmentBundle.putSerializable("INTENT_EXTRA_EVENT", event);
            fragmentBundle.putSerializable("INTENT_EXTRA_LEAGUE", league);
            fragmentBundle.putString("INTENT_EXTRA_NOTIFICATION_TYPE", notificationType);
            fragmentBundle.putInt("INTENT_EXTRA_OPENED_FROM", openedFrom);

            Fragment gameDetailFragment = new EventDetailFragment2();
            gameDetailFragment.setArguments(fragmentBundle);

            if (refreshAds) {
                // Ads are refreshed before the transaction, even if the commit then fails.
                AdsUtils.refreshAds(fragmentManager);
            }

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The new detail replaces whatever the container holds.
            transaction.replace(container, gameDetailFragment);
            if (addToBackstack) {
                transaction.addToBackStack(null);
            }
            // commit schedules the transaction, so the fragment is created when the manager runs
            // it, not here.
            transaction.commit();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Analytics.logScreen(this.activity, "EventDetail");

        // The filter lists every action the receiver's switch handles.
        final IntentFilter theFilter = new IntentFilter();
        theFilter.addAction("BROADCAST_ACTION_RELOAD_EVENT");
        theFilter.addAction("BROADCAST_ACTION_RELOAD_SCORES");

        theFilter.addAction("BROADCAST_ACTION_WATCHLIST_UPDATE_SUCCESS");
        theFilter.addAction("BROADCAST_ACTION_ADD_TO_WATCHLIST");
        theFilter.addAction("BROADCAST_ACTION_ADD_TO_WATCHLIST_SUCCESS");
        theFilter.addAction("BROADCAST_ACTION_ADD_TO_WATCHLIST_FAILED");
        theFilter.addAction("BROADCAST_ACTION_REMOVE_FROM_WATCHLIST");
        theFilter.addAction("BROADCAST_ACTION_REMOVE_FROM_WATCHLIST_SUCCESS");
        theFilter.addAction("BROADCAST_ACTION_REMOVE_FROM_WATCHLIST_FAILED");

        // The receiver is registered only while the fragment is resumed and is unregistered in
        // onPause.
        LocalBroadcastManager.getInstance(activity).registerReceiver(actionReceiver, theFilter);
        this.alertDialog = null;
        this.bannerHelper.onResume();
        this.pageChangeHelper.onResume();

        // On the first resume the timer starts with an immediate refresh. After that it only
        // resumes its existing schedule.
        if (refreshTimer == null) {
            // The 900000 ms (15 min) period given here is replaced at once by scheduleRefresh,
            // which picks the period from the match state.
            refreshTimer = new RefreshTimer(900000L, refreshRunnable);
            scheduleRefresh(true);
        } else {
            // Continues the existing schedule without an immediate refresh.
            refreshTimer.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (refreshTimer != null) {
            // The timer is stopped but kept, so onResume resumes it instead of refreshing at once.
            refreshTimer.stop();
        }
        if (this.alertDialog != null && this.alertDialog.isShowing()) {
            // A dialog that is still showing is cancelled when the screen is left.
            this.alertDialog.cancel();
        }
        // Matches the registration in onResume.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(actionReceiver);
        this.bannerHelper.onPause();
        this.pageChangeHelper.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.bannerHelper.onDestroy();
        this.pageChangeHelper.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The ids are stored under the keys that onCreate reads back.
        outState.putString("LEAGUE_KEY_TAG", leagueId);
        outState.putString("EVENT_KEY_TAG", eventId);
    }

    @Override
    public void onError(String s) {
        // A failed odds load marks the event as having no odds, and the next page update then
        // removes the odds page.
        this.event.hasOdds = false;
    }

    /**
     * Clicks on an odds row's expander: the row's panel opens or closes, and the row's icons show
     * which state it is in (iconOn while open, iconOff while closed).
     */
    public static class OddsHandler {

        public static void onPanelToggle(ImageView toggleView, EventDetailFragment2 owner, View panel, ImageView iconOn, ImageView iconOff, View clicked) {
            // Any state other than VISIBLE, GONE or INVISIBLE, counts as closed, so the click
            // opens the panel.
            final boolean open = panel.getVisibility() != View.VISIBLE;
            panel.setVisibility(open ? View.VISIBLE : View.GONE);
            iconOn.setVisibility(open ? View.VISIBLE : View.GONE);
            iconOff.setVisibility(open ? View.GONE : View.VISIBLE);
            // The toggle view's selected state shows whether the panel is open.
            toggleView.setSelected(open);
        }

        /** As onPanelToggle; the extra icon shows only while the panel is closed. */
        public static void onExtendedToggle(ImageView toggleView, EventDetailFragment2 owner, View panel, ImageView iconOn, ImageView iconOff, ImageView iconExtra, View clicked) {
            onPanelToggle(toggleView, owner, panel, iconOn, iconOff, clicked);
            // Read after the toggle, so the extra icon shows when the panel ended up closed.
            iconExtra.setVisibility(panel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Placeholder page for odds: it first shows the loading layout, then inflateContent replaces
     * it with the market list.
     */
    private static class LoadingOddsView extends BaseItemView {

        public LoadingOddsView(Context context, LayoutInflater inflater, ViewGroup parent) {
            // Starts with the loading layout and the loading_odds text.
            super(context, inflater, parent, R.layout.odds_loading, context.getString(R.string.loading_odds));
            // The odds title is stored under the homeTab tag key.
            setTag(R.id.homeTab, context.getString(R.string.string_odds_title));
        }

        public void inflateContent() {
            // Inflates the odds_loading layout again and hands it, with its bookMarketView, to
            // setContent; onOddsLoaded finds the market views in this content.
            View view = inflater.inflate(R.layout.odds_loading, container, false);
            setContent(view, view.findViewById(R.id.bookMarketView));
        }
    }

    /**
     * The events, lineups and stats pages report to the screen through this one listener: their
     * fresh match data updates the header, a finished load stops the pull-to-refresh spinner, a
     * player opens the player's profile, the head-to-head refresh opens the meetings and a
     * prediction picked on the events page is sent.
     */
    private class PagesListener implements EventDetailsTab.EventDetailsListener, LineupPanel.LineupListener, StatsPanel.StatsPanelListener {
        /** The score the user picked in the prediction (home and away goals); 0 : 0 until one is picked. */
        private String[] votePick = {"0", "0"};

        @Override
        public void onDataReady(League league, Event event) {
            // Both data callbacks go through applyEventData, which redraws the screen and
            // reschedules the timer.
            applyEventData(league, event);
        }

        @Override
        public void onDataLoaded(League league, Event event) {
            applyEventData(league, event);
        }

        @Override
        public void onLoadStart() {
        }

        @Override
        public void onLoadStarted() {
        }

        @Override
        public void onLoadEnd() {
            // Both end callbacks stop the pull-to-refresh spinner.
            refreshLayout.setRefreshing(false);
        }

        @Override
        public void onLoadFinished() {
            refreshLayout.setRefreshing(false);
        }

        @Override
        public void setLoading(boolean loading) {
        }

        @Override
        public void onPlayerClick(String playerId, String playerName) {
            // Both player callbacks open the same profile screen.
            PlayerProfileActivity.start(activity, playerId, playerName);
        }

        @Override
        public void onPlayerSelected(String playerId, String playerName) {
            PlayerProfileActivity.start(activity, playerId, playerName);
        }

        @Override
        public void onTeamTabSelected(boolean selected) {
        }

        @Override
        public void onVoteSelected(String home, String away) {
            // Only the latest pick is kept; submitting sends that pick.
            votePick = new String[] {home, away};
        }

        /**
         * The picked score's outcome goes to the backend as the user's tip ("1", "X" or "2"); a
         * signed-out user is asked to log in. A taken tip reloads the page, which then counts it.
         */
        @Override
        public void onVoteSubmitted() {
            if (!appState.isLoggedIn()) {
                // A signed-out user gets the login dialog and nothing is sent.
                LoginRequiredDialog.buildLoginRequiredDialog(activity).show();
                return;
            }
            // A pick of 2 : 1 sends "1", 0 : 3 sends "2", and the unchanged 0 : 0 sends "X".
            final int home = Integer.parseInt(votePick[0]);
            final int away = Integer.parseInt(votePick[1]);
            final String tip = home > away ? "1" : home < away ? "2" : "X";
            // eventId is copied so the thread sends the id that was current when the tip was
            // submitted.
            final String matchId = eventId;
            // The request runs on a new thread, off the UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // A reply of "1" counts as taken; any other reply leaves the page as it
                        // is.
                        if (ApiClient.submitPrediction(appState, matchId, tip, "").equals("1")) {
                            // The reload is posted back to the UI thread.
                            activity.runOnUiThread(new RequestReloadRunnable(EventDetailFragment2.this));
                        }
                    } catch (Exception e) {
                        // The tip is lost; the page offers the picker again when it reloads.
                        e.printStackTrace();
                    }
                }
            }).start();
        }

        @Override
        public void onRefreshRequested() {
            openH2H();
        }
    }

    /**
     * Three-way markets (types 0 and 4) use OddsListAdapter; every other type uses
     * EventListAdapter.
     */
    private void setMarketAdapter(View view, ArrayList<BookmakerOdds> items, int type) {

        // A new adapter is set on every call, so the list shows the items in exactly the order
        // given.
        ListView oddsListView = (ListView) view.findViewById(R.id.bookMarketView);
        switch (type) {
            case 0:
            case 4:
                oddsListView.setAdapter(new OddsListAdapter(activity, items, type));
                break;
            default:
                oddsListView.setAdapter(new EventListAdapter(activity, items, type));
                break;

        }
    }

    /**
     * Tablets show head-to-head in the container that holds this detail, with back-stack support.
     * Phones open it as a separate activity.
     */
    private void openH2H() {
        if (appState.largeScreen) {
            Bundle fragmentBundle = new Bundle();
            // The head-to-head screen receives the same event under INTENT_EXTRA_EVENT, on both
            // tablets and phones.
            fragmentBundle.putSerializable("INTENT_EXTRA_EVENT", event);

            Fragment gameDetailfragment = new HeadToHeadFragment();
            gameDetailfragment.setArguments(fragmentBundle);

            FragmentTransaction transaction = this.fragmentManager.beginTransaction();
            // getId() is this fragment's container, so head-to-head replaces the detail and back
            // returns to it.
            transaction.replace(getId(), gameDetailfragment);
            transaction.addToBackStack(null);
            transaction.commit();
        } else {
            Intent intent = new Intent(activity, EsoccerTeamH2HActivity.class);
            intent.putExtra("INTENT_EXTRA_EVENT", event);
            activity.startActivity(intent);
        }
    }

    private void setupToolbar(final FragmentActivity activity, View rootView) {

        toolbar = rootView.findViewById(R.id.event_tool_bar);
        DrawerArrowDrawable drawable = new DrawerArrowDrawable(activity);
        drawable.setDirection(2);
        drawable.setProgress(1);

        toolbar.setNavigationIcon(drawable);

        final Menu menu = toolbar.getMenu();
        // The menu is cleared before inflating, so creating the view again does not duplicate its
        // items.
        menu.clear();

        toolbar.inflateMenu(R.menu.event_detail);

        menu.findItem(R.id.action_tab_editor);

        // This relies on shareHelper having been created in onCreate; otherwise it throws.
        this.shareHelper.setMenuItem(menu.findItem(R.id.action_share_event));

        // Menu taps are passed on through EventMenuItemClickListener.
        toolbar.setOnMenuItemClickListener(new EventMenuItemClickListener(this));

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation arrow acts as the activity's back button.
                activity.onBackPressed();
            }
        });
    }

    /**
     * Refresh every 30 s while live, every 2 min when upcoming, and every 15 min otherwise. With
     * refreshNow the first run happens immediately. Nothing is scheduled before onResume has
     * created the timer.
     */
    private void scheduleRefresh(boolean refreshNow) {
        if (refreshTimer == null) {
            return;
        }

        final boolean hasLiveEvent = event != null && event.isLive();
        final boolean hasLiveScoreboard = liveState != null && liveState.isLive;
        if (hasLiveEvent || hasLiveScoreboard) {
            // For a live event, scheduleRefresh(true) calls schedule(30000, 0) and
            // scheduleRefresh(false) calls schedule(30000, 30000).
            refreshTimer.schedule(30000L, refreshNow ? 0L : 30000L);
        } else if (event != null && event.isNotStarted()) {
            refreshTimer.schedule(120000L, refreshNow ? 0L : 120000L);
        } else {
            // An event that is neither live nor not started, such as a finished one, falls to this
            // 15-minute branch.
            refreshTimer.schedule(900000L, refreshNow ? 0L : 900000L);
        }
    }
}
