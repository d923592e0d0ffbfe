/*
 * Builds its whole layout in code: a title row with a LIVE badge, then three equal-width cells
 * whose value TextViews are kept in valueViews. Both public entry points funnel into show, which
 * hides the view when nothing is usable and otherwise binds each price. show remembers the odds it
 * displayed so that the next marked update can colour each moved price against them. hasContent
 * and hasData report the same flag that show sets.
 */
package com.soldavel.android.soccerlivescores.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

import lib.sports.live.scores.core.model.Event;
import lib.sports.live.scores.core.model.Odds;

/**
 * The 1 / X / 2 odds of a match on the match overview, with a "LIVE" mark for live odds. A later
 * live update shows each price that moved in green (up) or red (down). The view is hidden when
 * there are no usable odds or the match is over; hasContent/hasData tell whether it shows odds.
 */
public class EventDetailOddsView extends LinearLayout {

    private static final int UP_COLOR = Color.rgb(0x4c, 0xaf, 0x50);
    private static final int DOWN_COLOR = Color.rgb(0xe5, 0x39, 0x35);
    private static final int LIVE_COLOR = Color.rgb(0xe5, 0x39, 0x35);

    private TextView liveView;
    /**
     * Indexed 0, 1, 2 for the home win, draw and away win prices, in the same order as the labels.
     */
    private final TextView[] valueViews = new TextView[3];
    /**
     * Captured from a freshly made TextView so that prices can return to the theme colour after
     * being coloured.
     */
    private int defaultTextColor;
    /**
     * Last odds shown, used as the baseline for change colours; it is cleared whenever the view
     * hides.
     */
    private Odds shownOdds;
    private boolean hasOdds;

    public EventDetailOddsView(Context context) {
        super(context);
        init(context);
    }

    public EventDetailOddsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        int padding = Math.round(12 * density);
        setPadding(padding, padding, padding, padding);

        LinearLayout titleRow = new LinearLayout(context);
        titleRow.setOrientation(HORIZONTAL);
        titleRow.setGravity(Gravity.CENTER_VERTICAL);
        addView(titleRow);
        TextView title = new TextView(context);
        title.setText("Odds");
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleRow.addView(title);
        liveView = new TextView(context);
        liveView.setText("LIVE");
        liveView.setTextColor(Color.WHITE);
        liveView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        liveView.setTypeface(Typeface.DEFAULT_BOLD);
        int badgePadding = Math.round(4 * density);
        liveView.setPadding(badgePadding, 0, badgePadding, 0);
        GradientDrawable badge = new GradientDrawable();
        badge.setCornerRadius(3 * density);
        badge.setColor(LIVE_COLOR);
        liveView.setBackground(badge);
        LayoutParams liveParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        liveParams.setMarginStart(Math.round(8 * density));
        titleRow.addView(liveView, liveParams);

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rowParams.topMargin = Math.round(8 * density);
        addView(row, rowParams);
        String[] labels = {"1", "X", "2"};
        for (int i = 0; i < 3; i++) {
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(VERTICAL);
            cell.setGravity(Gravity.CENTER);
            cell.setBackgroundColor(Color.argb(0x14, 0x80, 0x80, 0x80));
            int cellPadding = Math.round(6 * density);
            cell.setPadding(cellPadding, cellPadding, cellPadding, cellPadding);
            // Zero width with weight 1 shares the row equally among the three cells.
            LayoutParams cellParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
            if (i > 0) {
                cellParams.setMarginStart(Math.round(6 * density));
            }
            row.addView(cell, cellParams);
            TextView label = new TextView(context);
            label.setText(labels[i]);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            label.setTextColor(Color.GRAY);
            cell.addView(label);
            valueViews[i] = new TextView(context);
            valueViews[i].setTypeface(Typeface.DEFAULT_BOLD);
            valueViews[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            cell.addView(valueViews[i]);
        }
        defaultTextColor = valueViews[0].getCurrentTextColor();
        // Hidden until show receives usable odds.
        setVisibility(GONE);
    }

    /**
     * Shows the odds of the match. fullUpdate is true when the whole match was loaded and false for
     * a live odds refresh, which marks the prices that moved.
     */
    public void update(Event event, Odds odds, boolean fullUpdate) {
        // A full load compares nothing, so every price is drawn in the default colour.
        show(event, odds, !fullUpdate);
    }

    /** Same as update; canDelay false marks the prices that moved since the last odds. */
    public void setData(Event event, Odds odds, boolean canDelay) {
        // Whether a price was marked depends only on canDelay being false, not on the value of
        // event.
        show(event, odds, !canDelay);
    }

    public boolean hasContent() {
        return hasOdds;
    }

    public boolean hasData() {
        return hasOdds;
    }

    private void show(Event event, Odds odds, boolean markChanges) {
        // A null event is treated as not finished.
        boolean over = event != null && event.isFinished();
        // Hides the view if any of these holds: the odds are missing, the match is over, or none
        // of the three prices is valid. A single valid price is enough to show the view; the
        // others then read "-".
        if (odds == null || over || !(valid(odds.one) || valid(odds.draw) || valid(odds.two))) {
            hasOdds = false;
            shownOdds = null;
            setVisibility(GONE);
            return;
        }
        // Without marking, NaN is passed as the previous price, and bindValue treats NaN as "no
        // baseline".
        Odds previous = markChanges ? shownOdds : null;
        bindValue(valueViews[0], odds.one, odds.oneFormatted, previous == null ? Float.NaN : previous.one);
        bindValue(valueViews[1], odds.draw, odds.drawFormatted, previous == null ? Float.NaN : previous.draw);
        bindValue(valueViews[2], odds.two, odds.twoFormatted, previous == null ? Float.NaN : previous.two);
        liveView.setVisibility(odds.live ? VISIBLE : GONE);
        // Stored after binding so that the comparison above always uses the odds shown before this
        // call.
        shownOdds = odds;
        hasOdds = true;
        setVisibility(VISIBLE);
    }

    /**
     * Text comes from the formatted string if present, else the value to two decimals in US format
     * (for example, 1.5 becomes "1.50"); an invalid value shows "-".
     */
    private void bindValue(TextView view, float value, String formatted, float previous) {
        if (!valid(value)) {
            view.setText("-");
        } else if (formatted != null && !formatted.isEmpty()) {
            view.setText(formatted);
        } else {
            view.setText(String.format(Locale.US, "%.2f", value));
        }
        // Colour is applied only when both prices are valid and differ. For example, previous 2.10
        // and new 2.30 is green, 2.30 after 2.10 in reverse is red, and an equal price resets to
        // the default colour.
        if (valid(previous) && valid(value) && value != previous) {
            view.setTextColor(value > previous ? UP_COLOR : DOWN_COLOR);
        } else {
            view.setTextColor(defaultTextColor);
        }
    }

    /**
     * A price counts only when it is a number above zero, so 0, negatives and NaN all mean "no
     * price".
     */
    private static boolean valid(float value) {
        return !Float.isNaN(value) && value > 0f;
    }
}
