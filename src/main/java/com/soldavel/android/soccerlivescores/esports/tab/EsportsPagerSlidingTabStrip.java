/*
 * Draws a horizontally scrolling row of text tabs, one per page of a ViewPager's adapter, with a
 * colored bar under the active tab that slides between tabs as the pager moves. setViewPager must
 * be called first: it registers the inner listener on the pager and calls populateTabs, which
 * builds the tabs and then, after the next layout, may measure each tab's natural width and
 * rebuild the row using those widths as layout weights. The inner listener stores the current page
 * and the fraction scrolled, scrolls the strip to keep that tab in view, and forwards each
 * callback to an optional outside listener. onDraw reads the stored position and offset to place
 * the bar and to color the active tab.
 */
package com.soldavel.android.soccerlivescores.esports.tab;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.theme.AppColors;
import com.soldavel.android.soccerlivescores.util.ThemeUtils;

import lib.sports.live.scores.core.AppSettings;

import java.util.Locale;

public class EsportsPagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Mirrors pager motion into the strip; each callback is then passed on to pageChangeListener
     * when one is set.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // currentPosition and positionOffset are shared with onDraw, which uses them to place
            // the bar.
            currentPosition = position;
            EsportsPagerSlidingTabStrip.this.positionOffset = positionOffset;

            // The pixel offset is the scrolled fraction of the current tab's width, so a 200 px
            // tab at offset 0.25 adds 50 px to the scroll target.
            scrollToTab(position, (int) (tabsContainer.getChildAt(position).getWidth() * positionOffset), false);

            invalidate();

            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // When motion settles, snaps the strip to the selected tab with no partial offset.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                scrollToTab(viewPager.getCurrentItem(), 0, false);
            }

            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }
    }

    private final PageChangeListener pageListener = new PageChangeListener();
    /**
     * Public, so callers may also assign it directly; it receives every callback after the strip
     * has handled it.
     */
    public ViewPager.OnPageChangeListener pageChangeListener;
    private LinearLayout tabsContainer;
    private ViewPager viewPager;

    /**
     * Set from the adapter's count in populateTabs; while it is zero, scrollToTab and onDraw do
     * nothing.
     */
    private int tabCount;
    private int currentPosition = 0;
    private float positionOffset = 0;

    private Paint indicatorPaint;

    private int indicatorColor = AppColors.accent;

    private boolean tabSwitch;

    /**
     * Natural pixel widths of the tabs, captured after a layout in which the row exactly fills
     * this view; they become LinearLayout weights so tabs stretch while keeping their relative
     * widths.
     */
    private int[] tabWeights; // tab widths
    /**
     * Switches addTab from wrap-content to weighted sizing; setViewPager resets it so widths are
     * measured again.
     */
    private boolean weightsReady = false;
    private boolean allCaps = false;
    /**
     * These sizes are in dp, and textSize in sp, until the constructor converts them to pixels.
     */
    private int scrollOffset = 52;
    private int indicatorHeight = 2; // indicator height in dp
    private int tabPaddingDivider = 3;
    private int tabSpacing = 0;
    private int tabPaddingHorizontal = 10;
    private int tabPaddingTop = 6;
    private int tabPaddingBottom = 7;

    private int dividerPadding = 0;

    private int textSize = 13;
    private int textColor = 0xffffffff;
    private int deactivateTextColor = 0x99ffffff;

    private LinearLayout.LayoutParams tabLayoutParams;
    private int lastScrollX = 0;
    private Typeface tabTypeface = Typeface.create("sans-serif-condensed", 0);
    private int tabBackground = R.drawable.tab_ripple;
    private int transparentBackground = android.R.color.transparent;
    private Locale locale;

    /** The constructor layout inflation uses. */
    public EsportsPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EsportsPagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundColor(ThemeUtils.getPrimaryColor(context));
        setFillViewport(true);
        setWillNotDraw(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        addView(tabsContainer);

        // Compact mode lowers the text size before the sp-to-pixel conversion below.
        if (AppSettings.getInstance().compactMode) {
            textSize = 12;
        }

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Each dimension field is converted once, in place; at density 2, scrollOffset 52 dp
        // becomes 104 px. Setters called later take pixels directly.
        scrollOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, scrollOffset, dm);
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, indicatorHeight, dm);
        tabPaddingDivider = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tabPaddingDivider, dm);
        tabSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tabSpacing, dm);
        tabPaddingHorizontal = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tabPaddingHorizontal, dm);
        tabPaddingBottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tabPaddingBottom, dm);
        tabPaddingTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tabPaddingTop, dm);
        dividerPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dividerPadding, dm);
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, dm);

        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStyle(Paint.Style.FILL);

        // Before weights exist, tabs use wrap-content width so their natural widths can be
        // measured.
        tabLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // get system locale
        if (locale == null) {
            locale = getResources().getConfiguration().locale;
        }
    }

    /**
     * Clicking a tab selects its page in the pager, so viewPager must already be set.
     */
    private void addTab(final int position, View tab) {
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(position);
            }
        });

        tab.setPadding(tabPaddingHorizontal, tabPaddingTop, tabPaddingHorizontal, tabPaddingBottom);

        if (weightsReady) {
            // Weighted sizing applies only when a weight exists for this position and there are
            // more than three tabs; otherwise each tab gets weight 1 and all are equal. With width
            // 0, the LinearLayout splits space by weight: widths 100, 200, 100, 100 give the
            // second tab 2/5 of the row.
            if (tabWeights != null && tabWeights.length > position && tabWeights.length > 3) {
                tab.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, tabWeights[position]));
            } else {
                tab.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            }
        } else {
            tab.setLayoutParams(tabLayoutParams);
        }

        tabsContainer.addView(tab, position);
    }

    private void addTextTab(final int position, String title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();

        addTab(position, tab);
    }

    /**
     * The target is the tab's left edge plus the offset, minus scrollOffset unless the first tab
     * is at rest; e.g. left 300, offset 50, scrollOffset 104 gives 246. The scroll is skipped when
     * unchanged unless forced, and a forced scroll also redraws.
     */
    private void scrollToTab(int tabPosition, int positionOffset, boolean forced) {
        if (tabCount == 0) return;

        int newScrollX = tabsContainer.getChildAt(tabPosition).getLeft() + positionOffset;

        // Leaving the first tab at rest unshifted keeps it flush with the left edge instead of
        // scrolling to a negative position.
        if (tabPosition > 0 || positionOffset > 0) {

            newScrollX -= scrollOffset;
        }

        if (forced || newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
            if (forced) {
                invalidate();
            }
        }
    }

    /**
     * Restyles every tab; with tabSwitch on, backgrounds turn transparent, only the first text tab
     * gets the active color and only the first image button is selected. onDraw recolors text tabs
     * on the next draw.
     */
    private void updateTabStyles() {
        for (int i = 0; i < tabCount; i++) {
            View v = tabsContainer.getChildAt(i);

            v.setBackgroundResource(!tabSwitch ? tabBackground : transparentBackground);

            if (v instanceof TextView) {
                TextView tab = (TextView) v;
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                tab.setTypeface(tabTypeface);
                tab.setTextColor(tabSwitch && i != 0 ? deactivateTextColor : textColor);

                if (allCaps) {
                    tab.setAllCaps(true);
                }

            } else if (v instanceof ImageButton) {
                ImageButton tab = (ImageButton) v;
                tab.setSelected(tabSwitch && i == 0);
            }
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public int getIndicatorColor() {
        return indicatorColor;
    }

    public int getIndicatorHeight() {
        return indicatorHeight;
    }

    public int getScrollOffset() {
        return scrollOffset;
    }

    public int getTabBackground() {
        return tabBackground;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    /**
     * Rebuilds all tabs from the adapter's page titles via toString, restyles them and registers a
     * one-shot layout listener; viewPager and its adapter must be set.
     */
    public void populateTabs() {
        tabsContainer.removeAllViews();
        tabCount = viewPager.getAdapter().getCount();
        for (int i = 0; i < tabCount; i++) {
            addTextTab(i, viewPager.getAdapter().getPageTitle(i).toString());
        }

        updateTabStyles();

        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("NewApi")
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first so it runs once per populateTabs; the older
                // method name is used below JELLY_BEAN.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                // Weights are captured only when the row's width equals this view's width.
                // Recording the widths and calling populateTabs again rebuilds the tabs with
                // weights and registers a new listener, which then takes the else branch because
                // weightsReady is true.
                if (!weightsReady && getWidth() == tabsContainer.getWidth()) {
                    tabWeights = new int[tabsContainer.getChildCount()];

                    for (int i = 0; i < tabWeights.length; i++) {
                        tabWeights[i] = tabsContainer.getChildAt(i).getWidth();
                    }

                    weightsReady = true;

                    populateTabs();

                } else {
                    // Otherwise syncs to the pager's page and scrolls there, forcing the scroll
                    // once weights are in place.
                    currentPosition = viewPager.getCurrentItem();
                    scrollToTab(currentPosition, 0, weightsReady);
                }
            }
        });

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn in the layout editor preview or when there are no tabs.
        if (isInEditMode() || tabCount == 0) {
            return;
        }

        final int height = getHeight();

        // draw indicator line
        indicatorPaint.setColor(indicatorColor);

        // default: line below current tab
        View currentTab = tabsContainer.getChildAt(currentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();

        // if there is an offset, start interpolating left and right coordinates between current and next tab
        if (positionOffset > 0) {
            // The last tab has no next tab, so the bar stays under it.
            if (currentPosition < tabCount - 1) {

                View nextTab = tabsContainer.getChildAt(currentPosition + 1);
                final float nextTabLeft = nextTab.getLeft();
                final float nextTabRight = nextTab.getRight();

                lineLeft = (positionOffset * nextTabLeft + (1f - positionOffset) * lineLeft);
                lineRight = (positionOffset * nextTabRight + (1f - positionOffset) * lineRight);
            }
        }

        // The bar fills the bottom indicatorHeight pixels of the view.
        canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, indicatorPaint);

        // Only the current tab at rest gets the active color; during any scroll every text tab
        // shows the inactive color.
        for (int i = 0; i < tabCount; i++) {
            View v = tabsContainer.getChildAt(i);
            if (v instanceof TextView) {
                if (i == currentPosition && positionOffset == 0) {
                    ((TextView) v).setTextColor(textColor);
                } else {
                    ((TextView) v).setTextColor(deactivateTextColor);
                }
            }
        }
    }

    public void setActivateTextColor(int color) {
        textColor = color;
        updateTabStyles();
    }

    /**
     * Read only in updateTabStyles, so this takes effect at the next restyle.
     */
    public void setAllCaps(boolean allCaps) {
        this.allCaps = allCaps;
    }

    public void setDeactivateTextColor(int color) {
        deactivateTextColor = color;
        updateTabStyles();
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public void setIndicatorColorResource(int resId) {
        this.indicatorColor = getResources().getColor(resId);
        invalidate();
    }

    /**
     * Takes pixels, not dp, unlike the constructor's default.
     */
    public void setIndicatorHeight(int indicatorLineHeightPx) {
        indicatorHeight = indicatorLineHeightPx;
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /**
     * Takes effect at the next updateTabStyles call.
     */
    public void setTabBackground(int resId) {
        tabBackground = resId;
    }

    public void setTabSwitch(boolean tabSwitch) {
        this.tabSwitch = tabSwitch;

        updateTabStyles();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        updateTabStyles();
    }

    public void setTextColorResource(int resId) {
        this.textColor = getResources().getColor(resId);
        updateTabStyles();
    }

    /**
     * Takes pixels; the constructor's default was converted from sp.
     */
    public void setTextSize(int textSizePx) {
        textSize = textSizePx;
        updateTabStyles();
    }

    /**
     * Installs pageListener as the pager's listener; callers that still want page callbacks should
     * pass theirs to setOnPageChangeListener here. Width weights are reset and measured again.
     */
    public void setViewPager(ViewPager pager) {
        viewPager = pager;

        if (pager.getAdapter() == null)
            throw new IllegalStateException("ViewPager does not have adapter instance.");

        pager.setOnPageChangeListener(pageListener);
        weightsReady = false;
        populateTabs();
    }

}
