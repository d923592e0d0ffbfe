/*
 * Shows two match cards side by side, filled from a TeamProfile: the last match on the left and
 * the next one on the right. bind hands each card its EventInfo and whether the match has been
 * played. Each MatchCard then writes its own texts and click handler. The view is hidden only when
 * both EventInfo are null; an EventInfo without an event still shows its card with "-".
 */
package com.soldavel.android.soccerlivescores.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import lib.sports.live.scores.core.model.Event;
import lib.sports.live.scores.core.model.League;
import lib.sports.live.scores.core.model.TeamProfile;

/**
 * The team's last and next match on the team overview, side by side: league, the two teams and the
 * result (last match) or the kick-off date and time (next match). A tap on a match opens it through
 * the listener. A missing match shows "-"; with neither the view is hidden.
 */
public class NextLastEventsView extends LinearLayout {

    /** Opens a match. */
    public interface OnEventClickListener {
        void onEventClick(Event event, League league);
    }

    /**
     * Each card owns its views, and only its root is added to this layout.
     */
    private MatchCard lastCard;
    private MatchCard nextCard;

    public NextLastEventsView(Context context) {
        super(context);
        init(context);
    }

    public NextLastEventsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        lastCard = new MatchCard(context, "Last match");
        nextCard = new MatchCard(context, "Next match");
        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        // Both cards get equal weight, so they split the width in half.
        addView(lastCard.root, params);
        addView(nextCard.root, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public void bind(TeamProfile team, OnEventClickListener listener) {
        // A null team is treated like a team without matches, which hides the view.
        TeamProfile.EventInfo last = team == null ? null : team.lastEvent;
        TeamProfile.EventInfo next = team == null ? null : team.nextEvent;
        lastCard.bind(last, true, listener);
        nextCard.bind(next, false, listener);
        setVisibility(last == null && next == null ? GONE : VISIBLE);
    }

    private static String name(String localized, String name) {
        if (localized != null && !localized.isEmpty()) {
            return localized;
        }
        return name == null ? "" : name;
    }

    /**
     * Holds the views of one card and fills them; it has no state beyond those views.
     */
    private static final class MatchCard {
        final LinearLayout root;
        final TextView leagueView;
        final TextView teamsView;
        final TextView detailView;

        MatchCard(Context context, String title) {
            float density = context.getResources().getDisplayMetrics().density;
            // The card has 10 dp of padding on every side.
            int padding = Math.round(10 * density);
            root = new LinearLayout(context);
            root.setOrientation(VERTICAL);
            root.setGravity(Gravity.CENTER_HORIZONTAL);
            root.setPadding(padding, padding, padding, padding);

            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setAllCaps(true);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            titleView.setTextColor(Color.GRAY);
            root.addView(titleView);
            leagueView = new TextView(context);
            leagueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            leagueView.setGravity(Gravity.CENTER);
            root.addView(leagueView);
            teamsView = new TextView(context);
            teamsView.setGravity(Gravity.CENTER);
            root.addView(teamsView);
            detailView = new TextView(context);
            detailView.setTypeface(Typeface.DEFAULT_BOLD);
            detailView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            detailView.setGravity(Gravity.CENTER);
            root.addView(detailView);
        }

        void bind(final TeamProfile.EventInfo info, boolean played, final OnEventClickListener listener) {
            // An empty card shows "-" and drops its click handler, so a tap does nothing.
            if (info == null || info.event == null) {
                leagueView.setText("");
                teamsView.setText("-");
                detailView.setText("");
                root.setOnClickListener(null);
                root.setClickable(false);
                return;
            }
            Event event = info.event;
            leagueView.setText(info.league == null ? "" : info.league.name);
            // The home team is on the upper line and the away team below, each by localized name
            // first.
            teamsView.setText(name(event.teamOneLocalizedName, event.teamOneName) + "\n" + name(event.teamTwoLocalizedName, event.teamTwoName));
            if (played) {
                // The last match shows its goals as, for example, "2 : 1".
                detailView.setText(event.teamOneGoals + " : " + event.teamTwoGoals);
            } else if (event.utcStartTime > 0) {
                // utcStartTime is passed to DateUtils as milliseconds and shown as date and time
                // with a short month; a value of 0 or less shows nothing.
                detailView.setText(DateUtils.formatDateTime(root.getContext(), event.utcStartTime,
                        DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_MONTH));
            } else {
                detailView.setText("");
            }
            // With no listener the card gets no click handler; otherwise a tap passes on this
            // card's event and league.
            root.setOnClickListener(listener == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onEventClick(info.event, info.league);
                }
            });
        }
    }
}
