/*
 * Displays one match row. The constructor inflates the layout, reads the theme preference, colours
 * the text and divider, and shows or hides the team logos once. bind then fills the team names,
 * the formatted start time, the team logos and the channel logo from an EventItem and its League.
 * A click copies the bound event's fields into a new Event and passes it, with the league, to the
 * EventListener. Both bind and setEventListener must run before the row is clicked, because the
 * click handler dereferences item and eventListener without checking them.
 */
package com.soldavel.android.soccerlivescores.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.helpers.EventListener;
import com.soldavel.android.soccerlivescores.network.AppPreferences;
import com.soldavel.android.soccerlivescores.network.DateHelper;
import com.soldavel.android.soccerlivescores.theme.ThemeColors;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.Event;
import lib.sports.live.scores.core.model.League;
import lib.sports.live.scores.core.model.EventItem;

public class MatchItemView extends RelativeLayout {

    private EventListener eventListener;
    private TextView homeTeamName;
    private TextView awayTeamName;
    private TextView timeText;
    private ImageView homeLogo;
    private ImageView awayLogo;
    private ImageView competitionLogo;
    private EventItem item;
    private League source;
    /**
     * Stays true in the layout editor, where the preference is not read, so previews use the dark
     * colours.
     */
    private boolean nightMode = true;
    /**
     * The singleton is captured once per view, so showLogos is read from it both here at
     * construction and on each bind.
     */
    private AppState settings = AppState.getInstance();

    public MatchItemView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        // inflate/instantiate all views and view groups
        inflate(context, R.layout.layout_item_match, this);
        // check theme
        if (!isInEditMode()) {
            nightMode = AppPreferences.isNonDefaultTheme(context);
        }
        // instantiate views
        RelativeLayout eventItem = findViewById(R.id.item_event);
        homeTeamName = eventItem.findViewById(R.id.home_team_name);
        awayTeamName = eventItem.findViewById(R.id.away_team_name);
        timeText = eventItem.findViewById(R.id.time_text);
        homeLogo = eventItem.findViewById(R.id.home_logo);
        awayLogo = eventItem.findViewById(R.id.away_logo);
        competitionLogo = eventItem.findViewById(R.id.competition_logo);
        View divider = eventItem.findViewById(R.id.divider);
        // set theme colors
        if (!nightMode) {
            homeTeamName.setTextColor(ThemeColors.lightThemeTextColor);
            awayTeamName.setTextColor(ThemeColors.lightThemeTextColor);
            timeText.setTextColor(ThemeColors.lightThemeTextColor);
        } else {
            homeTeamName.setTextColor(ThemeColors.darkThemeTextColor);
            awayTeamName.setTextColor(ThemeColors.darkThemeTextColor);
            timeText.setTextColor(ThemeColors.darkThemeTextColor);
        }
        // set divider color
        if (nightMode) {
            divider.setBackgroundColor(ThemeColors.darkThemeDividerColor);
        } else {
            divider.setBackgroundColor(ThemeColors.lightThemeDividerColor);
        }
        // Visibility is fixed at construction. If showLogos changes afterwards, rows that already
        // exist keep their old visibility, while bind skips or starts loading according to the new
        // value.
        if (settings.showLogos) {
            homeLogo.setVisibility(VISIBLE);
            awayLogo.setVisibility(VISIBLE);
        } else {
            homeLogo.setVisibility(GONE);
            awayLogo.setVisibility(GONE);
        }
        // set listener
        setOnClickListener(itemClickListener);
    }

    public void bind(EventItem item, League source) {
        this.item = item;
        this.source = source;
        // set values
        homeTeamName.setText(item.event.teamOneName);
        awayTeamName.setText(item.event.teamTwoName);
        if (settings.showLogos) {
            TeamImageLoader2.loadTeamLogoWithCache(getContext(), homeLogo, item.event.teamOneId, true);
            TeamImageLoader2.loadTeamLogoWithCache(getContext(), awayLogo, item.event.teamTwoId, true);
        }
        // Formats from utcStartTime, which the click handler does not copy into the Event it
        // sends.
        timeText.setText(DateHelper.formatTime(getContext(), item.event.utcStartTime));
        // Loads the channel logo into the competitionLogo view on every bind, whatever the value
        // of showLogos.
        TvChannelImageLoader.loadTvChannelLogo(getContext(), item.event.channelLogo, competitionLogo);
    }

    private OnClickListener itemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Builds a fresh Event instead of passing item.event. Only the fields assigned below
            // are copied; any others, such as utcStartTime and channelLogo, keep whatever values
            // new Event() gives them.
            Event event = new Event();
            event.id = item.event.id;
            event.statusText = item.event.statusText;
            event.period = item.event.period;
            event.minute = item.event.minute;
            event.startTime = item.event.startTime;
            event.leagueId = item.event.leagueId;
            event.leagueName = item.event.leagueName;
            event.countryName = item.event.countryName;
            event.round = item.event.round;
            event.season = item.event.season;
            event.stage = item.event.stage;
            event.teamOneId = item.event.teamOneId;
            event.teamOneName = item.event.teamOneName;
            event.teamOneName = item.event.teamOneName;
            event.teamOneGoalString = item.event.teamOneGoalString;
            event.teamOneHalfTimeScore = item.event.teamOneHalfTimeScore;
            event.teamOneRedCards = item.event.teamOneRedCards;
            event.teamOneRank = item.event.teamOneRank;
            event.teamOneShortName = item.event.teamOneShortName;
            event.teamTwoId = item.event.teamTwoId;
            event.teamTwoName = item.event.teamTwoName;
            event.teamTwoName = item.event.teamTwoName;
            event.teamTwoGoalString = item.event.teamTwoGoalString;
            event.teamTwoHalfTimeScore = item.event.teamTwoHalfTimeScore;
            event.teamTwoRedCards = item.event.teamTwoRedCards;
            event.teamTwoRank = item.event.teamTwoRank;
            event.teamTwoShortName = item.event.teamTwoShortName;
            // call the listener
            eventListener.onEventSelected(event, source);
        }
    };

    /**
     * Only one listener is kept, and setting a new one replaces the previous one. It must not be
     * null when a click arrives.
     */
    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

}
