/*
 * Passes the ViewPager's page-selected events to a PageDataSource, so the screen can fill the page
 * the user has just turned to; no other page events are passed on.
 */
package com.soldavel.android.soccerlivescores.adapters;

import androidx.viewpager.widget.ViewPager;

/**
 * Tells a screen of day pages which page the user turned to, so the screen fills it
 * (ScoresFragment's day pages).
 */
public class TabPagerAdapter extends ViewPager.SimpleOnPageChangeListener {

    /** The screen that fills a page when it is shown. */
    public interface PageDataSource {
        void setPage(int pageNumber);
    }

    private final PageDataSource source;

    public TabPagerAdapter(PageDataSource source) {
        this.source = source;
    }

    @Override
    public void onPageSelected(int position) {
        // Called with the new page's index, from 0.
        source.setPage(position);
    }
}
