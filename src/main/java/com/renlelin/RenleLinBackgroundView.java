/*
 * A plain view that starts hidden, covers what lies beneath it with a partly transparent black
 * fill and takes taps for itself.
 */
package com.renlelin;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * The dimming view behind a sliding layer: it covers the screen under the layer, and the layer
 * fades it in while open and closes itself when it is tapped (RenleLin.setBackgroundView).
 */
public class RenleLinBackgroundView extends View {

    public RenleLinBackgroundView(Context context) {
        this(context, null);
    }

    public RenleLinBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.argb(0x80, 0, 0, 0));
        // Being clickable makes taps land on this view instead of the views behind it.
        setClickable(true);
        // Starts GONE, so it takes no space and gets no touches until it is shown.
        setVisibility(GONE);
    }
}
