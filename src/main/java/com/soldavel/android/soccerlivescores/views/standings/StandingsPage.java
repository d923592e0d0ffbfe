/*
 * Builds and drives the standings screen for a fragment. The constructor inflates the layout,
 * registers the ad banner and wires the all/home/away selector to setFilter. load starts a
 * StandingsLoader whose reply arrives in MessageHandler; a successful reply stores the data,
 * rebuilds the group views through refreshGroups and caches the same payload in the view model's
 * channel, which processPendingMessage can later replay through the same handler. needsLoad and
 * loading gate load so a fetch starts only when data is stale and none is in flight, and
 * markNeedsLoad re-arms it. Team taps travel from each group view through TeamEventRelay to
 * onTeamClick and on to the PageListener.
 */
package com.soldavel.android.soccerlivescores.views.standings;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.network.ErrorLogger;
import com.soldavel.android.soccerlivescores.network.ScrollEdgeWatcher;
import com.soldavel.android.soccerlivescores.network.TabBarAnimator;
import com.soldavel.android.soccerlivescores.viewmodel.standings.StandingsViewModel;
import com.soldavel.android.soccerlivescores.views.adBanner.AdBannerController;
import com.soldavel.android.soccerlivescores.views.adBanner.AdCampaignBannerView;
import com.soldavel.android.soccerlivescores.views.eventtab.LifecycleListener;
import com.soldavel.android.soccerlivescores.workers.StandingsLoader;

