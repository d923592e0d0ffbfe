/*
 * Builds the list for a screen where the user picks favourites, in three sections: search results,
 * current favourites and suggestions. Subclasses supply the data through the abstract hooks. The
 * constructor starts a background load of suggestions, and search runs in a second background
 * task. Both tasks hand their results to rebuildItems in onPostExecute, on the main thread, and
 * then post a new ItemsState to the observable value. The same displayItems list is rebuilt in
 * place and wrapped by each posted state. favoriteItems keeps its entries across rebuilds until
 * clearFavorites empties it.
 */
package com.soldavel.android.soccerlivescores.viewModel;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;
import android.os.AsyncTask;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.list.items.EmptyItem;
import com.soldavel.android.soccerlivescores.list.items.HeaderItem;
import com.soldavel.android.soccerlivescores.list.items.ListItem;
import lib.sports.live.scores.core.AppState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class SelectFavouriteItemViewModel
        extends AndroidViewModel{

    /**
     * Observable holder of the latest list state; states built here from displayItems wrap that
     * list itself, so observers see its contents as of the newest rebuild.
     */
    private final MutableValue<ItemsState> itemsLiveData;

    private final AppState model;

    private final Application application;

    protected final Application getApp() {

        return this.application;
    }

    /**
     * Rebuilt in place by rebuildItems and emptied in onCleared.
     */
    private final ArrayList<ListItem> displayItems;
    /**
     * Starts empty so rebuildItems skips the suggested section until the load task delivers a
     * non-empty result.
     */
    private List<? extends ListItem> suggestedItems;

    /**
     * Latest search output; when it is empty, no search section is shown.
     */
    private ArrayList<ListItem> searchResults;

    private AsyncTask<Void, Void, List<ListItem>> loadTask;

    private AsyncTask<String, Void, ArrayList<ListItem>> searchTask;
    /**
     * Favourites keyed by id, kept in insertion order; subclasses fill it in loadFavorites and
     * skip ids already present, so repeated rebuilds do not duplicate entries.
     */
    private final LinkedHashMap<String, ListItem> favoriteItems;

    private final HeaderItem searchHeader;
    /**
     * Placeholder shown under the favourites header when the map is empty.
     */
    private final ListItem emptyItem;

    /**
     * Called on every rebuild, before the favourites section is written, to fill the map returned
     * by getFavoriteItems.
     */
    protected abstract void loadFavorites();
    /**
     * Runs on a background thread; returning null makes the load task post an empty state, while
     * an empty list posts nothing at all.
     */
    protected abstract ArrayList<ListItem> loadSuggestions();
    protected abstract ListItem getFavoritesHeader();
    protected abstract ListItem getSuggestedHeader();
    /**
     * Runs on a background thread inside the search task; the result must not be null, since
     * onPostExecute calls isEmpty on it.
     */
    protected abstract ArrayList<ListItem> searchItems(String query);

    public SelectFavouriteItemViewModel(final Application app) {

        super(app);
        this.application = app;

        this.itemsLiveData = new MutableValue<>();

        this.model = AppState.getInstance();

        this.displayItems = new ArrayList<>();

        this.suggestedItems = Collections.emptyList();
        this.searchResults = new ArrayList<>();

        // Suggestions are loaded in the background as soon as the view model is created.
        this.loadTask = new AsyncTask<Void, Void, List<ListItem>>() {

            @Override
            protected List<ListItem> doInBackground(Void... voids) {

                return loadSuggestions();
            }

            @Override
            protected void onPostExecute(List<ListItem> suggestions) {


                // A failed load posts an empty list with both flags false; an empty but successful
                // result leaves the current state untouched.
                if (suggestions == null) {
                    getItemsLiveData().post(new ItemsState(Collections.<ListItem>emptyList(), false, false));
                }

                else if (!suggestions.isEmpty()) {
                    suggestedItems = suggestions;
                    publishItems();
                }
            }
        };
        this.loadTask.execute();
        this.favoriteItems = new LinkedHashMap<>();

        final String _string = app.getString(R.string.string_search_teams_title);
        this.searchHeader = new HeaderItem(_string);

        this.emptyItem = new EmptyItem();
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        // Both tasks are cancelled with interruption, so neither onPostExecute can touch this
        // object afterwards, and the fields are nulled.
        this.displayItems.clear();

        if (this.loadTask != null) {
            this.loadTask.cancel(true);
        }
        if (this.searchTask != null) {
            this.searchTask.cancel(true);
        }
        this.searchTask = null;
        this.loadTask = null;
    }

    /**
     * Only the newest query's result is published: any running search is cancelled first, and a
     * cancelled AsyncTask does not run onPostExecute.
     */
    public final void search(final String query) {

        if (this.searchTask != null) {
            this.searchTask.cancel(true);
        }
        this.searchTask = new AsyncTask<String, Void, ArrayList<ListItem>>() {

            @Override
            protected ArrayList<ListItem> doInBackground(final String... params) {

                return searchItems(params[0]);
            }

            @Override
            protected void onPostExecute(final ArrayList<ListItem> items) {

                // The result replaces searchResults, so an empty result also removes the earlier
                // search section.
                searchResults = items;
                rebuildItems();
                // The empty flag is true when nothing was found, nonEmpty when at least one item
                // was found.
                getItemsLiveData().post(new ItemsState(displayItems, items.isEmpty(), !items.isEmpty()));
            }
        };
        this.searchTask.execute(query);
    }

    public final MutableValue<ItemsState> getItemsLiveData() {

        return this.itemsLiveData;
    }

    protected final AppState getModel() {

        return this.model;
    }


    public final  void clearSearch() {

        if (this.searchTask != null) {
            this.searchTask.cancel(true);
        }
        this.searchResults.clear();
        rebuildItems();
        // Posts the flags false and true, whatever the remaining list holds.
        this.itemsLiveData.post(new ItemsState(this.displayItems, false, true));
    }

    public final void refresh() {

        // Does nothing until the list has been built at least once, for example by a finished
        // suggestion load or a search.
        if (!this.displayItems.isEmpty()) {
            rebuildItems();
            this.itemsLiveData.post(new ItemsState(this.displayItems, false, false));
        }
    }

    public final void publishItems() {

        rebuildItems();
        this.itemsLiveData.post(new ItemsState(this.displayItems, false, false));
    }

    /**
     * Order is search header and results, then the favourites header with the favourites or the
     * placeholder, then the suggested header and suggestions. The favourites header is always
     * added, so the list is never empty after a rebuild. Example: 2 search hits, no favourites and
     * 3 suggestions give 1+2+1+1+1+3 = 9 items.
     */
    protected final void rebuildItems() {

        this.displayItems.clear();

        if (!this.searchResults.isEmpty()) {
            this.displayItems.add(this.searchHeader);
            this.displayItems.addAll(this.searchResults);
        }
        loadFavorites();
        this.displayItems.add(getFavoritesHeader());
        if (this.favoriteItems.isEmpty()) {
            this.displayItems.add(this.emptyItem);
        }

        else {
            for (Map.Entry<String, ListItem> entry : this.favoriteItems.entrySet()) {
                ListItem value = entry.getValue();
                displayItems.add(value);
            }
        }
        if (!this.suggestedItems.isEmpty()) {
            this.displayItems.add(getSuggestedHeader());
            this.displayItems.addAll(this.suggestedItems);
        }
    }

    protected final LinkedHashMap<String, ListItem> getFavoriteItems() {

        return this.favoriteItems;
    }

    public final void clearFavorites() {

        this.favoriteItems.clear();
    }

    /**
     * Snapshot for observers; each caller sets the two flags on its own, so both may be false at
     * once.
     */
    public static final class ItemsState {
        private final List<ListItem> items;
        private final boolean empty;
        private final boolean nonEmpty;

        public ItemsState(List<? extends ListItem> items, boolean empty, boolean nonEmpty) {

            // The raw cast stores a list of any ListItem subtype as List<ListItem>; the reference
            // is kept as passed.
            this.items = (List) items;
            this.empty = empty;
            this.nonEmpty = nonEmpty;
        }

        public final List<ListItem> getItems() {

            return this.items;
        }

        public final boolean isEmpty2() {

            return this.empty;
        }

        public final boolean isNonEmpty() {

            return this.nonEmpty;
        }
    }
}
