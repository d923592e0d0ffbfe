/*
 * Watches each touch gesture alongside normal ViewPager handling and, once per gesture, reports a
 * mostly horizontal drag that heads off the first or last page. Both touch hooks feed
 * trackSwipeOut and then defer to super, so paging itself is unchanged and a swipe-out never
 * consumes an event.
 */
package com.soldavel.android.soccerlivescores.views.viewpager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * The day pager of the scores screen. Swiping on past the first day or the last day tells the
 * listener, which opens the calendar there: onSwipeOutStart at the first page (a drag to the
 * right), onSwipeOutEnd at the last page (a drag to the left).
 */
public class ScoresViewPager extends ViewPager {

    public interface OnSwipeOutListener {
        void onSwipeOutStart();

        void onSwipeOutEnd();
    }

    private OnSwipeOutListener swipeOutListener;
    private float downX;
    private float downY;
    /**
     * Set on the first report and cleared only by the next ACTION_DOWN, so a gesture reports at
     * most once even when one event reaches both hooks.
     */
    private boolean edgeReported;
    private final int swipeOutDistance;

    public ScoresViewPager(Context context) {
        // Delegates so the final distance is assigned in a single constructor.
        this(context, null);
    }

    public ScoresViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A drag of three touch slops past the edge counts as a swipe out.
        swipeOutDistance = ViewConfiguration.get(context).getScaledTouchSlop() * 3;
    }

    public void setOnSwipeOutListener(OnSwipeOutListener listener) {
        this.swipeOutListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        trackSwipeOut(event);
        return super.onInterceptTouchEvent(event);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        trackSwipeOut(event);
        return super.onTouchEvent(event);
    }

    private void trackSwipeOut(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                edgeReported = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Without a listener the move is ignored and edgeReported stays false.
                if (edgeReported || swipeOutListener == null) {
                    return;
                }
                // Distance from the touch-down point. With a touch slop of 24 px the threshold is
                // 72 px: dx −80 with dy 30 on the last page reports onSwipeOutEnd, while dx −80
                // with dy 100 is left to the list.
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                // Mostly vertical drags belong to the list inside the page.
                if (Math.abs(dx) < swipeOutDistance || Math.abs(dx) < Math.abs(dy)) {
                    return;
                }
                PagerAdapter adapter = getAdapter();
                // With no adapter, last is 0, so on that single position a drag either way can
                // report; with an empty adapter, last is −1 and only the start edge can match.
                int last = adapter == null ? 0 : adapter.getCount() - 1;
                if (dx > 0 && getCurrentItem() == 0) {
                    edgeReported = true;
                    swipeOutListener.onSwipeOutStart();
                } else if (dx < 0 && getCurrentItem() == last) {
                    edgeReported = true;
                    swipeOutListener.onSwipeOutEnd();
                }
                break;
            default:
                break;
        }
    }
}
