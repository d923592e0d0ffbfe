/*
 * Builds its whole layout in code: a title, three rows of bar and percent for the 1/X/2 split, and
 * a horizontal picker made of two goal steppers and a submit button. update fills the rows and
 * decides which blocks show. The steppers call changeGoals, which keeps homeGoals and awayGoals
 * within 0..MAX_GOALS and reports every change to the listener. The submit button's enabled state
 * is the switch they share: update sets it, a signed-in user's submit clears it, and changeGoals
 * ignores taps while it is off.
 */
package com.soldavel.android.soccerlivescores.views.vote;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldavel.android.soccerlivescores.views.bar.VotingView;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.Event;
import lib.sports.live.scores.core.model.Votes;

/**
 * The users' prediction of a match: how the votes split between a home win (1), a draw (X) and an
 * away win (2), and, before kick-off and while the user has not predicted yet, a score picker with
 * a button to send the prediction. Every change of the picked score goes to the listener
 * (onVoteSelected with the home and away goals), the button to onVoteSubmitted. Hidden when there
 * are no votes and nothing can be predicted; hasContent tells whether it shows anything.
 */
public class EventVotingView extends LinearLayout {

    /**
     * Callbacks to the host screen, fired from click handlers on the UI thread; every call checks
     * first whether a listener is set, so having none is allowed.
     */
    public interface EventListener {
        /**
         * The goals arrive as decimal strings of the whole picked score, e.g. "2" and "1" after
         * two home plus-taps and one away plus-tap.
         */
        void onVoteSelected(String home, String away);

        void onVoteSubmitted();
    }

    /**
     * Upper bound of each stepper, so a picked score never goes past 9:9 and each side stays one
     * digit.
     */
    private static final int MAX_GOALS = 9;

    /**
     * Indexed 0, 1, 2 for home win, draw and away win, the same order as the names array in init
     * and the counts array in update.
     */
    private final TextView[] shareLabels = new TextView[3];
    private final VotingView[] shareBars = new VotingView[3];
    private LinearLayout sharesBlock;
    private LinearLayout pickerBlock;
    private TextView homeGoalsView;
    private TextView awayGoalsView;
    private Button submitButton;
    private EventListener listener;
    /**
     * The picked score. It starts at 0:0 to match the "0" text of each stepper, and update never
     * resets it.
     */
    private int homeGoals;
    private int awayGoals;
    /**
     * Recomputed by every update; true only when the three vote counts add up to more than zero.
     */
    private boolean hasVotes;

    public EventVotingView(Context context) {
        super(context);
        init(context);
    }

