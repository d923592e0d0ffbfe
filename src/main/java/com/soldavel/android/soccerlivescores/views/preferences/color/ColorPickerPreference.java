/*
 * Holds the chosen colour as an int and saves it with persistInt. onBindView puts a swatch into
 * the row's widget frame, and onClick builds a grid dialog with one round swatch per palette
 * colour. pick closes the dialog, asks the change listener and, if it agrees, stores the colour
 * and redraws. updateSwatch is called after every colour change but only draws once a swatch view
 * exists.
 */
package com.soldavel.android.soccerlivescores.views.preferences.color;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;

/**
 * A colour setting (e.g. the widget's background or text colour): the row shows the current colour
 * as a round swatch; a tap opens a palette, and the picked colour goes to the change listener and,
 * when accepted, into the preferences.
 */
public class ColorPickerPreference extends Preference {

    private static final int[] PALETTE = {
            Color.WHITE, Color.LTGRAY, Color.GRAY, Color.DKGRAY, Color.BLACK,
            Color.rgb(0x1e, 0x1e, 0x1e), Color.rgb(0x26, 0x32, 0x38), Color.rgb(0x0d, 0x47, 0xa1), Color.rgb(0x21, 0x96, 0xf3), Color.rgb(0x00, 0x96, 0x88),
            Color.rgb(0x1b, 0x5e, 0x20), Color.rgb(0x4c, 0xaf, 0x50), Color.rgb(0xff, 0xc1, 0x07), Color.rgb(0xff, 0x98, 0x00), Color.rgb(0xe5, 0x39, 0x35),
            Color.rgb(0xb7, 0x1c, 0x1c), Color.rgb(0xe9, 0x1e, 0x63), Color.rgb(0x9c, 0x27, 0xb0), Color.rgb(0x3f, 0x51, 0xb5), Color.rgb(0x79, 0x55, 0x48)
    };
    /**
     * With twenty palette entries and five columns the grid has four rows.
     */
    private static final int COLUMNS = 5;

    /**
     * Black until onSetInitialValue supplies a persisted or default value.
     */
    private int color = Color.BLACK;
    private View swatchView;
    /**
     * Kept so pick can dismiss the open dialog; cleared afterwards.
     */
    private AlertDialog dialog;

    public ColorPickerPreference(Context context) {
        super(context);
    }

    public ColorPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorPickerPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setColor(int color) {
        this.color = color;
        updateSwatch();
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getInt(index, Color.BLACK);
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        // A default that is not an Integer falls back to the current colour. When a persisted
        // value is restored, the default only applies if nothing was saved.
        int fallback = defaultValue instanceof Integer ? (Integer) defaultValue : color;
        color = restorePersistedValue ? getPersistedInt(fallback) : fallback;
        updateSwatch();
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        // A row layout without the standard widget frame simply shows no swatch.
        ViewGroup widgetFrame = view.findViewById(android.R.id.widget_frame);
        if (widgetFrame == null) {
            return;
        }
        // Rows are rebound, so the old swatch is removed before a new one is added, and swatchView
        // always points at the swatch now on screen.
        widgetFrame.removeAllViews();
        // 28dp, e.g. 56px on a density of 2.
        int size = Math.round(28 * getContext().getResources().getDisplayMetrics().density);
        swatchView = new View(getContext());
        widgetFrame.addView(swatchView, new FrameLayout.LayoutParams(size, size));
        widgetFrame.setVisibility(View.VISIBLE);
        updateSwatch();
    }

    @Override
    protected void onClick() {
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        int size = Math.round(40 * density);
        int margin = Math.round(6 * density);
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(COLUMNS);
        grid.setPadding(margin * 3, margin * 3, margin * 3, margin * 3);
        for (final int choice : PALETTE) {
            View swatch = new View(context);
            // The current colour's swatch gets the thicker highlighted ring.
            swatch.setBackground(swatchDrawable(choice, choice == color));
            // Masking drops the alpha byte, so Color.WHITE is described as "#FFFFFF" to
            // accessibility services.
            swatch.setContentDescription(String.format("#%06X", 0xFFFFFF & choice));
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pick(choice);
                }
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(margin, margin, margin, margin);
            grid.addView(swatch, params);
        }
        dialog = new AlertDialog.Builder(context)
                .setTitle(getTitle())
                .setView(grid)
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        d.dismiss();
                    }
                })
                .create();
        dialog.show();
    }

    private void pick(int choice) {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        // The dialog is already closed at this point. If the listener rejects the colour nothing
        // else changes, neither the field nor the stored value.
        if (callChangeListener(choice)) {
            color = choice;
            persistInt(choice);
            updateSwatch();
            // notifyChanged lets the preference list rebind the row.
            notifyChanged();
        }
    }

    private void updateSwatch() {
        if (swatchView != null) {
            swatchView.setBackground(swatchDrawable(color, false));
        }
    }

    private GradientDrawable swatchDrawable(int fill, boolean selected) {
        float density = getContext().getResources().getDisplayMetrics().density;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(fill);
        // The ring is 3dp and highlighted for the selected swatch, and 1dp and grey otherwise; on
        // density 2 that is 6px against 2px.
        drawable.setStroke(Math.round((selected ? 3 : 1) * density), selected ? Color.rgb(0x21, 0x96, 0xf3) : Color.GRAY);
        return drawable;
    }
}
