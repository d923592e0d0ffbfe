/*
 * Shows a match's lineups in a tab panel. The constructor inflates the layout and wires the
 * home/away tab buttons, and load starts a LineupsLoaderThread for dataSource's id. The thread's
 * result comes back through LineupHandler, which stores the Lineup in lineupData, reports to the
 * LineupListener and calls refreshLayout. refreshLayout shows either the empty view or the stats
 * banner plus the starters, substitutes, coaches and bench sections. Tab clicks flip homeSelected
 * and re-render those sections from the stored data without reloading, while the loading and
 * reloadAllowed flags keep at most one load running and block loads after a success until
 * allowReload.
 */
package com.soldavel.android.soccerlivescores.views;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.listeners.PlayerClickListener;
import com.soldavel.android.soccerlivescores.network.ErrorLogger;
import com.soldavel.android.soccerlivescores.views.adBanner.AdCampaignBannerView;
import com.soldavel.android.soccerlivescores.views.eventtab.LifecycleListener;
import com.soldavel.android.soccerlivescores.views.images.MatchSummaryView;
import com.soldavel.android.soccerlivescores.views.lineups.PlayerRowView;
import com.soldavel.android.soccerlivescores.workers.LineupsLoaderThread;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.Event;
import lib.sports.live.scores.core.model.League;
import lib.scores.data.core.model.entities.Lineup;
import lib.sports.live.scores.core.model.Updater;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class LineupPanel implements LifecycleListener {
    
    private Activity activity;
    private Fragment fragment;
    private Event dataSource;
    /**
     * Supplies the screen density that updateSubstitutes uses to convert its padding from dp to
     * pixels.
     */
    private AppState dimensions = AppState.getInstance();
    
    private View rootView;
    private View loadingView;
    private View emptyView;
    private LinearLayout statsContainer;
    private LinearLayout firstLineupContainer;
    private LinearLayout firstLineupList;
    private LinearLayout substitutesContainer;
    private LinearLayout substitutesList;
    private LinearLayout coachesContainer;
    private LinearLayout coachesList;
    private LinearLayout benchContainer;
    private LinearLayout benchList;
    private ScrollView scrollView;
    private AdCampaignBannerView adBanner;
    private LinearLayout homeTab;
    private TextView homeTabText;
    private LinearLayout awayTab;
    private TextView awayTabText;
    /**
     * Set by load from its homeTeamName and awayTeamName arguments respectively, and handed to
     * MatchSummaryView in updateStatsBanner.
     */
    private String formation;
    private String teamName;
    
    private LineupListener listener;
    
    /**
     * Cleared only after a successful load, so after a failed load, calling load again starts a
     * new fetch; allowReload sets it back to true.
     */
    private boolean reloadAllowed = true;
    /**
     * True from the start of a load until LineupHandler handles its result; it stops load from
     * starting a second loader thread meanwhile.
     */
    private boolean loading = false;
    /**
     * Null until a load succeeds and reset to null when one fails; every update method
     * dereferences it, so they run only after refreshLayout or a tab switch has checked it.
     */
    public Lineup lineupData = null;
    /**
     * Chooses which team's lists the update methods render; the home team is shown first.
     */
    private Boolean homeSelected = true;
    
    private LineupHandler handler;
    
    private PlayerClickListener clickListener;
    
    /**
     * Callbacks to the host: player taps, the match data delivered with the lineup, load start and
     * finish, and the flag that refreshLayout passes to setLoading.
     */
    public interface LineupListener {
        void onPlayerClick(String playerId, String playerName);
        void onDataReady(League match, Event event);
        void onLoadStart();
        void onLoadFinished();
        void setLoading(boolean loading);
    }
    
    /**
     * One row's worth of players; wrapPairs fills only first, so second stays null in every pair
     * built in this class.
     */
    private static class LineupPair {
        Updater first = null;
        Updater second = null;
    }
    
    /**
     * Receives the loader thread's result. It holds the panel through a WeakReference, so a
     * pending message does not keep the panel alive; the message is dropped if the panel is gone
     * or its fragment is no longer added.
     */
    private static class LineupHandler extends Handler {
        
        private final WeakReference<LineupPanel> mActivity;
        
        LineupHandler(LineupPanel activity) { mActivity = new WeakReference<LineupPanel>(activity); }
        
        public void handleMessage(Message msg) {
            LineupPanel activity = mActivity.get();
            if(activity != null) {
                if(!activity.fragment.isAdded()) {
                    return;
                }
                
                // what 0 means success, with obj an Object[] of {Lineup, Event, League}; any other
                // value counts as failure and clears the stored data.
                if(msg.what == 0) {
                    Object[] data = (Object[]) msg.obj;
                    
                    // Set data
                    activity.lineupData = (Lineup) data[0];
                    // Index 2 is passed as the League and index 1 as the Event, matching the order
                    // the listener method declares.
                    activity.listener.onDataReady((League) data[2], (Event) data[1]);
                    // A successful load disables further loads until allowReload is called.
                    activity.reloadAllowed = false;
                } else {
                    activity.lineupData = null;
                }
                
                // Update layout
                activity.refreshLayout();
                // Runs after refreshLayout for both outcomes; clearing loading afterwards lets a
                // later load call start a new thread.
                activity.listener.onLoadFinished();
                
                activity.loading = false;
            }
        }
    }
    
    /**
     * activity, inflater and listener must be non-null. dataSource may be null here, in which case
     * the tab labels keep their layout text, but load needs it. Tab buttons get click handlers
     * only if the layout contains them.
     */
    public LineupPanel(final Activity activity, final Fragment fragment, LayoutInflater inflater, ViewGroup container, Event dataSource, LineupListener listener) {
        this.activity = activity;
        this.fragment = fragment;
        this.listener = listener;
        this.dataSource = dataSource;
        handler = new LineupHandler(this);
        // One listener shared by all player rows; it forwards taps only while a LineupListener is
        // set.
        this.clickListener = new PlayerClickListener() {
            @Override
            public void onClick(String playerId, String playerName) {
                if(LineupPanel.this.listener != null) {
                    LineupPanel.this.listener.onPlayerClick(playerId, playerName);
                }
            }
        };
        
        // Set references
        rootView = inflater.inflate(R.layout.lineup_panel, container, false);
        loadingView = rootView.findViewById(R.id.progressView);
        emptyView = rootView.findViewById(R.id.lineupEmpty);
        TextView lineupTitle = (TextView) rootView.findViewById(R.id.listPanelHeadingTitle);
        statsContainer = (LinearLayout) rootView.findViewById(R.id.lineupContainerStats);
        firstLineupContainer = (LinearLayout) rootView.findViewById(R.id.lineupContainerHomeTeam);
        firstLineupList = (LinearLayout) rootView.findViewById(R.id.lineupListHomeTeam);
        substitutesContainer = (LinearLayout) rootView.findViewById(R.id.lineupContainerHomeSubs);
        substitutesList = (LinearLayout) rootView.findViewById(R.id.lineupListHomeSubs);
        coachesContainer = (LinearLayout) rootView.findViewById(R.id.lineupContainerHomeCoaches);
        coachesList = (LinearLayout) rootView.findViewById(R.id.lineupListHomeCoaches);
        benchContainer = (LinearLayout) rootView.findViewById(R.id.lineupContainerHomeBench);
        benchList = (LinearLayout) rootView.findViewById(R.id.lineupListHomeBench);
        scrollView = (ScrollView) rootView.findViewById(R.id.lineupScrollView);
        adBanner = (AdCampaignBannerView) rootView.findViewById(R.id.lineupAdBanner);
        
        // Tab controls
        homeTab = (LinearLayout) rootView.findViewById(R.id.tabButtonHomeTeam);
        homeTabText = (TextView) rootView.findViewById(R.id.tabButtonHomeTeamText);
        if(dataSource != null && dataSource.teamOneName != null) {
            homeTabText.setText(dataSource.teamOneName);
        }
        
        awayTab = (LinearLayout) rootView.findViewById(R.id.tabButtonAwayTeam);
        awayTabText = (TextView) rootView.findViewById(R.id.tabButtonAwayTeamText);
        if(dataSource != null && dataSource.teamTwoName != null) {
            awayTabText.setText(dataSource.teamTwoName);
        }
        
        if(homeTab != null) {
            homeTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectHomeTab();
                }
            });
        }
        
        if(awayTab != null) {
            awayTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectAwayTab();
                }
            });
        }
        
        // Set translated labels
        lineupTitle.setText(R.string.lineup_title);
        
        // Remember identifiers
        rootView.setId(R.layout.lineup_panel);
        // The title and scroll view are stored on the root under these resource-id keys, so code
        // holding only the root view can read them back with getTag(key).
        rootView.setTag(R.id.homeTab, activity.getString(R.string.title_lineup));
        rootView.setTag(R.id.tag_scrollView, scrollView);
    }
    
    /**
     * Called from LineupHandler after a load ends. It always hides the progress view. With no data
     * it hides the scroll view, shows the empty view and passes false to setLoading; otherwise it
     * renders every section for the selected team, shows the scroll view and passes true.
     */
    private void refreshLayout() {
        // First hide the loading view
        loadingView.setVisibility(View.GONE);
        if(lineupData == null) {
            // No data received
            scrollView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            listener.setLoading(false);
        } else {
            updateStatsBanner();
            updateFirstLineup();
            updateSubstitutes();
            updateCoaches();
            updateBench();
            scrollView.setVisibility(View.VISIBLE);
            listener.setLoading(true);
        }
    }
    
    /**
     * The loop condition fetches element i and advances i in one step, so the body reads the same
     * element back at i - 1. It stops at the end of the list or at the first null element; for
     * example, [A, B, null, C] yields pairs for A and B only.
     */
    private ArrayList<LineupPair> wrapPairs(ArrayList<Updater> playerList) {
        final ArrayList<LineupPair> pairs = new ArrayList<LineupPair>();
        for(int i = 0; (playerList.size() > i ? playerList.get(i++) : null) != null;) {
            final Updater player = playerList.get(i - 1);
            // Double-brace initialisation: an anonymous LineupPair subclass whose instance
            // initializer sets first.
            pairs.add(new LineupPair() {{
                first = player;
            }});
        }
        return pairs;
    }
    
    /**
     * Builds a fresh, unattached row; substitutes use it because their list is rebuilt on every
     * render instead of recycled.
     */
    private View createPlayerRow(Updater homePlayer, Updater awayPlayer) {
        PlayerRowView view = new PlayerRowView(activity);
        view.bind(homePlayer, awayPlayer, clickListener);
        return view;
    }
    
    /**
     * Styles the home tab as active and the away tab as inactive, then re-renders every section if
     * data is loaded. Without data only the styling changes, and refreshLayout later reads
     * homeSelected.
     */
    private void selectHomeTab() {
        homeSelected = true;
        // The inactive tab uses the color resource as its background drawable; the active tab uses
        // the drawable resource and takes that color as its text color.
        awayTab.setBackground(activity.getResources().getDrawable(R.color.tab_button_background));
        awayTabText.setTextColor(activity.getResources().getColor(R.color.tab_button_text));
        homeTab.setBackground(activity.getResources().getDrawable(R.drawable.tab_button_background));
        homeTabText.setTextColor(activity.getResources().getColor(R.color.tab_button_background));
        if(lineupData == null) {
            return;
        }
        updateStatsBanner();
        updateFirstLineup();
        updateSubstitutes();
        updateCoaches();
        updateBench();
    }
    
    /**
     * Mirror of selectHomeTab for the away team.
     */
    private void selectAwayTab() {
        homeSelected = false;
        homeTab.setBackground(activity.getResources().getDrawable(R.color.tab_button_background));
        homeTabText.setTextColor(activity.getResources().getColor(R.color.tab_button_text));
        awayTab.setBackground(activity.getResources().getDrawable(R.drawable.tab_button_background));
        awayTabText.setTextColor(activity.getResources().getColor(R.color.tab_button_background));
        if(lineupData == null) {
            return;
        }
        updateStatsBanner();
        updateFirstLineup();
        updateSubstitutes();
        updateCoaches();
        updateBench();
    }
    
    /**
     * Linear scan returning the name of the first entry whose playerId equals playerId, or an
     * empty string when none matches.
     */
    private String findPlayerName(ArrayList<Updater> subList, String playerId) {
        for(Updater p : subList) {
            if(p.playerId.equals(playerId)) {
                return p.name;
            }
        }
        return "";
    }
    
    private void pauseBanner() {
        if(adBanner != null) adBanner.pause();
    }
    
    /**
     * An empty bench hides the whole section, so rows left over from the other team are never
     * visible.
     */
    private void updateBench() {
        if(homeSelected) {
            if(lineupData.homeBench.isEmpty()) {
                benchContainer.setVisibility(View.GONE);
            } else {
                fillPlayerList(benchList, lineupData.homeBench);
                benchContainer.setVisibility(View.VISIBLE);
            }
        } else {
            if(lineupData.awayBench.isEmpty()) {
                benchContainer.setVisibility(View.GONE);
            } else {
                fillPlayerList(benchList, lineupData.awayBench);
                benchContainer.setVisibility(View.VISIBLE);
            }
        }
    }
    
    /**
     * Recycles the layout's children by index: child i is rebound to pair i, missing rows are
     * created at full width, and rows beyond the list are removed. For example, 5 existing rows
     * and 3 players rebind rows 0 to 2 and remove 2 rows starting at index 3. Every existing child
     * must be a PlayerRowView or the cast fails.
     */
    private void fillPlayerList(LinearLayout layout, ArrayList<Updater> playerList) {
        // Set rows
        int i = 0;
        ArrayList<LineupPair> wrapper = wrapPairs(playerList);
        for(LineupPair pair : wrapper) {
            PlayerRowView view = (PlayerRowView) layout.getChildAt(i++);
            if(view == null) {
                view = new PlayerRowView(activity);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layout.addView(view, params);
            }
            view.bind(pair.first, pair.second, clickListener);
        }
        // Remove remaining rows
        if(layout.getChildCount() > wrapper.size()) {
            layout.removeViews(wrapper.size(), layout.getChildCount() - wrapper.size());
        }
    }
    
    /**
     * When statsOnly is set, this section is hidden and updateStatsBanner shows the summary view
     * instead, so exactly one of the two is visible.
     */
    private void updateFirstLineup() {
        if(homeSelected) {
            if(lineupData.statsOnly) {
                firstLineupContainer.setVisibility(View.GONE);
            } else {
                // Home team lineup
                fillPlayerList(firstLineupList, lineupData.homeStarters);
                firstLineupContainer.setVisibility(View.VISIBLE);
            }
        } else {
            if(lineupData.statsOnly) {
                firstLineupContainer.setVisibility(View.GONE);
            } else {
                // Away team lineup
                fillPlayerList(firstLineupList, lineupData.awayStarters);
                firstLineupContainer.setVisibility(View.VISIBLE);
            }
        }
    }
    
    /**
     * Coaches go through fillPlayerList one per row, like the bench.
     */
    private void updateCoaches() {
        if(homeSelected) {
            if(lineupData.homeCoaches.isEmpty()) {
                coachesContainer.setVisibility(View.GONE);
            } else {
                fillPlayerList(coachesList, lineupData.homeCoaches);
                coachesContainer.setVisibility(View.VISIBLE);
            }
        } else {
            if(lineupData.awayCoaches.isEmpty()) {
                coachesContainer.setVisibility(View.GONE);
            } else {
                fillPlayerList(coachesList, lineupData.awayCoaches);
                coachesContainer.setVisibility(View.VISIBLE);
            }
        }
    }
    
    /**
     * Rebuilds the substitutes list from scratch. For each substitute of the selected team it adds
     * two rows: the starter that player replaced, dimmed, above the substitute.
     */
    private void updateSubstitutes() {
        if(homeSelected) {
            if(lineupData.homeSubstitutes.isEmpty()) {
                substitutesContainer.setVisibility(View.GONE);
            } else {
                // Home substitutes
                int subsCount = lineupData.homeSubstitutes.size();
                substitutesList.removeAllViews();
                for(int i = 0; i < subsCount; i++) {
                    // Find match-ups
                    Updater playerIn = null;
                    Updater playerOut = null;
                    if(i < lineupData.homeSubstitutes.size()) {
                        playerIn = lineupData.homeSubstitutes.get(i);
                        // Find substituted
                        for(Updater starter : lineupData.homeStarters) {
                            // Scans every starter without breaking, so if several substituted
                            // starters name this player, the last one wins. If none does,
                            // playerOut stays null and the outgoing row is bound with null.
                            // Substituted starters must carry a non-null replacedBy.
                            if(starter.substituted && starter.replacedBy.equals(playerIn.playerId)) {
                                playerOut = starter;
                            }
                        }
                    }
                    
                    // Create views
                    View viewOut = createPlayerRow(playerOut, null);
                    View viewIn = createPlayerRow(playerIn, null);
                    
                    // Dim the outgoing player and space out each pair
                    viewOut.setAlpha(0.4f);
                    // 14 dp of top padding converted to pixels and rounded: at density 2.0 it is
                    // (int)(28 + 0.5) = 28 px. The incoming row gets no top padding, so each
                    // out/in pair sits together.
                    viewOut.setPadding(viewOut.getPaddingLeft(), (int) (14 * dimensions.density + 0.5f), viewOut.getPaddingRight(), viewOut.getPaddingBottom());
                    viewIn.setPadding(viewIn.getPaddingLeft(), 0, viewIn.getPaddingRight(), viewIn.getPaddingBottom());
                    
                    substitutesList.addView(viewOut);
                    substitutesList.addView(viewIn);
                }
                substitutesContainer.setVisibility(View.VISIBLE);
            }
        } else {
            if(lineupData.awaySubstitutes.isEmpty()) {
                substitutesContainer.setVisibility(View.GONE);
            } else {
                // Away substitutes
                int subsCount = lineupData.awaySubstitutes.size();
                substitutesList.removeAllViews();
                for(int i = 0; i < subsCount; i++) {
                    Updater playerIn = null;
                    Updater playerOut = null;
                    if(i < lineupData.awaySubstitutes.size()) {
                        // Find match-ups
                        playerIn = lineupData.awaySubstitutes.get(i);
                        // Find substituted
                        for(Updater starter : lineupData.awayStarters) {
                            // Same matching as for the home team: the last substituted starter
                            // replaced by this player, or null.
                            if(starter.substituted && starter.replacedBy.equals(playerIn.playerId)) {
                                playerOut = starter;
                            }
                        }
                    }
                    
                    // Create views
                    View viewOut = createPlayerRow(playerOut, null);
                    View viewIn = createPlayerRow(playerIn, null);
                    
                    // Dim the outgoing player and space out each pair
                    viewOut.setAlpha(0.4f);
                    viewOut.setPadding(viewOut.getPaddingLeft(), (int) (14 * dimensions.density + 0.5f), viewOut.getPaddingRight(), viewOut.getPaddingBottom());
                    viewIn.setPadding(viewIn.getPaddingLeft(), 0, viewIn.getPaddingRight(), viewIn.getPaddingBottom());
                    
                    substitutesList.addView(viewOut);
                    substitutesList.addView(viewIn);
                }
                substitutesContainer.setVisibility(View.VISIBLE);
            }
        }
    }
    
    /**
     * Only statsOnly lineups show the summary. The container is cleared and a new MatchSummaryView
     * is built from both teams' starters, the selected side and groupCount. TableLayout params are
     * accepted by the LinearLayout container because they extend LinearLayout.LayoutParams.
     */
    private void updateStatsBanner() {
        if(lineupData.statsOnly == false) {
            statsContainer.setVisibility(View.GONE);
        } else {
            statsContainer.removeAllViews();
            MatchSummaryView lineupSummary = new MatchSummaryView(activity, teamName, formation, lineupData.homeStarters, lineupData.awayStarters, homeSelected, lineupData.groupCount,
                    new PlayerClickListener() {
                        @Override
                        public void onClick(String playerId, String playerName) {
                            if(LineupPanel.this.listener != null) {
                                LineupPanel.this.listener.onPlayerClick(playerId, playerName);
                            }
                        }
                    });
            lineupSummary.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
            statsContainer.addView(lineupSummary);
            statsContainer.setVisibility(View.VISIBLE);
        }
    }
    
    private void loadBanner() {
        adBanner.load();
    }
    
    /**
     * Records the names for the summary view on every call, even when no load starts. A loader
     * thread starts only when reloading is allowed and none is running. It is given dataSource.id,
     * so dataSource must be non-null.
     */
    public void load(String matchId, String homeTeamName, String awayTeamName) {
        teamName = homeTeamName;
        formation = awayTeamName;
        if(reloadAllowed && !loading) {
            loading = true;
            // Start loader thread
            try {
                new LineupsLoaderThread(activity.getApplicationContext(), handler, dataSource.id).start();
            } catch(OutOfMemoryError e) {
                // If the thread cannot be created, the error is reported and onLoadStart is still
                // sent.
                ErrorLogger.handleOutOfMemory();
            }
            // Status callback
            listener.onLoadStart();
        }
    }
    
    public boolean hasData() {
        return lineupData != null;
    }
    
    @Override
    public void onDestroy() {
    }
    
    /**
     * The lifecycle hooks drive the ad banner: it is paused with the host and loaded again on
     * resume.
     */
    @Override
    public void onPause() {
        pauseBanner();
    }
    
    @Override
    public void onResume() {
        loadBanner();
    }
    
    public View getView() {
        return rootView;
    }
    
    /**
     * Lets the next load call fetch again after a successful load has disabled it.
     */
    public void allowReload() {
        reloadAllowed = true;
    }
    
    /**
     * Builds a plain-text lineup: each team's starters on one line after the team name taken from
     * match. A substituted starter is followed by the minute and the name of the substitute found
     * by id, e.g. "\nHome | A, B (67' C)\n\nAway | D, E\n". A team with no starters gets no
     * heading, and with no data the result is empty.
     */
    public String buildSummaryText(Event match) {
        if(lineupData == null) {
            return "";
        }
        
        StringBuilder builder = new StringBuilder();
        
        boolean first = true;
        for(Updater starter : lineupData.homeStarters) {
            if(first == true) {
                builder.append("\n");
                builder.append(match.teamOneName);
                builder.append(" | ");
                first = false;
            } else {
                builder.append(", ");
            }
            if(starter.substituted) {
                builder.append(starter.name);
                builder.append(" (");
                builder.append(starter.minute);
                builder.append("\' ");
                // Yields an empty name when the substitute's id is not in that team's substitutes.
                builder.append(findPlayerName(lineupData.homeSubstitutes, starter.replacedBy));
                builder.append(")");
            } else {
                builder.append(starter.name);
            }
        }
        
        first = true;
        for(Updater starter : lineupData.awayStarters) {
            if(first == true) {
                builder.append("\n\n");
                builder.append(match.teamTwoName);
                builder.append(" | ");
                first = false;
            } else {
                builder.append(", ");
            }
            if(starter.substituted) {
                builder.append(starter.name);
                builder.append(" (");
                builder.append(starter.minute);
                builder.append("\' ");
                builder.append(findPlayerName(lineupData.awaySubstitutes, starter.replacedBy));
                builder.append(")");
            } else {
                builder.append(starter.name);
            }
        }
        builder.append("\n");
        
        return builder.toString();
    }
}
