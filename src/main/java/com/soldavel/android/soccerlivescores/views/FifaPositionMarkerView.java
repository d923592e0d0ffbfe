/*
 * A plain View that paints one filled rounded rectangle inside its padding, in a colour that
 * starts as grey and changes through setColor. onMeasure asks for a small vertical bar by default,
 * and onDraw makes the corner radius half the shorter side, so the ends are fully round.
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
 * The small coloured pill in front of a player's position (goalkeeper, defender, ...). The colour
 * comes from PositionHelper; the marker is drawn as a rounded bar filling the view.
 */
public class FifaPositionMarkerView extends View {

    /**
     * The paint is anti-aliased so the round ends draw smoothly.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public FifaPositionMarkerView(Context context) {
        super(context);
        paint.setColor(Color.GRAY);
    }

    public FifaPositionMarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
    }

    public void setColor(int color) {
        paint.setColor(color);
        // invalidate is needed because only the paint changes, which would otherwise not trigger a
        // redraw.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The preferred size is 4dp by 16dp; resolveSize keeps an exact size from the parent and
        // caps the preferred size at an AT_MOST limit.
        int width = resolveSize(Math.round(4 * density), widthMeasureSpec);
        int height = resolveSize(Math.round(16 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The rectangle is inset by the padding, so the padding shrinks the pill rather than the
        // view.
        bounds.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        // For example, at density 2 the default 8 by 32 px bar gets radius 4, which makes
        // semicircular ends.
        float radius = Math.min(bounds.width(), bounds.height()) / 2f;
        canvas.drawRoundRect(bounds, radius, radius, paint);
    }
}
