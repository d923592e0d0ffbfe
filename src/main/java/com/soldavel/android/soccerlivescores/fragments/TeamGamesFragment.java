/*
 * Shows the recent games of an event's two teams in a two-tab pager, team one first and team two
 * second, and fills each tab only when it is first selected. Selecting a tab starts a
 * PlayerEventsLoader with that team's id, the tab position and loadHandler. The handler reads a
 * successful reply as two match lists and builds table rows from them, plus a win/loss line chart
 * when there are three or more matches. Row building and chart setup are static helpers that take
 * the target table and listener as arguments, so they use none of this fragment's fields. The tab
 * views and request flags are rebuilt each time the view is created.
 */
package com.soldavel.android.soccerlivescores.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.theme.ThemeColors;
import com.soldavel.android.soccerlivescores.util.AnalyticsTracker;
import com.soldavel.android.soccerlivescores.views.chart.ChartView;
import com.soldavel.android.soccerlivescores.views.chart.LineChartView;
import com.soldavel.android.soccerlivescores.workers.PlayerEventsLoader;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.Event;
import lib.sports.live.scores.core.model.League;
import lib.sports.live.scores.core.model.TeamMatch;

import java.util.ArrayList;

public class TeamGamesFragment extends Fragment
{
	private Event event;
	/**
	 * Set once a team's loader has started, so selecting the tab again does not reload it; cleared
	 * in onCreateView because the tab views are rebuilt there.
	 */
	private boolean homeGamesRequested = false, awayGamesRequested = false;
	private androidx.fragment.app.FragmentActivity activity;
	private android.view.LayoutInflater inflater;
	private android.view.View rootView;
	private ViewPager viewPager;
	/**
	 * currentPage keeps the last selected tab across view recreation; the two indices are the
	 * pager positions of the team tabs, which onCreateView sets to 0 and 1.
	 */
	private int currentPage = 0, homePageIndex = -1, awayPageIndex = -1;
	/**
	 * Page views in pager order; the handler uses the reply's arg1 as an index into this list.
	 */
	private ArrayList<android.view.View> tabViews;
	private boolean screenTracked = false;
	private AppState appConfig;

