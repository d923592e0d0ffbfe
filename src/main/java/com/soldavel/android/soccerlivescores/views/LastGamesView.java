/*
 * Shows up to five recent results per team as boxes, fed from either of two data models. update
 * and setData pick the two result arrays and pass them to show. show sets hasResults, fills the
 * names and boxes and decides visibility. The boxes are created once in init, five per team, and
 * fill only sets their result and visibility, so later calls reuse the same views.
 */
package com.soldavel.android.soccerlivescores.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import core.shared.app.data.common.model.FormResults;

import lib.sports.live.scores.core.model.Event;
import lib.sports.live.scores.core.model.FirstFive;

/**
 * The recent form of both teams on the match overview: one line per team with a box per recent
 * result ("W", "D", "L"), most recent first as the data gives it. Hidden when neither team has
 * results; hasContent/hasData tell whether it shows any.
 */
public class LastGamesView extends LinearLayout {

    /**
     * Sets how many boxes each row holds; results after the fifth are never shown.
     */
    private static final int MAX_RESULTS = 5;

    private TextView homeNameView;
    private TextView awayNameView;
    private LinearLayout homeResults;
    private LinearLayout awayResults;
    /**
     * True when either team had at least one non-empty result in the last show call.
     */
    private boolean hasResults;

    public LastGamesView(Context context) {
        super(context);
        init(context);
    }

    public LastGamesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        int padding = Math.round(12 * density);
        setPadding(padding, padding, padding, padding);

        TextView title = new TextView(context);
        title.setText("Form");
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(title);

        homeNameView = new TextView(context);
        homeResults = new LinearLayout(context);
        // The home row is added before the away row, so the children run title, home, away.
        addTeamRow(context, homeNameView, homeResults, density);
        awayNameView = new TextView(context);
        awayResults = new LinearLayout(context);
        addTeamRow(context, awayNameView, awayResults, density);
        setVisibility(GONE);
    }

    /**
     * Builds one row: the name takes the room left of the results, which hold five 20 dp boxes,
     * each with a 4 dp start margin.
     */
    private void addTeamRow(Context context, TextView nameView, LinearLayout results, float density) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rowParams.topMargin = Math.round(8 * density);
        addView(row, rowParams);
        nameView.setSingleLine(true);
        row.addView(nameView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        results.setOrientation(HORIZONTAL);
        row.addView(results);
        int side = Math.round(20 * density);
        for (int i = 0; i < MAX_RESULTS; i++) {
            WinDrawLostRectView box = new WinDrawLostRectView(context);
            LayoutParams boxParams = new LayoutParams(side, side);
            boxParams.setMarginStart(Math.round(4 * density));
            results.addView(box, boxParams);
        }
    }

    /** The form of both teams as the match details load it. */
    public void update(Event event, FirstFive form) {
        // teamOne fills the home row and teamTwo the away row; a null model hides the view.
        show(event, form == null ? null : form.teamOne, form == null ? null : form.teamTwo);
    }

    /** The form of both teams as the game details build it. */
    public void setData(Event event, FormResults form) {
        show(event, form == null ? null : form.homeForm, form == null ? null : form.awayForm);
    }

    public boolean hasContent() {
        return hasResults;
    }

    public boolean hasData() {
        return hasResults;
    }

    private void show(Event event, String[] home, String[] away) {
        // One team with results is enough: home {"W"} with away null still shows the view, with
        // all away boxes hidden.
        hasResults = count(home) > 0 || count(away) > 0;
        if (!hasResults) {
            // While the view is hidden, its boxes keep their old results.
            setVisibility(GONE);
            return;
        }
        homeNameView.setText(event == null ? "" : name(event.teamOneLocalizedName, event.teamOneName));
        awayNameView.setText(event == null ? "" : name(event.teamTwoLocalizedName, event.teamTwoName));
        fill(homeResults, home);
        fill(awayResults, away);
        setVisibility(VISIBLE);
    }

    /**
     * Counts only entries that are neither null nor empty.
     */
    private static int count(String[] results) {
        int count = 0;
        if (results != null) {
            for (String result : results) {
                if (result != null && !result.isEmpty()) {
                    count++;
                }
            }
        }
        return count;
    }

    private static void fill(LinearLayout row, String[] results) {
        for (int i = 0; i < row.getChildCount(); i++) {
            WinDrawLostRectView box = (WinDrawLostRectView) row.getChildAt(i);
            // Box i shows results[i]; a shorter or null array gives null to the remaining boxes.
            String result = results != null && i < results.length ? results[i] : null;
            box.setResult(result);
            // Null or empty entries hide their box with GONE, so {"W", null, "L"} shows W and L
            // next to each other.
            box.setVisibility(result == null || result.isEmpty() ? GONE : VISIBLE);
        }
    }

    /**
     * Uses the localized name first, then the plain name, and otherwise an empty string.
     */
    private static String name(String localized, String name) {
        if (localized != null && !localized.isEmpty()) {
            return localized;
        }
        return name == null ? "" : name;
    }
}
