/*
 * Builds one pager page that shows a single match's details and keeps it in step with loading and
 * the screen's lifecycle. The constructor inflates the layout, finds the child views and hides the
 * optional sections. loadData starts a GameDetailsTask, and its onGameLoaded callback fills the
 * odds, form letters, head-to-head counts, last-games table and chart, and web content before
 * refreshView pushes them to the views. The readyToLoad and loading flags stop overlapping loads.
 * The ad refresh timer and the campaign banner are stopped, resumed or reloaded from onPause,
 * onResume, loadData and refreshOdds.
 */
package com.soldavel.android.soccerlivescores.views.eventtab;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.fragments.TeamGamesFragment;
import com.soldavel.android.soccerlivescores.network.ErrorLogger;
import com.soldavel.android.soccerlivescores.timer.RefreshTimer;
import com.soldavel.android.soccerlivescores.tasks.GameDetailsTask;
import com.soldavel.android.soccerlivescores.theme.ThemeColors;
import com.soldavel.android.soccerlivescores.viewmodel.messages.MessageSource;
import com.soldavel.android.soccerlivescores.views.EventDetailOddsView;
import com.soldavel.android.soccerlivescores.views.Head2HeadView;
import com.soldavel.android.soccerlivescores.views.LastGamesView;
import com.soldavel.android.soccerlivescores.views.MatchInfoView;
import com.soldavel.android.soccerlivescores.views.adBanner.AdBannerHandler;
import com.soldavel.android.soccerlivescores.views.adBanner.AdBannerView;
import com.soldavel.android.soccerlivescores.views.adBanner.AdCampaignBannerView;
import com.soldavel.android.soccerlivescores.views.chart.ChartView;
import com.soldavel.android.soccerlivescores.views.chart.LineChartView;
import com.soldavel.android.soccerlivescores.views.eventDetails.EventActionsView;
import com.soldavel.android.soccerlivescores.views.vote.EventVotingView;

import lib.sports.live.scores.core.AppState;
import core.shared.app.data.common.model.AdInfo;
import lib.sports.live.scores.core.model.Event;
import core.shared.app.data.common.model.FormResults;
import lib.sports.live.scores.core.model.InfoItem;
import lib.sports.live.scores.core.model.League;
import lib.sports.live.scores.core.model.MatchDetails;
import lib.sports.live.scores.core.model.Odds;
import core.shared.app.data.common.model.RecordCounts;
import lib.sports.live.scores.core.model.TeamMatch;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Display event details and statistics
 */

