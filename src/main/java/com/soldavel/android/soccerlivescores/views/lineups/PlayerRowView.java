/*
 * Renders a pair of players into two equal TextViews of a reused row. bind hands each player to
 * bindPlayer, which builds one styled string (number, name, coloured marks) and then sets or
 * clears the click handler. Marks get their colour from spans that mark appends, and count turns
 * the line-up data's string counts into numbers before they are tested.
 */
package com.soldavel.android.soccerlivescores.views.lineups;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldavel.android.soccerlivescores.listeners.PlayerClickListener;

import lib.sports.live.scores.core.model.Updater;

/**
 * One row of a line-up list: up to two players side by side (the second half stays empty when
 * only one is given). Each shows the shirt number, the name and marks for goals, cards, injury and
 * substitution (with the minute). A tap on a player opens the player.
 */
public class PlayerRowView extends LinearLayout {

    private static final int GOAL_COLOR = Color.rgb(0x4c, 0xaf, 0x50);
    private static final int YELLOW_COLOR = Color.rgb(0xf9, 0xa8, 0x25);
    private static final int RED_COLOR = Color.rgb(0xe5, 0x39, 0x35);

    private final TextView firstView;
    private final TextView secondView;

    public PlayerRowView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        float density = getResources().getDisplayMetrics().density;
        // 8dp of padding converted to pixels, doubled at the sides: on a density of 2 the row has
        // 32px left and right and 16px top and bottom.
        int padding = Math.round(8 * density);
        setPadding(padding * 2, padding, padding * 2, padding);
        firstView = cell(context);
        addView(firstView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        secondView = cell(context);
        addView(secondView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    private static TextView cell(Context context) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        return view;
    }

    public void bind(Updater first, Updater second, PlayerClickListener listener) {
        bindPlayer(firstView, first, listener);
        bindPlayer(secondView, second, listener);
    }

    private static void bindPlayer(TextView view, final Updater player, final PlayerClickListener listener) {
        // A missing player blanks the cell and removes any listener, since a reused row may still
        // carry the text and handler of an earlier player.
        if (player == null) {
            view.setText("");
            view.setOnClickListener(null);
            view.setClickable(false);
            return;
        }
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (notEmpty(player.number)) {
            text.append(player.number).append("  ");
        }
        text.append(player.name == null ? "" : player.name);
        if (player.scored) {
            mark(text, " \u25CF", GOAL_COLOR);
        }
        if (count(player.yellowCards) > 0) {
            mark(text, " \u25AE", YELLOW_COLOR);
        }
        if (count(player.redCards) > 0) {
            mark(text, " \u25AE", RED_COLOR);
        }
        if (count(player.injury) > 0) {
            mark(text, " +", RED_COLOR);
        }
        if (player.substituted) {
            // The minute follows the arrow with an apostrophe, so minute "67" gives the arrow then
            // 67'. Without a minute only the arrow is shown.
            mark(text, " \u2193" + (notEmpty(player.minute) ? player.minute + "'" : ""), RED_COLOR);
        }
        view.setText(text);
        // Without a listener or a player id the cell is made not clickable, so no tap feedback
        // appears for a player that cannot be opened.
        if (listener == null || !notEmpty(player.playerId)) {
            view.setOnClickListener(null);
            view.setClickable(false);
        } else {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onPlayerClick(player.playerId, player.name);
                }
            });
        }
    }

    private static void mark(SpannableStringBuilder text, String mark, int color) {
        // The span covers exactly the appended mark, from the old length to the new one, so only
        // the mark is coloured and the name keeps the default text colour.
        int start = text.length();
        text.append(mark);
        text.setSpan(new ForegroundColorSpan(color), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** Counts in the line-up data are strings in which "" and "0" mean none. */
    private static int count(String value) {
        if (!notEmpty(value)) {
            return 0;
        }
        try {
            // Parses after trimming: " 2 " gives 2 and "0" gives 0. Text that is not a number,
            // such as "x", counts as one, so a mark still shows. A negative value like "-1" parses
            // but fails every greater-than-zero test.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private static boolean notEmpty(String value) {
        return value != null && !value.isEmpty();
    }
}
