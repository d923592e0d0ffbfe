/*
 * Builds a hint row in code: a weighted message text read from the layout's android:text, and a
 * grey close mark that carries the global_close content description. The row starts hidden. update
 * decides visibility from the caller's flag and AppState.showTips. Tapping the mark clears that
 * flag in memory and in AppPreferences, hides the row, and then calls the runnable last stored by
 * update.
 */
package com.soldavel.android.soccerlivescores.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.network.AppPreferences;

import lib.sports.live.scores.core.AppState;

/**
 * A one-line hint above the score list (its text is the layout's android:text) with a close
 * button. Closing it turns the tips off for good (AppState.showTips, saved in the preferences)
 * and runs the runnable given to update, which hides the hint on the other day pages too.
 */
public class UserTipMessageView extends LinearLayout {

    private TextView messageView;
    private Runnable onClosed;

    public UserTipMessageView(Context context) {
        super(context);
        init(context, null);
    }

    public UserTipMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        int padding = Math.round(8 * density);
        // The left padding is doubled: at density 2.0 the row gets 32px on the left and 16px on
        // the other sides.
        setPadding(padding * 2, padding, padding, padding);

        CharSequence text = null;
        // The code-only constructor passes null attrs, so a view built that way has no message
        // text.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            text = a.getText(0);
            // The TypedArray must be recycled once the single attribute has been read.
            a.recycle();
        }

        messageView = new TextView(context);
        messageView.setText(text);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        addView(messageView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        TextView close = new TextView(context);
        close.setText("\u2715");
        close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        close.setTextColor(Color.GRAY);
        close.setPadding(padding, 0, padding, 0);
        close.setContentDescription(context.getString(R.string.global_close));
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeForGood();
            }
        });
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The row stays hidden until update is called with show true while the tips are on.
        setVisibility(GONE);
    }

    /**
     * Shows the hint when show is true and the tips are still on, otherwise hides it. onClosed runs
     * when the user closes the hint.
     */
    public void update(boolean show, Runnable onClosed) {
        // The runnable is stored even when the row stays hidden, and it replaces any earlier one.
        // A null runnable is accepted and simply never run.
        this.onClosed = onClosed;
        setVisibility(show && AppState.getInstance().showTips ? VISIBLE : GONE);
    }

    /** Hides the hint without changing the tips setting. */
    public void dismiss() {
        setVisibility(GONE);
    }

    private void closeForGood() {
        // Both the in-memory flag and the saved preference are cleared, so later update calls in
        // this run and after a restart keep the hint hidden.
        AppState.getInstance().showTips = false;
        Context context = getContext();
        AppPreferences.saveBoolean(context, context.getString(R.string.app_prefs_show_tips), false);
        dismiss();
        // onClosed runs after the row is hidden. It runs only when the user taps the mark, never
        // on dismiss.
        if (onClosed != null) {
            onClosed.run();
        }
    }
}
