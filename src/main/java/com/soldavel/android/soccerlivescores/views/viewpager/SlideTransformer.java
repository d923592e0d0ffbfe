/*
 * Gives each ViewPager page a parallax slide and a fade based on its position, where 0 is the
 * centred page and -1 or 1 is one page off to either side. Pages farther away are hidden and
 * reset.
 */
package com.soldavel.android.soccerlivescores.views.viewpager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Parallax paging for the score days: the page's content moves at half the page speed, so the
 * next day slides in over the current one, which fades a little as it leaves.
 */
public class SlideTransformer implements ViewPager.PageTransformer {

    private static final float MIN_ALPHA = 0.6f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(0f);
            page.setTranslationX(0f);
            return;
        }
        // Moving the page against the scroll by half its width makes it travel at half speed: at
        // position 0.5 on a 1080-pixel page it is moved by -270 pixels.
        page.setTranslationX(-position * page.getWidth() / 2f);
        // Alpha falls in a straight line with distance but stops at MIN_ALPHA: position 0.25 gives
        // 0.75, and position 0.8 gives 0.6 instead of 0.2.
        page.setAlpha(Math.max(MIN_ALPHA, 1f - Math.abs(position)));
    }
}
