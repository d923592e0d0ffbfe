/*
 * Builds a two-row layout in code: a main row (check box, time column, teams column, score column)
 * and an odds row below it. setup, setOdds and setLoaded store the row's configuration; bind then
 * reads that stored state together with the Event to fill every view. Because bind reads the odds,
 * date flag and fallback start time from fields, those must be set before bind is called for the
 * same match. After filling the views, bind hands the match and league to the ContextMenuHandler.
 */
package com.soldavel.android.soccerlivescores.views;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.helpers.ContextMenuHandler;
import com.soldavel.android.soccerlivescores.models.ThreeWayOdds;
import com.soldavel.android.soccerlivescores.network.DateHelper;

import java.util.Date;

import lib.sports.live.scores.core.model.Event;
import lib.sports.live.scores.core.model.League;

/**
 * One match of the score list: kick-off time or live minute, the two teams with red cards, the
 * score of a live or finished match and, when the match has odds, a 1 / X / 2 row whose buttons
 * open the bookmaker's page. In selection mode a check box in front marks the match; in search
 * results (setLoaded) the date is shown above the time. Each bind is passed on to the screen's row
 * binder (ContextMenuHandler.bindRow).
 */
public class EventListItemViewImpl extends LinearLayout {

    /** Told when the user ticks or unticks the match's check box in selection mode. */
    public interface EventSelectionListener {
        void onEventToggled(String eventId, boolean value);
    }

    /**
     * Used for the live minute and live scores.
     */
    private static final int LIVE_COLOR = Color.rgb(0xe5, 0x39, 0x35);
    private static final int RED_CARD_COLOR = Color.rgb(0xd3, 0x2f, 0x2f);

    private CheckBox selectBox;
    private TextView dateView;
    private TextView timeView;
    private TextView homeView;
    private TextView awayView;
    private TextView homeScoreView;
    private TextView awayScoreView;
    private LinearLayout oddsRow;
    private TextView oddOneView;
    private TextView oddDrawView;
    private TextView oddTwoView;

    /**
     * Set by setup; may be null, in which case ticks are not reported.
     */
    private EventSelectionListener selectionListener;
    private ContextMenuHandler menuHandler;
    /**
     * Kept until replaced, and shown only when its eventId matches the bound match.
     */
    private ThreeWayOdds odds;
    private boolean showDate;
    /**
     * Used as the kick-off time when the event itself has no start time above zero.
     */
    private long leagueStartTime;
    /**
     * The match currently bound, read by the check box listener to report its id.
     */
    private Event event;
    /**
     * True while bind sets the check box, so that programmatic checks are not reported as user
     * ticks.
     */
    private boolean binding;

    public EventListItemViewImpl(Context context) {
        super(context);
        init(context);
    }

    public EventListItemViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        int padding = Math.round(8 * density);
        setPadding(padding, padding, padding * 2, padding);

