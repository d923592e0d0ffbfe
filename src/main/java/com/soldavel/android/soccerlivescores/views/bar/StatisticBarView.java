/*
 * Draws a two-part horizontal bar whose split follows the ratio of two non-negative counts given
 * to setValues. The two colours are read from AppPreferences once, at construction, and fixed
 * colours replace them if that lookup throws. setValues stores the clamped pair, updates the
 * accessibility text and asks for a redraw. onDraw then derives the split from the stored pair on
 * every draw.
 */
package com.soldavel.android.soccerlivescores.views.bar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.soldavel.android.soccerlivescores.network.AppPreferences;

/**
 * A horizontal bar split between the home value (left, main colour) and the away value (right,
 * secondary colour), e.g. shots 12 : 4 fill three quarters of the bar with the home colour. When
 * both values are 0 the bar is split in the middle in a neutral colour.
 */
public class StatisticBarView extends View {

    private static final int NEUTRAL_COLOR = Color.argb(0x40, 0x9e, 0x9e, 0x9e);

    private final Paint homePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint awayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int homeValue;
    private int awayValue;

    public StatisticBarView(Context context) {
        super(context);
        init(context);
    }

    public StatisticBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        try {
            homePaint.setColor(AppPreferences.getMainColor(context));
            awayPaint.setColor(AppPreferences.getSecondaryColor(context));
        } catch (RuntimeException e) {
            homePaint.setColor(Color.rgb(0x21, 0x96, 0xf3));
            awayPaint.setColor(Color.rgb(0xff, 0x98, 0x00));
        }
    }

    public void setValues(Integer home, Integer away) {
        // Null and negative values count as 0, so the total in onDraw is never negative; e.g.
        // setValues(null, -3) gives the neutral bar.
        homeValue = home == null ? 0 : Math.max(0, home);
        awayValue = away == null ? 0 : Math.max(0, away);
        // The content description reads like "12:4", so screen readers get the raw numbers.
        setContentDescription(homeValue + ":" + awayValue);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Six dp tall; resolveSize lets an exact or smaller parent spec override this height and
        // the suggested minimum width.
        int height = Math.round(6 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        int total = homeValue + awayValue;
        if (total == 0) {
            // The copy keeps homePaint's anti-alias flag while only the colour changes.
            Paint neutral = new Paint(homePaint);
            neutral.setColor(NEUTRAL_COLOR);
            canvas.drawRect(0, 0, width, height, neutral);
            return;
        }
        // A one pixel gap separates the two parts when both have a share.
        float split = width * homeValue / total;
        // Each side gives up one pixel at the split, so width 400 with 12:4 ends the home part at
        // 299 and starts the away part at 301; when one side is 0 the other fills the bar, and
        // max/min keep a tiny share inside the view.
        float gap = (homeValue > 0 && awayValue > 0) ? 1f : 0f;
        canvas.drawRect(0, 0, Math.max(0, split - gap), height, homePaint);
        canvas.drawRect(Math.min(width, split + gap), 0, width, height, awayPaint);
    }
}
