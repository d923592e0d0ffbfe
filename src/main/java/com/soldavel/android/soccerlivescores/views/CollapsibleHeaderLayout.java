/*
 * Header row that owns the open or closed state of one section. A tap flips expanded through
 * setExpanded, and applyState carries that state to the child view's visibility, the arrow's
 * rotation and the activated state. The child is attached later with setChildView and takes the
 * current state at once. The listener hears only real changes, never a re-application of the same
 * state.
 */
package com.soldavel.android.soccerlivescores.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldavel.android.soccerlivescores.network.AppPreferences;

/**
 * The header of a collapsible section of the drawer and the favourites screen (leagues, teams,
 * players, news): the title (the layout's android:text), a counter badge with the section's item
 * count and an arrow. A tap on the header opens or closes the section by showing or hiding the
 * child view; every change of state is reported to the listener with the new open state.
 */
public class CollapsibleHeaderLayout extends LinearLayout {

    /**
     * Told after the section has been shown or hidden, with true meaning open.
     */
    public interface OnEventListener {
        void onToggled(boolean isOpened);
    }

    private TextView titleView;
    private TextView counterView;
    private TextView arrowView;
    private View childView;
    /**
     * Sections start open until setCollapsed or setExpanded says otherwise.
     */
    private boolean expanded = true;
    private OnEventListener listener;

    public CollapsibleHeaderLayout(Context context) {
        super(context);
        init(context, null);
    }

    public CollapsibleHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        setFocusable(true);
        float density = getResources().getDisplayMetrics().density;
        int padding = Math.round(16 * density);
        setPadding(padding, Math.round(10 * density), padding, Math.round(10 * density));

        CharSequence title = null;
        if (attrs != null) {
            // Reads only android:text from the layout; index 0 is that single attribute, and the
            // array is recycled straight after.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            title = a.getText(0);
            a.recycle();
        }

        titleView = new TextView(context);
        titleView.setText(title);
        titleView.setSingleLine(true);
        titleView.setAllCaps(true);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        counterView = new TextView(context);
        counterView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        counterView.setTypeface(Typeface.DEFAULT_BOLD);
        counterView.setTextColor(Color.WHITE);
        counterView.setGravity(Gravity.CENTER);
        // With a 20dp minimum width and 10dp corners, a one-digit count sits in a round badge;
        // longer counts stretch it into a pill.
        counterView.setMinWidth(Math.round(20 * density));
        int horizontal = Math.round(6 * density);
        counterView.setPadding(horizontal, Math.round(density), horizontal, Math.round(density));
        GradientDrawable badge = new GradientDrawable();
        badge.setCornerRadius(10 * density);
        int accent;
        // Falls back to grey when the preferences cannot give the main colour.
        try {
            accent = AppPreferences.getMainColor(context);
        } catch (RuntimeException e) {
            accent = Color.GRAY;
        }
        badge.setColor(accent);
        counterView.setBackground(badge);
        // Hidden until setCounter gets a positive count.
        counterView.setVisibility(GONE);
        addView(counterView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        arrowView = new TextView(context);
        // The arrow points down when open, and applyState turns it by -90 degrees when closed.
        arrowView.setText("\u25BE");
        arrowView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        arrowView.setGravity(Gravity.CENTER);
        LayoutParams arrowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        arrowParams.setMarginStart(Math.round(12 * density));
        addView(arrowView, arrowParams);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setExpanded(!expanded);
            }
        });
    }

    /** The section body that this header shows and hides; it takes the header's current state. */
    public void setChildView(View view) {
        // Applies the current state without calling the listener, so the body is shown or hidden
        // to match the header.
        this.childView = view;
        applyState();
    }

    public void setOnEventListener(OnEventListener listener) {
        this.listener = listener;
    }

    /** Shows the number of items in the section; 0 or less hides the badge. */
    public void setCounter(int count) {
        if (count > 0) {
            counterView.setText(String.valueOf(count));
            counterView.setVisibility(VISIBLE);
        } else {
            counterView.setText("");
            counterView.setVisibility(GONE);
        }
    }

    /**
     * Inverse wrapper: setCollapsed(true) equals setExpanded(false) and fires the listener the
     * same way.
     */
    public void setCollapsed(boolean collapsed) {
        setExpanded(!collapsed);
    }

    public boolean isCollapsed() {
        return !expanded;
    }

    public void setExpanded(boolean expanded) {
        // A call with the state already held only re-applies it to the views and stays silent,
        // which lets a screen restore a saved state without a toggle event.
        if (this.expanded == expanded) {
            applyState();
            return;
        }
        this.expanded = expanded;
        // The views are updated before the listener runs, so it sees the section already shown or
        // hidden.
        applyState();
        if (listener != null) {
            listener.onToggled(expanded);
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    private void applyState() {
        if (childView != null) {
            childView.setVisibility(expanded ? VISIBLE : GONE);
        }
        arrowView.setRotation(expanded ? 0f : -90f);
        // Activated mirrors expanded, so a state-list background can style open headers.
        setActivated(expanded);
    }
}
