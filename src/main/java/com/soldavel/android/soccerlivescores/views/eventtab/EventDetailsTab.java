/*
 * Builds and runs the match details tab. The constructor inflates the layout, caches its sections,
 * binds two ad slots and starts two PlayerEventsLoader threads whose team histories reach
 * onGamesLoaded through gamesHandler. There, populateTable and createChartView turn them into a
 * form chart. startLoading launches MatchDetailsLoaderThread. DataHandler stores its ten-part
 * result, either from that thread or from drainMessageQueue, and updateComponents fills every
 * section or shows the empty view. For a live match, updateMatch starts a RefreshTimer whose
 * TabLoadTask reloads odds through OfferLoaderThread and RefreshHandler back into updateMatch. The
 * flags needsRefresh and loading decide whether startLoading does anything.
 */
package com.soldavel.android.soccerlivescores.views.eventtab;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.fragments.TeamGamesFragment;
import com.soldavel.android.soccerlivescores.models.MatchEvent;
import com.soldavel.android.soccerlivescores.network.ErrorLogger;
import com.soldavel.android.soccerlivescores.tasks.CommentsTask;
import com.soldavel.android.soccerlivescores.theme.ThemeColors;
import com.soldavel.android.soccerlivescores.timer.RefreshTimer;
import com.soldavel.android.soccerlivescores.viewmodel.messages.MessageBus;
import com.soldavel.android.soccerlivescores.views.EventDetailOddsView;
import com.soldavel.android.soccerlivescores.views.Head2HeadView;
import com.soldavel.android.soccerlivescores.views.LastGamesView;
import com.soldavel.android.soccerlivescores.views.MatchInfoView;
import com.soldavel.android.soccerlivescores.views.VideoGuideView;
import com.soldavel.android.soccerlivescores.views.adBanner.AdBannerBinder;
import com.soldavel.android.soccerlivescores.views.adBanner.AdBannerView;
import com.soldavel.android.soccerlivescores.views.adBanner.AdCampaignBannerView;
import com.soldavel.android.soccerlivescores.views.chart.ChartView;
import com.soldavel.android.soccerlivescores.views.chart.LineChartView;
import com.soldavel.android.soccerlivescores.views.dialogs.MatchDetailsDialog;
import com.soldavel.android.soccerlivescores.views.eventDetails.EventActionsView;
import com.soldavel.android.soccerlivescores.views.vote.EventVotingView;
import com.soldavel.android.soccerlivescores.workers.MatchDetailsLoaderThread;
import com.soldavel.android.soccerlivescores.workers.OfferLoaderThread;
import com.soldavel.android.soccerlivescores.workers.PlayerEventsLoader;

