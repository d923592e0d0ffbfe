/*
 * Shows the past meetings of the two teams of the event passed in the arguments, with a win count
 * for each side. onCreateView inflates the layout, sets up the toolbar and the themed background,
 * and starts an H2hLoader for the event id, which reports back through the handler. With code 0
 * and an empty match list the handler shows the loading-error view. With matches, it fills the
 * table, writes the two win totals into the texts and the bar, and shows the table. Any other code
 * hides the loading layout and shows the no-data layout. Each row can open that match's details.
 */
package com.soldavel.android.soccerlivescores.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.activities.EventDetailActivity;
import com.soldavel.android.soccerlivescores.analytics.Analytics;
import com.soldavel.android.soccerlivescores.workers.H2hLoader;
import com.soldavel.android.soccerlivescores.network.AppPreferences;
import com.soldavel.android.soccerlivescores.theme.MatchColors;
import com.soldavel.android.soccerlivescores.util.AnalyticsTracker;
import com.soldavel.android.soccerlivescores.views.bar.StatisticBarView;
import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.Event;
import lib.sports.live.scores.core.model.H2hResult;
import lib.sports.live.scores.core.model.League;
import lib.sports.live.scores.core.model.TeamMatch;

import java.util.ArrayList;
import java.util.Iterator;

