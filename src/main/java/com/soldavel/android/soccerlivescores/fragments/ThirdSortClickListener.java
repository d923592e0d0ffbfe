/*
 * Binds one header column to EventDetailFragment2.toggleThirdSort. The four sort arrows and the
 * odds view are fixed when the listener is built, and each click hands them over with the clicked
 * view last.
 */
package com.soldavel.android.soccerlivescores.fragments;

import android.view.View;
import android.widget.ImageView;

/**
 * Click on a column of the odds page's three-way market header: passes its sort arrows to
 * EventDetailFragment2.toggleThirdSort.
 */
public final class ThirdSortClickListener implements View.OnClickListener {
    public final EventDetailFragment2 owner;
    public final ImageView sortOne;
    public final ImageView sortTwo;
    public final ImageView sortThree;
    public final ImageView sortFour;
    public final View oddsView;

    public ThirdSortClickListener(EventDetailFragment2 owner, ImageView sortOne, ImageView sortTwo, ImageView sortThree, ImageView sortFour, View oddsView) {
        this.owner = owner;
        this.sortOne = sortOne;
        this.sortTwo = sortTwo;
        this.sortThree = sortThree;
        this.sortFour = sortFour;
        this.oddsView = oddsView;
    }

    @Override
    public final void onClick(View view) {
        // The arguments go in the order toggleThirdSort declares them, with the arrows in the
        // order the constructor received them; swapping two arrows would move the sort marks to
        // the wrong columns.
        this.owner.toggleThirdSort(this.sortOne, this.sortTwo, this.sortThree, this.sortFour, this.oddsView, view);
    }
}
