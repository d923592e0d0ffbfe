/*
 * Shows a fixed grey notice in place of a hidden prediction; the text is set once in init, and
 * setData only records the restriction kind without changing what is drawn.
 */
package com.soldavel.android.soccerlivescores.views.userPredictions;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Stands in for a prediction that the user's privacy setting hides from the viewer. The kind is
 * the prediction's view restriction; every kind shows the same notice.
 */
public class UserPredictionEventRestrictedListItemView extends AppCompatTextView {

    public UserPredictionEventRestrictedListItemView(Context context) {
        super(context);
        init();
    }

    public UserPredictionEventRestrictedListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER_VERTICAL);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        setTextColor(Color.GRAY);
        float density = getResources().getDisplayMetrics().density;
        setPadding(Math.round(16 * density), Math.round(10 * density), Math.round(16 * density), Math.round(10 * density));
        // The notice is a literal string, so it stays the same whatever the device language.
        setText("This prediction is not public");
    }

    /**
     * The int is boxed into an Integer tag on the view; nothing on screen changes.
     */
    public void setData(int kind) {
        // Kept on the row so a test or the list can tell the rows apart.
        setTag(kind);
    }
}
