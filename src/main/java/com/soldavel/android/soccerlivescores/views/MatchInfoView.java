/*
 * Turns a MatchInfo into label/value lines made of LabelValueView rows. update rebuilds the rows
 * from scratch on each call and skips lines whose value is empty. hasInfo and the view's
 * visibility then follow from whether any row was added.
 */
package com.soldavel.android.soccerlivescores.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.NumberFormat;

import lib.sports.live.scores.core.model.Event;
import lib.sports.live.scores.core.model.MatchInfo;

/**
 * The match facts on the match overview: referee with country, stadium with place and capacity
 * (marked when neutral ground) and the attendance. Lines without data are left out; with none at
 * all the view is hidden and hasContent is false.
 */
public class MatchInfoView extends LinearLayout {

    private LinearLayout rows;
    private boolean hasInfo;

    public MatchInfoView(Context context) {
        super(context);
        init(context);
    }

    public MatchInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        TextView title = new TextView(context);
        title.setText("Match info");
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(title);
        rows = new LinearLayout(context);
        rows.setOrientation(VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
    }

    public void update(Event event, MatchInfo info) {
        // Clearing first keeps repeated updates from stacking rows.
        rows.removeAllViews();
        if (info != null) {
            // The localized country is preferred; an empty one falls back to the plain one.
            String country = notEmpty(info.refereeLocalizedCountry) ? info.refereeLocalizedCountry : info.refereeCountry;
            addRow("Referee", join(info.refereeName, country));
            String stadium = join(info.stadiumName, info.stadiumLocation);
            // The neutral mark is only added to a non-empty stadium text, so it never stands
            // alone.
            if (notEmpty(stadium) && info.neutral) {
                stadium += " (neutral)";
            }
            addRow("Stadium", stadium);
            if (info.capacity > 0) {
                // Formats with the locale's grouping, so 45000 becomes "45,000" in English.
                addRow("Capacity", NumberFormat.getIntegerInstance().format(info.capacity));
            }
            // A count of zero or less gives no line.
            if (info.spectators > 0) {
                addRow("Attendance", NumberFormat.getIntegerInstance().format(info.spectators));
            }
        }
        // A MatchInfo with every field empty gives no rows, so the view is hidden just as for
        // null.
        hasInfo = rows.getChildCount() > 0;
        setVisibility(hasInfo ? VISIBLE : GONE);
    }

    public boolean hasContent() {
        return hasInfo;
    }

    private void addRow(String label, String value) {
        if (notEmpty(value)) {
            // Each row is a new LabelValueView, and a null or empty value never gets one.
            rows.addView(new LabelValueView(getContext(), label, value));
        }
    }

    /** "name, detail", or whichever of the two is present. */
    private static String join(String name, String detail) {
        if (notEmpty(name) && notEmpty(detail)) {
            return name + ", " + detail;
        }
        // For example, ("Arena", null) gives "Arena", and two missing parts give "".
        return notEmpty(name) ? name : (notEmpty(detail) ? detail : "");
    }

    private static boolean notEmpty(String value) {
        return value != null && !value.isEmpty();
    }
}
