/*
 * Pages a fixed list of prebuilt views in a ViewPager, reading each page's title and detail view
 * from tags stored on the view. addedCache has one flag per position, sized from the list at
 * construction, telling whether that view is currently in the pager. instantiateItem uses it to
 * add a view only once, and destroyItem clears it when removing the view. No page state is saved
 * or restored.
 */
package com.soldavel.android.soccerlivescores.adapters;

import android.os.Parcelable;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.soldavel.android.soccerlivescores.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;

public class PageAdapter extends PagerAdapter {

    private ArrayList<View> views;
    private boolean[] addedCache;

    public PageAdapter(ArrayList<View> views) {
        this.views = views;
        this.addedCache = new boolean[views.size()];
    }

    @Override
    public String getPageTitle(int position) {
        // A missing tag gives a null title; a tag that is not a String throws ClassCastException.
        Object tag = views.get(position).getTag(R.id.homeTab);
        return (String) tag;
    }

    public View getDetailView(int position) {
        Object tag = views.get(position).getTag(R.id.detailView);
        return (View) tag;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        // Positions beyond the list are logged to Crashlytics with both sizes and skipped.
        if (position >= views.size()) {
            FirebaseCrashlytics.getInstance().log("DetailDialogHorizontalPageAdapter: position " + position + ", addedCache.length " + addedCache.length + ", views.size " + views.size());
            return;
        }

        // The flag is cleared before removal, so the next instantiateItem re-adds the view even if
        // removeView throws.
        addedCache[position] = false;
        try {
            ((ViewPager) container).removeView((View) object);
        }
        catch (IndexOutOfBoundsException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public Object instantiateItem(View container, int position) {
        View object = views.get(position);

        // The view is removed first so that addView doesn't fail if it still sits in this
        // container. Any error from that removal is printed and ignored.
        if (!addedCache[position]) {
            try {
                ((ViewPager) container).removeView(object);
            } catch (Exception e) {
                e.printStackTrace();
            }

            ((ViewPager) container).addView(object);
            addedCache[position] = true;
        }

        return object;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View container) {
    }

}
