/*
 * Builds one prediction row in code: a fixed-width time column, a stretching two-line team block,
 * then the score, the outcome badge and the points. bind fills every child from a PredictionPage
 * entry and keeps the entry and league, which the click handler later turns into an Event for the
 * EventListener. bind resets every child it touches, so a reused row shows nothing of its previous
 * entry, and a tap does nothing until bind has run.
 */
package com.soldavel.android.soccerlivescores.views.userPredictions;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldavel.android.soccerlivescores.helpers.EventListener;
import com.soldavel.android.soccerlivescores.network.DateHelper;

import lib.sports.live.scores.core.model.Event;
import lib.sports.live.scores.core.model.League;
import lib.sports.live.scores.core.model.PredictionPage;

/**
 * One prediction of a user: kick-off time, the two teams with the final score, the predicted
 * outcome (1, X or 2) and, once the match is evaluated, the points won, the badge green for a
 * correct and red for a wrong prediction. A tap opens the match through the listener.
 */
public class UserPredictionEventListItemView extends LinearLayout {

    private static final int CORRECT_COLOR = Color.rgb(0x4c, 0xaf, 0x50);
    private static final int WRONG_COLOR = Color.rgb(0xe5, 0x39, 0x35);
    private static final int PENDING_COLOR = Color.rgb(0x9e, 0x9e, 0x9e);

    private TextView timeView;
    private TextView teamOneView;
    private TextView teamTwoView;
    private TextView goalsView;
    private TextView predictView;
    private TextView pointsView;
    private EventListener listener;
    /**
     * Set by bind and read by the click handler; both stay null until the first bind.
     */
    private PredictionPage.PredictionEntry entry;
    private League league;

    public UserPredictionEventListItemView(Context context) {
        super(context);
        init(context);
    }

    public UserPredictionEventListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        // All spacing derives from this 8 dp step; at density 2 it is 16 px, so the row gets 32 px
        // at the sides and 16 px above and below.
        int padding = Math.round(8 * density);
        setPadding(padding * 2, padding, padding * 2, padding);

        timeView = new TextView(context);
        timeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        timeView.setGravity(Gravity.CENTER);
        addView(timeView, new LayoutParams(Math.round(48 * density), LayoutParams.WRAP_CONTENT));

        LinearLayout teams = new LinearLayout(context);
        teams.setOrientation(VERTICAL);
        // Width 0 with weight 1 gives the team names whatever width the fixed time column and the
        // wrap-content score, badge and points leave over.
        LayoutParams teamsParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        teamsParams.setMarginStart(padding);
        addView(teams, teamsParams);
        teamOneView = new TextView(context);
        teamOneView.setSingleLine(true);
        teams.addView(teamOneView);
        teamTwoView = new TextView(context);
        teamTwoView.setSingleLine(true);
        teams.addView(teamTwoView);

        goalsView = new TextView(context);
        goalsView.setTypeface(Typeface.DEFAULT_BOLD);
        goalsView.setPadding(padding, 0, padding, 0);
        addView(goalsView);

        predictView = new TextView(context);
        predictView.setTypeface(Typeface.DEFAULT_BOLD);
        predictView.setTextColor(Color.WHITE);
        predictView.setGravity(Gravity.CENTER);
        int badge = Math.round(28 * density);
        predictView.setMinWidth(badge);
        predictView.setMinHeight(badge);
        addView(predictView);

        pointsView = new TextView(context);
        pointsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        pointsView.setGravity(Gravity.END);
        pointsView.setMinWidth(Math.round(40 * density));
        addView(pointsView);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, or before the first bind, the tap is ignored.
                if (listener != null && entry != null) {
                    listener.onEventSelected(toEvent(entry), league);
                }
            }
        });
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    public void bind(PredictionPage.PredictionEntry entry, League league) {
        this.entry = entry;
        this.league = league;
        // A start time of zero or less leaves the time column blank but keeps its width, so the
        // rows stay aligned.
        timeView.setText(entry.startTime > 0 ? DateHelper.formatTime(getContext(), entry.startTime) : "");
        teamOneView.setText(entry.teamOne);
        teamTwoView.setText(entry.teamTwo);
        goalsView.setText(entry.goals == null ? "" : entry.goals);
        // Hiding a missing or empty score lets the team block widen into its space.
        goalsView.setVisibility(entry.goals == null || entry.goals.isEmpty() ? GONE : VISIBLE);

        predictView.setText(entry.predict == null ? "" : entry.predict);
        int color;
        // A pending prediction is grey whatever its outcome; only evaluated ones are judged.
        if (!entry.evaluated) {
            color = PENDING_COLOR;
        } else if (entry.predict != null && entry.predict.equalsIgnoreCase(entry.result)) {
            color = CORRECT_COLOR;
        } else {
            color = WRONG_COLOR;
        }
        // A new oval is built on every bind, so rows never share one background drawable.
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(color);
        predictView.setBackground(background);

        // Points show only once evaluated and non-empty, with a plus sign added, e.g. "3" becomes
        // "+3"; otherwise the column is blank but keeps its 40 dp minimum width.
        boolean hasPoints = entry.evaluated && entry.points != null && !entry.points.isEmpty();
        pointsView.setText(hasPoints ? "+" + entry.points : "");
    }

    /** The match of the prediction, as far as the prediction knows it. */
    private static Event toEvent(PredictionPage.PredictionEntry entry) {
        // A new Event is built on every tap from the entry's ids, names, start time and status;
        // every other Event field keeps its default.
        Event event = new Event();
        event.id = entry.eventId;
        event.teamOneId = entry.teamOneId;
        event.teamOneName = entry.teamOne;
        event.teamTwoId = entry.teamTwoId;
        event.teamTwoName = entry.teamTwo;
        event.utcStartTime = entry.startTime;
        event.statusId = entry.statusId;
        return event;
    }
}