import lib.sports.live.scores.core.model.Event;
import lib.sports.live.scores.core.model.League;
import lib.sports.live.scores.core.model.StandingsData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class StandingsPage implements LifecycleListener
{
    private Activity activity;
    private Fragment fragment;

    /**
     * Bound to the constructing thread's looper; it holds the page only through a weak reference,
     * so a pending loader reply does not keep the page alive.
     */
    private MessageHandler handler = new MessageHandler(this);
    private PageListener listener = null;
    /**
     * One relay instance is shared by every group view this page creates.
     */
    private StandingsGroupView.ItemListener itemListener = new TeamEventRelay(this);
    private StandingsViewModel viewModel = null;

    private View rootView;
    private View loadingView, messageView;
    private TextView messageText;

    private LinearLayout groupContainer;
    private NestedScrollView scrollView;
    private StandingsTeamListHeaderView headerView;
    private LinearLayout footerContainer;
    private View divider;
    private StandingsSelectorView selectorView;
    private AdCampaignBannerView adBanner = null;

    /**
     * needsLoad starts true so the first load fetches; loading is true from the start of load
     * until the handler finishes a reply.
     */
    private boolean needsLoad = true;
    private boolean loading = false;

    private static class MessageHandler extends Handler
    {
        private final WeakReference<StandingsPage> outer;

        MessageHandler(StandingsPage page)
        {
            outer = new WeakReference<>(page);
        }

        @Override
        public void handleMessage(Message msg)
        {
            StandingsPage page = outer.get();
            // The page may already have been collected by the time a loader reply arrives.
            if (page == null) return;

            // Ignore results once the fragment is no longer added
            if (!page.fragment.isAdded()) return;

            // The loading indicator is hidden for both successful and failed replies.
            page.loadingView.setVisibility(View.GONE);

            // On success obj is an Object[] holding the StandingsData at index 0, the Event at 1
            // and the League at 2; note that onDataLoaded takes them in the order league, event.
            if (msg.what == 0)
            {
                Object[] message = (Object[]) msg.obj;

                page.data = (StandingsData) message[0];
                page.listener.onDataLoaded((League) message[2], (Event) message[1]);

                // Non-empty data is bound by refreshGroups before the content is made visible, so
                // it appears already populated.
                if (page.data.isEmpty())
                {
                    page.setContentVisible(false);
                    page.showMessage(true, R.string.standings_not_available);
                }
                else
                {
                    page.refreshGroups();
                    page.showMessage(false, 0);
                    page.setContentVisible(true);
                }

                // Only a successful reply clears needsLoad; after a failure the next load fetches
                // again.
                page.needsLoad = false;

                if (page.viewModel != null)
                {
                    // Empty or missing data clears the cached message so processPendingMessage has
                    // nothing to replay; otherwise a new Message carries the same payload, because
                    // the delivered Message is recycled by the looper once dispatch ends.
                    if (page.getData() == null || page.getData().isEmpty()) page.viewModel.getChannel().setMessage(null);
                    else
                    {
                        Message cacheMessage = new Message();
                        cacheMessage.what = 0;
                        cacheMessage.obj = msg.obj;
                        page.viewModel.getChannel().setMessage(cacheMessage);
                    }
                }
            }
            else
            {
                // Any nonzero what is treated as a connection error; page.data keeps its previous
                // value, which is still what onDataReady receives below.
                page.setContentVisible(false);
                page.showMessage(true, R.string.five_connection_error);
            }

            // Runs for both outcomes, and loading is cleared last so no new load can start while
            // the reply is being applied.
            page.listener.onDataReady(page.data);
            page.loading = false;
        }
    }

    public interface PageListener
    {
        void onTeamClick(String teamName, String leagueName);
        void onRefresh();
        void onDataLoaded(League league, Event event);
        void onDataReady(StandingsData data);
    }

    /*
     * Lifecycle
     */

    public StandingsPage(Activity act, Fragment parent, StandingsViewModel vm, LayoutInflater inflater, ViewGroup container, AdBannerController adBannerController, PageListener listener)
    {
        activity = act;
        fragment = parent;
        viewModel = vm;
        this.listener = listener;

        rootView = inflater.inflate(R.layout.fragment_standings, container, false);
        loadingView = rootView.findViewById(R.id.standings_loading_view);
        messageView = rootView.findViewById(R.id.message_view);
        messageText = (TextView) rootView.findViewById(R.id.message_text_view);
        groupContainer = (LinearLayout) rootView.findViewById(R.id.standings_container);
        scrollView = (NestedScrollView) rootView.findViewById(R.id.scrollview);
        headerView = (StandingsTeamListHeaderView) rootView.findViewById(R.id.standing_header);
        footerContainer = (LinearLayout) rootView.findViewById(R.id.standings_footer_container);
        divider = rootView.findViewById(R.id.standings_footer_divider);
        selectorView = (StandingsSelectorView) rootView.findViewById(R.id.standings_selector);
        adBanner = (AdCampaignBannerView) rootView.findViewById(R.id.standings_ad);
        // The page keeps its own reference too, for pausing and resuming the banner with the
        // fragment.
        adBannerController.register(adBanner);

        selectorView.setEventListener(new StandingsSelectorView.FilterListener()
        {
            @Override
            public void onHomeSelected()
            {
                setFilter(StandingsFilter.HOME);
            }

            @Override
            public void onAllSelected()
            {
                setFilter(StandingsFilter.ALL);
            }

            @Override
            public void onAwaySelected()
            {
                setFilter(StandingsFilter.AWAY);
            }
        });

        // The group container does not take part in nested scrolling; the NestedScrollView scrolls
        // the whole page.
        ViewCompat.setNestedScrollingEnabled(groupContainer, false);
        // The root view uses the layout resource id as its view id
        rootView.setId(R.layout.fragment_standings);
        // The tab title is stored as a tag on the root view under the homeTab key.
        rootView.setTag(R.id.homeTab, act.getString(R.string.standings));

        // Code that holds only the root view can reach the scroll view through this tag.
        rootView.setTag(R.id.tagkey_scrollview, scrollView);

        // The edge watcher is set up only in landscape; in portrait the selector is never hidden
        // or shown by scrolling.
        boolean isLandscape = act.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        if (isLandscape) new ScrollEdgeWatcher(scrollView, new ScrollEdgeWatcher.Listener()
        {
            @Override
            public void onReachedTop()
            {
                // getData() is null until the first successful load, so a scroll edge reached
                // before that does nothing.
                if (getData() != null && getData().hasHome() && getData().hasAway())
                    TabBarAnimator.hide(selectorView, 6);
            }

            @Override
            public void onReachedBottom()
            {
                // The selector is moved only when the data has both home and away tables, the only
                // case in which it shows more than one choice.
                if (getData() != null && getData().hasHome() && getData().hasAway())
                    TabBarAnimator.show(selectorView, 6);
            }
        });
    }

    @Override
    public void onPause()
    {
        if (null != adBanner) adBanner.pause();
    }

    @Override
    public void onResume()
    {
        if (null != adBanner) adBanner.resume();
    }

    @Override
    public void onDestroy() {}

    /*
     * Private API
     */

    private String selectedGroup = "";
    /**
     * Set by load and handed to every group view on each refreshGroups; selectedLeague holds
     * load's teamLink argument.
     */
    private String selectedTeam;
    private String selectedLeague;
    /**
     * Null until the first successful reply.
     */
    private StandingsData data = null;
    private StandingsFilter filter = StandingsFilter.ALL;

    /**
     * The selector reports every tap, including a repeat of the current tab, so the check keeps
     * repeats from rebuilding the groups.
     */
    private void setFilter(StandingsFilter newFilter)
    {
        if (filter != newFilter)
        {
            filter = newFilter;
            refreshGroups();
        }
    }

    private void setContentVisible(boolean visible)
    {
        final int vis = visible ? View.VISIBLE : View.GONE;
        divider.setVisibility(vis);
        headerView.setVisibility(vis);
        footerContainer.setVisibility(vis);
        scrollView.setVisibility(vis);
    }

    /**
     * A resId of 0 leaves the previous text in place, which is how callers hide the message
     * without touching it.
     */
    private void showMessage(boolean show, int resId)
    {
        messageView.setVisibility(show ? View.VISIBLE : View.GONE);
        if(resId != 0) messageText.setText(resId);
    }

    /**
     * Rebuilds the group views from this.data for the current filter; data must be non-null when
     * this runs.
     */
    private void refreshGroups()
    {
        StandingsData data = this.data;

        // Apply filter buttons
        selectorView.setTabsVisible(data.hasAll(), data.hasHome(), data.hasAway());

        // The filter picks which of the three group lists is shown; anything other than ALL or
        // HOME selects away.
        ArrayList<StandingsData.Group> arr = filter == StandingsFilter.ALL
            ? data.all
            : (filter == StandingsFilter.HOME ? data.home : data.away);

        // Update header view
        if (!arr.isEmpty()) headerView.setIsLive(data.live);
        // In landscape this shows the overall record column only for ALL.
        headerView.setType(filter);

        // Create one standings group view for each group
        int i = 0, the = 0;

        // the holds the index of the group named selectedGroup (the last match if several share
        // the name) and stays 0 when none matches; after the loop a scroll is posted only when the
        // is above 0, since index 0 is already at the top, with a 1000 ms delay before
        // scrollToGroup reads the rebuilt child's getTop.
        for (StandingsData.Group g: arr)
        {
            // If matches selected group, mark it as such
            if (selectedGroup.equals(g.name)) the = i;

            // Get group view to bind data to. If no view exists, make it so (magic.)
            StandingsGroupView gv = (StandingsGroupView) groupContainer.getChildAt(i);

            // getChildAt returns null past the last child, so views are reused by index and a new
            // one is appended only when the list has grown.
            if (gv == null)
            {
                gv = new StandingsGroupView(activity, itemListener);
                ViewCompat.setNestedScrollingEnabled(gv, false);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                groupContainer.addView(gv, layoutParams);
            }

            // Group titles are shown only when the table has more than one group.
            boolean hasGroups = arr.size() > 1;

            // Bind data to group view and update displayed status for legend
            gv.bind(g, selectedTeam, selectedLeague, filter, data.live, hasGroups);
            ++i;
        }

        // Remove excess group views
        if (groupContainer.getChildCount() > arr.size())
            groupContainer.removeViews(arr.size(), groupContainer.getChildCount() - arr.size());

        // Scroll to selected position
        if (the > 0 && the <= groupContainer.getChildCount())
            scrollView.postDelayed(new ScrollToRunnable(this, the), 1000);
    }

    /*
     * Public API
     */

    public StandingsData getData()
    {
        return data;
    }
    public View getView() { return rootView; }

    /**
     * Forwards both strings unchanged; TeamEventRelay passes the tapped row's team and league
     * names here.
     */
    public void onTeamClick(String leagueName, String leagueId)
    {
        listener.onTeamClick(leagueName, leagueId);
    }

    /**
     * If groups were removed after the scroll was posted, the index may have no child and nothing
     * happens.
     */
    public void scrollToGroup(int i)
    {
        View rowView = groupContainer.getChildAt(i);

        if (null != rowView)
        {
            scrollView.smoothScrollTo(0, rowView.getTop());
        }
    }

    /**
     * Lets the next load call fetch again even after a successful reply.
     */
    public void markNeedsLoad()
    {
        needsLoad = true;
    }

    /**
     * Replays the cached reply directly through the handler, synchronously on the calling thread,
     * and returns true only if a cached message was applied; it returns false when there is no
     * view model, no cached message, or memory runs out while applying it.
     */
    public boolean processPendingMessage()
    {
        if (null == viewModel) return false;

        Message message = (Message) viewModel.getChannel().getMessage();

        if (null != message)
        {
            try
            {
                // A replayed success also clears needsLoad, so a load that follows does not fetch
                // unless markNeedsLoad is called first.
                handler.handleMessage(message);
                return true;
            }
            catch (OutOfMemoryError error)
            {
                ErrorLogger.handleOutOfMemory();
            }
        }

        return false;
    }

    public void load(String leagueName, String groupName, String leagueId, String teamName, String teamLink)
    {
        // The selection is stored even when no fetch follows, but it only takes effect on the next
        // refreshGroups.
        selectedGroup = groupName;
        selectedTeam = teamName;
        selectedLeague = teamLink;

        // Returns while data is still fresh or a fetch is already in flight.
        if (!needsLoad || loading) return;

        loading = true;

        try
        {
            // The loader gets the application context, not the activity, and replies through the
            // weak-referencing handler.
            StandingsLoader loader = new StandingsLoader(activity.getApplicationContext(), handler, leagueName, leagueId);
            loader.start();
        }
        catch (OutOfMemoryError error)
        {
            ErrorLogger.handleOutOfMemory();
        }

        // Reached whenever the gate above passed, including when creating the loader ran out of
        // memory.
        listener.onRefresh();
    }
}