    public EventVotingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Sizes are given in dp and turned into pixels with the display density, e.g. 12 dp at density
     * 2.0 gives 24 px of padding.
     */
    private void init(Context context) {
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        int padding = Math.round(12 * density);
        setPadding(padding, padding, padding, padding);

        TextView title = new TextView(context);
        title.setText("Prediction");
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(title);

        sharesBlock = new LinearLayout(context);
        sharesBlock.setOrientation(VERTICAL);
        addView(sharesBlock, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        String[] names = {"1", "X", "2"};
        for (int i = 0; i < 3; i++) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            rowParams.topMargin = Math.round(6 * density);
            sharesBlock.addView(row, rowParams);
            TextView name = new TextView(context);
            name.setText(names[i]);
            name.setTypeface(Typeface.DEFAULT_BOLD);
            // Fixed-width name and percent columns with a weight-1 bar between them keep the three
            // bars lined up and let them share the width that is left.
            row.addView(name, new LayoutParams(Math.round(24 * density), LayoutParams.WRAP_CONTENT));
            shareBars[i] = new VotingView(context);
            row.addView(shareBars[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            shareLabels[i] = new TextView(context);
            shareLabels[i].setGravity(Gravity.END);
            row.addView(shareLabels[i], new LayoutParams(Math.round(48 * density), LayoutParams.WRAP_CONTENT));
        }

        pickerBlock = new LinearLayout(context);
        pickerBlock.setOrientation(HORIZONTAL);
        pickerBlock.setGravity(Gravity.CENTER);
        LayoutParams pickerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        pickerParams.topMargin = Math.round(10 * density);
        addView(pickerBlock, pickerParams);
        // addStepper adds its views to pickerBlock as it builds them, so the order of these calls
        // sets the row: home stepper, ':', away stepper, then the button.
        homeGoalsView = addStepper(context, true);
        TextView separator = new TextView(context);
        separator.setText(":");
        separator.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        separator.setPadding(padding, 0, padding, 0);
        pickerBlock.addView(separator);
        awayGoalsView = addStepper(context, false);
        submitButton = new Button(context);
        submitButton.setText("Predict");
        submitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // only a signed-in user's tip is sent; the others are asked to log in first
                if (AppState.getInstance().isLoggedIn()) {
                    // Disabling the button also freezes the steppers, because changeGoals returns
                    // early while the button is off. A user who is not signed in keeps an active
                    // picker, and only the listener is told.
                    submitButton.setEnabled(false);
                    pickerBlock.setEnabled(false);
                }
                if (listener != null) {
                    listener.onVoteSubmitted();
                }
            }
        });
        LayoutParams submitParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        submitParams.setMarginStart(padding);
        pickerBlock.addView(submitButton, submitParams);
        // Starts hidden until update finds votes or a prediction that can still be made.
        setVisibility(GONE);
    }

    /** A "- n +" stepper for the goals of one team. */
    private TextView addStepper(Context context, final boolean home) {
        // Only the number view is returned. The minus and plus views are reached only through
        // their click listeners, which capture home to pick the side.
        TextView minus = stepButton(context, "\u2212");
        TextView value = new TextView(context);
        value.setText("0");
        value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        value.setTypeface(Typeface.DEFAULT_BOLD);
        value.setGravity(Gravity.CENTER);
        value.setMinWidth(Math.round(28 * getResources().getDisplayMetrics().density));
        TextView plus = stepButton(context, "+");
        minus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeGoals(home, -1);
            }
        });
        plus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeGoals(home, 1);
            }
        });
        pickerBlock.addView(minus);
        pickerBlock.addView(value);
        pickerBlock.addView(plus);
        return value;
    }

    /**
     * Plain text views used as buttons, with 8 dp of side padding to widen the tap area.
     */
    private TextView stepButton(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        int padding = Math.round(8 * getResources().getDisplayMetrics().density);
        button.setPadding(padding, 0, padding, 0);
        return button;
    }

    private void changeGoals(boolean home, int delta) {
        // Taps are ignored when update found no prediction possible, or when a signed-in user has
        // already submitted.
        if (!submitButton.isEnabled()) {
            return;
        }
        if (home) {
            // Clamps the score to 0..MAX_GOALS: a minus at 0 stays 0 and a plus at 9 stays 9, yet
            // the listener is still told the unchanged score.
            homeGoals = Math.max(0, Math.min(MAX_GOALS, homeGoals + delta));
            homeGoalsView.setText(String.valueOf(homeGoals));
        } else {
            awayGoals = Math.max(0, Math.min(MAX_GOALS, awayGoals + delta));
            awayGoalsView.setText(String.valueOf(awayGoals));
        }
        if (listener != null) {
            listener.onVoteSelected(String.valueOf(homeGoals), String.valueOf(awayGoals));
        }
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    /**
     * Call this whenever the event or its votes change. It alone sets hasVotes, whether the picker
     * shows and is enabled, and the view's own visibility. Either argument may be null.
     */
    public void update(Event event, Votes votes) {
        // A null votes counts as zero votes, which hides the share rows.
        int total = votes == null ? 0 : votes.one + votes.draw + votes.two;
        hasVotes = total > 0;
        if (hasVotes) {
            int[] counts = {votes.one, votes.draw, votes.two};
            for (int i = 0; i < 3; i++) {
                // Each share is rounded on its own, so the three need not add up to 100: counts 1,
                // 1, 1 give 33% each, 99 in all.
                int percent = Math.round(counts[i] * 100f / total);
                shareBars[i].setPercent(percent, false);
                shareLabels[i].setText(percent + "%");
            }
        }
        sharesBlock.setVisibility(hasVotes ? VISIBLE : GONE);

        // A prediction is possible only when both event and votes are present, before kick-off,
        // and while the user has not predicted. A later update that still finds predicted false
        // enables the button again.
        boolean canPredict = votes != null && !votes.predicted && event != null && event.notStarted;
        pickerBlock.setVisibility(canPredict ? VISIBLE : GONE);
        submitButton.setEnabled(canPredict);
        // The view is hidden as a whole only when neither block has anything to show.
        setVisibility(hasVotes || canPredict ? VISIBLE : GONE);
    }

    /**
     * Reads the visibility that update set, so the answer means something only after update has
     * run.
     */
    public boolean hasContent() {
        return getVisibility() == VISIBLE;
    }
}
