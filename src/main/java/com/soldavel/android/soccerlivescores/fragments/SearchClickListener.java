/*
 * Relays a click to the owning SearchFragment's onSearchClick and passes the clicked view on
 * unchanged; the listener keeps no state beyond its owner.
 */
package com.soldavel.android.soccerlivescores.fragments;

import android.view.View;

/**
 * Forwards taps on the search view's search button to the search fragment.
 */
public final class SearchClickListener implements View.OnClickListener {
    public final SearchFragment owner;

    public SearchClickListener(SearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.onSearchClick(view);
    }
}
