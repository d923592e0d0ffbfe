/*
 * Declares the view the leagues list presenter drives. Each method sets one piece of screen state
 * or redraws, and the data lives in the presenter, which the view reads back when refreshAdapter
 * is called.
 */
package app.client.mobile.core.view;

import lib.sports.live.scores.core.model.League;

/**
 * The leagues list screen as LeaguesListPresenter drives it: in favourites mode the user picks
 * favourite leagues, in sorting mode orders them.
 */
public interface LeaguesListView {

    /** What the sort button shows; NONE hides it (while searching). */
    enum SortMode {
        /**
         * Shows the favourites mode.
         */
        FAVORITE,
        /**
         * Shows the sorting mode.
         */
        SORTING,
        NONE
    }

    /** The screen's activity, for the presenter's background work. */
    Object getHostActivity();

    void setSortMode(SortMode sortMode);

    /**
     * Shows or hides the control that refreshes the leagues database.
     */
    void setRefreshVisible(boolean visible);

    /**
     * Toggles the progress indicator.
     */
    void setProgressVisible(boolean visible);

    void setListVisible(boolean visible);

    /**
     * Shows the empty placeholder when the list has nothing to show.
     */
    void setEmptyVisible(boolean visible);

    /** The search action is offered in favourites mode only. */
    void setFavoriteVisible(boolean visible);

    /** Shows (expand) or hides the two buttons that switch between favourites and sorting. */
    void animateFabs(boolean expand, boolean animate);

    /** The presenter's list changed: redraw it. */
    void refreshAdapter(boolean animate);

    /** After a refresh of the leagues database. */
    void showUpdateMessage(boolean success);

    void onDataChangedNoop(boolean searchMode);

    /**
     * Called when the user picks a league in the list.
     */
    void onLeagueClick(League league);
}
