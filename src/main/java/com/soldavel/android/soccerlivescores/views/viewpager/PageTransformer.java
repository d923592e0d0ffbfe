/*
 * Sets only alpha from the page's offset and leaves the sliding and scale to ViewPager.
 */
package com.soldavel.android.soccerlivescores.views.viewpager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Cross-fade paging for the TV schedule days: pages slide as usual and fade with their distance
 * from the centre.
 */
public class PageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(0f);
        } else {
            // At position −0.25 the page shows at 0.75 alpha; at ±1 it is fully transparent.
            page.setAlpha(1f - Math.abs(position));
        }
    }
}
