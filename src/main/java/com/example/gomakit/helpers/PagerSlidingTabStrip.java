/*
 * A horizontal LinearLayout that setViewPager fills with one equal-width TextView per adapter
 * page. It hooks a page listener that recolours the tabs and then forwards onPageSelected to an
 * optional delegate. Tab colours are read from ThemeColors at each selection. The tabs reflect the
 * adapter as it is when setViewPager runs.
 */
package com.example.gomakit.helpers;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * The tab row above a ViewPager: one tab per page, titled with the adapter's page title. A tap on
 * a tab shows its page; the tab of the page on screen is drawn in the theme's accent colour.
 */
public class PagerSlidingTabStrip extends LinearLayout {

    private ViewPager pager;
    /**
     * Set by setOnPageChangeListener and checked for null before use; it is told only of page
     * selections.
     */
    private ViewPager.OnPageChangeListener delegate;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // Clears earlier tabs so that a repeat call does not duplicate them.
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // A final copy of the index for the click listener to capture.
            final int page = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(16, 16, 16, 16);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the field, so taps go to whichever pager was set last.
                    PagerSlidingTabStrip.this.pager.setCurrentItem(page);
                }
            });
            // Zero width with weight 1 makes all tabs share the strip's width equally.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        // The strip recolours first, then forwards the selection; the delegate gets no other
        // callbacks.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
                if (delegate != null) {
                    delegate.onPageSelected(position);
                }
            }
        });
        // Colours the starting tab, since no page-selected event fires for the page already
        // showing.
        select(pager.getCurrentItem());
    }

    /** Receives the pager's page changes after the strip has followed them. */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegate = listener;
    }

    private void select(int position) {
        ThemeColors theme = ThemeColors.getInstance();
        // Every child is cast to TextView, which holds because setViewPager clears the strip and
        // adds only TextViews. The selected tab takes accentColor, the rest textColor.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(Color.parseColor(i == position ? theme.accentColor : theme.textColor));
        }
    }
}