import lib.sports.live.scores.core.AppState;
import lib.core.common.app.base.data.CampaignData;
import lib.sports.live.scores.core.model.Event;
import lib.sports.live.scores.core.model.InfoItem;
import lib.sports.live.scores.core.model.Incident;
import lib.sports.live.scores.core.model.FirstFive;
import lib.sports.live.scores.core.model.Odds;
import lib.sports.live.scores.core.model.WinCounts;
import lib.sports.live.scores.core.model.League;
import lib.sports.live.scores.core.model.MatchInfo;
import lib.sports.live.scores.core.model.TeamMatch;
import lib.sports.live.scores.core.model.TvInfo;
import lib.sports.live.scores.core.model.Votes;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class EventDetailsTab implements LifecycleListener, MatchDetailsDialog.DialogCallback {

    private final MessageBus messageBus;
    /**
     * Starts true so the first startLoading call fetches; it is cleared only after a successful
     * load and set again by markForRefresh.
     */
    private boolean needsRefresh = true;
    /**
     * True while a details load is outstanding; DataHandler clears it on every handled result,
     * including when the fragment is no longer added, so a dropped or failed load does not block
     * later ones.
     */
    private boolean loading = false;
    private Event eventData;
    private Event teamData;
    private ArrayList<InfoItem> infoItems = null;
    private ArrayList<Incident> actions = null;
    private ArrayList<TeamMatch> awayGames;
    private ArrayList<TeamMatch> homeGames;
    private WinCounts h2hData = null;
    private FirstFive lastGamesData = null;
    private Votes votingData = null;
    private Odds liveMatch = null;
    private CampaignData campaignData = null;
    private TvInfo videoData = null;
    private MatchInfo matchInfoData = null;
    /**
     * Non-null only while live odds are being polled; stopTimer pauses and nulls it so updateMatch
     * can create a fresh one.
     */
    private RefreshTimer refreshTimer = null;
    private String eventId;

    private boolean showLive;

    /**
     * Holds the tab weakly, so a pending load result cannot keep the tab alive.
     */
    private DataHandler dataHandler = new DataHandler(this);
    /**
     * Created lazily by getRefreshHandler on the first live odds reload.
     */
    private RefreshHandler refreshHandler = null;
    private EventDetailsListener listener = null;

    // Views
    private View rootView;
    private LinearLayout container;
    private AdCampaignBannerView campaignBanner;
    private AdBannerView bannerOne, bannerTwo, bannerThree, bannerFour, bannerFive;
    private EventActionsView actionsView;
    private LastGamesView lastGamesView;
    private Head2HeadView headToHeadView;
    private EventVotingView votingView;
    private EventDetailOddsView oddsView;
    private VideoGuideView videoView;
    private MatchInfoView matchInfoView;

    private View placeholderView;
    private View emptyView;
    private TextView emptyText;
    private TextView statusText;
    private RelativeLayout progressLayout;
    private View footerView;
    private LinearLayout refreshButton;

    private Activity activity;
    private Fragment fragment;
    private LayoutInflater inflater;

    /**
     * True until the first team history list arrives; onGamesLoaded uses it to decide which of the
     * two loader results becomes homeGames.
     */
    private Boolean firstLoad = true;
    private Boolean oddsLoaded;
    private AppState appConfig;

    /**
     * Result of the refresh button's CommentsTask: either way the spinner is hidden and the
     * details dialog opens, with the loaded comments on success and null on error.
     */
    private CommentsTask.CommentsCallback loadCallback = new CommentsTask.CommentsCallback() {
        @Override
        public void onLoaded(MatchEvent[] comments) {
            progressLayout.setVisibility(View.GONE);
            oddsLoaded = true;
            showOddsPopup(comments);
        }

        @Override
        public void onError(String error) {
            progressLayout.setVisibility(View.GONE);
            showOddsPopup(null);
        }
    };

    /**
     * Receives results from both PlayerEventsLoader threads; the no-argument Handler binds to the
     * looper of the thread that constructs the tab. what 0 carries an Object[] whose first element
     * is the game list, with arg1 as the game type; any other what hides the chart section.
     */
    private Handler gamesHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                Object[] res = (Object[]) msg.obj;

                ArrayList<TeamMatch> games = (ArrayList<TeamMatch>) res[0];

                //Reverse
                Collections.reverse((ArrayList<TeamMatch>) res[1]);

                onGamesLoaded(games, msg.arg1);
            } else {
                rootView.findViewById(R.id.layout_chart).setVisibility(View.GONE);
            }
        }

    };

    /**
     * teamData must be non-null, since its team ids and names are read here and in onGamesLoaded.
     * The match details themselves are not fetched until startLoading is called.
     */
    public EventDetailsTab(Activity c, Fragment parentFragment, MessageBus messageBus, String eventId, LayoutInflater inflater, ViewGroup parent, AdBannerBinder adBannerBinder, boolean showLive, Event teamData, EventDetailsListener listener) {
        this.activity = c;
        this.fragment = parentFragment;
        this.eventId = eventId;
        this.showLive = showLive;
        this.listener = listener;
        this.messageBus = messageBus;
        this.teamData = teamData;
        this.inflater = inflater;
        this.appConfig = AppState.getInstance();

        // Set layout
        Log.e("eee", "EventDetailsTab");
        rootView = inflater.inflate(R.layout.fragment_eventdetails, parent, false);

        // Save tag information
        rootView.setId(R.layout.fragment_eventdetails);
        rootView.setTag(R.id.homeTab, c.getString(R.string.eventDetails_title));
        rootView.setTag(R.id.CONTENT_SCROLL_VIEW, rootView.findViewById(R.id.scrollView));

        // Save view references for later use
        container = (LinearLayout) rootView.findViewById(R.id.container);

        campaignBanner = (AdCampaignBannerView) rootView.findViewById(R.id.adCampaignBanner);
        bannerOne = (AdBannerView) rootView.findViewById(R.id.adBannerOne);
        bannerTwo = (AdBannerView) rootView.findViewById(R.id.adBannerTwo);
        bannerThree = (AdBannerView) rootView.findViewById(R.id.adBannerThree);
        bannerFour = (AdBannerView) rootView.findViewById(R.id.adBannerFour);
        bannerFive = (AdBannerView) rootView.findViewById(R.id.adBannerFive);

        actionsView = (EventActionsView) rootView.findViewById(R.id.actionEventsView);
        lastGamesView = (LastGamesView) rootView.findViewById(R.id.lastGamesView);
        headToHeadView = (Head2HeadView) rootView.findViewById(R.id.head2HeadView);
        votingView = (EventVotingView) rootView.findViewById(R.id.voteView);
        oddsView = (EventDetailOddsView) rootView.findViewById(R.id.odds_preview);
        videoView = (VideoGuideView) rootView.findViewById(R.id.guideView);
        matchInfoView = (MatchInfoView) rootView.findViewById(R.id.matchInfoView);

        // Views handling the state of the tab

        // Placeholder displayed until data is loaded
        placeholderView = rootView.findViewById(R.id.placeholder);
        // Empty view, default view for connection issues of no data
        emptyView = rootView.findViewById(R.id.empty_view);
        emptyText = (TextView) rootView.findViewById(R.id.empty_text);

        // The status text, spinner, footer and refresh button all start hidden; the spinner is
        // shown only while the refresh button's CommentsTask runs.
        statusText = (TextView) rootView.findViewById(R.id.statusText);
        statusText.setVisibility(View.GONE);

        progressLayout = (RelativeLayout) rootView.findViewById(R.id.spinnerLayout);
        progressLayout.setVisibility(View.GONE);

        footerView = rootView.findViewById(R.id.bottomFrameLayout);
        footerView.setVisibility(View.GONE);

        refreshButton = (LinearLayout) rootView.findViewById(R.id.refreshButton);
        refreshButton.setVisibility(View.GONE);

        ArrayList<View> displayedViews = new ArrayList<>();


        // Associate the ads with their respective slots
        adBannerBinder.bind(campaignBanner);
        // Of the five banner slots only bannerFive is bound here; updateMatch shows either
        // bannerFive or bannerOne depending on whether odds exist.
        adBannerBinder.bind(bannerFive);

        // Load last games for each team
        PlayerEventsLoader hl = new PlayerEventsLoader(c.getApplicationContext(), gamesHandler, teamData.teamOneId, 0);
        // Both loaders run concurrently and post to the same gamesHandler, so either may answer
        // first; onGamesLoaded stores whichever arrives first as homeGames.
        hl.start();
        PlayerEventsLoader al = new PlayerEventsLoader(c.getApplicationContext(), gamesHandler, teamData.teamTwoId, 0);
        al.start();

        // Vote event listener
        votingView.setEventListener(new EventVotingView.EventListener() {

            @Override
            public void onVoteSelected(String home, String away) {
                // listener is used here without a null check, unlike in DataHandler, so it must be
                // non-null.
                listener.onVoteSelected(home, away);
            }

            @Override
            public void onVoteSubmitted() {
                listener.onVoteSubmitted();
            }
        });

        // Click on refresh button
        refreshButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Needs eventData from a completed load; the spinner stays visible until
                // loadCallback hides it.
                progressLayout.setVisibility(View.VISIBLE);
                CommentsTask oTask = new CommentsTask(c.getApplicationContext(), loadCallback, String.valueOf(eventData.id));
                oTask.execute();
            }
        });

        // Forward click events to the listener
        headToHeadView.setEventListener(new TabListenerRelay(listener));

    }

    /**
     * Builds a two-series line chart on a 0 to 1 Y range, matching the values populateTable
     * produces (loss 0, draw 0.5, win 1). The horizontal labels are nrGames empty strings, so only
     * the vertical labels carry text. Both lines are one density-independent pixel wide, rounded
     * to the nearest pixel: a density of 2.75 gives 2.75 + 0.5 = 3.25, cast to 3. The home series
     * is added before the away series.
     */
    public static ChartView createChartView(Context c, ChartView.ChartPoint[] homePoints, ChartView.ChartPoint[] awayPoints, int nrGames, float metrics, Event event) {
        ChartView mChartView = new LineChartView(c, metrics, ThemeColors.awayColor, ThemeColors.homeColor, event);

        mChartView.setMaxY(1);
        mChartView.setMinY(0);

        float lineWidth = 1.0f;

        mChartView.setVerticalLabels(new String[]{c.getString(R.string.percent_74), "", c.getString(R.string.percent_27)});
        String[] tempArray = new String[nrGames];
        Arrays.fill(tempArray, "");
        mChartView.setHorizontalLabels(tempArray);

        ChartView.ChartSeriesStyle lineStyle = new ChartView.ChartSeriesStyle(ThemeColors.homeColor, (int) ((metrics * lineWidth) + 0.5f));

        mChartView.addSeries(new ChartView.ChartSeries(lineStyle, homePoints));

        ChartView.ChartSeriesStyle lineStyle2 = new ChartView.ChartSeriesStyle(ThemeColors.awayColor, (int) ((metrics * lineWidth) + 0.5f));

        mChartView.addSeries(new ChartView.ChartSeries(lineStyle2, awayPoints));

        return mChartView;
    }

    /**
     * Appends one row per game to the table and returns two point arrays of length games.size():
     * row 0 holds each game's own result and row 1 the weighted running form. Games are read from
     * the last list element to the first; n counts iterations and is the x coordinate of every
     * point.
     */
    public static ChartView.ChartPoint[][] populateTable(TableLayout mainTableLayout, LayoutInflater inflater, ArrayList<TeamMatch> games, String teamName, int position, final TeamGamesFragment.OnGameClickListener clickListener) {
        int count = mainTableLayout.getChildCount();
        final int gamesCount = games.size();
        ChartView.ChartPoint[][] points = new ChartView.ChartPoint[2][gamesCount];
        double[] xResultCounts = new double[gamesCount];
        int n = 0;
        for (int i = 0; i < games.size(); i++) {
            // i2 walks the list backwards: with 4 games, i = 0..3 gives i2 = 3..0.
            final int i2 = gamesCount - i - 1;
            final TeamMatch game = games.get(i2);
            int result = 0;

            // Layout for normal rows
            RelativeLayout mainLayout = (RelativeLayout) inflater.inflate(R.layout.item_head_to_head, mainTableLayout, false);

            // Click event on the normal row layout
            if (clickListener != null) {
                // The click reports the iteration index i, not the game's list index i2.
                final int gamePosition = i;
                mainLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        clickListener.onGameClick(game, gamePosition);
                    }
                });
            }

            TextView dateText = (TextView) mainLayout.findViewById(R.id.game_date);
            dateText.setText(game.dateText);
            TextView scoreText = (TextView) mainLayout.findViewById(R.id.score);
            scoreText.setText(game.getScore());
            TextView leagueText = (TextView) mainLayout.findViewById(R.id.league);
            leagueText.setText(game.leagueName);

            String tempString;
            SpannableString teamString;
            tempString = game.teamOneName + " - " + game.teamTwoName;
            teamString = new SpannableString(tempString);

            // A result of "1" is a team one win and "2" a team two win; anything else counts as a
            // draw scored 1. For a win, result becomes 2 and the winner's name is coloured. For a
            // loss, result becomes 0 and the other name in "A - B" is coloured. The offset length
            // + 3 skips the " - " separator.
            if (game.result.equals("1")) {
                if (!game.teamOneName.equals(teamName)) {
                    result = 0;
                    teamString.setSpan(new ForegroundColorSpan(ThemeColors.loseColor), game.teamOneName.length() + 3, teamString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    dateText.setTextColor(ThemeColors.loseColor);
                } else {
                    result = 2;
                    teamString.setSpan(new ForegroundColorSpan(ThemeColors.winColor), 0, game.teamOneName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    dateText.setTextColor(ThemeColors.winColor);
                }
            } else if (game.result.equals("2")) {
                if (!game.teamTwoName.equals(teamName)) {
                    result = 0;
                    teamString.setSpan(new ForegroundColorSpan(ThemeColors.loseColor), 0, game.teamOneName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    dateText.setTextColor(ThemeColors.loseColor);
                } else {
                    result = 2;
                    teamString.setSpan(new ForegroundColorSpan(ThemeColors.winColor), game.teamOneName.length() + 3, teamString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    dateText.setTextColor(ThemeColors.winColor);
                }
            } else {
                result = 1;
            }

            TextView teamTextView = (TextView) mainLayout.findViewById(R.id.teams);
            teamTextView.setText(teamString);

            // count is read once before the loop, so every row goes in at the same index and lands
            // above the rows added before it; since games are visited last to first, the table
            // ends up in list order.
            int mainTableLayoutPosition = count + position;
            mainTableLayout.addView(mainLayout, mainTableLayoutPosition);

            // Dividing by 2 maps loss, draw, win (0, 1, 2) to 0, 0.5, 1.
            points[0][n] = new ChartView.ChartPoint(n, ((double) result) / 2.0d);

            // Weighted average of the results so far, later games weigh more
            xResultCounts[n] = ((double) result) / 2.0d;
            double gamesCountPercent = 0;
            for (int ii = 0; ii <= n; ii++) {
                gamesCountPercent += xResultCounts[ii] * ((double) (ii + 1));
            }
            // The divisor n(n+1)/2 + (n+1) equals 1 + 2 + ... + (n+1), the sum of the weights, so
            // the value stays within 0..1. Example: a win then a draw give (1*1 + 0.5*2) / 3 =
            // 0.67 at n = 1. The point is stored at index i2, so row 1 runs in reverse order while
            // its x values count iterations.
            points[1][i2] = new ChartView.ChartPoint(n, gamesCountPercent / ((double) (((n * (n + 1)) / 2) + (n + 1))));
            n++;
        }
        return points;
    }

    private RefreshHandler getRefreshHandler() {
        if (refreshHandler == null) {
            refreshHandler = new RefreshHandler(this);
        }
        return refreshHandler;
    }

    private void destroyBanner() {
        if (campaignBanner != null) {
            campaignBanner.hide();
        }
    }

    /**
     * comments is null when CommentsTask failed; eventData must already be loaded.
     */
    private void showOddsPopup(MatchEvent[] comments) {
        MatchDetailsDialog dialog = new MatchDetailsDialog();
        dialog.show(activity, activity.getLayoutInflater(), null, comments, eventData);
    }

    /**
     * Called once per loader result. The first call only stores homeGames and hides the chart if
     * that list is empty. The second stores awayGames and, when both lists are non-empty, fills
     * the team table and possibly the chart. gameType 0 scores homeGames against team one's name
     * and awayGames against team two's; any other value swaps them.
     */
    private void onGamesLoaded(ArrayList<TeamMatch> loadedGames, int gameType) {
        if (firstLoad) {
            homeGames = loadedGames;
            firstLoad = false;
            if (homeGames.isEmpty()) {
                rootView.findViewById(R.id.layout_chart).setVisibility(View.GONE);
            }
        } else {
            awayGames = loadedGames;


            if (homeGames.isEmpty() || awayGames.isEmpty()) {
                rootView.findViewById(R.id.layout_chart).setVisibility(View.GONE);
            } else {
                // Both lists go into the same table at offset 0 to compute their point arrays; the
                // table is hidden again once the chart is decided.
                TableLayout mTeamTablelayout = ((TableLayout) rootView.findViewById(R.id.teamTable));
                ChartView.ChartPoint[][] hPoints = EventDetailsTab.populateTable(mTeamTablelayout, this.inflater, homeGames, gameType == 0 ? teamData.teamOneName : teamData.teamTwoName, 0, new TeamGamesFragment.OnGameClickListener() {

                    @Override
                    public void onGameClick(TeamMatch game, int indexInList) {

                    }
                });
                ChartView.ChartPoint[][] aPoints = EventDetailsTab.populateTable(mTeamTablelayout, this.inflater, awayGames, gameType == 0 ? teamData.teamTwoName : teamData.teamOneName, 0, new TeamGamesFragment.OnGameClickListener() {

                    @Override
                    public void onGameClick(TeamMatch game, int indexInList) {

                    }
                });

                // The chart needs more than five games on each side; otherwise the section stays
                // hidden.
                if (homeGames.size() > 5 && awayGames.size() > 5) {
                    LinearLayout chartLayout = (LinearLayout) rootView.findViewById(R.id.chartLayout);

                    chartLayout.setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.layout_chart).setVisibility(View.VISIBLE);

                    // Row 1 of each result is stored in reverse x order, so reading it backwards
                    // restores x = 0, 1, 2 and so on; the longer list is also cut to the shorter
                    // length. Example: 8 home and 6 away games give newHPoints[i] = hPoints[1][7 -
                    // i] for i = 0..5, the points with x = 0..5.
                    if (homeGames.size() > awayGames.size()) {
                        ChartView.ChartPoint[] newHPoints = new ChartView.ChartPoint[aPoints[1].length];
                        ChartView.ChartPoint[] hPoints1 = hPoints[1];
                        int i;
                        for (i = 0; i < aPoints[1].length; i++) {
                            newHPoints[i] = hPoints1[(hPoints[1].length - i) - 1];
                        }
                        // nrGames is the shorter list's size, so the horizontal labels match the
                        // trimmed series.
                        chartLayout.addView(EventDetailsTab.createChartView(activity, newHPoints, aPoints[1], awayGames.size(), appConfig.density, teamData));
                    } else if (awayGames.size() > homeGames.size()) {
                        ChartView.ChartPoint[] newAPoints = new ChartView.ChartPoint[hPoints[1].length];
                        ChartView.ChartPoint[] aPoints1 = aPoints[1];

                        for (int i = 0; i < hPoints[1].length; i++) {
                            newAPoints[i] = aPoints1[(aPoints[1].length - i) - 1];
                        }
                        chartLayout.addView(EventDetailsTab.createChartView(activity, hPoints[1], newAPoints, homeGames.size(), appConfig.density, teamData));
                    } else {
                        // Equal lengths: only the away row is reversed, with nothing trimmed.
                        ChartView.ChartPoint[] newAPoints = new ChartView.ChartPoint[aPoints[1].length];
                        ChartView.ChartPoint[] aPoints1 = aPoints[1];
                        for (int i = 0; i < aPoints[1].length; i++) {
                            newAPoints[i] = aPoints1[(aPoints[1].length - i) - 1];
                        }
                        chartLayout.addView(EventDetailsTab.createChartView(activity, hPoints[1], newAPoints, homeGames.size(), appConfig.density, teamData));
                    }
                } else {
                    rootView.findViewById(R.id.layout_chart).setVisibility(View.GONE);
                }
                mTeamTablelayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The campaign is shown only in portrait and only once a load has supplied campaignData;
     * otherwise the banner's plain show is used.
     */
    private void refreshCampaign() {
        // Refresh campaign
        if (campaignData != null && activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            campaignBanner.showCampaign(activity, campaignData);
        } else {
            campaignBanner.show();
        }
    }

    /**
     * Nulling the timer after pausing lets updateMatch start a new one on the next live update.
     */
    private void stopTimer() {
        if (refreshTimer != null) {
            refreshTimer.pause();
            refreshTimer = null;
        }
    }

    /**
     * Pushes every stored part of the last load into its view. updateMatch runs first so the odds
     * view's content is known before the emptiness test. Each repositioning call runs before its
     * view is updated.
     */
    private void updateComponents() {
        Log.e("eee", "updateComponents");

        // Update odds
        updateMatch(liveMatch, true);

        // Match info
        moveMatchInfoAfterActions();
        matchInfoView.update(eventData, matchInfoData);

        // Update voting view
        moveVotingToEnd();
        votingView.update(eventData, votingData);


        // Handle views display, eventually hide placeholder
        actionsView.update(eventData, actions);
        lastGamesView.update(eventData, lastGamesData);
        headToHeadView.update(eventData, h2hData);
        videoView.update(eventData, videoData);

        placeholderView.setVisibility(View.GONE);

        // Empty condition, display the empty view
        if (oddsView.hasContent() || matchInfoView.hasContent() || votingView.hasContent() || actionsView.hasContent() || lastGamesView.hasContent() || headToHeadView.hasContent() || videoView.hasContent()) {
            emptyView.setVisibility(View.GONE);
        } else {
            actionsView.setVisibility(View.GONE);
            emptyText.setText(R.string.noEventInformation);
            emptyView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Runs only for unfinished events. viewIndex is the slot after actionsView; if that slot does
     * not already hold matchInfoView, the view is removed and reinserted. Inserting at viewIndex -
     * 1 offsets the shift caused by the removal when matchInfoView sat above actionsView, which
     * puts it directly below actions. If actionsView is not in the container, nothing moves.
     */
    private void moveMatchInfoAfterActions() {
        if (!eventData.isFinished()) {

            int viewIndex = -1;
            // Index right after the actions view
            for (int i = 0; i < container.getChildCount(); i++) {
                if (container.getChildAt(i) == actionsView) {
                    viewIndex = i + 1;
                    break;
                }
            }
            if (viewIndex == -1) return;
            View oldView = container.getChildAt(viewIndex);
            if (oldView != matchInfoView) {
                container.removeView(matchInfoView);
                container.addView(matchInfoView, viewIndex - 1);
            }
        }
    }

    /**
     * updateAds is true from updateComponents and false from RefreshHandler's periodic reloads.
     * Polling starts only for a live match of an unfinished event and only when no timer exists,
     * so repeated updates keep a single timer; any other case stops it.
     */
    private void updateMatch(Odds match, boolean updateAds) {
        // Update odds view
        oddsView.update(eventData, match, updateAds);

        if (match != null && match.live && !eventData.isFinished()) {
            if (refreshTimer == null) {
                // Reload the live match every 10 seconds
                refreshTimer = new RefreshTimer(10000L, new TabLoadTask(this, match));
                // The first run comes after 10 seconds, then one every 10 seconds; each run
                // executes TabLoadTask, which calls requestMatchData.
                refreshTimer.start(10000L, 10000L);
            }
        } else {
            stopTimer();
        }
        // bannerOne and bannerFive alternate: bannerOne when there are no odds, bannerFive when
        // there are.
        if (oddsView.hasContent()) {
            bannerOne.hide();
            bannerFive.show();
        } else {
            bannerOne.show();
            bannerFive.hide();
        }
    }

    /**
     * Unfinished events keep the voting view as the last child; it is moved only when some other
     * view is last.
     */
    private void moveVotingToEnd() {
        if (!eventData.isFinished()) {
            View oldView = container.getChildAt(container.getChildCount() - 1);
            if (oldView != votingView) {
                container.removeView(votingView);
                container.addView(votingView);
            }
        }
    }

    /**
     * Builds one line per text-type item whose text is wrapped in square brackets, as label |
     * inner text | detail; other items are skipped. Example: label "Kickoff", text "[Evening]",
     * detail "Local" gives "Kickoff | Evening | Local\n". Returns an empty string for a null or
     * empty list.
     */
    public String getInfoText() {
        if (infoItems != null && !infoItems.isEmpty()) {

            StringBuilder info = new StringBuilder();

            for (InfoItem item : infoItems) {
                if (item.type.equals(InfoItem.TYPE_TEXT)) {
                    if (item.text.startsWith("[") && item.text.endsWith("]")) {
                        info.append(item.label).append(" | ");
                        info.append(item.text.substring(1, item.text.length() - 1)).append(" | ");
                        info.append(item.detail).append("\n");

                    }
                }
            }

            return info.toString();
        }
        return "";
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Starts an OfferLoaderThread whose result reaches RefreshHandler and then updateMatch; it
     * needs eventData from an earlier load.
     */
    public void requestMatchData(Odds match) {
        new OfferLoaderThread(getRefreshHandler(), eventData, match.matchId).start();
    }

    /**
     * Only sets the flag; the next startLoading call performs the reload.
     */
    public void markForRefresh() {
        needsRefresh = true;
    }

    /**
     * Takes at most one message from the bus queue and runs it through DataHandler on the calling
     * thread, returning true when one was handled so a caller can repeat until false. An
     * OutOfMemoryError during handling is reported and treated as no message.
     */
    public boolean drainMessageQueue() {
        try {
            Message msg = messageBus.getQueue().poll();
            if (msg != null) {
                dataHandler.handleMessage(msg);
                return true;
            }
        } catch (OutOfMemoryError err) {
            ErrorLogger.handleOutOfMemory();
        }

        return false;
    }

    /**
     * Does nothing while a load is running or when no refresh is pending. Live polling is stopped
     * first so no odds reload overlaps the full reload; updateMatch restarts it if the new data is
     * still live. appConfig.mode != 0 is passed to the loader as a flag.
     */
    public void startLoading() {
        if (needsRefresh && !loading) {
            loading = true;
            listener.onLoadStart();
            stopTimer();
            try {
                Log.e("eee", eventId + " event Id");
                MatchDetailsLoaderThread matchThread = new MatchDetailsLoaderThread(activity.getApplicationContext(), dataHandler, eventId, appConfig.mode != 0, showLive);
                matchThread.start();
            } catch (OutOfMemoryError err) {
                ErrorLogger.handleOutOfMemory();
            }
        }
    }

    /**
     * Pausing keeps the timer object, so onResume can continue it.
     */
    @Override
    public void onPause() {
        if (refreshTimer != null) {
            refreshTimer.pause();
        }
        destroyBanner();
    }

    @Override
    public void onResume() {
        if (refreshTimer != null) {
            refreshTimer.resume();
        }
        refreshCampaign();
    }

    @Override
    public void onDestroy() {
    }

    /**
     * onLoadStart fires in startLoading. onDataReady and onLoadEnd fire from DataHandler,
     * onLoadEnd after both successful and failed loads. Neither fires once the fragment is no
     * longer added.
     */
    public interface EventDetailsListener {
        void onVoteSelected(String home, String away);

        void onLoadStart();

        void onDataReady(League league, Event event);

        void onLoadEnd();

        void onVoteSubmitted();

        /**
         * Raised through TabListenerRelay when the head-to-head view asks for a refresh.
         */
        void onRefreshRequested();
    }

    /**
     * Applies periodic odds reloads; the weak reference and the isAdded check drop results that
     * arrive after the tab is gone or its fragment is detached.
     */
    private static class RefreshHandler extends Handler {

        private final WeakReference<EventDetailsTab> tabRef;

        RefreshHandler(EventDetailsTab tab) {
            super();
            tabRef = new WeakReference<>(tab);
        }

        @Override
        public void handleMessage(Message msg) {
            EventDetailsTab tab = tabRef.get();
            if (tab != null) {
                if (!tab.fragment.isAdded()) {
                    return;
                }
                if (msg.what == 0) {
                    Odds match = (Odds) msg.obj;
                    // updateAds is false for periodic reloads.
                    tab.updateMatch(match, false);
                }
            }
        }
    }

    /**
     * Receives the MatchDetailsLoaderThread result and also handles messages pulled by
     * drainMessageQueue.
     */
    private static class DataHandler extends Handler {

        private final WeakReference<EventDetailsTab> tabRef;

        DataHandler(EventDetailsTab tab) {
            super();
            tabRef = new WeakReference<>(tab);
        }

        @Override
        public void handleMessage(Message msg) {
            EventDetailsTab tab = tabRef.get();
            if (tab != null) {
                if (!tab.fragment.isAdded()) {
                    // Clearing loading lets a later startLoading retry, since needsRefresh is
                    // still set.
                    tab.loading = false;
                    return;
                }
                if (msg.what == 0) {
                    // The loader result is a fixed-position array: 0 event, 1 league, 2 actions, 3
                    // last games, 4 h2h, 5 voting, 6 live match, 7 video, 8 campaign, 9 match
                    // info.
                    Object[] res = (Object[]) msg.obj;
                    tab.eventData = (Event) res[0];

                    // Get league
                    League league = (League) res[1];

                    tab.actions = (ArrayList<Incident>) res[2];

                    tab.lastGamesData = (FirstFive) res[3];
                    tab.h2hData = (WinCounts) res[4];
                    tab.votingData = (Votes) res[5];
                    tab.liveMatch = (Odds) res[6];
                    tab.videoData = (TvInfo) res[7];
                    tab.campaignData = (CampaignData) res[8];
                    tab.matchInfoData = (MatchInfo) res[9];

                    if (tab.listener != null) {
                        tab.listener.onDataReady(league, tab.eventData);
                    }
                    Log.e("eee", "ASDFGHJM;");
                    tab.updateComponents();
                    // needsRefresh is cleared only after the views are updated, so a failed load
                    // leaves it set for the next startLoading.
                    tab.needsRefresh = false;
                    // The same result array is forwarded on the message bus queue with what 0.
                    Message msgOut = new Message();
                    msgOut.what = 0;
                    msgOut.obj = msg.obj;
                    tab.messageBus.getQueue().post(msgOut);
                } else {
                    // On failure the placeholder gives way to the error text; data stored from an
                    // earlier load is left unchanged.
                    tab.placeholderView.setVisibility(View.GONE);
                    tab.emptyText.setText(R.string.loadingError);
                    tab.emptyView.setVisibility(View.VISIBLE);
                }
                if (tab.listener != null) {
                    tab.listener.onLoadEnd();
                }
                tab.loading = false;
            }
        }
    }
}