public class EventDetailsView
        implements LifecycleListener, GameDetailsTask.GameDetailsCallback {

    /**
     * Told when a load starts and finishes, and asked to refresh when the head-to-head view
     * requests it.
     */
    private Listener listener;
    private Activity activity;

    private WebView webView;

    private View rootView;

    private View loadingView;
    private View errorView;
    private TextView messageText;
    private LinearLayout webContainer;
    private View oddsSection;
    private LinearLayout extraSection;

    private EventVotingView votingView;
    private EventDetailOddsView oddsView;
    private EventActionsView actionsView;

    private AdCampaignBannerView campaignBanner;
    private AdBannerView topBanner;
    private AdBannerView middleBanner;
    private AdBannerView bottomBanner;
    private AdBannerView sideBanner;
    private AdBannerView adBanner;

    /**
     * Read only by loadIfMessage, which starts a load when its current message is non-null.
     */
    private final MessageSource messageHolder;
    /**
     * loadData runs only while readyToLoad is true and loading is false; refreshView sets them
     * back to true and false once results are shown.
     */
    private boolean readyToLoad = true;
    private boolean loading = false;

    /**
     * Source for getInfoText; while null or empty, that method returns an empty string.
     */
    private ArrayList<InfoItem> infoItems = null;
    /**
     * Head-to-head totals rebuilt by countWinsLosses on each loaded result and handed to
     * head2HeadView in refreshView.
     */
    private RecordCounts recordCounts = null;
    /**
     * Form letters rebuilt by buildFormStrings and handed to lastGamesView in refreshView.
     */
    private FormResults formResults = null;
    /**
     * Set by parseResults and set to null when a price fails to parse; if a result has no "3Way
     * Result" market, the previous value stays.
     */
    private Odds oddsData = null;
    private AdInfo adInfo = null;

    /**
     * The constructor makes eventData and currentEvent refer to the same Event, so details set on
     * currentEvent are also seen through eventData.
     */
    private Event eventData;

    private Event currentEvent;

    private LastGamesView lastGamesView;
    private Head2HeadView head2HeadView;
    private MatchInfoView matchInfoView;

    /**
     * Stopped in onPause, resumed in onResume, and stopped and cleared by releaseAdHandler; once
     * null, those calls skip it.
     */
    private RefreshTimer adHandler = null;

    /**
     * Decides which list showGames fills: true sends the next list to homeGames, false sends it to
     * awayGames. onGameLoaded also reads it to build the last-games lists only while it is still
     * true.
     */
    private Boolean firstLoad = true;
    private ArrayList<TeamMatch> homeGames = new ArrayList<TeamMatch>();
    private ArrayList<TeamMatch> awayGames = new ArrayList<TeamMatch>();

    private LayoutInflater inflater;
    /**
     * Only its name is used here, copied into the loaded details as the league name.
     */
    private League oddsHelper = null;
    private LinearLayout containerLayout;
    private TextView noteText;

    /**
     * Shared app state; only its screen density is read, for the chart line width.
     */
    private AppState appConfig = null;


    /**
     * Needs a non-null event with a non-null statusText, a non-null oddsHelper before any result
     * loads, and a handler that accepts the campaign banner. The fragment, tag and showBanner
     * arguments are not read here.
     */
    public EventDetailsView(Activity activity, Fragment fragment, MessageSource messageHolder, String tag,
                            LayoutInflater inflater, ViewGroup rootLayout, AdBannerHandler handler,
                            boolean showBanner, Event eventData, League oddsHelper, Listener listener) {
        this.activity = activity;
        this.listener = listener;
        this.messageHolder = messageHolder;
        this.eventData = eventData;

        this.oddsHelper = oddsHelper;
        this.inflater = inflater;
        this.appConfig = AppState.getInstance();

        // attachToRoot is false, so the page is not added to rootLayout; the caller gets it from
        // getRootView and places it.
        rootView = inflater.inflate(R.layout.view_event_details, rootLayout, false);
        rootView.setId(2131558594);
        // The tab title and the loading view are stored as tags on the root so code holding only
        // the view can reach them.
        rootView.setTag(R.id.homeTab, activity.getString(R.string.main_tab_event_all));
        rootView.setTag(R.id.LOADING_TAG, rootView.findViewById(2131362310));

        containerLayout = (LinearLayout) rootView.findViewById(R.id.LinearLayout01);
        campaignBanner = (AdCampaignBannerView) rootView.findViewById(R.id.bottom_banner);
        webView = (WebView) rootView.findViewById(R.id.web_view);
        topBanner = (AdBannerView) rootView.findViewById(R.id.event_top_adparent_view);
        middleBanner = (AdBannerView) rootView.findViewById(R.id.middle_banner);
        bottomBanner = (AdBannerView) rootView.findViewById(R.id.about_banner_layout);
        sideBanner = (AdBannerView) rootView.findViewById(R.id.side_banner);

        adBanner = (AdBannerView) rootView.findViewById(R.id.event_bottom_adparent_view);
        // This banner starts hidden, and nothing else here shows it again.
        adBanner.hide();
        actionsView = (EventActionsView) rootView.findViewById(R.id.actionBarView);
        lastGamesView = (LastGamesView) rootView.findViewById(R.id.LastGamesView);
        head2HeadView = (Head2HeadView) rootView.findViewById(R.id.Head2HeadView);

        votingView = (EventVotingView) rootView.findViewById(R.id.eventVotingView);
        oddsView = (EventDetailOddsView) rootView.findViewById(R.id.Eventoddsview);

        matchInfoView = (MatchInfoView) rootView.findViewById(R.id.MatchInfoView);

        loadingView = rootView.findViewById(R.id.pager_loading_view);
        errorView = rootView.findViewById(R.id.pager_error_view);
        messageText = (TextView) rootView.findViewById(R.id.pager_error_message);
        noteText = (TextView) rootView.findViewById(R.id.odds_note_text);
        // The note text, odds section and extra section all start hidden, and nothing else here
        // shows them again.
        noteText.setVisibility(View.GONE);

        webContainer = (LinearLayout) rootView.findViewById(R.id.web_view_parent_layout);

        oddsSection = rootView.findViewById(R.id.odds_section);
        oddsSection.setVisibility(View.GONE);
        extraSection = (LinearLayout) rootView.findViewById(R.id.event_extra_section);
        extraSection.setVisibility(View.GONE);

        List<AdCampaignBannerView> bannerViews = new ArrayList<AdCampaignBannerView>();
        // The handler receives the campaign banner, which updateAds and refreshBanner drive from
        // then on.
        handler.addBanner(campaignBanner);

        this.currentEvent = eventData;

        // Only the exact text "Not Started" marks the event as not started; any other status,
        // including a different letter case, counts as started.
        if (eventData.statusText.equals("Not Started")) {
            currentEvent.notStarted = true;
        } else {
            currentEvent.notStarted = false;
        }

        // The head-to-head view's refresh events go straight to the listener's onRefresh.
        head2HeadView.setEventListener(listener::onRefresh);
    }


    /**
     * Builds a line chart whose values run from 0.0 to 1.0. It has three vertical labels (draw,
     * blank, win) and maxX blank horizontal labels. The home points use the primary colour and the
     * away points the secondary colour. A negative maxX would make the label array throw.
     */
    public static ChartView buildChart(Context context, ChartView.ChartPoint[] homePoints, ChartView.ChartPoint[] awayPoints,
                                       int maxX, float density, Event eventData) {
        ChartView chart = new LineChartView(context, density,
                ThemeColors.chartColorSecondary,
                ThemeColors.chartColorPrimary, eventData);
        chart.setMaxY(1.0);
        chart.setMinY(0.0);
        chart.setVerticalLabels(new String[]{context.getString(R.string.events_draw),
                "", context.getString(R.string.events_win)});
        String[] horizontalXs = new String[maxX];
        Arrays.fill(horizontalXs, "");
        chart.setHorizontalLabels(horizontalXs);

        // Line width is one density-independent pixel rounded to whole pixels; for example,
        // density 2.75 gives (int)(2.75 + 0.5) = 3.
        int size = (int) (1 * density + 0.5f);
        chart.addSeries(new ChartView.ChartSeries(new ChartView.ChartSeriesStyle(ThemeColors.chartColorPrimary, size), homePoints));
        chart.addSeries(new ChartView.ChartSeries(new ChartView.ChartSeriesStyle(ThemeColors.chartColorSecondary, size), awayPoints));

        return chart;
    }


    /**
     * Adds one row per game to the table and returns two point series. Row [0] holds each game's
     * raw result: 1 for a win by curTeam, 0 for a loss, 0.5 for any other result. Row [1] holds a
     * weighted running average of those results. Games are read from the last element to the
     * first, so loop index 0 is the list's last game.
     */
    public static ChartView.ChartPoint[][] fillTable(TableLayout table, final LayoutInflater inflater, ArrayList<TeamMatch> homeGames, final String curTeam,
                                                     int topHack, final TeamGamesFragment.OnGameClickListener listener) {
        // The child count is read once, so every row goes in at the same index. Each new row
        // pushes the earlier ones down. Because rows are added from the list's end, the rows end
        // up in list order: for [A, B, C], C goes in, then B above it, then A.
        int curCount = table.getChildCount();
        ChartView.ChartPoint[][] teamChartPoints = new ChartView.ChartPoint[2][homeGames.size()];
        double[] perfs = new double[homeGames.size()];
        for (int iH = 0; iH < homeGames.size(); iH++) {
            // The click listener gets the loop position, which counts from the list's end, not the
            // game's index in the list.
            final int iHI = iH;
            TeamMatch match = homeGames.get(homeGames.size() - iH - 1);
            RelativeLayout curRow = (RelativeLayout) inflater.inflate(R.layout.row_six_games_item, table, false);

            if (listener != null) {
                curRow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onGameClick(match, iHI);
                    }

                });
            }

            TextView curInfoText = (TextView) curRow.findViewById(R.id.more_match_info_text);
            curInfoText.setText(match.dateText);
            String competition = match.leagueName;
            TextView curCompText = (TextView) curRow.findViewById(R.id.six_games_competition_text);
            curCompText.setText(competition);
            TextView curscoreText = (TextView) curRow.findViewById(R.id.six_game_score_text);
            curscoreText.setText(match.dateText);
            String gameText = match.teamOneName + " - " + match.teamTwoName;
            SpannableString curGameText = new SpannableString(gameText);
            double teamPerf = 0f;

            // Result "1" means the first-named side won. The game counts as a win only when "E-"
            // plus that side's id equals curTeam; then the first name gets the win colour.
            // Otherwise the second name gets the loss colour and the value is 0.
            if (match.result.equals("1")) {
                if (("E-" + match.teamOneId).equals(curTeam)) {
                    teamPerf = 1;
                    int curTeamColor = ThemeColors.winColor;
                    curGameText.setSpan(new ForegroundColorSpan(curTeamColor), 0, match.teamOneName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    curInfoText.setTextColor(ThemeColors.winColor);
                } else {
                    teamPerf = 0;
                    int oppoColor = ThemeColors.lossColor;
                    // The offset of name length plus 3 skips " - ". For "Ajax - PSV", the span
                    // starts at 4 + 3 = 7, which covers "PSV".
                    curGameText.setSpan(new ForegroundColorSpan(oppoColor), match.teamOneName.length() + 3, curGameText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    curInfoText.setTextColor(ThemeColors.lossColor);
                }
            } else if (match.result.equals("2")) {
                if (("E-" + match.teamTwoId).equals(curTeam)) {
                    teamPerf = 1;
                    int curTeamColor = ThemeColors.winColor;
                    curGameText.setSpan(new ForegroundColorSpan(curTeamColor), match.teamOneName.length() + 3, curGameText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    curInfoText.setTextColor(ThemeColors.winColor);
                } else {
                    teamPerf = 0;
                    int oppoColor = ThemeColors.lossColor;
                    curGameText.setSpan(new ForegroundColorSpan(oppoColor), 0, match.teamOneName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    curInfoText.setTextColor(ThemeColors.lossColor);
                }
            } else {
                // Any other result text scores 0.5 and leaves the row uncoloured.
                teamPerf = 0.5;
            }
            TextView curGamesText = (TextView) curRow.findViewById(R.id.six_games_score_text);
            curGamesText.setText(curGameText);
            table.addView(curRow, curCount + topHack);
            teamChartPoints[0][iH] = new ChartView.ChartPoint(iH, teamPerf);
            perfs[iH] = teamPerf;
            // chart perf so far
            double totalValue = 0f;
            int countSoFar = 0;
            for (int iP = 0; iP <= iH; iP++) {
                countSoFar += (iP + 1);
                totalValue += perfs[iP] * (iP + 1);
            }
            // The average is stored at the mirrored index but keeps x = iH, so in series [1] the
            // array index runs opposite to x. With 3 games, iH = 0 lands at index 2 with x 0.
            teamChartPoints[1][homeGames.size() - iH - 1] = new ChartView.ChartPoint(iH, totalValue / countSoFar);
        }

        return teamChartPoints;
    }


    /**
     * Turns one side's last games into TeamMatch entries (mode 0 takes the home team's list, any
     * other mode the away team's) and passes them, newest-last reversed, to showGames. Nothing
     * happens unless details exist and both lists are non-empty, and in that case firstLoad stays
     * true for a later load.
     */
    private void loadEventStats(Event eventData, int mode) {
        if (eventData == null || eventData.details == null) {

            return;
        }

        if (eventData.details.awayLastGames != null && eventData.details.homeLastGames != null && eventData.details.awayLastGames.length > 0 && eventData.details.homeLastGames.length > 0) {

            ArrayList<TeamMatch> games = new ArrayList<TeamMatch>();

            if (mode == 0) {
                for (int i = 0; i < eventData.details.homeLastGames.length; i++) {
                    TeamMatch curMatch = new TeamMatch();
                    curMatch.eventTeamKey = eventData.teamOneId;
                    curMatch.note = "";
                    // dateText is assigned three times. The value kept is the first
                    // space-separated word of the date followed by the game's status, so the
                    // earlier score string is replaced.
                    curMatch.dateText = eventData.details.homeLastGames[i].date;
                    curMatch.teamOneName = eventData.details.homeLastGames[i].homeTeam;
                    curMatch.teamOneId = String.valueOf(eventData.details.homeLastGames[i].homeTeamId);
                    curMatch.teamTwoName = eventData.details.homeLastGames[i].awayTeam;
                    curMatch.teamTwoId = String.valueOf(eventData.details.homeLastGames[i].awayTeamId);
                    curMatch.dateText = eventData.details.homeLastGames[i].homeGoals + " : " + eventData.details.homeLastGames[i].awayGoals;
                    curMatch.teamOneName = eventData.details.homeLastGames[i].homeTeam;
                    curMatch.teamTwoName = eventData.details.homeLastGames[i].awayTeam;
                    curMatch.leagueName = eventData.details.homeLastGames[i].competition.name;
                    // String.split never returns null, and a date with no space comes back whole
                    // as its single element.
                    String[] dateSplit = eventData.details.homeLastGames[i].date.split(" ");
                    if (dateSplit != null && dateSplit.length > 0) {
                        curMatch.dateText = dateSplit[0] + " " + eventData.details.homeLastGames[i].status;
                    }

                    // "1" marks more home goals and "2" more away goals; equal goals leave result
                    // as TeamMatch's default.
                    if (eventData.details.homeLastGames[i].homeGoals > eventData.details.homeLastGames[i].awayGoals) curMatch.result = "1";
                    if (eventData.details.homeLastGames[i].homeGoals < eventData.details.homeLastGames[i].awayGoals) curMatch.result = "2";
                    games.add(curMatch);
                }
            } else {
                for (int i = 0; i < eventData.details.awayLastGames.length; i++) {
                    TeamMatch curMatch = new TeamMatch();
                    curMatch.eventTeamKey = eventData.teamOneId;
                    curMatch.note = "";
                    curMatch.dateText = eventData.details.awayLastGames[i].date;
                    curMatch.teamOneName = eventData.details.awayLastGames[i].homeTeam;
                    curMatch.teamOneId = String.valueOf(eventData.details.awayLastGames[i].homeTeamId);
                    curMatch.teamTwoName = eventData.details.awayLastGames[i].awayTeam;
                    curMatch.teamTwoId = String.valueOf(eventData.details.awayLastGames[i].awayTeamId);
                    curMatch.dateText = eventData.details.awayLastGames[i].homeGoals + " : " + eventData.details.awayLastGames[i].awayGoals;
                    curMatch.teamOneName = eventData.details.awayLastGames[i].homeTeam;
                    curMatch.teamTwoName = eventData.details.awayLastGames[i].awayTeam;
                    curMatch.leagueName = eventData.details.awayLastGames[i].competition.name;
                    String[] dateSplit = eventData.details.awayLastGames[i].date.split(" ");
                    if (dateSplit != null && dateSplit.length > 0) {
                        curMatch.dateText = dateSplit[0] + " " + eventData.details.awayLastGames[i].status;
                    }
                    if (eventData.details.awayLastGames[i].homeGoals > eventData.details.awayLastGames[i].awayGoals) curMatch.result = "1";
                    if (eventData.details.awayLastGames[i].homeGoals < eventData.details.awayLastGames[i].awayGoals) curMatch.result = "2";
                    games.add(curMatch);
                }
            }

            // Copies the games in reverse order, so the source array's last entry comes first.
            ArrayList<TeamMatch> curLastGamesOrdered = new ArrayList<TeamMatch>();
            if (games.size() > 0) {
                for (int i = 0; i < games.size(); i++) {

                    if (games.size() > games.size() - i - 1) {
                        curLastGamesOrdered.add(games.get(games.size() - i - 1));
                    }
                }
            }

            // Mode 0 is always passed; whether the list becomes home or away games depends on
            // firstLoad, not on this call's mode.
            showGames(curLastGamesOrdered, 0);
        }
    }


    /**
     * Called from onPause; only hides the campaign banner, and onResume shows or loads it again
     * through updateAds.
     */
    private void refreshBanner() {
        if (campaignBanner != null) {
            campaignBanner.hide();
        }
    }


    /**
     * Needs two calls. The first stores the home list and hides the chart area if it is empty. The
     * second stores the away list and, when both lists are non-empty, fills the table from both
     * and may draw the chart.
     */
    private void showGames(ArrayList<TeamMatch> games, int mode) {

        if (firstLoad) {
            homeGames = games;
            firstLoad = false;
            if (homeGames.isEmpty()) {
                rootView.findViewById(R.id.ChartDetailsView).setVisibility(View.GONE);
            }
        } else {
            awayGames = games;
            if (homeGames.isEmpty() || awayGames.isEmpty()) {
                rootView.findViewById(R.id.ChartDetailsView).setVisibility(View.GONE);
            } else {
                rootView.findViewById(R.id.ChartDetailsView).setVisibility(View.VISIBLE);

                TableLayout table = (TableLayout) rootView.findViewById(R.id.LastGamesTableLayout);
                // With mode 0, the home list is judged from teamOneId and the away list from
                // teamTwoId; any other mode swaps them.
                ChartView.ChartPoint[][] homePoints = fillTable(table, inflater, homeGames, mode == 0 ? currentEvent.teamOneId : currentEvent.teamTwoId, 0,
                        new TeamGamesFragment.OnGameClickListener() {
                            @Override
                            public void onGameClick(TeamMatch match, int idx) {
                            }
                        });
                ChartView.ChartPoint[][] awayPoints = fillTable(table, inflater, awayGames, mode == 0 ? currentEvent.teamTwoId : currentEvent.teamOneId, 0,
                        new TeamGamesFragment.OnGameClickListener() {
                            @Override
                            public void onGameClick(TeamMatch match, int idx) {
                            }
                        });
                // The chart is built only when both sides have at least 6 games; otherwise the
                // whole chart area is hidden.
                if (homeGames.size() > 5 && awayGames.size() > 5) { // Only display chart if more than 5 matches
                    LinearLayout chartLayout = (LinearLayout) rootView.findViewById(R.id.ChartLinearLayout);
                    chartLayout.setVisibility(View.VISIBLE);
                    // The longer side's average series is cut to the shorter length and put in
                    // ascending x order. With 7 home and 6 away games, home entries 6 down to 1
                    // become x = 0 to 5, and the chart gets 6 horizontal slots.
                    if (homeGames.size() > awayGames.size()) {
                        ChartView.ChartPoint[] correctArray = new ChartView.ChartPoint[awayPoints[1].length];
                        ChartView.ChartPoint[] badArray = homePoints[1];
                        for (int i = 0; i < awayPoints[1].length; i++)
                            correctArray[i] = badArray[homePoints[1].length - i - 1];
                        chartLayout.addView(buildChart(activity, correctArray, awayPoints[1], awayGames.size(), appConfig.density, eventData));
                    } else if (awayGames.size() > homeGames.size()) {
                        ChartView.ChartPoint[] correctArray = new ChartView.ChartPoint[homePoints[1].length];
                        ChartView.ChartPoint[] badArray = awayPoints[1];
                        for (int i = 0; i < homePoints[1].length; i++)
                            correctArray[i] = badArray[awayPoints[1].length - i - 1];
                        chartLayout.addView(buildChart(activity, homePoints[1], correctArray, homeGames.size(), appConfig.density, eventData));
                    } else {
                        ChartView.ChartPoint[] correctArray = new ChartView.ChartPoint[awayPoints[1].length];
                        ChartView.ChartPoint[] badArray = awayPoints[1];
                        for (int i = 0; i < awayPoints[1].length; i++)
                            correctArray[i] = badArray[awayPoints[1].length - i - 1];
                        chartLayout.addView(buildChart(activity, homePoints[1], correctArray, homeGames.size(), appConfig.density, eventData));
                    }
                } else {
                    rootView.findViewById(R.id.ChartDetailsView).setVisibility(View.GONE);

                }
                // The table is hidden once its rows are added; its real use here is producing the
                // chart points.
                table.setVisibility(View.GONE);
            }
        }
    }


    /**
     * The campaign is shown only in portrait with ad info present; in every other case the banner
     * loads on its own.
     */
    private void updateAds() {
        if (adInfo == null || activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            campaignBanner.load();
        } else {
            campaignBanner.showCampaign(activity, adInfo);
        }
    }


    private void releaseAdHandler() {
        if (adHandler != null) {
            adHandler.stop();
            adHandler = null;
        }
    }


    /**
     * The views get their data before the hasData checks below, because those checks read what was
     * just set. The loading flags reset here, so the next loadData can run.
     */
    private void refreshView() {
        refreshOdds(oddsData, true);
        updateAds();

        lastGamesView.setData(currentEvent, formResults);
        head2HeadView.setData(currentEvent, recordCounts);

        loadingView.setVisibility(View.GONE);

        listener.onLoadFinished();
        loading = false;
        readyToLoad = true;

        // Visible web content counts as content, so the empty message stays hidden even when every
        // other section is empty.
        Boolean webText = false;
        if (webContainer != null && webContainer.getVisibility() == View.VISIBLE) {
            webText = true;
        }

        // The empty message appears only when odds, last games, head-to-head and web content are
        // all missing; the actions bar is hidden with it.
        if (!oddsView.hasData() && !lastGamesView.hasData() && !head2HeadView.hasData()
                && !webText) {
            if (actionsView != null) {
                actionsView.setVisibility(View.GONE);
            }
            if (messageText != null) {
                messageText.setText(R.string.event_empty);
            }
            if (errorView != null) {
                errorView.setVisibility(View.VISIBLE);
            }
        } else {
            if (errorView != null) {
                errorView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * The ad timer is released when there are no odds, the odds are not live, or the event is
     * finished. The top banner loads only when the odds view has nothing to show.
     */
    private void refreshOdds(Odds odds, boolean canDelay) {
        oddsView.setData(currentEvent, odds, canDelay);
        if (odds == null || !odds.live || currentEvent.isFinished()) {
            releaseAdHandler();
        }
        if (oddsView.hasData()) {
            topBanner.hide();
        } else {
            topBanner.load();
        }
    }


    /**
     * Callback from GameDetailsTask. A null result skips all parsing, but refreshView still runs
     * so the flags reset and the listener hears the load finished.
     */
    @Override
    public void onGameLoaded(MatchDetails gameDetails) {
        if (gameDetails != null) {
            currentEvent.details = gameDetails;
            // Needs a non-null oddsHelper; its name replaces whatever league name the details
            // brought.
            currentEvent.details.leagueName = oddsHelper.name;

            // Odds are parsed only if some market is named "3Way Result". A value that is not a
            // number leaves oddsData null instead of stopping the load.
            if (gameDetails.oddsMarkets != null) {
                if (gameDetails.oddsMarkets.length > 0) {
                    for (int i = 0; i < gameDetails.oddsMarkets.length; i++) {
                        if (gameDetails.oddsMarkets.length > i && gameDetails.oddsMarkets[i] != null && gameDetails.oddsMarkets[i].name.equals("3Way Result")) {
                            try {
                                parseResults(gameDetails);
                            } catch (NumberFormatException e) {
                                oddsData = null;
                            }
                            break;
                        }
                    }
                }
            }

            // Both run on every result, so form letters and head-to-head counts always match the
            // latest details.
            buildFormStrings(gameDetails);
            countWinsLosses(gameDetails);
            // The last-games lists are built once: the first call reaches showGames as home games,
            // the second as away games.
            if (firstLoad) {
                loadEventStats(currentEvent, 0);
                loadEventStats(currentEvent, 1);
            }


            // Web content is used only on API level 17 or later. loadWebContent sets an option
            // that needs that level.
            if (Build.VERSION.SDK_INT >= 17) {
                if (gameDetails.webUrl != null && gameDetails.webUrl.length() > 0) {
                    loadWebContent(gameDetails);
                    webContainer.setVisibility(View.VISIBLE);
                } else {
                    webView.setVisibility(View.GONE);
                    webContainer.setVisibility(View.GONE);
                }

            } else {
                webView.setVisibility(View.GONE);
            }


        }
        refreshView();

    }

    /**
     * Always replaces oddsData, even with null details. In each "3Way Result" market, labels
     * "%1%", "%X%" and "%2%" fill home, draw and away: the parsed float and the raw text are
     * stored, with the market's provider as bookmaker. A later matching market overwrites earlier
     * values and sets type to its id. A non-numeric value throws NumberFormatException out to the
     * caller.
     */
    public void parseResults(MatchDetails details) {
        oddsData = new Odds();
        if (details != null) {
            if (details.oddsMarkets != null) {
                if (details.oddsMarkets.length > 0) {
                    for (int i = 0; i < details.oddsMarkets.length; i++) {
                        if (details.oddsMarkets.length > i && details.oddsMarkets[i] != null && details.oddsMarkets[i].name.equals("3Way Result")) {

                            if (details.oddsMarkets[i].bets != null && details.oddsMarkets[i].bets.length > 0) {
                                for (int iBet = 0; iBet < details.oddsMarkets[i].bets.length; iBet++) {
                                    if (details.oddsMarkets[i].bets.length > iBet && details.oddsMarkets[i].bets[iBet] != null) {
                                        if (details.oddsMarkets[i].bets[iBet].label.equals("%1%")) {
                                            oddsData.one = Float.parseFloat(details.oddsMarkets[i].bets[iBet].value);
                                            oddsData.oneFormatted = details.oddsMarkets[i].bets[iBet].value;
                                            oddsData.bookmaker = details.oddsMarkets[i].provider;
                                        }
                                        if (details.oddsMarkets[i].bets[iBet].label.equals("%X%")) {
                                            oddsData.draw = Float.parseFloat(details.oddsMarkets[i].bets[iBet].value);
                                            oddsData.drawFormatted = details.oddsMarkets[i].bets[iBet].value;
                                            oddsData.bookmaker = details.oddsMarkets[i].provider;
                                        }
                                        if (details.oddsMarkets[i].bets[iBet].label.equals("%2%")) {
                                            oddsData.two = Float.parseFloat(details.oddsMarkets[i].bets[iBet].value);
                                            oddsData.twoFormatted = details.oddsMarkets[i].bets[iBet].value;
                                            oddsData.bookmaker = details.oddsMarkets[i].provider;
                                        }
                                    }
                                }
                            }

                            oddsData.type = String.valueOf(details.oddsMarkets[i].id);
                        }
                    }
                }
            }
        }
    }


    /**
     * Counts the head-to-head games from the side of details.teamId, starting from a fresh zeroed
     * record each call. A game where teamId is not the home id is read as an away game. For
     * example, with teamId 10, a 0:2 game with home id 7 adds a win.
     */
    public void countWinsLosses(MatchDetails gameDetails) {
        recordCounts = new RecordCounts();
        if (gameDetails == null || gameDetails.headToHeadGames == null || gameDetails.headToHeadGames.length <= 0) return;

        for (int i = 0; i < gameDetails.headToHeadGames.length; i++) {
            if (gameDetails.headToHeadGames.length > i && gameDetails.headToHeadGames[i] != null) {
                if (gameDetails.headToHeadGames[i].homeTeamId == gameDetails.teamId) { // Main team is home team
                    if (gameDetails.headToHeadGames[i].homeGoals > gameDetails.headToHeadGames[i].awayGoals) {
                        recordCounts.wins++;
                    }
                    if (gameDetails.headToHeadGames[i].homeGoals < gameDetails.headToHeadGames[i].awayGoals) {
                        recordCounts.losses++;
                    }
                    if (gameDetails.headToHeadGames[i].homeGoals == gameDetails.headToHeadGames[i].awayGoals) {
                        recordCounts.draws++;
                    }
                } else { // Main team is away team
                    if (gameDetails.headToHeadGames[i].homeGoals > gameDetails.headToHeadGames[i].awayGoals) {
                        recordCounts.losses++;
                    }
                    if (gameDetails.headToHeadGames[i].homeGoals < gameDetails.headToHeadGames[i].awayGoals) {
                        recordCounts.wins++;
                    }
                    if (gameDetails.headToHeadGames[i].homeGoals == gameDetails.headToHeadGames[i].awayGoals) {
                        recordCounts.draws++;
                    }
                }
            }
        }
    }


    /**
     * Produces one letter per last game, from the side the team played: "W" when it scored more,
     * "L" when it scored less, "D" when the goals are equal. A null entry leaves null at that
     * index. The order of the letters follows the source arrays.
     */
    public void buildFormStrings(MatchDetails gameDetails) {
        formResults = new FormResults();
        // Array sizes follow the source arrays, so a null entry leaves a null slot at the same
        // index.
        String[] homeGames = new String[gameDetails.homeLastGames != null ? gameDetails.homeLastGames.length : 0];
        if (homeGames.length > 0) {
            if (gameDetails != null && gameDetails.homeLastGames != null && gameDetails.homeLastGames.length > 0) {
                for (int i = 0; i < gameDetails.homeLastGames.length; i++) {
                    if (gameDetails.homeLastGames.length > i && gameDetails.homeLastGames[i] != null) {
                        if (gameDetails.homeLastGames[i].homeGoals > gameDetails.homeLastGames[i].awayGoals) {
                            homeGames[i] = "W";
                        }
                        if (gameDetails.homeLastGames[i].homeGoals < gameDetails.homeLastGames[i].awayGoals) {
                            homeGames[i] = "L";
                        }
                        if (gameDetails.homeLastGames[i].homeGoals == gameDetails.homeLastGames[i].awayGoals) {
                            homeGames[i] = "D";
                        }
                        // Letters start from the home side's view and are flipped when the event's
                        // home team, matched by name, played away in that game. For example, PSV
                        // 2:1 Ajax with teamOneName "Ajax" gives "W", which becomes "L".
                        if (currentEvent.teamOneName.equals(gameDetails.homeLastGames[i].awayTeam) && !homeGames[i].equals("D")) {
                            homeGames[i] = homeGames[i].equals("W") ? "L" : "W";
                        }
                    }
                }
            }
        }

        String[] awayGames = new String[gameDetails.awayLastGames != null ? gameDetails.awayLastGames.length : 0];
        if (awayGames.length > 0) {
            if (gameDetails != null && gameDetails.awayLastGames != null && gameDetails.awayLastGames.length > 0) {
                for (int i = 0; i < gameDetails.awayLastGames.length; i++) {
                    if (gameDetails.awayLastGames.length > i && gameDetails.awayLastGames[i] != null) {
                        if (gameDetails.awayLastGames[i].homeGoals > gameDetails.awayLastGames[i].awayGoals) {
                            awayGames[i] = "W";
                        }
                        if (gameDetails.awayLastGames[i].homeGoals < gameDetails.awayLastGames[i].awayGoals) {
                            awayGames[i] = "L";
                        }
                        if (gameDetails.awayLastGames[i].homeGoals == gameDetails.awayLastGames[i].awayGoals) {
                            awayGames[i] = "D";
                        }
                        // The same flip for the away list, using teamTwoName.
                        if (currentEvent.teamTwoName.equals(gameDetails.awayLastGames[i].awayTeam) && !awayGames[i].equals("D")) {
                            awayGames[i] = awayGames[i].equals("W") ? "L" : "W";
                        }
                    }
                }
            }
        }

        formResults.homeForm = homeGames;
        formResults.awayForm = awayGames;
    }


    // Joins the bracketed info items into "title | value | description" lines
    public String getInfoText() {
        if (infoItems != null && !infoItems.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (InfoItem item : infoItems) {
                if (item.type.equals(InfoItem.TYPE_LIST) && item.text.startsWith("[") && item.text.endsWith("]")) {
                    builder.append(item.label);
                    builder.append(" | ");
                    builder.append(item.text.substring(1, item.text.length() - 1));
                    builder.append(" | ");
                    builder.append(item.detail);
                    builder.append("\n");
                }
            }
            return builder.toString();
        }
        return "";
    }


    public View getRootView() {
        return this.rootView;
    }

    /** True when the page has no view to put in the screen's pager. */
    public boolean isInvalid() {
        return rootView == null;
    }

    /**
     * The timer is stopped but kept, so onResume can restart it.
     */
    @Override
    public void onPause() {
        if (adHandler != null) {
            adHandler.stop();
        }
        refreshBanner();
    }

    /**
     * Restarts a timer kept from onPause, then shows or loads the campaign banner again.
     */
    @Override
    public void onResume() {
        if (adHandler != null) {
            adHandler.resume();
        }
        updateAds();
    }

    /**
     * Sets only readyToLoad; a load already marked as running still blocks loadData.
     */
    public void enableLoad() {
        this.readyToLoad = true;
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Swaps the loading view for the error view; the loading flags and the listener are left as
     * they were.
     */
    @Override
    public void onError(String errorType) {
        if (loadingView != null && errorView != null) {
            loadingView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Turns on JavaScript but stops it from opening windows by itself, and makes media wait for a
     * user gesture. The plain WebViewClient keeps page navigation inside this WebView rather than
     * handing links to another app.
     */
    public void loadWebContent(MatchDetails currentGameDetails) {
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);

        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setMediaPlaybackRequiresUserGesture(true);
        webView.loadUrl(currentGameDetails.webUrl);
        webView.setVisibility(View.VISIBLE);
        webContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Starts a details load only when the message source's current message is non-null, and
     * returns true when it does. It skips the readyToLoad and loading checks and does not notify
     * the listener. An out-of-memory error is logged and gives false.
     */
    public boolean loadIfMessage() {
        try {
            Message curMessage = (Message) messageHolder.getCurrent().getMessage();
            if (curMessage != null) {
                GameDetailsTask gameDetailsTask = new GameDetailsTask(activity, this, currentEvent.id);
                gameDetailsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                return true;
            }
        } catch (OutOfMemoryError ex) {
            ErrorLogger.handleOutOfMemory();
        }
        return false;
    }

    /**
     * Runs at most one load at a time. It marks loading, notifies the listener, stops the ad
     * timer, and starts the task on the shared thread pool so it can run alongside other
     * AsyncTasks. If creating the task runs out of memory, the error is logged and the listener is
     * told the load finished.
     */
    public void loadData() {
        if (readyToLoad && !loading) {
            loading = true;
            listener.onLoadStarted();

            releaseAdHandler();

            try {
                GameDetailsTask gameDetailsTask = new GameDetailsTask(activity, this, currentEvent.id);
                gameDetailsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } catch (OutOfMemoryError ex) {
                ErrorLogger.handleOutOfMemory();
                listener.onLoadFinished();
            }
        }
    }

    /**
     * onLoadStarted comes from loadData; onLoadFinished comes from refreshView or a failed task
     * start; onRefresh comes from the head-to-head view.
     */
    public interface Listener {
        void onLoadStarted();

        void onLoadFinished();

        void onRefresh();
    }


}