public class HeadToHeadFragment
extends Fragment
{
	private Event event;
	private AppState appState;
	private FragmentActivity activity;
	private LayoutInflater inflater;
	private View rootView;

	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
	 * handleMessage runs there and may touch views.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// A result can arrive after the fragment has been removed; without this guard the
			// handler would update views of a detached fragment.
			if (!isAdded()) return;
			
			// Code 0 carries an H2hResult in obj; every other code is treated as having no data.
			if (msg.what == 0) {
				H2hResult result = (H2hResult)msg.obj;
				
				// With no matches the table is never made visible, and only the error view is
				// shown.
				if (result.matches.isEmpty()) {
					rootView.findViewById(R.id.event_head2head_loading_error).setVisibility(View.VISIBLE);
				} else {					
					TableLayout table = (TableLayout)rootView.findViewById(R.id.event_head2head_table);
					// Index 0 holds the wins of this event's first team and index 1 those of its
					// second team; draws are not counted.
					int[] wltScores = populateRows(table, inflater, result.matches, event.teamOneName, event.teamTwoName);
					
					((TextView)table.findViewById(R.id.event_head2head_homeScore)).setText(String.valueOf(wltScores[0]));
					((TextView)table.findViewById(R.id.event_head2head_awayScore)).setText(String.valueOf(wltScores[1]));
					((StatisticBarView)table.findViewById(R.id.event_head2head_barview)).setValues(wltScores[0], wltScores[1]);
					table.setVisibility(View.VISIBLE);
				}
				
				rootView.findViewById(R.id.event_head2head_loading_layout).setVisibility(View.GONE);
			} else {
				rootView.findViewById(R.id.event_head2head_loading_layout).setVisibility(View.GONE);
				rootView.findViewById(R.id.event_head2head_no_data_layout).setVisibility(View.VISIBLE);
			}
		}
	};

	// Adds one row per match and counts the wins of each team
	private int[] populateRows(TableLayout table, LayoutInflater inflater, ArrayList<TeamMatch> matches, String homeTeam, String awayTeam) {
		// For example, with three meetings where teamOneName won at home with result "1", won away
		// with result "2", and a third has any other result, the array ends as {2, 0}.
		int[] wltScores = new int[] { 0, 0 };
		Iterator<TeamMatch> it = matches.iterator();
		while (it.hasNext()) {
			final TeamMatch match = it.next();
			// The row is inflated with the table as parent for its layout params but is not
			// attached, because it is added explicitly at the end of the loop.
			RelativeLayout row = (RelativeLayout) inflater.inflate(R.layout.view_soccer_info, table, false);
			((TextView)row.findViewById(R.id.soccer_info_title)).setText(match.leagueName);
			((TextView)row.findViewById(R.id.soccer_info_status)).setText(match.getScore());

			String dateText = match.dateText;
			((TextView)row.findViewById(R.id.soccer_info_date)).setText(dateText.trim());

			final String home = match.teamOneName;
			final String away = match.teamTwoName;
			// The separator " - " is three characters long, so the second span starts at
			// home.length() + 3; for "Ajax - PSV" the spans cover 0–4 and 7–10.
			SpannableString matchString = new SpannableString(home + " - " + away);

			// A past match may have the teams the other way round, so the winner's name (the
			// meetings' lines carry names) is compared with both of this event's team names.
			if (match.result.equals("1")) {
				// A winning name that matches neither of this event's teams still gets coloured
				// but adds no win to either side.
				if (home.equals(homeTeam)) {
					wltScores[0]++;
				} else if (home.equals(awayTeam)) {
					wltScores[1]++;
				}
				// Result "1" colours the home name as the winner and the away name as the loser;
				// results other than "1" and "2" leave the text uncoloured.
				matchString.setSpan(new ForegroundColorSpan(MatchColors.winnerColor), 0, home.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				matchString.setSpan(new ForegroundColorSpan(MatchColors.loserColor), home.length() + 3, matchString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else if (match.result.equals("2")) {
				if (away.equals(awayTeam)) {
					wltScores[1]++;
				} else if (away.equals(homeTeam)) {
					wltScores[0]++;
				}
				matchString.setSpan(new ForegroundColorSpan(MatchColors.loserColor), 0, home.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				matchString.setSpan(new ForegroundColorSpan(MatchColors.winnerColor), home.length() + 3, matchString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			
			// A row whose match has no id gets no click listener, so tapping it does nothing.
			if (match.id != null && !match.id.isEmpty()) {
	      		row.setOnClickListener(new View.OnClickListener() {					
					@Override
					public void onClick(View v) {
						// The detail screen gets an Event and a League built from the past match,
						// not from the event shown on this screen.
						Event event2 = new Event(match);
						League league = new League(match);
						
						// Logged-in users get details in the content frame of the screen that
						// holds the head-to-head, others a separate activity.
						if (appState.isLoggedIn()) {
							EventDetailFragment2.showEventDetail(activity.getSupportFragmentManager(), R.id.content_frame, event2, league, "", 2, true, false);
						} else {
							EventDetailActivity.start(activity, event2, league, "", 2);
						}
					}
				});
			} 
			
			((TextView)row.findViewById(R.id.soccer_info_matchstring)).setText(matchString);
			
			table.addView(row);
		}
		return wltScores;
	}

	/**
	 * The navigation icon is a DrawerArrowDrawable at progress 1.0, which draws the arrow shape;
	 * tapping it triggers the activity's back handling.
	 */
	private void setupToolbar(FragmentActivity activity) {
		Toolbar toolbar = (Toolbar) this.rootView.findViewById(R.id.fragment_event_detail_head2head_toolbar);

		DrawerArrowDrawable iconDrawable = new DrawerArrowDrawable(activity);
		iconDrawable.setDirection(2);
		iconDrawable.setProgress(1.0F);
		toolbar.setNavigationIcon(iconDrawable);
		// Clearing the menu removes any items the toolbar already holds, so only the navigation
		// icon and titles remain.
		toolbar.getMenu().clear();
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				activity.onBackPressed();
			}
		});
		toolbar.setTitle(activity.getString(R.string.events_standings_menuitem));
		toolbar.setSubtitle(this.event.getDisplayName());

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.appState = AppState.getInstance();
		// The activity is cached here and used later by the row click listeners and the analytics
		// calls.
		this.activity = getActivity();
		// The fragment must be created with an arguments bundle that holds the event under this
		// key; without arguments this line fails, and a missing entry leaves event null for later
		// use.
		this.event = (Event)getArguments().getSerializable("INTENT_EXTRA_EVENT");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflater is kept because the handler builds rows after onCreateView has returned.
		this.inflater = inflater;
		this.rootView = inflater.inflate(R.layout.fragment_event_detail_head2head, container, false);

		setupToolbar(this.activity);

		LinearLayout mainLayout = (LinearLayout)rootView.findViewById(R.id.fragment_event_detail_head2head_main_layout);
		// The default theme gets the light background and any other theme the dark one.
		if (!AppPreferences.isNonDefaultTheme(getContext())) {
			mainLayout.setBackgroundColor(activity.getBaseContext().getResources().getColor(R.color.background_holo_light));
		} else {
			mainLayout.setBackgroundColor(activity.getBaseContext().getResources().getColor(R.color.background_holo_dark));
		}

		// A new loader starts each time the view is created, for example after returning from the
		// back stack, and its result is delivered to this instance's handler.
		new H2hLoader(getContext(), handler, event.id).start();

		AnalyticsTracker.trackEventWithLabel(this.activity, "Team", "Head2Head", event.id);

		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Screen and section are tracked on every resume; the head-to-head event itself is tracked
		// once per view creation with the event id as label.
		Analytics.trackScreen(activity, "TeamH2H");
		Analytics.trackSection(activity, "section_head2head");
	}
}
