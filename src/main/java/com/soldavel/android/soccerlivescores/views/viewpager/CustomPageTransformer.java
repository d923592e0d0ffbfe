/*
 * Scales and fades each page by its offset from the centre, and shifts it sideways so that
 * shrunken neighbours stay close together.
 */
package com.soldavel.android.soccerlivescores.views.viewpager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Zoom-out paging for the match detail tabs: while a page moves off centre it shrinks to at most
 * 85% and fades to half opacity, then comes back as it settles.
 */
public class CustomPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(0f);
            return;
        }
        float scale = Math.max(MIN_SCALE, 1f - Math.abs(position));
        float verticalMargin = page.getHeight() * (1f - scale) / 2f;
        float horizontalMargin = page.getWidth() * (1f - scale) / 2f;
        // Keep the shrunken pages close together instead of leaving wide gaps.
        if (position < 0) {
            // For a 1080 × 1920 page at scale 0.85 the margins are 81 and 144, so a page on the
            // left moves 81 − 72 = 9 px to the right, and a page on the right moves 9 px to the
            // left.
            page.setTranslationX(horizontalMargin - verticalMargin / 2f);
        } else {
            page.setTranslationX(-horizontalMargin + verticalMargin / 2f);
        }
        page.setScaleX(scale);
        page.setScaleY(scale);
        // At position 0.1 the scale is 0.9 and alpha is 0.5 + (0.05 / 0.15) × 0.5 ≈ 0.67; from
        // 0.15 outward both stay at their minimums.
        page.setAlpha(MIN_ALPHA + (scale - MIN_SCALE) / (1f - MIN_SCALE) * (1f - MIN_ALPHA));
    }
}
