/*
 * Fills a two-row bracket cell from a PlayoffEvent. init builds both rows once, each with a name
 * view that takes the spare width and a goal view at its end. update rewrites the texts and
 * typefaces of those same four views on every call, so the cell can be rebound to another tie.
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

import java.util.List;

import lib.sports.live.scores.core.model.playoff.PlayoffEvent;
import lib.sports.live.scores.core.model.playoff.PlayoffParticipant;

/**
 * One match cell of the knockout bracket: the two participants, each with the goals once played;
 * the winner of a played tie is shown bold. A participant still to be decided shows "?".
 */
public class PlayoffEventViewImpl extends LinearLayout {

    /**
     * Index 0 is the event's first participant and row 0 on screen, and index 1 is the second.
     * init fills both arrays before any update can run.
     */
    private final TextView[] nameViews = new TextView[2];
    private final TextView[] goalViews = new TextView[2];

    public PlayoffEventViewImpl(Context context) {
        super(context);
        init(context);
    }

    public PlayoffEventViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        // The padding is 6dp at the sides and half that above and below. At density 2 that is 12px
        // and 6px.
        int padding = Math.round(6 * density);
        setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable frame = new GradientDrawable();
        frame.setCornerRadius(4 * density);
        // The frame line is one dp wide but never under 1px, so it still shows on screens with a
        // density below 1.
        frame.setStroke(Math.max(1, Math.round(density)), Color.argb(0x66, 0x80, 0x80, 0x80));
        setBackground(frame);
        for (int i = 0; i < 2; i++) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            nameViews[i] = new TextView(context);
            nameViews[i].setSingleLine(true);
            nameViews[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            // A width of 0 with weight 1 lets the name take all the space the goals leave, so the
            // goals stay at the end of every row.
            row.addView(nameViews[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            goalViews[i] = new TextView(context);
            goalViews[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            goalViews[i].setPadding(padding, 0, 0, 0);
            row.addView(goalViews[i]);
        }
    }

    /**
     * Shows the tie. eventContext and updateOptions come from the bracket's update call; the cell
     * reads nothing from them.
     */
    public void update(PlayoffEvent event, Object eventContext, Object updateOptions) {
        List<PlayoffParticipant> participants = event == null ? null : event.participants;
        Integer[] goals = new Integer[2];
        for (int i = 0; i < 2; i++) {
            // A null event, or a list shorter than two, leaves the missing row with no
            // participant, so it shows "?" and no goals.
            PlayoffParticipant participant = participants != null && i < participants.size() ? participants.get(i) : null;
            // A participant flagged toBeDecided, or one with a null or empty name, shows "?" even
            // though the participant is present.
            boolean known = participant != null && !participant.toBeDecided && participant.name != null && !participant.name.isEmpty();
            nameViews[i].setText(known ? participant.name : "?");
            goals[i] = participant == null ? null : participant.goals;
            goalViews[i].setText(goals[i] == null ? "" : String.valueOf(goals[i]));
            // The typeface is reset on each call so that a winner bolded for an earlier tie does
            // not stay bold.
            nameViews[i].setTypeface(Typeface.DEFAULT);
        }
        // Bold is set only for a played tie that has a winner, meaning both goals are known and
        // differ. A draw such as 1 and 1, or a missing score, leaves both rows plain. With 2 and
        // 1, row 0 is bolded, and with 0 and 3, row 1 is.
        if (goals[0] != null && goals[1] != null && !goals[0].equals(goals[1])) {
            nameViews[goals[0] > goals[1] ? 0 : 1].setTypeface(Typeface.DEFAULT_BOLD);
        }
    }
}
