/*
 * Records the ViewPager's selected page in the fragment's dataManager; of the three callbacks only
 * onPageSelected does any work.
 */
package com.soldavel.android.soccerlivescores.fragments;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps the page the event list shows (all, live, finished) in the settings, so the list opens on
 * it again and a reload is made for it.
 */
public final class EventListPageChangeListener implements ViewPager.OnPageChangeListener {
    public final EventListFragment owner;

    public EventListPageChangeListener(EventListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // The pager's index is stored as given, so the second page is stored as 1.
        owner.dataManager.currentPage = position;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
