/*
 * Draws a rounded track with a rounded bar over it whose length is a fraction of the width.
 * setPercent clamps and stores the percentage, then either sets shownFraction at once or drives it
 * up from 0 with a ValueAnimator whose updates redraw the view. onDraw reads only shownFraction,
 * so while an animation runs the drawn length trails percent. The bar colour comes from
 * AppPreferences at construction, with a fixed colour if that lookup throws.
 */
package com.soldavel.android.soccerlivescores.views.bar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.soldavel.android.soccerlivescores.network.AppPreferences;

/**
 * A progress-like bar showing a percentage, e.g. the share of a team's goals scored in one
 * quarter of the match. setPercent can grow the bar from empty over a short animation.
 */
public class VotingView extends View {

    private static final long ANIMATION_MS = 600;
    private static final int TRACK_COLOR = Color.argb(0x33, 0x9e, 0x9e, 0x9e);

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int percent;
    /**
     * The fraction 0..1 actually drawn; it equals percent / 100 except while an animation runs.
     */
    private float shownFraction;
    /**
     * Kept so the next setPercent can cancel a running animation before changing shownFraction;
     * otherwise two animators would overwrite each other's values.
     */
    private ValueAnimator animator;

    public VotingView(Context context) {
        super(context);
        init(context);
    }

    public VotingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        trackPaint.setColor(TRACK_COLOR);
        try {
            barPaint.setColor(AppPreferences.getMainColor(context));
        } catch (RuntimeException e) {
            barPaint.setColor(Color.rgb(0x21, 0x96, 0xf3));
        }
    }

    /** percent is clamped to 0..100; with animate the bar grows to it, otherwise it jumps. */
    public void setPercent(int percent, boolean animate) {
        // E.g. 130 becomes 100 and -5 becomes 0.
        this.percent = Math.max(0, Math.min(100, percent));
        setContentDescription(this.percent + "%");
        if (animator != null) {
            animator.cancel();
        }
        final float target = this.percent / 100f;
        if (animate) {
            // Always starts from 0, not from the current shownFraction, so every animated call
            // regrows the bar from empty.
            animator = ValueAnimator.ofFloat(0f, target);
            animator.setDuration(ANIMATION_MS);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // ofFloat produces boxed Float values, unboxed here for onDraw.
                    shownFraction = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else {
            shownFraction = target;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Eight dp tall unless the parent's spec says otherwise.
        int height = Math.round(8 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A corner radius of half the height gives fully rounded ends on both track and bar.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        // A zero fraction draws nothing over the track.
        if (shownFraction > 0f) {
            // E.g. width 300 with shownFraction 0.45 gives a bar from 0 to 135.
            rect.set(0, 0, getWidth() * shownFraction, getHeight());
            canvas.drawRoundRect(rect, radius, radius, barPaint);
        }
    }
}
