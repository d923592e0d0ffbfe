/*
 * Shows a fixed list of prebuilt views as ViewPager pages. Each view is handed over as its own
 * page key, so no separate per-page object is created.
 */
package com.example.gomakit.odds;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.example.gomakit.R;

import java.util.ArrayList;

/**
 * Pages of ready-made views (the news feeds); each page's title is its R.id.TAG_TITLE tag.
 */
public class NewsPagerAdapter extends PagerAdapter {

    private final ArrayList<View> pages;

    public NewsPagerAdapter(ArrayList<View> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the key, so matching is by identity.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = pages.get(position);
        // The view stays in the list after destroyItem removes it, so it can be attached again
        // when the pager comes back to this position.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Object title = pages.get(position).getTag(R.id.TAG_TITLE);
        return title == null ? "" : title.toString();
    }
}
