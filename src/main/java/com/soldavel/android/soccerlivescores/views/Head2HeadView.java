/*
 * Shows the home wins, draws and away wins between a match's two teams, fed from either of two
 * data models. update and setData both turn their model into three counts, with -1 for a missing
 * model, and pass them to show. show decides visibility and fills the rows, and it sets hasRecord,
 * the shared state that hasContent and hasData report. The whole view is built in code in init and
 * starts hidden, so nothing appears until a call brings a non-empty record.
 */
package com.soldavel.android.soccerlivescores.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldavel.android.soccerlivescores.views.bar.StatisticBarView;

import core.shared.app.data.common.model.RecordCounts;

import lib.sports.live.scores.core.model.Event;
import lib.sports.live.scores.core.model.WinCounts;

/**
 * The head-to-head record of the two teams on the match overview: wins of the home team, draws
 * and wins of the away team, with a bar of the two teams' wins. The reload mark asks the screen to
 * load the match again. Hidden when the teams never met; hasContent/hasData tell whether it shows a
 * record.
 */
public class Head2HeadView extends LinearLayout {

    /** Asked to reload the match data. */
    public interface Listener {
        void onRefresh();
    }

    private TextView homeNameView;
    private TextView awayNameView;
    private TextView homeWinsView;
    private TextView drawsView;
    private TextView awayWinsView;
    private StatisticBarView barView;
    private Listener listener;
    /**
     * True only after the last show call got three non-negative counts with a positive total.
     */
    private boolean hasRecord;

    public Head2HeadView(Context context) {
        super(context);
        init(context);
    }

    public Head2HeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Builds, top to bottom, a title row with the reload mark, a row with the two team names, a
     * row with home wins, draws and away wins, and then the bar. Padding is 12 dp on every side.
     */
    private void init(Context context) {
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        int padding = Math.round(12 * density);
        setPadding(padding, padding, padding, padding);

        LinearLayout titleRow = new LinearLayout(context);
        titleRow.setOrientation(HORIZONTAL);
        titleRow.setGravity(Gravity.CENTER_VERTICAL);
        addView(titleRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        TextView title = new TextView(context);
        title.setText("Head to head");
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Zero width with weight 1 lets the title take all the room the reload mark leaves.
        titleRow.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        TextView reload = new TextView(context);
        reload.setText("\u21BB");
        reload.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        reload.setContentDescription("Reload");
        reload.setPadding(padding, 0, 0, 0);
        reload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before setEventListener, or after it was given null, do nothing.
                if (listener != null) {
                    listener.onRefresh();
                }
            }
        });
        titleRow.addView(reload);

        LinearLayout names = new LinearLayout(context);
        names.setOrientation(HORIZONTAL);
        LayoutParams namesParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        namesParams.topMargin = Math.round(8 * density);
        addView(names, namesParams);
        // Names and counts sit in equal-weight cells, so home values are at the start, away values
        // at the end and draws in the middle.
        homeNameView = text(context, Gravity.START, 12, false);
        names.addView(homeNameView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        awayNameView = text(context, Gravity.END, 12, false);
        names.addView(awayNameView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        LinearLayout counts = new LinearLayout(context);
        counts.setOrientation(HORIZONTAL);
        addView(counts, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        homeWinsView = text(context, Gravity.START, 22, true);
        counts.addView(homeWinsView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        drawsView = text(context, Gravity.CENTER, 14, false);
        counts.addView(drawsView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        awayWinsView = text(context, Gravity.END, 22, true);
        counts.addView(awayWinsView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        barView = new StatisticBarView(context);
        LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        barParams.topMargin = Math.round(6 * density);
        addView(barView, barParams);
        // The view stays hidden until show gets a record.
        setVisibility(GONE);
    }

    /**
     * Bold text keeps the theme's text colour; non-bold text is grey.
     */
    private static TextView text(Context context, int gravity, int sp, boolean bold) {
        TextView view = new TextView(context);
        view.setGravity(gravity);
        view.setSingleLine(true);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        if (bold) {
            view.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            view.setTextColor(Color.GRAY);
        }
        return view;
    }

    public void setEventListener(Listener listener) {
        this.listener = listener;
    }

    /** The record of the match's two teams as the match details load it. */
    public void update(Event event, WinCounts counts) {
        if (counts == null) {
            // Putting -1 in every count makes show treat a missing model as no record.
            show(event, -1, -1, -1);
        } else {
            // teamOneWins go to the home side and teamTwoWins to the away side.
            show(event, counts.teamOneWins, counts.draws, counts.teamTwoWins);
        }
    }

    /** The record counted from the home team's view: its wins, draws and losses. */
    public void setData(Event event, RecordCounts counts) {
        if (counts == null) {
            show(event, -1, -1, -1);
        } else {
            // The home team's losses are the away team's wins, so they fill the away column.
            show(event, counts.wins, counts.draws, counts.losses);
        }
    }

    public boolean hasContent() {
        return hasRecord;
    }

    public boolean hasData() {
        return hasRecord;
    }

    private void show(Event event, int homeWins, int draws, int awayWins) {
        // A missing model (-1, -1, -1) and teams that never met (0, 0, 0) both give false; 3, 2, 1
        // gives true.
        hasRecord = homeWins >= 0 && draws >= 0 && awayWins >= 0 && homeWins + draws + awayWins > 0;
        if (!hasRecord) {
            // Hiding changes only visibility, so the texts of the last record stay in the views.
            setVisibility(GONE);
            return;
        }
        homeNameView.setText(event == null ? "" : name(event.teamOneLocalizedName, event.teamOneName));
        awayNameView.setText(event == null ? "" : name(event.teamTwoLocalizedName, event.teamTwoName));
        homeWinsView.setText(String.valueOf(homeWins));
        // Gives text such as "2 draws".
        drawsView.setText(draws + " draws");
        awayWinsView.setText(String.valueOf(awayWins));
        // Draws are left out of the bar, which compares only the two win counts.
        barView.setValues(homeWins, awayWins);
        setVisibility(VISIBLE);
    }

    /**
     * Uses a non-empty localized name first, then the plain name; a null name becomes an empty
     * string.
     */
    private static String name(String localized, String name) {
        if (localized != null && !localized.isEmpty()) {
            return localized;
        }
        return name == null ? "" : name;
    }
}
