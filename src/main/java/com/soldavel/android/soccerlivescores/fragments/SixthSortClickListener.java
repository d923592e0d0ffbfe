/*
 * Binds one header column to EventDetailFragment2.toggleSixthSort, holding three sort arrows and
 * the odds view from construction. The odds view sits second, between the first and second arrows,
 * in both the constructor and the call.
 */
package com.soldavel.android.soccerlivescores.fragments;

import android.view.View;
import android.widget.ImageView;

/**
 * Click on a column of the odds page's two-way market header: passes its sort arrows to
 * EventDetailFragment2.toggleSixthSort.
 */
public final class SixthSortClickListener implements View.OnClickListener {
    public final EventDetailFragment2 owner;
    public final ImageView sortOne;
    public final View oddsView;
    public final ImageView sortTwo;
    public final ImageView sortThree;

    public SixthSortClickListener(EventDetailFragment2 owner, ImageView sortOne, View oddsView, ImageView sortTwo, ImageView sortThree) {
        this.owner = owner;
        this.sortOne = sortOne;
        this.oddsView = oddsView;
        this.sortTwo = sortTwo;
        this.sortThree = sortThree;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view goes last, so the toggle can tell which column was pressed.
        this.owner.toggleSixthSort(this.sortOne, this.oddsView, this.sortTwo, this.sortThree, view);
    }
}
