/*
 * A single-line centred TextView whose visibility follows its text: setStatusText hides the view
 * for blank input and shows the trimmed status otherwise. applyStyle is a separate, optional step
 * that swaps the background for a rounded badge and sets bold 12sp text with padding. Callers
 * choose whether to call it, and it can be called before or after the text is set, since it
 * touches only the styling.
 */
package com.soldavel.android.soccerlivescores.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.soldavel.android.soccerlivescores.network.AppPreferences;

/**
 * The status of a match in the match header ("HT", "FT", "67'", ...). An empty status hides the
 * view. applyStyle turns it into a small badge in the theme's main colour.
 */
public class EventStatusView extends AppCompatTextView {

    public EventStatusView(Context context) {
        super(context);
        init();
    }

    public EventStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER);
        setSingleLine(true);
    }

    public void setStatusText(String status) {
        // Whitespace-only input counts as empty, so "  " hides the view just like null does.
        if (status == null || status.trim().isEmpty()) {
            setText("");
            setVisibility(GONE);
        } else {
            setText(status.trim());
            setVisibility(VISIBLE);
        }
    }

    /** Badge look: bold small text on a rounded background in the app's main colour. */
    public void applyStyle() {
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable badge = new GradientDrawable();
        badge.setCornerRadius(4 * density);
        int color;
        // If reading the main colour throws any RuntimeException, the badge falls back to dark
        // grey instead of failing the screen.
        try {
            color = AppPreferences.getMainColor(getContext());
        } catch (RuntimeException e) {
            color = Color.DKGRAY;
        }
        badge.setColor(color);
        setBackground(badge);
        setTypeface(Typeface.DEFAULT_BOLD);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // Padding of 8dp horizontal and 2dp vertical; at density 2 this is 16px and 4px.
        int horizontal = Math.round(8 * density);
        int vertical = Math.round(2 * density);
        setPadding(horizontal, vertical, horizontal, vertical);
    }
}
