/*
 * Builds a drawer row entirely in code from android:src and android:text, with three trailing
 * views (info text, alert badge, counter badge), each shown only while it has content. Checkable
 * lets a list mark the current row. setChecked makes the title bold and accent-coloured, tints the
 * icon and draws a faint accent background, and unchecking restores the colours captured at
 * creation. The accent is read from AppPreferences once, in init.
 */
package com.soldavel.android.soccerlivescores.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.soldavel.android.soccerlivescores.network.AppPreferences;

/**
 * One row of the navigation drawer: icon and title (the layout's android:src and android:text),
 * then on the right an info text, an alert badge and a counter badge, each hidden while empty. The
 * checked row (the screen on show) is highlighted in the theme's main colour.
 */
public class DrawerMenuItemViewImpl extends LinearLayout implements Checkable {

    /**
     * Fixed red for the alert badge, independent of the theme's main colour.
     */
    private static final int ALERT_COLOR = Color.rgb(0xe5, 0x39, 0x35);

    private ImageView iconView;
    private TextView titleView;
    private TextView infoView;
    private TextView alertView;
    private TextView counterView;
    private boolean checked;
    /**
     * Read once from AppPreferences at creation, with a blue fallback when that call throws; a
     * later change of main colour does not reach an existing row.
     */
    private int accentColor;
    /**
     * The title's default text colour, saved before any check changes it, so unchecking can
     * restore it and checkedTitleColor can tell whether the drawer is dark.
     */
    private int titleColor;

    public DrawerMenuItemViewImpl(Context context) {
        super(context);
        init(context, null);
    }

    public DrawerMenuItemViewImpl(Context context, AttributeSet attrs) {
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
        setPadding(padding, Math.round(12 * density), padding, Math.round(12 * density));
        // At least 48dp tall, whatever the content.
        setMinimumHeight(Math.round(48 * density));

        CharSequence title = null;
        Drawable icon = null;
        if (attrs != null) {
            // Index 0 is android:src and index 1 is android:text, following the order of the array
            // passed in.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src, android.R.attr.text});
            icon = a.getDrawable(0);
            title = a.getText(1);
            a.recycle();
        }
        try {
            accentColor = AppPreferences.getMainColor(context);
        } catch (RuntimeException e) {
            accentColor = Color.rgb(0x21, 0x96, 0xf3);
        }

        iconView = new ImageView(context);
        iconView.setImageDrawable(icon);
        // A missing android:src hides the icon, so the title starts at the padding.
        iconView.setVisibility(icon == null ? GONE : VISIBLE);
        int iconSize = Math.round(24 * density);
        LayoutParams iconParams = new LayoutParams(iconSize, iconSize);
        iconParams.setMarginEnd(padding);
        addView(iconView, iconParams);

        titleView = new TextView(context);
        titleView.setText(title);
        titleView.setSingleLine(true);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleColor = titleView.getCurrentTextColor();
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        infoView = new TextView(context);
        infoView.setSingleLine(true);
        infoView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        infoView.setTextColor(Color.GRAY);
        infoView.setVisibility(GONE);
        // Each trailing view gets its own LayoutParams from badgeParams, since a view keeps the
        // params object it is given; the order from start to end is info, alert, counter.
        addView(infoView, badgeParams(density));

        alertView = badge(context, ALERT_COLOR, density);
        addView(alertView, badgeParams(density));

        counterView = badge(context, accentColor, density);
        addView(counterView, badgeParams(density));
    }

    private static LayoutParams badgeParams(float density) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMarginStart(Math.round(8 * density));
        return params;
    }

    /**
     * Builds a hidden white-on-colour pill; only the background colour differs between the alert
     * and counter badges.
     */
    private static TextView badge(Context context, int color, float density) {
        TextView badge = new TextView(context);
        badge.setSingleLine(true);
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        badge.setTypeface(Typeface.DEFAULT_BOLD);
        badge.setTextColor(Color.WHITE);
        badge.setGravity(Gravity.CENTER);
        badge.setMinWidth(Math.round(20 * density));
        int horizontal = Math.round(6 * density);
        badge.setPadding(horizontal, Math.round(1 * density), horizontal, Math.round(1 * density));
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(10 * density);
        background.setColor(color);
        badge.setBackground(background);
        badge.setVisibility(GONE);
        return badge;
    }

    /** Shows the number in the counter badge; 0 or less hides it. */
    public void setCounter(int count) {
        if (count > 0) {
            counterView.setText(String.valueOf(count));
            counterView.setVisibility(VISIBLE);
        } else {
            counterView.setText("");
            counterView.setVisibility(GONE);
        }
    }

    /** A short grey note next to the title, e.g. how many users are in the chat; empty hides it. */
    public void showInfo(String text) {
        setBadgeText(infoView, text);
    }

    /** A red badge asking for attention, e.g. new chat messages; empty hides it. */
    public void showAlert(String text) {
        setBadgeText(alertView, text);
    }

    private static void setBadgeText(TextView view, String text) {
        // null and empty both hide the view and clear its text, so a hidden badge keeps no stale
        // value.
        if (text == null || text.isEmpty()) {
            view.setText("");
            view.setVisibility(GONE);
        } else {
            view.setText(text);
            view.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        // An unchanged state returns early, so a first setChecked(false) leaves the background as
        // it is.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        titleView.setTypeface(checked ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        titleView.setTextColor(checked ? checkedTitleColor() : titleColor);
        if (checked) {
            iconView.setColorFilter(accentColor);
            // Alpha 0x1F over the accent's red, green and blue gives a light wash of the main
            // colour behind the row.
            setBackgroundColor(Color.argb(0x1F, Color.red(accentColor), Color.green(accentColor), Color.blue(accentColor)));
        } else {
            iconView.clearColorFilter();
            // Removes the row's whole background, not only the highlight.
            setBackground(null);
        }
        // Selected mirrors checked, so state-list drawables inside the row can react too.
        setSelected(checked);
    }

    /** The main colour, lightened where the rows' text is light (the dark drawer) so that it reads there too. */
    private int checkedTitleColor() {
        // Example: with white title text (luminance 1.0 > 0.5), the accent is blended 60% toward
        // white; with dark text (luminance near 0), the accent is used as it is.
        return Color.luminance(titleColor) > 0.5f ? ColorUtils.blendARGB(accentColor, Color.WHITE, 0.6f) : accentColor;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        // Goes through setChecked, so toggling restyles the row just like an explicit check.
        setChecked(!checked);
    }
}
