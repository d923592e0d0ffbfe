/*
 * A RelativeLayout row for one TV schedule entry: the constructor inflates the row layout, finds
 * its child views, colors them for the light or dark theme, and shows or hides the team logos
 * according to the app setting. bind must run before the row is clicked: it stores the item and
 * channel, fills in the league, event and start time, and loads the logos. A click copies the
 * bound match's fields into a new EventDetail and passes it with the channel to the listener given
 * to setEventListener, which must be set beforehand.
 */
package com.soldavel.android.soccerlivescores.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lib.sports.live.scores.core.AppSettings;
import core.base.common.shared.data.model.EventDetail;
import lib.sports.live.scores.core.model.TvChannel;
import core.base.common.shared.data.model.tv.TvScheduleItem;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.theme.AppColors;
import com.soldavel.android.soccerlivescores.listener.TvScheduleEventListener;
import com.soldavel.android.soccerlivescores.util.ThemeUtils;
import com.soldavel.android.soccerlivescores.network.DateHelper;

/**
 * Custom list item view for tv schedule.
 */
public class TvScheduleEventListItemViewImpl extends RelativeLayout {

	private ImageView homeLogoView;
	private ImageView awayLogoView;
	private ImageView channelLogoView;
	private TextView titleView;
	private TextView subtitleView;
	private TextView timeView;
	private TvScheduleItem event;
	private TvChannel tvChannel;
	/**
	 * Defaults to light because the theme lookup is skipped in the layout editor preview.
	 */
	private boolean lightTheme = true;
	private TvScheduleEventListener eventListener;
	/**
	 * Read in init and bind; logo visibility is fixed at construction and is not updated by bind.
	 */
	private AppSettings preferences;

	public TvScheduleEventListItemViewImpl(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		preferences = AppSettings.getInstance();
		init(context);
	}

	public TvScheduleEventListItemViewImpl(Context context) {
		super(context);
		preferences = AppSettings.getInstance();
		init(context);
	}

	private void init(Context context) {
		// Passing this as the root attaches the inflated content as children, so the findViewById
		// calls below can find it.
		inflate(context, R.layout.view_tv_schedule_event_list_item_content, this);

		if (!isInEditMode()) {
			lightTheme = ThemeUtils.isLightTheme(context);
		}

		RelativeLayout eventLayout = (RelativeLayout) findViewById(R.id.leagueMatchListItemContent);
		titleView = (TextView) eventLayout.findViewById(R.id.matchListLeagueNameTextView);
		subtitleView = (TextView) eventLayout.findViewById(R.id.matchListEventTextView);
		timeView = (TextView) eventLayout.findViewById(R.id.tvListEventTimeTextView);

		homeLogoView = (ImageView) eventLayout.findViewById(R.id.matchListHomeTeamImageView);
		awayLogoView = (ImageView) eventLayout.findViewById(R.id.matchListAwayTeamImageView);
		channelLogoView = (ImageView) eventLayout.findViewById(R.id.matchListTvChannelHomeImageView);
		View dividerView = eventLayout.findViewById(R.id.matchListItemBottomLineView);

		// Theme
		if (!lightTheme) {
			titleView.setTextColor(AppColors.darkThemeText);
			subtitleView.setTextColor(AppColors.darkThemeText);
			timeView.setTextColor(AppColors.darkThemeText);
		} else {
			titleView.setTextColor(AppColors.lightThemeText);
			subtitleView.setTextColor(AppColors.lightThemeText);
			timeView.setTextColor(AppColors.lightThemeText);
		}

		if (lightTheme) {
			dividerView.setBackgroundColor(AppColors.lightThemeDivider);
		} else {
			dividerView.setBackgroundColor(AppColors.darkThemeDivider);
		}

		// Team logos
		if (preferences.showTeamLogos) {
			homeLogoView.setVisibility(View.VISIBLE);
			awayLogoView.setVisibility(View.VISIBLE);
		} else {
			homeLogoView.setVisibility(View.GONE);
			awayLogoView.setVisibility(View.GONE);
		}

		setOnClickListener(itemClickListener);
	}

	/**
	 * Stores the item and channel for the click handler, so each click uses the last bound values.
	 */
	public void bind(TvScheduleItem event, TvChannel tvChannel) {
		this.event = event;
		this.tvChannel = tvChannel;

		titleView.setText(event.match.leagueName);
		subtitleView.setText(event.match.eventName);

		if (preferences.showTeamLogos) {
			// Loads both team images with caching, only when logos are shown.
			TeamImageLoader2.loadTeamLogoWithCache(getContext(), homeLogoView, event.match.homeTeamImage, true);
			TeamImageLoader2.loadTeamLogoWithCache(getContext(), awayLogoView, event.match.awayTeamImage, true);
		}

		timeView.setText(DateHelper.formatTime(getContext(), event.match.startTime));
		// The channel logo comes from the match's own channelImage and loads whatever the logo
		// setting says; the tvChannel argument is used only on click.
		TvChannelImageLoader.loadTvChannelLogo(getContext(), event.match.channelImage, channelLogoView);
	}

	public void setEventListener(TvScheduleEventListener eventListener) {
		this.eventListener = eventListener;
	}

	/**
	 * Field initializers run before the constructor body, so this listener already exists when
	 * init registers it.
	 */
	private OnClickListener itemClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// A new EventDetail is built on every click from the bound match; event must have been
			// bound first.
			EventDetail tempEventDetail = new EventDetail();
			tempEventDetail.id = event.match.id;
			tempEventDetail.homeTeamId = event.match.homeTeamId;
			tempEventDetail.awayTeamId = event.match.awayTeamId;
			tempEventDetail.leagueId = event.match.leagueId;
			tempEventDetail.startTime = event.match.startTime;
			tempEventDetail.period = event.match.period;
			tempEventDetail.hasLineups = event.match.hasLineups;
			tempEventDetail.hasStats = event.match.hasStats;
			tempEventDetail.hasTvChannels = event.match.hasTvChannels;
			tempEventDetail.isLive = event.match.isLive;
			tempEventDetail.isFinished = event.match.isFinished;
			tempEventDetail.homeTeamImage = event.match.homeTeamImage;
			tempEventDetail.leagueShortName = event.match.leagueShortName;
			tempEventDetail.leagueName = event.match.leagueShortName;
			tempEventDetail.status = event.match.status;
			tempEventDetail.homeRedCards = event.match.homeRedCards;
			tempEventDetail.homeYellowCards = event.match.homeYellowCards;
			tempEventDetail.awayScore = event.match.awayScore;
			tempEventDetail.extraInfo = event.match.extraInfo;
			tempEventDetail.awayTeamImage = event.match.awayTeamImage;
			tempEventDetail.countryName = event.match.countryName;
			tempEventDetail.eventName = event.match.eventName;
			tempEventDetail.homeScore = event.match.homeScore;
			tempEventDetail.awayRedCards = event.match.awayRedCards;
			tempEventDetail.awayYellowCards = event.match.awayYellowCards;
			tempEventDetail.minute = event.match.minute;
			tempEventDetail.sportId = event.match.sportId;

			// eventListener must be set before any click reaches this line.
			eventListener.onEventClick(tempEventDetail, tvChannel);
		}
	};

}
