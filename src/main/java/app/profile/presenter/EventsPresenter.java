/*
 * Drives an events list screen from the events page held in the shared AppState singleton, showing
 * a list, a placeholder or an empty state and setting which filter and sort controls are visible.
 * Three fields hold the screen state: the loading flag, the mode (0 unfiltered, 1 filter mode) and
 * the descending sort flag. updateFilterView works out the filter controls from all three, so each
 * method that changes one of them calls it afterwards. A load begins in refreshEvents or
 * searchByTags, and its result comes back through showEvents or showNoEvents, which clear loading
 * and draw the cached page. Only refreshEvents checks that a view is attached; every other method
 * assumes one is.
 */
package app.profile.presenter;

import lib.sports.live.scores.core.AppState;
import app.client.mobile.core.data.manager.DataManager;
import app.client.mobile.core.data.manager.usecase.EventsLoader;
import lib.sports.live.scores.core.model.EventsPage;
import app.client.mobile.core.presenter.BasePresenter;
import app.client.mobile.core.presenter.Presenter;
import app.client.mobile.core.view.EventsView;

import java.util.ArrayList;

public class EventsPresenter extends BasePresenter<EventsPage, EventsView> implements Presenter<EventsView> {

    private final DataManager dataManager;
    private final AppState appConfig;
    /**
     * 0 is unfiltered and 1 is filter mode. clearFilters and searchByTags set 0, and
     * enableFilterMode sets 1. The list-drawing code reads it to tell the view whether the filter
     * is active.
     */
    private int mode = 0;
    private boolean loading = false;
    private boolean descending = false;

    public EventsPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
        this.appConfig = AppState.getInstance();
    }

    /**
     * Loading overrides mode and hides every filter control. In mode 0 the filter button appears
     * only when the cached page has events, and the sort button is drawn inactive but keeps the
     * current direction. Mode 1 shows the bar, an active sort button and clear-filters.
     */
    private void updateFilterView() {
        if (this.loading) {
            this.view().setFilterButtonVisible(false);
            this.view().setFilterBarVisible(false);
            this.view().setSortButton(false, false);
            this.view().setClearFiltersVisible(false);
        } else if (this.mode == 0) {
            if (this.appConfig.eventsPage != null && !this.appConfig.eventsPage.isEmpty()) {
                this.view().setFilterButtonVisible(true);
            } else {
                this.view().setFilterButtonVisible(false);
            }

            this.view().setFilterBarVisible(false);
            this.view().setSortButton(false, this.descending);
            this.view().setClearFiltersVisible(false);
        } else {
            this.view().setFilterButtonVisible(false);
            this.view().setFilterBarVisible(true);
            this.view().setSortButton(true, this.descending);
            this.view().setClearFiltersVisible(true);
        }

    }

    /**
     * Three outcomes follow. A null page means nothing has loaded yet and shows the placeholder.
     * An empty page shows the NO_EVENTS empty state. Otherwise the events are listed. Retry is
     * hidden first because a new draw replaces any earlier failure.
     */
    private void updateEventsList() {
        this.view().setRetryVisible(false);
        if (this.appConfig.eventsPage == null) {
            this.view().setEventsVisible(false);
            this.view().hideEmptyState();
            this.view().setPlaceholderVisible(true);
        } else {
            this.view().setPlaceholderVisible(false);
            if (this.appConfig.eventsPage.isEmpty()) {
                this.view().setEventsVisible(false);
                this.view().showEmptyState(EventsView.EventsEmptyReason.NO_EVENTS);
            } else {
                this.view().hideEmptyState();
                this.view().setEventsVisible(true);
                this.view().showEvents(this.appConfig.eventsPage.events);
                this.view().setFilterActive(this.mode == 1);
            }
        }

    }

    /**
     * The filter controls depend on the loading flag, so they are redrawn each time it changes.
     */
    private void setLoading(boolean loading) {
        this.loading = loading;
        this.view().setLoading(loading);
        this.updateFilterView();
    }

    public void clearFilters() {
        this.mode = 0;
        this.descending = false;
        this.updateFilterView();
        this.view().setFilterActive(false);
    }

    public void showEvents() {
        this.setLoading(false);
        this.updateEventsList();
    }

    /**
     * Filter mode is cleared even when tags is empty. With no tags no search starts and loading
     * stays off, so no showEvents or showNoEvents call is expected.
     */
    public void searchByTags(ArrayList<String> tags) {
        this.mode = 0;
        this.updateFilterView();
        this.view().setFilterActive(false);
        if (!tags.isEmpty()) {
            this.setLoading(true);
            this.dataManager.getTagSearch().search(this.view().getContext(), tags);
        }

    }

    /**
     * Draws the cached page at once and then asks the loader for events starting at offset 0. The
     * spinner turns on only when the loader calls onStart. onFinished does nothing here, so the
     * results must arrive through showEvents or showNoEvents.
     */
    public void refreshEvents() {
        if (this.view() == null) {
            return;
        } else {
            this.updateEventsList();
            this.setLoading(false);
            this.updateFilterView();
            this.dataManager.getEventsLoader().load(this.view().getContext(), 0L, new EventsLoader.EventsLoadListener() {
                @Override
                public void onFinished() {
                }

                @Override
                public void onStart() {
                    EventsPresenter.this.setLoading(true);
                }
            });
        }
    }

    /**
     * Sends the new direction to the view and always draws the sort button as active.
     */
    public void toggleSortOrder() {
        this.descending = !this.descending;
        this.view().setSortDescending(this.descending);
        this.view().setSortButton(true, this.descending);
    }

    /**
     * Entering filter mode always starts ascending. The direction reaches the view before the
     * controls are redrawn.
     */
    public void enableFilterMode() {
        this.mode = 1;
        this.descending = false;
        this.view().setSortDescending(this.descending);
        this.updateFilterView();
        this.view().setFilterActive(true);
    }

    /**
     * search picks the feedback. True shows retry and, with no cached events, the NO_DATA reason.
     * False shows a load error and NO_EVENTS. A non-empty cached page stays listed, so a failed
     * load keeps the earlier results on screen.
     */
    public void showNoEvents(boolean search) {
        this.setLoading(false);
        if (search) {
            this.view().setRetryVisible(true);
        } else {
            this.view().showLoadError();
        }

        this.view().setPlaceholderVisible(false);
        if (this.appConfig.eventsPage != null && !this.appConfig.eventsPage.isEmpty()) {
            this.view().hideEmptyState();
            this.view().setEventsVisible(true);
            this.view().showEvents(this.appConfig.eventsPage.events);
            this.view().setFilterActive(this.mode == 1);
        } else {
            this.view().setEventsVisible(false);
            if (search) {
                this.view().showEmptyState(EventsView.EventsEmptyReason.NO_DATA);
            } else {
                this.view().showEmptyState(EventsView.EventsEmptyReason.NO_EVENTS);
            }
        }

    }
}