        LinearLayout mainRow = new LinearLayout(context);
        mainRow.setOrientation(HORIZONTAL);
        mainRow.setGravity(Gravity.CENTER_VERTICAL);
        addView(mainRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        selectBox = new CheckBox(context);
        // Not focusable, so the list still gets the row's clicks.
        selectBox.setFocusable(false);
        selectBox.setVisibility(GONE);
        selectBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Skips changes made by bind and changes made before any match is bound.
                if (!binding && selectionListener != null && event != null) {
                    selectionListener.onEventToggled(event.id, isChecked);
                }
            }
        });
        mainRow.addView(selectBox, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        LinearLayout timeColumn = new LinearLayout(context);
        timeColumn.setOrientation(VERTICAL);
        timeColumn.setGravity(Gravity.CENTER);
        // Fixed 56dp width keeps the team names aligned across rows whatever the time text is.
        mainRow.addView(timeColumn, new LayoutParams(Math.round(56 * density), LayoutParams.WRAP_CONTENT));

        dateView = smallText(context, 10);
        dateView.setVisibility(GONE);
        timeColumn.addView(dateView);
        timeView = smallText(context, 12);
        timeView.setTypeface(Typeface.DEFAULT_BOLD);
        timeColumn.addView(timeView);

        LinearLayout teamsColumn = new LinearLayout(context);
        teamsColumn.setOrientation(VERTICAL);
        LayoutParams teamsParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        teamsParams.setMarginStart(padding);
        mainRow.addView(teamsColumn, teamsParams);
        homeView = teamText(context);
        teamsColumn.addView(homeView);
        awayView = teamText(context);
        teamsColumn.addView(awayView);

        LinearLayout scoreColumn = new LinearLayout(context);
        scoreColumn.setOrientation(VERTICAL);
        scoreColumn.setGravity(Gravity.END);
        mainRow.addView(scoreColumn, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        homeScoreView = teamText(context);
        homeScoreView.setTypeface(Typeface.DEFAULT_BOLD);
        scoreColumn.addView(homeScoreView);
        awayScoreView = teamText(context);
        awayScoreView.setTypeface(Typeface.DEFAULT_BOLD);
        scoreColumn.addView(awayScoreView);

        oddsRow = new LinearLayout(context);
        oddsRow.setOrientation(HORIZONTAL);
        oddsRow.setVisibility(GONE);
        LayoutParams oddsParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The 64dp start margin places the odds under the teams column, clearing the 56dp time
        // column plus the 8dp teams margin.
        oddsParams.setMarginStart(Math.round(64 * density));
        oddsParams.topMargin = Math.round(4 * density);
        addView(oddsRow, oddsParams);
        // Each oddButton call adds itself to oddsRow, so these three calls fix the 1, X, 2 order.
        oddOneView = oddButton(context);
        oddDrawView = oddButton(context);
        oddTwoView = oddButton(context);
    }

    private TextView smallText(Context context, int sp) {
        TextView text = new TextView(context);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        text.setGravity(Gravity.CENTER);
        text.setSingleLine(true);
        return text;
    }

    private TextView teamText(Context context) {
        TextView text = new TextView(context);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text.setSingleLine(true);
        return text;
    }

    /**
     * Must run after oddsRow exists, because it adds the new button to that row.
     */
    private TextView oddButton(Context context) {
        TextView button = new TextView(context);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        button.setGravity(Gravity.CENTER);
        button.setSingleLine(true);
        int padding = Math.round(4 * getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        button.setBackgroundColor(Color.argb(0x1A, 0x80, 0x80, 0x80));
        button.setFocusable(false);
        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        params.setMarginEnd(padding);
        // Equal weights share the row three ways; the end margin separates the buttons.
        oddsRow.addView(button, params);
        return button;
    }

    /**
     * Called once when the row is created.
     *
     * @param showCheckbox true in the list's selection mode
     * @param listener     told about check box changes
     * @param menuHandler  the screen's row binder, given every bound match and, when it is a click
     *                     listener, the row's taps
     */
    public void setup(boolean showCheckbox, EventSelectionListener listener, ContextMenuHandler menuHandler) {
        this.selectionListener = listener;
        this.menuHandler = menuHandler;
        // Only the check box visibility is set here; its checked state is set on every bind.
        selectBox.setVisibility(showCheckbox ? VISIBLE : GONE);
        // a tap on the row opens its match through the screen's row binder (MatchRowBinder)
        if (menuHandler instanceof OnClickListener) {
            setOnClickListener((OnClickListener) menuHandler);
        }
    }

    /** The bookmaker odds of this match, or null for none. */
    public void setOdds(ThreeWayOdds odds) {
        // Read only by the next bind, which is what makes the odds row appear or disappear.
        this.odds = odds;
    }

    /**
     * In a list that spans several days (search results) showDate is true and the row shows the
     * date of startTime (UTC milliseconds) above the time.
     */
    public void setLoaded(boolean showDate, long startTime) {
        // Like setOdds, this is read only by the next bind.
        this.showDate = showDate;
        this.leagueStartTime = startTime;
    }

    public void bind(Event event, League league, boolean showScores, boolean selected) {
        this.event = event;
        // Setting the check box fires its change listener synchronously; the flag makes that
        // listener ignore the call.
        binding = true;
        selectBox.setChecked(selected);
        binding = false;

        // For example, an event with utcStartTime 0 and setLoaded(true, t) shows the date and time
        // of t; if both are zero, no date is shown and statusText falls back to the event's own
        // text.
        long kickOff = event.utcStartTime > 0 ? event.utcStartTime : leagueStartTime;
        if (showDate && kickOff > 0) {
            dateView.setText(DateFormat.getDateFormat(getContext()).format(new Date(kickOff)));
            dateView.setVisibility(VISIBLE);
        } else {
            dateView.setVisibility(GONE);
        }
        timeView.setText(statusText(event, kickOff));
        // homeView's text colour is never changed in this class, so it serves as the theme's
        // default colour.
        timeView.setTextColor(event.live ? LIVE_COLOR : homeView.getCurrentTextColor());

        homeView.setText(withRedCards(name(event.teamOneLocalizedName, event.teamOneName), event.teamOneRedCards));
        awayView.setText(withRedCards(name(event.teamTwoLocalizedName, event.teamTwoName), event.teamTwoRedCards));

        // Scores appear only once the match has started or ended; scheduled matches hide both
        // score views.
        if (event.live || event.finished) {
            homeScoreView.setText(goals(event.teamOneGoalString, event.teamOneGoals));
            awayScoreView.setText(goals(event.teamTwoGoalString, event.teamTwoGoals));
            homeScoreView.setTextColor(event.live ? LIVE_COLOR : homeView.getCurrentTextColor());
            awayScoreView.setTextColor(event.live ? LIVE_COLOR : homeView.getCurrentTextColor());
            homeScoreView.setVisibility(VISIBLE);
            awayScoreView.setVisibility(VISIBLE);
        } else {
            homeScoreView.setVisibility(GONE);
            awayScoreView.setVisibility(GONE);
        }

        // Called on every bind so that a recycled row never keeps another match's odds.
        bindOdds(event);

        // The handler is called last, after all views show this match.
        if (menuHandler != null) {
            menuHandler.bindRow(event, league);
        }
    }

    /** Live minute while playing, the status when over, otherwise the kick-off time. */
    private String statusText(Event event, long kickOff) {
        if (event.live) {
            // Uses the live minute text only when a minute is present, otherwise the raw status
            // text.
            return event.minute == null || event.minute.isEmpty() ? event.statusText : event.liveText();
        }
        if (event.finished) {
            // A finished match with no status shows the app's "finished" string resource.
            return event.statusText == null || event.statusText.isEmpty() ? getContext().getString(R.string.match_status_finished) : event.statusText;
        }
        if (kickOff > 0) {
            return DateHelper.formatTime(getContext(), kickOff);
        }
        // Reached only for a scheduled match with no known kick-off.
        return event.statusText == null ? "" : event.statusText;
    }

    private void bindOdds(Event event) {
        // Odds matter only before and during the match.
        if (odds == null || event.finished || !odds.eventId.equals(event.id)) {
            oddsRow.setVisibility(GONE);
            return;
        }
        bindOdd(oddOneView, "1", odds.odd1, odds.url1);
        bindOdd(oddDrawView, "X", odds.oddX, odds.urlX);
        bindOdd(oddTwoView, "2", odds.odd2, odds.url2);
        oddsRow.setVisibility(VISIBLE);
    }

    private void bindOdd(TextView button, String label, String value, final String url) {
        // Two spaces separate the label and the price; a missing price shows as "-", for example
        // "X  -".
        button.setText(label + "  " + (value == null || value.isEmpty() ? "-" : value));
        if (url == null || url.isEmpty()) {
            // The listener and clickable flag are cleared so that a button reused from a row with
            // a link does not keep opening the old page.
            button.setOnClickListener(null);
            button.setClickable(false);
            return;
        }
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // NEW_TASK lets the browser start even when the view's context is not an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    v.getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No browser: the tap does nothing.
                }
            }
        });
    }

    private static String name(String localized, String name) {
        if (localized != null && !localized.isEmpty()) {
            return localized;
        }
        return name == null ? "" : name;
    }

    private static CharSequence withRedCards(String name, int redCards) {
        if (redCards <= 0) {
            return name;
        }
        // Appends one red mark per card after a space. For example, "Ajax" with 2 cards gives
        // "Ajax " plus two marks; start is 5, and only indices 5 to 6 are coloured.
        SpannableStringBuilder text = new SpannableStringBuilder(name).append(' ');
        int start = text.length();
        for (int i = 0; i < redCards; i++) {
            text.append('\u25AE');
        }
        text.setSpan(new ForegroundColorSpan(RED_CARD_COLOR), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    private static String goals(String goalString, int goals) {
        // The preformatted goal text wins; otherwise the goal count is shown, for example 0
        // becomes "0".
        return goalString != null && !goalString.isEmpty() ? goalString : String.valueOf(goals);
    }
}
