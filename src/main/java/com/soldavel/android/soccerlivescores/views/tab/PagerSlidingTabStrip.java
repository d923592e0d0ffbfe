/*
 * Keeps its tabs as TextViews in one horizontal LinearLayout and draws the underline and indicator
 * itself in onDraw. setViewPager attaches the inner PageListener. While the pager scrolls it
 * updates currentPosition and currentPositionOffset, when a page is picked it updates
 * selectedPosition, and it forwards each event to the delegate listener. Tabs are built only in
 * refreshTabs, so it must run again whenever the adapter's pages change. onSizeChanged decides
 * whether the tabs stretch to fill the width or keep their natural size.
 */
package com.soldavel.android.soccerlivescores.views.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.soldavel.android.soccerlivescores.network.AppPreferences;

import java.util.Locale;

/**
 * The scrolling tab row above a ViewPager: one tab per page titled with the adapter's page title,
 * an indicator line that follows the pager while it scrolls, and the selected tab kept in view. A
 * tap on a tab shows its page. The pager's page changes are passed on to the listener given with
 * setOnPageChangeListener.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private static final int SELECTED_ALPHA = 0xFF;
    /**
     * Unselected tabs draw the theme text colour at alpha 0x99, about 60%, and the selected one is
     * fully opaque.
     */
    private static final int UNSELECTED_ALPHA = 0x99;

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint underlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A single instance, so the same object can be removed from the previous pager.
     */
    private final PageListener pageListener = new PageListener();

    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegatePageListener;
    /**
     * The page at the left of the pair being scrolled, as reported by onPageScrolled; in mid-swipe
     * it can differ from selectedPosition.
     */
    private int currentPosition = 0;
    /**
     * Fraction of the way from currentPosition to the next page, 0 when at rest.
     */
    private float currentPositionOffset = 0f;
    private int selectedPosition = 0;
    private final int indicatorHeight;
    private final int underlineHeight;
    private final int tabPadding;
    /** The theme's primary text colour: white in the dark theme, dark in the light one. */
    private final int textColor;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);

        float density = getResources().getDisplayMetrics().density;
        indicatorHeight = Math.round(3 * density);
        // At least one pixel, so on low densities the underline does not round to nothing.
        underlineHeight = Math.max(1, Math.round(density));
        tabPadding = Math.round(16 * density);
        android.content.res.TypedArray theme = context.obtainStyledAttributes(new int[] {android.R.attr.textColorPrimary});
        textColor = theme.getColor(0, Color.WHITE);
        theme.recycle();

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        int indicatorColor;
        // If reading the preference colour throws, the indicator falls back to white.
        try {
            indicatorColor = AppPreferences.getSecondaryColor(context);
        } catch (RuntimeException e) {
            indicatorColor = Color.WHITE;
        }
        indicatorPaint.setColor(indicatorColor);
        // A faint black line under the whole strip, separating it from the pages.
        underlinePaint.setColor(Color.argb(0x1A, 0, 0, 0));
    }

    /** Builds one tab per page of the pager's adapter and starts following the pager. */
    public void setViewPager(ViewPager pager) {
        // The listener is taken off the old pager so a replaced pager no longer moves this strip.
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        // Requires a non-null pager; the tabs come from whatever adapter the pager has at this
        // moment.
        pager.addOnPageChangeListener(pageListener);
        refreshTabs();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    /** Rebuilds the tabs from the adapter, e.g. after its page titles changed. */
    public void refreshTabs() {
        tabsContainer.removeAllViews();
        if (pager == null) {
            return;
        }
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            addTab(i, title == null ? "" : title.toString());
        }
        currentPosition = pager.getCurrentItem();
        // Both positions restart at the pager's current page with no offset, as the old tabs are
        // gone.
        selectedPosition = currentPosition;
        currentPositionOffset = 0f;
        updateTabStyles();
        // Posted because the new tabs have no positions until the next layout pass; scrolling now
        // would use lefts of 0.
        post(new Runnable() {
            @Override
            public void run() {
                scrollToChild(currentPosition, 0);
            }
        });
    }

    private void addTab(final int position, String title) {
        TextView tab = new TextView(getContext());
        tab.setText(title.toUpperCase(Locale.getDefault()));
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tab.setTypeface(Typeface.DEFAULT_BOLD);
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pager != null) {
                    // Setting the item fires the page listener, which updates the styles and the
                    // indicator.
                    pager.setCurrentItem(position);
                }
            }
        });
        tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View child = tabsContainer.getChildAt(i);
            if (child instanceof TextView) {
                int alpha = i == selectedPosition ? SELECTED_ALPHA : UNSELECTED_ALPHA;
                ((TextView) child).setTextColor(Color.argb(alpha, Color.red(textColor), Color.green(textColor), Color.blue(textColor)));
                child.setSelected(i == selectedPosition);
            }
        }
    }

    /** Keeps the tab at position, moved by offset pixels, about a third in from the left edge. */
    private void scrollToChild(int position, int offset) {
        // Positions without a tab are ignored.
        if (position < 0 || position >= tabsContainer.getChildCount()) {
            return;
        }
        int target = tabsContainer.getChildAt(position).getLeft() + offset;
        // The first tab at rest stays flush left, and any other spot is pulled back by a third of
        // the strip. With a 900px strip and a tab at 600px the strip scrolls to 300; results below
        // 0 clamp to 0.
        if (position > 0 || offset > 0) {
            target -= getWidth() / 3;
        }
        scrollTo(Math.max(0, target), 0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Few short tabs share the whole width; otherwise they keep their natural size and scroll.
        int count = tabsContainer.getChildCount();
        if (count == 0 || w == 0) {
            return;
        }
        int natural = 0;
        for (int i = 0; i < count; i++) {
            View tab = tabsContainer.getChildAt(i);
            tab.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            natural += tab.getMeasuredWidth();
        }
        // E.g. tabs of 200, 250 and 150px total 600, less than a 1080px strip, so each gets weight
        // 1 and an equal 360px.
        boolean expand = natural < w;
        for (int i = 0; i < count; i++) {
            View tab = tabsContainer.getChildAt(i);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab.getLayoutParams();
            params.width = expand ? 0 : LinearLayout.LayoutParams.WRAP_CONTENT;
            params.weight = expand ? 1f : 0f;
            tab.setLayoutParams(params);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = tabsContainer.getChildCount();
        int height = getHeight();
        // The underline spans the container, which can be wider than the strip when the tabs
        // scroll.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, underlinePaint);
        // No indicator is drawn without tabs, or while currentPosition points past the last tab.
        if (count == 0 || currentPosition >= count) {
            return;
        }
        View current = tabsContainer.getChildAt(currentPosition);
        float left = current.getLeft();
        float right = current.getRight();
        // Between two tabs the line slides and stretches from one to the other.
        if (currentPositionOffset > 0f && currentPosition < count - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            // Linear blend by the offset: at 0.25 between a tab from 0 to 200 and one from 200 to
            // 500, the line runs from 50 to 275.
            left = currentPositionOffset * next.getLeft() + (1f - currentPositionOffset) * left;
            right = currentPositionOffset * next.getRight() + (1f - currentPositionOffset) * right;
        }
        canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The pager reports the left page and the fraction towards the next one; both are
            // stored for onDraw.
            currentPosition = position;
            currentPositionOffset = positionOffset;
            if (position < tabsContainer.getChildCount()) {
                int width = tabsContainer.getChildAt(position).getWidth();
                // The strip scrolls in proportion: halfway through a 300px tab moves it 150px
                // further.
                scrollToChild(position, (int) (positionOffset * width));
            }
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Only the selection changes here; the indicator keeps following currentPosition until
            // the scroll goes idle.
            selectedPosition = position;
            updateTabStyles();
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE && pager != null) {
                // At rest the position is taken from the pager itself and the offset cleared, so
                // the indicator and strip settle exactly on the final tab.
                currentPosition = pager.getCurrentItem();
                currentPositionOffset = 0f;
                scrollToChild(currentPosition, 0);
                invalidate();
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }
    }
}
