/*
 * Builds a fixed menu row in code from two layout attributes. init reads the icon and the title,
 * then places icon, arrow and title in a RelativeLayout, with the title between the other two.
 * Nothing in the row changes after construction.
 */
package com.soldavel.android.soccerlivescores.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A fixed row of the "More" menu: icon and title from the layout (android:src, android:text) and
 * an arrow at the end. The screen sets its click and visibility.
 */
public class StaticMenuItemView extends RelativeLayout {

    public StaticMenuItemView(Context context) {
        super(context);
        // Without attributes there is no icon and no title, so the row shows only the arrow.
        init(context, null);
    }

    public StaticMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The row is made clickable and focusable so that it takes taps and key focus itself.
        setClickable(true);
        setFocusable(true);
        float density = getResources().getDisplayMetrics().density;
        int padding = Math.round(16 * density);
        setPadding(padding, Math.round(12 * density), padding, Math.round(12 * density));
        // The padding is 16dp at the sides and 12dp above and below, and the row is at least 56dp
        // tall. At density 2 that is 32px, 24px and 112px.
        setMinimumHeight(Math.round(56 * density));

        Drawable icon = null;
        CharSequence title = null;
        if (attrs != null) {
            // Indexes 0 and 1 below follow the order of this attribute array, src then text.
            // recycle hands the array back once both reads are done.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src, android.R.attr.text});
            icon = a.getDrawable(0);
            title = a.getText(1);
            a.recycle();
        }

        ImageView iconView = new ImageView(context);
        // Generated ids are needed because the title's END_OF and START_OF rules point at the icon
        // and the arrow by id.
        iconView.setId(View.generateViewId());
        iconView.setImageDrawable(icon);
        // Without android:src the icon is GONE.
        iconView.setVisibility(icon == null ? GONE : VISIBLE);
        int iconSize = Math.round(24 * density);
        LayoutParams iconParams = new LayoutParams(iconSize, iconSize);
        iconParams.addRule(CENTER_VERTICAL);
        iconParams.addRule(ALIGN_PARENT_START);
        iconParams.setMarginEnd(padding);
        addView(iconView, iconParams);

        TextView arrowView = new TextView(context);
        arrowView.setId(View.generateViewId());
        arrowView.setText("\u203A");
        arrowView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        arrowView.setTextColor(Color.GRAY);
        LayoutParams arrowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        arrowParams.addRule(CENTER_VERTICAL);
        arrowParams.addRule(ALIGN_PARENT_END);
        addView(arrowView, arrowParams);

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // The MATCH_PARENT width is bounded by the END_OF and START_OF rules, so the title fills
        // exactly the gap between the icon and the arrow.
        LayoutParams textParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        textParams.addRule(CENTER_VERTICAL);
        textParams.addRule(END_OF, iconView.getId());
        textParams.addRule(START_OF, arrowView.getId());
        addView(titleView, textParams);
    }
}
