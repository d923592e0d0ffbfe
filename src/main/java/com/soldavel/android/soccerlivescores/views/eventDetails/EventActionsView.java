/*
 * Rebuilds its rows from the list of incidents passed to update, one three-column row per non-null
 * incident. row places the minute in a fixed middle column and the text on the home or away side.
 * describe assembles that text from the incident's fields and a readable label of its action key.
 * colorOf picks the text colour from substrings of that key. hasActions, set at the end of each
 * update, drives the view's visibility and hasContent.
 */
package com.soldavel.android.soccerlivescores.views.eventDetails;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

import lib.sports.live.scores.core.model.Event;
import lib.sports.live.scores.core.model.Incident;

/**
 * The timeline of a match on the match overview: one line per goal, card or substitution in the
 * order given, the minute in the middle column, the home team's actions on the left and the away
 * team's on the right, e.g. "23'  Müller (assist: Kimmich) 1:0". Hidden when there are no actions;
 * hasContent tells whether it lists any.
 */
public class EventActionsView extends LinearLayout {

    private static final int GOAL_COLOR = Color.rgb(0x4c, 0xaf, 0x50);
    private static final int YELLOW_COLOR = Color.rgb(0xf9, 0xa8, 0x25);
    private static final int RED_COLOR = Color.rgb(0xe5, 0x39, 0x35);

    /**
     * Tells whether the last update added any row; false before the first update.
     */
    private boolean hasActions;

    public EventActionsView(Context context) {
        super(context);
        init();
    }

    public EventActionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        // 12 dp on the sides and 6 dp at top and bottom.
        setPadding(padding, padding / 2, padding, padding / 2);
        // Hidden until an update adds at least one row.
        setVisibility(GONE);
    }

    public void update(Event event, List<Incident> actions) {
        // The old rows go first, so each call shows exactly the list passed; a null list, or one
        // holding only nulls, leaves the view empty and hidden.
        removeAllViews();
        if (actions != null) {
            for (Incident action : actions) {
                if (action != null) {
                    addView(row(action));
                }
            }
        }
        hasActions = getChildCount() > 0;
        setVisibility(hasActions ? VISIBLE : GONE);
    }

    public boolean hasContent() {
        return hasActions;
    }

    private LinearLayout row(Incident action) {
        Context context = getContext();
        float density = getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int padding = Math.round(4 * density);
        row.setPadding(0, padding, 0, padding);

        TextView home = new TextView(context);
        home.setGravity(Gravity.END);
        TextView minute = new TextView(context);
        minute.setGravity(Gravity.CENTER);
        minute.setTypeface(Typeface.DEFAULT_BOLD);
        minute.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // A missing or empty time leaves the minute blank, "P" is shown unchanged, and any other
        // time gets an apostrophe, e.g. "23" becomes "23'".
        minute.setText(action.time == null || action.time.isEmpty() ? "" : (action.time.equals("P") ? "P" : action.time + "'"));
        TextView away = new TextView(context);
        away.setGravity(Gravity.START);

        // Only the acting team's column gets text; the other TextView stays empty, so the three
        // columns keep the same widths from row to row.
        TextView side = action.homeTeam ? home : away;
        side.setText(describe(action));
        // An action that matches no colour keeps the TextView's default text colour.
        side.setTextColor(colorOf(action.action, side.getCurrentTextColor()));

        // Equal weights with zero width split the space left after the 48 dp minute column evenly
        // between the two sides.
        row.addView(home, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        row.addView(minute, new LayoutParams(Math.round(48 * density), LayoutParams.WRAP_CONTENT));
        row.addView(away, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        // The row keeps its incident as its tag.
        row.setTag(action);
        return row;
    }

    /** "Player (assist: Other) 1:0 · Penalty scored" with the parts the action has. */
    private static String describe(Incident action) {
        StringBuilder text = new StringBuilder();
        if (action.playerName != null && !action.playerName.isEmpty()) {
            text.append(action.playerName);
        }
        if (action.assistName != null && !action.assistName.isEmpty()) {
            text.append(" (assist: ").append(action.assistName).append(')');
        }
        if (action.score != null && !action.score.isEmpty()) {
            text.append(' ').append(action.score);
        }
        String label = label(action.action);
        if (!label.isEmpty()) {
            // The middle-dot separator is added only when player, assist or score text comes
            // before the label.
            if (text.length() > 0) {
                text.append(" \u00B7 ");
            }
            text.append(label);
        }
        return text.toString();
    }

    /** Turns an action key like "penaltyScored" into "Penalty scored". */
    private static String label(String action) {
        if (action == null || action.isEmpty()) {
            return "";
        }
        StringBuilder label = new StringBuilder();
        for (int i = 0; i < action.length(); i++) {
            char c = action.charAt(i);
            // An upper-case letter after the first starts a new lower-case word, an underscore
            // becomes a space and the first character is upper-cased, e.g. "yellow_card" becomes
            // "Yellow card".
            if (Character.isUpperCase(c) && i > 0) {
                label.append(' ').append(Character.toLowerCase(c));
            } else if (c == '_') {
                label.append(' ');
            } else {
                label.append(i == 0 ? Character.toUpperCase(c) : c);
            }
        }
        return label.toString();
    }

    private static int colorOf(String action, int fallback) {
        String key = action == null ? "" : action.toLowerCase(Locale.US);
        // "scored" itself contains "red", so it is removed before the red test: "penaltyScored"
        // reduces to "penalty" and falls through to the goal colour, while "redCard" gives red.
        // Red is tested first, so a key containing both "red" and "yellow" gets red.
        if (key.replace("scored", "").contains("red")) {
            return RED_COLOR;
        }
        if (key.contains("yellow")) {
            return YELLOW_COLOR;
        }
        if (key.contains("goal") || key.contains("scored")) {
            return GOAL_COLOR;
        }
        return fallback;
    }
}
