/*
 * Stores a tab's data plus its wanted visibility. attach links the TabItem to the built view and
 * applies that visibility, and later setTabVisibility calls update both.
 */
package com.soldavel.android.soccerlivescores.views.renlelin;

import android.view.View;

/**
 * One tab of a sliding layer's tab row: id (the tab view's tag, for the click listener), title,
 * icon and whether it shows. The visibility can be set before the layer has built the tab.
 */
public class TabItem {

    final int id;
    final String title;
    final int iconResId;
    /**
     * Remembered so a change made before attach still takes effect when the tab is built.
     */
    private int visibility;
    private View view;

    public TabItem(int id, String title, int iconResId, boolean visible) {
        this.id = id;
        this.title = title;
        this.iconResId = iconResId;
        this.visibility = visible ? View.VISIBLE : View.GONE;
    }

    /** View.VISIBLE or View.GONE. */
    public void setTabVisibility(int visibility) {
        this.visibility = visibility;
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    void attach(View view) {
        this.view = view;
        view.setVisibility(visibility);
    }
}
