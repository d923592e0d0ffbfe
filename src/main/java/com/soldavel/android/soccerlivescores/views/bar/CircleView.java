/*
 * Draws a ring in a square view from three non-negative shares. Only the share picked by highlight
 * is coloured; the others are faint grey. The centre text uses the highlight colour. setValues
 * stores the inputs and requests a redraw. onMeasure forces a square, and onDraw derives the
 * stroke width, arc sweeps and text size from the side length each time.
 */
package com.soldavel.android.soccerlivescores.views.bar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring split into the win, draw and loss shares of a team's matches, with one share (the one
 * the view stands for) drawn in its colour and a number in the middle, e.g. the wins ring of the
 * team statistics: 60 / 25 / 15 with the 60% arc green and "12" in the centre.
 */
public class CircleView extends View {

    /**
     * Faint grey (alpha 0x40, about 25%) used for every share that is not highlighted and for the
     * empty ring.
     */
    private static final int REST_COLOR = Color.argb(0x40, 0x9e, 0x9e, 0x9e);

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    private final int[] shares = new int[3];
    private String centerText = "";
    private int color = Color.GRAY;
    /**
     * A 1-based index into shares. The default 0, or any value outside 1..3, highlights nothing.
     */
    private int highlighted = 0;

    public CircleView(Context context) {
        super(context);
        init();
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.BUTT);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
    }

    /**
     * @param winPercent  share of wins, 0..100
     * @param drawPercent share of draws, 0..100
     * @param lossPercent share of losses, 0..100
     * @param text        the number shown in the centre
     * @param color       colour of the highlighted share
     * @param highlight   1 = wins, 2 = draws, 3 = losses
     */
    public void setValues(int winPercent, int drawPercent, int lossPercent, String text, int color, int highlight) {
        // Negative inputs are clamped to 0. Values above 100 are kept, since onDraw divides by the
        // total anyway.
        shares[0] = Math.max(0, winPercent);
        shares[1] = Math.max(0, drawPercent);
        shares[2] = Math.max(0, lossPercent);
        this.centerText = text == null ? "" : text;
        this.color = color;
        this.highlighted = highlight;
        setContentDescription(this.centerText);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int side = Math.round(72 * getResources().getDisplayMetrics().density);
        int width = resolveSize(side, widthMeasureSpec);
        int height = resolveSize(side, heightMeasureSpec);
        // Both sides take the smaller resolved size, so a 200px width and a 144px height measure
        // as 144x144.
        int size = Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float stroke = size * 0.12f;
        arcPaint.setStrokeWidth(stroke);
        // The oval is inset by half the stroke so the thick line stays inside the view. At 144px
        // the stroke is 17.28px and the oval runs from 8.64 to 135.36.
        oval.set(stroke / 2f, stroke / 2f, size - stroke / 2f, size - stroke / 2f);

        int total = shares[0] + shares[1] + shares[2];
        // When all shares are zero, including clamped negatives, one full faint ring is drawn and
        // the division below is never reached.
        if (total <= 0) {
            arcPaint.setColor(REST_COLOR);
            canvas.drawArc(oval, 0, 360, false, arcPaint);
        } else {
            // Shares are drawn clockwise from the top in the order wins, draws, losses; a total
            // below 100 after rounding is spread over the full circle.
            float start = -90f;
            for (int i = 0; i < 3; i++) {
                // Shares 60, 25 and 15 (total 100) sweep 216, 90 and 54 degrees. Shares 1, 1 and 0
                // sweep 180, 180 and 0.
                float sweep = 360f * shares[i] / total;
                // i + 1 converts the 0-based loop index to highlight's 1-based numbering.
                arcPaint.setColor(i + 1 == highlighted ? color : REST_COLOR);
                canvas.drawArc(oval, start, sweep, false, arcPaint);
                start += sweep;
            }
        }

        // The centre text takes the highlight colour even when highlight picks no share.
        textPaint.setColor(color);
        textPaint.setTextSize(size * 0.3f);
        // Subtracting half of ascent plus descent, where ascent is negative, centres the text
        // vertically on the ring's middle.
        float baseline = size / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(centerText, size / 2f, baseline, textPaint);
    }
}
