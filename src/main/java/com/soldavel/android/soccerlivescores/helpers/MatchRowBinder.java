/*
 * Implements both row binding and row clicks. bindRow forwards to bindEvent, which does nothing
 * unless a subclass overrides it. onClick reads the match and league back from the clicked row's
 * tags and calls ScreenOpener.openEvent with the tab and flags fixed at construction.
 */
package com.soldavel.android.soccerlivescores.helpers;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.listeners.ScreenOpener;

import lib.sports.live.scores.core.model.Event;
import lib.sports.live.scores.core.model.League;

/**
 * The match rows' handler of a list: screens override bindRow or bindEvent to react to each
 * bound match; a tap on a row (the row carries its match and league in its tags
 * match_detail_content_fragment_event and _league) opens the match on the given tab.
 */
public class MatchRowBinder implements RowBinder, View.OnClickListener {
    private final Activity activity;
    private final int tab;
    private final boolean addToBackStack;
    private final boolean resetAds;

    /** @param tab the tab of the match's details to open */
    public MatchRowBinder(Activity activity, int tab, boolean addToBackStack, boolean resetAds) {
        this.activity = activity;
        this.tab = tab;
        this.addToBackStack = addToBackStack;
        this.resetAds = resetAds;
    }

    @Override
    public void bindRow(Event event, League league) {
        // A subclass that overrides bindRow without calling super skips bindEvent.
        bindEvent(event, league);
    }

    /** A match row was bound; nothing to do by default. */
    @Override
    public void bindEvent(Event event, League league) {
    }

    @Override
    public void onClick(View row) {
        Object event = row.getTag(R.id.match_detail_content_fragment_event);
        Object league = row.getTag(R.id.match_detail_content_fragment_league);
        // A row without an Event tag, or a binder built without an activity, makes the tap do
        // nothing.
        if (!(event instanceof Event) || activity == null) {
            return;
        }
        // A non-FragmentActivity gets a null fragment manager, and a missing or wrong-typed league
        // tag becomes null; both are passed on to ScreenOpener.openEvent as they are.
        ScreenOpener.openEvent(activity instanceof FragmentActivity ? ((FragmentActivity) activity).getSupportFragmentManager() : null,
                activity, (Event) event, league instanceof League ? (League) league : null, tab, addToBackStack, resetAds);
    }
}