	/**
	 * Runs on the looper of the thread that created the fragment. A reply with what 0 carries
	 * Object[]{team matches, past games} and the tab index in arg1; any other what is treated as a
	 * failure.
	 */
	private android.os.Handler loadHandler = new android.os.Handler()
	{
		public void handleMessage(android.os.Message auxMessage)
		{
			// A reply can arrive after the fragment is detached, and its views and activity must
			// not be touched then.
			if (!isAdded())
				return;

			if (auxMessage.what == 0)
			{
				Object[] extras = (Object[]) auxMessage.obj;
				final ArrayList<TeamMatch> matches = (ArrayList<TeamMatch>) extras[0];
				final ArrayList<TeamMatch> games = (ArrayList<TeamMatch>) extras[1];
				// Reversed in place, so the past-games table shows these games in the opposite of
				// the loaded order, and its last row is the one scrolled into view below.
				java.util.Collections.reverse(games);

				android.view.View pageView = tabViews.get(auxMessage.arg1);
				// An empty match list shows the no-events label even if games has entries, and the
				// past-games table stays hidden.
				if (matches.isEmpty())
					pageView.findViewById(com.soldavel.android.soccerlivescores.R.id.NoEventsLabel).setVisibility(android.view.View.VISIBLE);
				else
				{
					final android.widget.TableLayout gamesTableLayout = (android.widget.TableLayout) pageView.findViewById(com.soldavel.android.soccerlivescores.R.id.PastGamesLayout);
					gamesTableLayout.setVisibility(android.view.View.VISIBLE);
					// Tab 0 is team one and tab 1 is team two, matching homePageIndex and
					// awayPageIndex; the team id decides which score is colored as this team's.
					buildGameRows(gamesTableLayout, inflater, games, (auxMessage.arg1 == 0 ? event.teamOneId : event.teamTwoId), 0, new OnGameClickListener() {
						@Override
						public void onGameClick(TeamMatch match, int index)
						{
							openGameDetail(match, false);
						}
					});

					android.widget.TableLayout auxTable = (android.widget.TableLayout)pageView.findViewById(R.id.GamesTableLayout);
					final ChartView.ChartPoint[][] seriesPoints = buildGameRows(auxTable, inflater, matches, (auxMessage.arg1 == 0 ? event.teamOneId : event.teamTwoId), 0, new OnGameClickListener() {
						@Override
						public void onGameClick(TeamMatch match, int index)
						{
							// The click index counts from the end of matches, so only the first
							// match in the list (index size-1) opens without the standings page;
							// with 4 matches, indexes 0 to 2 open standings.
							openGameDetail(match, (index < matches.size() - 1));
						}
					});

					// The chart needs at least three matches; with fewer, the chart layout stays
					// hidden.
					if (matches.size() > 2)
					{
						final LinearLayout chartContainer = (LinearLayout) pageView.findViewById(R.id.ChartLayout);
						chartContainer.setVisibility(View.VISIBLE);
						chartContainer.addView(createChart(activity, seriesPoints, matches.size(), appConfig.density));
					}

					auxTable.setVisibility(android.view.View.VISIBLE);
					if (!games.isEmpty())
					{
						final android.widget.TableLayout finalGamesTableLayout = gamesTableLayout;
						// Posted so it runs after layout, when the table and its last row have
						// measured heights.
						pageView.findViewById(com.soldavel.android.soccerlivescores.R.id.GamesTableLayoutScroll).post(new Runnable() {
							@Override
							public void run()
							{
								android.view.View lastRowView = finalGamesTableLayout.getChildAt(finalGamesTableLayout.getChildCount() - 1);
								// Scrolls to the table height minus the last row's height, aiming
								// to show the last row at the top; an 800 px table with a 40 px
								// last row scrolls to 760.
								pageView.findViewById(com.soldavel.android.soccerlivescores.R.id.GamesTableLayoutScroll).scrollTo(0, finalGamesTableLayout.getHeight() - lastRowView.getHeight());
							}
						});
					}
				}

				// Hidden after either success branch, whether or not there were matches.
				pageView.findViewById(com.soldavel.android.soccerlivescores.R.id.LoadingLabel).setVisibility(android.view.View.GONE);
			}
			else
			{
				// A failure marks every tab as failed and hides its loading label, including a tab
				// whose loader was never started.
				for (android.view.View currentView : tabViews)
				{
					currentView.findViewById(R.id.ErrorLayout).setVisibility(View.VISIBLE);
					currentView.findViewById(R.id.LoadingLabel).setVisibility(View.GONE);
				}
			}
		}
	};

