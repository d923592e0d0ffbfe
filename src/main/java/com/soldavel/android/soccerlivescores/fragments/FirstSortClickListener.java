/*
 * Holds the four sort arrows and the odds view of one market header, and passes them with the
 * tapped column to EventDetailFragment2.toggleFirstSort on each click.
 */
package com.soldavel.android.soccerlivescores.fragments;

import android.view.View;
import android.widget.ImageView;

/**
 * Click on a column of the odds page's three-way market header: passes its sort arrows to
 * EventDetailFragment2.toggleFirstSort.
 */
public final class FirstSortClickListener implements View.OnClickListener {
    public final EventDetailFragment2 owner;
    public final ImageView sortOne;
    public final View oddsView;
    public final ImageView sortTwo;
    public final ImageView sortThree;
    public final ImageView sortFour;

    public FirstSortClickListener(EventDetailFragment2 owner, ImageView sortOne, View oddsView, ImageView sortTwo, ImageView sortThree, ImageView sortFour) {
        this.owner = owner;
        this.sortOne = sortOne;
        this.oddsView = oddsView;
        this.sortTwo = sortTwo;
        this.sortThree = sortThree;
        this.sortFour = sortFour;
    }

    @Override
    public final void onClick(View view) {
        // Arguments keep the constructor's order, with oddsView second after the first arrow, and
        // the tapped view is appended last.
        this.owner.toggleFirstSort(this.sortOne, this.oddsView, this.sortTwo, this.sortThree, this.sortFour, view);
    }
}
