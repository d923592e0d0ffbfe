/*
 * Builds the statistics tab for one match. A spinner switches between a team comparison view and
 * one player table view per team, and an ad banner is paused and resumed with the host lifecycle.
 * loadData starts an EventStatsLoaderThread, which reports back through UpdateHandler. The handler
 * drops results when the fragment is no longer added; otherwise it binds them and notifies the
 * StatsPanelListener. bindData rebuilds the spinner entries from whichever parts of the data are
 * present, and showSection maps the selected entry back to a view through FilterAdapter's indices.
 * Together, firstLoad and loading make loadData run at most one load at a time, and only until a
 * load succeeds or markStale is called.
 */
package com.soldavel.android.soccerlivescores.views.Stats;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.network.ErrorLogger;
import com.soldavel.android.soccerlivescores.workers.EventStatsLoaderThread;
import com.soldavel.android.soccerlivescores.views.adBanner.AdCampaignBannerView;
import com.soldavel.android.soccerlivescores.views.eventtab.LifecycleListener;

import lib.sports.live.scores.core.model.Event;
import lib.sports.live.scores.core.model.League;
import lib.sports.live.scores.core.model.MatchStats;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class StatsPanel implements LifecycleListener
{
    private Activity activity;
    private Fragment fragment;
    private View rootView;
    private AdCampaignBannerView bannerView;

    private Spinner filterSpinner;
    private FilterAdapter filterAdapter;
    private TeamStatView teamStats;
    private PlayersStatView homePlayers;
    private PlayersStatView awayPlayers;
    private View loadingView;
    private View emptyView;
    private TextView messageView;

    private String matchId;
    private String homeTeamName;
    private String awayTeamName;
    /**
     * True until a load succeeds. markStale sets it again so that the next loadData call reloads.
     */
    private boolean firstLoad = true;
    /**
     * True from the start of a load until UpdateHandler handles its result, which blocks
     * overlapping loads.
     */
    private boolean loading = false;

    /**
     * Created while the panel is constructed. Handler's no-argument constructor binds it to that
     * thread's Looper, so results are handled on the thread that built the panel.
     */
    private UpdateHandler handler = new UpdateHandler(this);

    private StatsPanelListener callback = null;

    /**
     * Inflates the tab layout without attaching it, and getView returns it for the caller to add.
     * Team names start as the given arguments and are replaced by the event's names in bindData
     * once an event arrives.
     */
    public StatsPanel(Activity activity, Fragment fragment, LayoutInflater inflater, ViewGroup parent, String matchId, String homeTeamName, String awayTeamName, Event event, StatsPanelListener listener)
    {
        this.activity = activity;
        this.fragment = fragment;
        this.matchId = matchId;
        this.homeTeamName = homeTeamName;
        this.awayTeamName = awayTeamName;
        this.callback = listener;

        this.rootView = inflater.inflate(2131558603, parent, false);
        this.loadingView = rootView.findViewById(2131363711);
        this.emptyView = rootView.findViewById(2131363119);
        this.messageView = rootView.findViewById(2131363132);
        this.filterSpinner = rootView.findViewById(2131363716);
        this.bannerView = rootView.findViewById(2131362416);
        this.teamStats = rootView.findViewById(2131363809);

        this.homePlayers = rootView.findViewById(2131363295);
        this.awayPlayers = rootView.findViewById(2131363297);

        rootView.setId(2131558603);
        rootView.setTag(R.id.homeTab, activity.getString(2131756382));

        // One listener serves both player views and forwards clicks to the constructor's listener,
        // the same object stored in callback.
        PlayersStatView.OnPlayerClickListener playerListener = new PlayersStatView.OnPlayerClickListener()
        {
            @Override
            public void onPlayerSelected(String playerId, String playerName)
            {
                listener.onPlayerSelected(playerId, playerName);
            }
        };

        this.homePlayers.setOnEventListener(playerListener);
        this.awayPlayers.setOnEventListener(playerListener);

        this.filterAdapter = new FilterAdapter(activity);
        this.filterSpinner.setAdapter(this.filterAdapter);

        // Every selection change is sent to showSection with the adapter position.
        this.filterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                showSection(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });
    }

    private void pauseAds()
    {
        if (this.bannerView != null)
        {
            this.bannerView.pause();
        }
    }

    /**
     * Shows exactly one of the three views, based on the index FilterAdapter assigned. A position
     * that matches no index, such as -1 when nothing is selected, changes nothing and sends no
     * callback. The shown view's scroll container is stored on the root under a keyed tag.
     * onTeamTabSelected receives true only for the overall entry.
     */
    private void showSection(int position)
    {
        if (filterAdapter.isOverallItem(position))
        {
            homePlayers.setVisibility(View.GONE);
            awayPlayers.setVisibility(View.GONE);
            teamStats.setVisibility(View.VISIBLE);
            rootView.setTag(2131361806, teamStats.getScrollView());
            callback.onTeamTabSelected(true);
        }
        else if (filterAdapter.isHomeItem(position))
        {
            awayPlayers.setVisibility(View.GONE);
            teamStats.setVisibility(View.GONE);
            homePlayers.setVisibility(View.VISIBLE);
            rootView.setTag(2131361806, homePlayers.getScrollView());
            callback.onTeamTabSelected(false);
        }
        else if (filterAdapter.isAwayItem(position))
        {
            homePlayers.setVisibility(View.GONE);
            teamStats.setVisibility(View.GONE);
            awayPlayers.setVisibility(View.VISIBLE);
            rootView.setTag(2131361806, awayPlayers.getScrollView());
            callback.onTeamTabSelected(false);
        }
    }

    /**
     * Treats the data as present when any of the four parts is non-null; otherwise it hides the
     * spinner and team view and shows the empty message. The team comparison needs both stat
     * objects, so it is skipped, and its spinner entry left out, when either is null. Example:
     * when only teamTwoPlayers is present, there is one spinner entry, for the away team, at index
     * 0.
     */
    private void bindData(Event event, MatchStats data)
    {
        if (data != null &&
            (data.teamOneStats != null || data.teamTwoStats != null || data.teamOnePlayers != null || data.teamTwoPlayers != null))
        {
            if (data.teamOneStats != null && data.teamTwoStats != null)
            {
                teamStats.bind(event, data.teamOneStats, data.teamTwoStats);
            }

            // Names from the event replace the constructor names in the player titles and spinner
            // labels. With a null event, the stored names remain.
            if (event != null)
            {
                this.homeTeamName = event.teamOneName;
                this.awayTeamName = event.teamTwoName;
            }

            boolean homePlayersVisible = false;
            if (data.teamOnePlayers != null)
            {
                homePlayers.setPlayers(this.homeTeamName, data.teamOnePlayers, data.teamOneSubstitutesPlayed);
                homePlayersVisible = true;
            }

            boolean awayPlayersVisible = false;
            if (data.teamTwoPlayers != null)
            {
                awayPlayers.setPlayers(this.awayTeamName, data.teamTwoPlayers, data.teamTwoSubstitutesPlayed);
                awayPlayersVisible = true;
            }

            // Entries are ordered overall, home, away, with absent parts skipped, so each entry's
            // index shifts with the data.
            filterAdapter.rebuildItems(data.teamOneStats != null && data.teamTwoStats != null,
                                       homePlayersVisible,
                                       this.homeTeamName,
                                       awayPlayersVisible,
                                       this.awayTeamName);

            // The spinner only reports a selection when its position changes. If the rebuilt list
            // keeps the same position, showSection is called here so the views match the new
            // indices.
            showSection(filterSpinner.getSelectedItemPosition());

            emptyView.setVisibility(View.GONE);
            filterSpinner.setVisibility(View.VISIBLE);
        }
        else
        {
            filterSpinner.setVisibility(View.GONE);
            teamStats.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            messageView.setText(2131755986);
        }
    }

    private void resumeAds()
    {
        bannerView.resume();
    }

    /**
     * Only the overall comparison has share text. A player section, or no selection, returns the
     * empty string.
     */
    public String getShareText()
    {
        if (filterAdapter.isOverallItem(filterSpinner.getSelectedItemPosition()))
        {
            return teamStats.getShareText();
        }
        else
        {
            return "";
        }
    }

    public View getView()
    {
        return rootView;
    }

    @Override
    public void onDestroy()
    {
    }

    @Override
    public void onPause()
    {
        pauseAds();
    }

    /**
     * Re-applies the current section, which also repeats the onTeamTabSelected callback, and then
     * resumes the banner.
     */
    @Override
    public void onResume()
    {
        showSection(filterSpinner.getSelectedItemPosition());
        resumeAds();
    }

    /**
     * Starts no load. It only lets the next loadData call fetch again.
     */
    public void markStale()
    {
        firstLoad = true;
    }

    /**
     * Starts a load only when none is running and no load has succeeded since construction or the
     * last markStale. The thread gets the application context and the handler for its result. An
     * OutOfMemoryError while creating or starting the thread goes to ErrorLogger, and
     * onLoadStarted is called in either case.
     */
    public void loadData()
    {
        if (firstLoad && !loading)
        {
            loading = true;

            try
            {
                new EventStatsLoaderThread(activity.getApplicationContext(), handler, matchId).start();
            }
            catch(OutOfMemoryError ex)
            {
                ErrorLogger.handleOutOfMemory();
            }

            callback.onLoadStarted();
        }
    }

    /**
     * Holds the panel through a WeakReference so that a queued message does not keep it reachable.
     * If the panel has already been collected, the message is ignored.
     */
    private static class UpdateHandler extends Handler
    {
        private final WeakReference<StatsPanel> activityRef;

        UpdateHandler(StatsPanel activityContext)
        {
            activityRef = new WeakReference<>(activityContext);
        }

        @Override
        public void handleMessage(Message msg)
        {
            StatsPanel panel = activityRef.get();

            if (panel != null)
            {
                // Results that arrive after the fragment is detached are dropped, and loading is
                // cleared so that a later call to loadData starts a new load.
                if (!panel.fragment.isAdded())
                {
                    panel.loading = false;
                    return;
                }

                // The loading indicator is hidden for both success and failure.
                panel.loadingView.setVisibility(View.GONE);

                // what 0 means success; obj is then an array of MatchStats, Event and League,
                // in that order. Any other value shows the empty state.
                if (msg.what == 0)
                {
                    Object[] array = (Object[])msg.obj;
                    MatchStats data = (MatchStats)array[0];
                    Event event = (Event)array[1];
                    League league = (League)array[2];

                    // The listener receives the league and event before the views are bound, so it
                    // gets them even if binding ends in the empty state.
                    panel.callback.onDataLoaded(league, event);

                    panel.bindData(event, data);
                    // Only a successful result clears firstLoad, so after a failure the next
                    // loadData call tries again.
                    panel.firstLoad = false;
                }
                else
                {
                    panel.bindData(null, null);
                }

                // Both outcomes reach this point, but the detached path above returns before it.
                panel.callback.onLoadFinished();
                panel.loading = false;
            }
        }
    }

    /**
     * A spinner adapter whose entries depend on which data is present. Each index field records
     * where its kind of entry sits, or -1 when that entry is absent.
     */
    private static class FilterAdapter extends ArrayAdapter<String>
    {
        private Context context;
        private int overallIndex = -1;
        private int homeIndex = -1;
        private int awayIndex = -1;

        FilterAdapter(Context context)
        {
            super(context, android.R.layout.simple_spinner_item);
            this.context = context;

            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        }

        /**
         * The -1 check keeps an unselected spinner position from matching an absent entry, since
         * both are -1. The same check is used in the two methods below.
         */
        boolean isHomeItem(int position)
        {
            return position != -1 && position == homeIndex;
        }

        boolean isAwayItem(int position)
        {
            return position != -1 && position == awayIndex;
        }

        boolean isOverallItem(int position)
        {
            return position != -1 && position == overallIndex;
        }

        /**
         * Gives each shown entry the next index, in the order overall, home, away. Example:
         * showOverall false, showHome true and showAway true give overallIndex -1, homeIndex 0 and
         * awayIndex 1. The home and away labels share one resource string prefix, followed by a
         * colon and the team name.
         */
        public void rebuildItems(boolean showOverall, boolean showHome, String homeTeamName, boolean showAway, String awayTeamName)
        {
            ArrayList<String> items = new ArrayList<>();

            if (showOverall)
            {
                overallIndex = items.size();
                items.add(context.getString(2131756384));
            }
            else
            {
                overallIndex = -1;
            }

            if (showHome)
            {
                homeIndex = items.size();
                items.add(context.getString(2131756383) + ": " + homeTeamName);
            }
            else
            {
                homeIndex = -1;
            }

            if (showAway)
            {
                awayIndex = items.size();
                items.add(context.getString(2131756383) + ": " + awayTeamName);
            }
            else
            {
                awayIndex = -1;
            }

            // clear and addAll replace all entries. With ArrayAdapter's default notify-on-change
            // setting, the spinner is told about each change.
            clear();
            addAll(items);
        }
    }

    /**
     * Call order for one load: onLoadStarted when loadData starts it; on success, onDataLoaded
     * before the views are bound; then onLoadFinished. A result that arrives after the fragment is
     * detached triggers neither of the last two. onTeamTabSelected receives true for the overall
     * comparison and false for a player table.
     */
    public interface StatsPanelListener
    {
        void onLoadStarted();

        void onLoadFinished();

        void onTeamTabSelected(boolean selected);

        void onPlayerSelected(String playerId, String playerName);

        void onDataLoaded(League league, Event event);
    }
}
