/*
 * Draws a small rounded square whose fill colour and centred white letter come from the last
 * setResult call. setResult normalises the input and picks one of three fixed colours or the faint
 * empty colour. It then stores the letter and the content description and requests a redraw.
 * onDraw paints the box and, only when a letter is set, the letter sized to the box.
 */
package com.soldavel.android.soccerlivescores.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * One box of a team's recent form in a standings row: green with "W" for a win, grey with "D" for
 * a draw, red with "L" for a loss. Any other value leaves an empty light box.
 */
public class WinDrawLostRectView extends View {

    /**
     * These three colours are package-private, unlike EMPTY_COLOR, so other classes in this
     * package can read them.
     */
    static final int WIN_COLOR = Color.rgb(0x4c, 0xaf, 0x50);
    static final int DRAW_COLOR = Color.rgb(0x9e, 0x9e, 0x9e);
    static final int LOSS_COLOR = Color.rgb(0xe5, 0x39, 0x35);
    /**
     * The same grey as DRAW_COLOR at about 20% opacity (0x33 out of 0xff).
     */
    private static final int EMPTY_COLOR = Color.argb(0x33, 0x9e, 0x9e, 0x9e);

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private String letter = "";

    public WinDrawLostRectView(Context context) {
        super(context);
        init();
    }

    public WinDrawLostRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        boxPaint.setColor(EMPTY_COLOR);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
    }

    /** result is "W", "D" or "L" (case does not matter); null or anything else clears the box. */
    public void setResult(String result) {
        // Trimming and upper-casing make " w " count as a win. toUpperCase uses the default
        // locale.
        String value = result == null ? "" : result.trim().toUpperCase();
        if (value.equals("W")) {
            boxPaint.setColor(WIN_COLOR);
        } else if (value.equals("D")) {
            boxPaint.setColor(DRAW_COLOR);
        } else if (value.equals("L")) {
            boxPaint.setColor(LOSS_COLOR);
        } else {
            boxPaint.setColor(EMPTY_COLOR);
            // Unknown values are cleared to "", so no stray letter is drawn and the content
            // description is empty.
            value = "";
        }
        letter = value;
        setContentDescription(value);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for a 16dp square (32px at density 2.0). resolveSize lets an exact or smaller limit
        // from the parent win.
        int side = Math.round(16 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(side, widthMeasureSpec), resolveSize(side, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        bounds.set(0, 0, getWidth(), getHeight());
        // The corner radius and the text size both follow the shorter side: a 32px box gets a
        // 4.8px radius and 19.2px text.
        float radius = Math.min(getWidth(), getHeight()) * 0.15f;
        canvas.drawRoundRect(bounds, radius, radius, boxPaint);
        if (!letter.isEmpty()) {
            textPaint.setTextSize(Math.min(getWidth(), getHeight()) * 0.6f);
            // ascent is negative, so subtracting half of descent plus ascent moves the baseline
            // down far enough to centre the glyphs vertically.
            float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.drawText(letter, getWidth() / 2f, baseline, textPaint);
        }
    }
}
