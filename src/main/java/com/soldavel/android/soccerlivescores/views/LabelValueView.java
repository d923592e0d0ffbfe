/*
 * A two-column line built in code: label and value each take half the width, with the value bold
 * and aligned to the end. Only the three-argument constructor fills the texts; the attribute-set
 * constructor leaves both empty.
 */
package com.soldavel.android.soccerlivescores.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One "label: value" line of a profile's info block, the label on the left and the value right
 * aligned, e.g. "Height 1.85 m".
 */
public class LabelValueView extends LinearLayout {

    private TextView labelView;
    private TextView valueView;

    public LabelValueView(Context context, String label, String value) {
        super(context);
        init(context);
        setLabel(label);
        setValue(value);
    }

    public LabelValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 6 dp is rounded to pixels: at density 2.625 it is 15.75, so 16 px above and below.
        int padding = dp(6);
        setPadding(0, padding, 0, padding);

        labelView = new TextView(context);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Equal weights split the width in half however long either text is.
        addView(labelView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        valueView = new TextView(context);
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        valueView.setTypeface(Typeface.DEFAULT_BOLD);
        valueView.setGravity(Gravity.END);
        addView(valueView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    private void setLabel(String label) {
        labelView.setText(label == null ? "" : label);
    }

    private void setValue(String value) {
        // A missing or empty value shows "-", so the line keeps its height and reads as unknown.
        valueView.setText(value == null || value.isEmpty() ? "-" : value);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