	/**
	 * Starts the loader for a team tab only on its first selection. The position passed here is
	 * what the handler uses as the tab index.
	 */
	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener()
	{
		@Override
		public void onPageSelected(int position)
		{
			if (!isAdded())
				return;

			currentPage = position;
			if (position == homePageIndex && !homeGamesRequested)
			{
				homeGamesRequested = true;
				new PlayerEventsLoader(activity.getApplicationContext(), loadHandler, event.teamOneId, position).start();
				AnalyticsTracker.trackEvent(activity, "Team", "Games", event.teamOneName);
			}
			else
			{
				if (position == awayPageIndex && !awayGamesRequested)
				{
					awayGamesRequested = true;
					new PlayerEventsLoader(activity.getApplicationContext(), loadHandler, event.teamTwoId, position).start();
					AnalyticsTracker.trackEvent(activity, "Team", "Games", event.teamTwoName);
				}
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
		{
		}

		@Override
		public void onPageScrollStateChanged(int state)
		{
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		appConfig = AppState.getInstance();
		activity = getActivity();
		// Requires arguments that hold a serialized Event under this key; without them,
		// getArguments() or the cast fails here.
		event = (Event)getArguments().getSerializable("INTENT_EXTRA_EVENT");
		tabViews = new ArrayList<android.view.View>();
	}

	@Override
	public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, Bundle savedInstanceState)
	{
		this.inflater = inflater;
		rootView = inflater.inflate(com.soldavel.android.soccerlivescores.R.layout.team_games_layout, container, false);
		setupToolbar(activity, container);

		android.widget.RelativeLayout contentLayout = (android.widget.RelativeLayout) rootView.findViewById(com.soldavel.android.soccerlivescores.R.id.ContentLayout);
		if (!com.soldavel.android.soccerlivescores.network.AppPreferences.isDarkTheme(getContext()))
			contentLayout.setBackgroundColor(activity.getBaseContext().getResources().getColor(R.color.listViewGray));
		else
			contentLayout.setBackgroundColor(activity.getBaseContext().getResources().getColor(R.color.listViewGrayDark));

		com.soldavel.android.soccerlivescores.views.tab.PagerSlidingTabStrip tabStrip = (com.soldavel.android.soccerlivescores.views.tab.PagerSlidingTabStrip)rootView.findViewById(com.soldavel.android.soccerlivescores.R.id.PagerTabStrip);

		android.view.View auxView;
		// The view can be recreated while the fragment lives on, so the old tab views and request
		// flags are discarded and both tabs load again.
		tabViews.clear();
		homeGamesRequested = false;
		awayGamesRequested = false;
		homePageIndex = tabViews.size();
		auxView = inflater.inflate(com.soldavel.android.soccerlivescores.R.layout.default_pager_layout, null);
		// Both pages get the same id; the handler finds pages through tabViews, not by id.
		auxView.setId(com.soldavel.android.soccerlivescores.R.layout.default_pager_layout);
		auxView.setTag(com.soldavel.android.soccerlivescores.R.id.TeamDatabaseId, event.teamOneId);
		tabViews.add(auxView);

		awayPageIndex = tabViews.size();
		auxView = inflater.inflate(com.soldavel.android.soccerlivescores.R.layout.default_pager_layout, null);
		auxView.setId(com.soldavel.android.soccerlivescores.R.layout.default_pager_layout);
		auxView.setTag(com.soldavel.android.soccerlivescores.R.id.TeamDatabaseId, event.teamTwoId);
		tabViews.add(auxView);

		viewPager = (ViewPager) rootView.findViewById(com.soldavel.android.soccerlivescores.R.id.Pager);
		viewPager.setAdapter(new com.soldavel.android.soccerlivescores.adapters.PageAdapter(tabViews));
		tabStrip.setViewPager(viewPager);
		tabStrip.setOnPageChangeListener(pageChangeListener);

		// ViewPager does not report its initial page to the listener, so the first tab's load is
		// triggered by hand when page 0 is current.
		if (currentPage == 0)
			pageChangeListener.onPageSelected(0);
		return rootView;
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// The screen is logged on every resume, but the section event only once per fragment
		// instance.
		com.soldavel.android.soccerlivescores.analytics.Analytics.logScreen(activity, "RecentGames");
		if (!screenTracked)
		{
			com.soldavel.android.soccerlivescores.analytics.Analytics.logEvent(activity, "section_recentgames");
			screenTracked = true;
		}
	}

	private void setupToolbar(androidx.fragment.app.FragmentActivity context, android.view.ViewGroup container)
	{
		Toolbar mToolbar = (Toolbar)rootView.findViewById(R.id.Toolbar);
		androidx.appcompat.graphics.drawable.DrawerArrowDrawable upArrow = new androidx.appcompat.graphics.drawable.DrawerArrowDrawable(context);
		upArrow.setDirection(2);
		// Progress 1 draws the drawable fully as an arrow.
		upArrow.setProgress(1f);
		mToolbar.setNavigationIcon(upArrow);
		mToolbar.getMenu().clear();
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				context.onBackPressed();
			}
		});
		mToolbar.setTitle(getString(R.string.Games));
		mToolbar.setSubtitle("");
	}

	/**
	 * Opens the detail of a past match, turned into an Event and a League. showStandings selects
	 * detail page 2, otherwise page 0. Large screens place the detail fragment in
	 * DetailsContainer; other screens start an activity.
	 */
	private void openGameDetail(TeamMatch match, boolean showStandings)
	{
		Event auxEvent = new Event(match);
		League auxLeague = new League(match);

		int page = 0;
		if (showStandings)
			page = 2;

		if (appConfig.largeScreen)
			com.soldavel.android.soccerlivescores.fragments.EventDetailFragment2.showEventDetail(activity.getSupportFragmentManager(), R.id.DetailsContainer, auxEvent, auxLeague, "", page, true, false);
		else
			com.soldavel.android.soccerlivescores.activities.EventDetailActivity.start(activity, auxEvent, auxLeague, "", page);
	}

	/**
	 * Inflates one row per game, colors the score and date of the team with teamId by win or loss,
	 * and returns two chart series: [0] the raw results (1 win, 0.5 for any result other than "1"
	 * or "2", 0 loss) and [1] their weighted running average. Points use x = cnt, which counts
	 * from the last list element.
	 */
	public static ChartView.ChartPoint[][] buildGameRows(android.widget.TableLayout gamesTableLayout, android.view.LayoutInflater inflater, ArrayList<TeamMatch> games, String teamId, int rowIndex, final OnGameClickListener gameClickListener)
	{
		TeamMatch game;

		// Rows are inserted after the table's existing children, offset by rowIndex.
		int rowPosition = gamesTableLayout.getChildCount();
		ChartView.ChartPoint[][] chartPoints = new ChartView.ChartPoint[2][games.size()];
		double[] avgPoints = new double[games.size()];

		 // every row goes to the same position, so the rows end up in list order
		 for (int i = games.size() - 1, cnt = 0; i >= 0; i--)
		 {
			 // For [A, B, C], C is inserted first, then B before it, then A before B, giving A, B,
			 // C.
			 game = games.get(i);
			 final RelativeLayout rowLayout = (RelativeLayout) inflater.inflate(R.layout.game_table_row, gamesTableLayout, false);
			 if (gameClickListener != null)
			 {
				 final TeamMatch auxGame = game;
				 // The listener gets cnt, so in a list of three the first game reports 2 and the
				 // last reports 0.
				 final int auxIndex = cnt;
				 rowLayout.setOnClickListener(new android.view.View.OnClickListener()
				 {
					 @Override
					 public void onClick(android.view.View v)
					 {
						 gameClickListener.onGameClick(auxGame, auxIndex);
					 }
				 });
			 }

			 TextView eventDateLabel = (TextView) rowLayout.findViewById(R.id.EventDateLabel);
			 eventDateLabel.setText(game.dateText);
			 ((TextView) rowLayout.findViewById(R.id.LeagueCountryLabel)).setText(game.localizedCountry);
			 ((TextView) rowLayout.findViewById(R.id.TimeLabel)).setText(com.soldavel.android.soccerlivescores.network.DateHelper.formatTime(inflater.getContext(), game.time));

			 // Team two's score starts 3 characters after team one's because of " - "; for "2 - 1"
			 // its span runs from 4 to 5.
			 String label = game.teamOneScore + " - " + game.teamTwoScore;
			 SpannableString resultLabel = new SpannableString(label);
			 double auxValue = 0;
			 // Result "1" is a team-one win and "2" a team-two win; only the score of the team
			 // with teamId is colored. Any other result counts as 0.5 and leaves the colors as
			 // inflated.
			 if (game.result.equals("1"))
			 {
				 if (!game.teamOneId.equals(teamId))
				 {
					 resultLabel.setSpan(new ForegroundColorSpan(ThemeColors.lossColor), game.teamOneScore.length() + 3, resultLabel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					 eventDateLabel.setTextColor(ThemeColors.lossColor);
				 }
				 else
				 {
					 resultLabel.setSpan(new ForegroundColorSpan(ThemeColors.winColor), 0, game.teamOneScore.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					 eventDateLabel.setTextColor(ThemeColors.winColor);
					 auxValue = 1;
				 }
			 }
			 else
			 {
				 if (game.result.equals("2"))
				 {
					 if (!game.teamTwoId.equals(teamId))
					 {
						 resultLabel.setSpan(new ForegroundColorSpan(ThemeColors.lossColor), 0, game.teamOneScore.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						 eventDateLabel.setTextColor(ThemeColors.lossColor);
					 }
					 else
					 {
						 resultLabel.setSpan(new ForegroundColorSpan(ThemeColors.winColor), game.teamOneScore.length() + 3, resultLabel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						 eventDateLabel.setTextColor(ThemeColors.winColor);
						 auxValue = 1;
					 }
				 }
				 else
					 auxValue = 0.5;
			 }
			 ((TextView) rowLayout.findViewById(R.id.ScoreLabel)).setText(resultLabel);
			 gamesTableLayout.addView(rowLayout, rowPosition + rowIndex);

			 // Results series: one point per game.
			 chartPoints[0][cnt] = new ChartView.ChartPoint(cnt, auxValue);
			 double sum = 0;
			 avgPoints[cnt] = auxValue;
			 // weighted average of the results so far, later entries weigh more
			 int divisor = 0;
			 // With results 1, 0, 0.5 for cnt 0 to 2, the third average is (1*1 + 0*2 + 0.5*3) /
			 // (1+2+3) = 2.5 / 6, about 0.42.
			 for (int j = 0; j <= cnt; j++)
			 {
				 divisor += j + 1;
				 sum += avgPoints[j] * (j + 1);
			 }
			 chartPoints[1][i] = new ChartView.ChartPoint(cnt, sum / divisor);

			 cnt++;
		 }

		 return chartPoints;
	}

	/**
	 * Builds a line chart from the two series of buildGameRows. The y axis is fixed to 0 to 1 with
	 * the vertical labels Won, blank and Lost, and there are arraySize empty horizontal labels,
	 * one per game. The trend series is added before the results series.
	 */
	public static ChartView createChart(Context context, ChartView.ChartPoint[][] chartPoints, int arraySize, float density)
	{
		final ChartView chart = new LineChartView(context, density, ThemeColors.trendColor, ThemeColors.resultsColor, null);
		chart.setMaxY(1.0);
		chart.setMinY(0.0);
		chart.setVerticalLabels(new String[] {context.getString(R.string.Won), "", context.getString(R.string.Lost)});
		String[] labels = new String[arraySize];
		java.util.Arrays.fill(labels, "");
		chart.setHorizontalLabels(labels);
		// Rounds density to the nearest whole number for the line style; 2.75 gives 3.
		int chartDensity = (int) (density * 1.0f + 0.5f);
		chart.addSeries(new ChartView.ChartSeries(new ChartView.ChartSeriesStyle(ThemeColors.trendColor, chartDensity), chartPoints[1]));
		chart.addSeries(new ChartView.ChartSeries(new ChartView.ChartSeriesStyle(ThemeColors.resultsColor, chartDensity), chartPoints[0]));
		return chart;
	}

	/**
	 * Receives the tapped game and the counter from buildGameRows, which counts from the end of
	 * the list: in a three-game list the first game gets 2.
	 */
	public interface OnGameClickListener
	{
		void onGameClick(TeamMatch match, int index);
	}
}
