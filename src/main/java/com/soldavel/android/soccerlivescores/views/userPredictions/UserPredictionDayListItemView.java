/*
 * Styles a plain text row once in its constructors as bold, upper-cased 13 sp type, after which
 * setData only swaps the text.
 */
package com.soldavel.android.soccerlivescores.views.userPredictions;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The date line above one day of a user's predictions, e.g. "12.05.2024".
 */
public class UserPredictionDayListItemView extends AppCompatTextView {

    public UserPredictionDayListItemView(Context context) {
        super(context);
        init();
    }

    public UserPredictionDayListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setTypeface(Typeface.DEFAULT_BOLD);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        setAllCaps(true);
        float density = getResources().getDisplayMetrics().density;
        // Density turns dp into pixels; at density 3 the padding is 48, 36, 48 and 12 px, leaving
        // little room below so the date sits close to the first row of its day.
        setPadding(Math.round(16 * density), Math.round(12 * density), Math.round(16 * density), Math.round(4 * density));
    }

    public void setData(String date) {
        // A null date gives an empty row rather than passing null on.
        setText(date == null ? "" : date);
    }
}
