/*
 * Declares a passive view: every method sets one piece of the screen's state or shows data, and
 * the presenter calls them in combination to switch between loading, list, empty and error states.
 */
package app.client.mobile.core.view;

import android.content.Context;

import java.util.List;

import lib.sports.live.scores.core.model.League;

/**
 * The events list screen (the watchlist) as EventsPresenter drives it: browse mode shows the
 * events and a filter button; filter mode shows the filter bar, the sort control and the clear
 * button.
 */
public interface EventsView {

    /** Why the list is empty: NO_EVENTS when the page has none, NO_DATA when nothing could load. */
    enum EventsEmptyReason {
        /**
         * The page loaded but has no events.
         */
        NO_EVENTS,
        /**
         * Nothing could be loaded.
         */
        NO_DATA
    }

    Context getContext();

    /**
     * Toggles the loading indicator.
     */
    void setLoading(boolean loading);

    void setFilterButtonVisible(boolean visible);

    void setFilterBarVisible(boolean visible);

    /** Shows or hides the sort control; descending picks its icon. */
    void setSortButton(boolean visible, boolean descending);

    void setSortDescending(boolean descending);

    void setClearFiltersVisible(boolean visible);

    /**
     * Marks whether a filter is currently applied.
     */
    void setFilterActive(boolean active);

    /**
     * Shows or hides the retry control after a failed load.
     */
    void setRetryVisible(boolean visible);

    void setPlaceholderVisible(boolean visible);

    void setEventsVisible(boolean visible);

    /** The events by league, in display order. */
    void showEvents(List<League> events);

    void showEmptyState(EventsEmptyReason reason);

    void hideEmptyState();

    /**
     * Reports that loading failed.
     */
    void showLoadError();
}
