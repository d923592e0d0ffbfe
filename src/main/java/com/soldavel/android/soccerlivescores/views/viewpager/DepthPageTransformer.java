/*
 * Maps a page's offset to alpha, translation and scale: the left and centre pages get plain
 * values, and only the page on the right gets the depth effect.
 */
package com.soldavel.android.soccerlivescores.views.viewpager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Pages leaving to the left slide away as usual; the page coming from the right rises from behind,
 * fading in and growing from 75% to full size.
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View page, float position) {
        int pageWidth = page.getWidth();
        if (position < -1 || position > 1) {
            // Off-screen pages are only hidden; their translation and scale stay as last set.
            page.setAlpha(0f);
        } else if (position <= 0) {
            page.setAlpha(1f);
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        } else {
            page.setAlpha(1f - position);
            // Counter the default slide so the page stays in place behind the current one.
            page.setTranslationX(pageWidth * -position);
            // At position 0.5 the page has half alpha, is shifted back by half its width, and is
            // scaled to 0.75 + 0.25 × 0.5 = 0.875.
            float scale = MIN_SCALE + (1f - MIN_SCALE) * (1f - position);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
