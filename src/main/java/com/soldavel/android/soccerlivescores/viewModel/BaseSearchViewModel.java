/*
 * Base for search screens that publish rows through LiveData. The constructor starts a background
 * load of suggestions. search runs the subclass query in the background and stores the hits.
 * buildItems assembles rows from the hits, a section map the subclass fills, and the suggestions.
 * Every public refresh path publishes a SearchState to results. The same items list is rebuilt in
 * place and handed out each time, so observers share one list object. Starting a search or
 * refreshing cancels the previous search, so a stale result never posts.
 */
package com.soldavel.android.soccerlivescores.viewmodel;

import android.app.Application;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.list.items.EmptyItem;
import com.soldavel.android.soccerlivescores.list.items.HeaderItem;
import com.soldavel.android.soccerlivescores.list.items.ListItem;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import lib.sports.live.scores.core.AppState;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseSearchViewModel extends AndroidViewModel {

    private final Application appContext;

    private final ClearableLiveData<SearchState> results = new ClearableLiveData<>();

    private final AppState model = AppState.getInstance();
    /**
     * Rebuilt in place on every publication rather than replaced.
     */
    private final ArrayList<ListItem> items = new ArrayList<>();

    /**
     * Suggestions from loadItems. This stays empty until the load finishes with a non-empty list.
     */
    private List<ListItem> visibleItems = CollectionsKt.emptyList();

    /**
     * The latest search hits. They are cleared by refreshResults and replaced when a search
     * completes.
     */
    private ArrayList<ListItem> filteredItems = new ArrayList<>();

    private AsyncTask<Void, Void, List<ListItem>> loadTask;

    private AsyncTask<String, Void, ArrayList<ListItem>> searchTask;

    /**
     * When true, updateList and refreshIfNotEmpty publish the shortened list instead of the full
     * build.
     */
    private boolean searchActive;

    @NonNull
    private final LinkedHashMap<String, ListItem> sectionMap;

    @NonNull
    private final HeaderItem favoritesHeader;

    @NonNull
    private final ListItem emptyItem;

    public BaseSearchViewModel(@NonNull Application app) {
        super(app);

        appContext = app;
        sectionMap = new LinkedHashMap<>();
        String string = appContext.getString(R.string.string_search_teams_title);
        favoritesHeader = new HeaderItem(string);
        emptyItem = new EmptyItem(null, 1, null);

        final AsyncTask<Void, Void, List<ListItem>> loadTask = new AsyncTask<Void, Void, List<ListItem>>() {
            @Override
            protected List<ListItem> doInBackground(Void... params) {
                return loadItems();
            }

            @Override
            protected void onPostExecute(List<ListItem> list) {
                // A null list means the load failed, and it publishes an empty row list with both
                // flags false. An empty non-null list publishes nothing.
                if (list == null) {
                    results.setValue(new SearchState(CollectionsKt.emptyList(), false, false, 6, null));
                    return;
                }
                if (!list.isEmpty()) {
                    visibleItems = list;
                    updateList();
                }
            }
        };

        loadTask.execute(new Void[0]);
        // The reference is kept so onCleared can cancel a load that is still running.
        this.loadTask = loadTask;
    }

    protected abstract ArrayList<ListItem> searchItems(@NonNull String query);

    protected abstract ArrayList<ListItem> loadItems();

    protected abstract ListItem getPrimaryHeader();

    protected abstract ListItem getSecondaryHeader();

    protected abstract void addPrefilledItems();

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancelling both tasks stops their onPostExecute from touching state after the model is
        // cleared.
        items.clear();
        AsyncTask<Void, Void, List<ListItem>> runningLoad = loadTask;
        if (runningLoad != null) {
            runningLoad.cancel(true);
        }
        AsyncTask<String, Void, ArrayList<ListItem>> runningSearch = searchTask;
        if (runningSearch != null) {
            runningSearch.cancel(true);
        }
        loadTask = null;
        searchTask = null;
    }

    /**
     * Keeps every hit when there are at most five, otherwise only the first four. For example, 5
     * hits give 5 rows and 6 hits give 4. Returns the row count.
     */
    protected final int prepareLimitedItems() {
        items.clear();
        if (filteredItems.isEmpty()) items.clear();
        else {
            if (filteredItems.size() > 5) {
                items.add(filteredItems.get(0));
                items.add(filteredItems.get(1));
                items.add(filteredItems.get(2));
                items.add(filteredItems.get(3));
            } else {
                items.addAll(filteredItems);
            }
        }
        return items.size();
    }

    /**
     * Row order: the favorites header and hits if there are any, then the primary header with the
     * section entries in insertion order (or one empty row), then the secondary header and
     * suggestions if loaded. addPrefilledItems runs first so the section map is filled before it
     * is read.
     */
    protected final void buildItems() {
        items.clear();
        if (!filteredItems.isEmpty()) {
            items.add(favoritesHeader);
            items.addAll(filteredItems);
        }
        addPrefilledItems();
        items.add(getPrimaryHeader());
        if (sectionMap.isEmpty()) {
            items.add(emptyItem);
        } else {
            for (Map.Entry<String, ListItem> entry : sectionMap.entrySet()) {
                String key = entry.getKey();
                ListItem value = entry.getValue();
                items.add(value);
            }
        }

        if (!visibleItems.isEmpty()) {
            items.add(getSecondaryHeader());
            items.addAll(visibleItems);
        }
    }
    /**
     * Sections are only ever added, so this is how entries get dropped before the next build.
     */
    public final void clearSections() {
        sectionMap.clear();
    }

    protected final Application getAppContext() {
        return appContext;
    }

    public final ClearableLiveData<SearchState> getResults() {
        return results;
    }

    protected final LinkedHashMap<String, ListItem> getSectionMap() {
        return sectionMap;
    }

    protected final AppState getModel() {
        return model;
    }

    public final void refreshResults() {
        AsyncTask<String, Void, ArrayList<ListItem>> asyncTask = searchTask;
        if (asyncTask != null) {
            asyncTask.cancel(true);
        }
        filteredItems.clear();
        buildItems();
        // Mask 2 forces isEmpty to false, while hasResults keeps the true passed in.
        results.setValue(new SearchState(items, false, true, 2, null));
    }

    public final void search(@NonNull String query) {

        AsyncTask<String, Void, ArrayList<ListItem>> asyncTask = searchTask;
        if (asyncTask != null) {
            asyncTask.cancel(true);
        }

        // Every new search shows the full build rather than the shortened list.
        searchActive = false;

        AsyncTask<String, Void, ArrayList<ListItem>> task = new AsyncTask<String, Void, ArrayList<ListItem>>() {
            @Override
            protected ArrayList<ListItem> doInBackground(String... params) {
                return searchItems(params[0]);
            }

            @Override
            protected void onPostExecute(@NonNull ArrayList<ListItem> result) {

                // Example: 0 hits publish isEmpty true and hasResults false, and 3 hits publish
                // the reverse.
                filteredItems = result;
                buildItems();

                final ClearableLiveData<SearchState> liveData = results;
                final ArrayList<ListItem> items = BaseSearchViewModel.this.items;
                final boolean isEmpty = result.isEmpty();
                final boolean hasResults = !result.isEmpty();
                liveData.setValue(new SearchState(items, isEmpty, hasResults));
            }
        };

        task.execute(query);
        searchTask = task;
    }

    /**
     * Publishes with both flags false.
     */
    public final void updateList() {
        if (searchActive) {
            prepareLimitedItems();
            results.setValue(new SearchState(items, false, false, 6, null));
        } else {
            buildItems();
            results.setValue(new SearchState(items, false, false, 6, null));
        }
    }

    /**
     * Does nothing until some build has filled items at least once.
     */
    public final void refreshIfNotEmpty() {
        if (!items.isEmpty()) {
            if (searchActive) {
                prepareLimitedItems();
                results.setValue(new SearchState(items, false, false, 6, null));
            } else {
                buildItems();
                results.setValue(new SearchState(items, false, false, 6, null));
            }
        }
    }

    /**
     * An immutable pair of flags with the row list. The list is stored by reference, not copied.
     */
    public static final class SearchState {

        @NonNull
        private final List<ListItem> items;

        @NonNull
        public final List<ListItem> getItems() {
            return items;
        }
        private final boolean empty;

        public final boolean isEmpty() {
            return empty;
        }

        private final boolean hasResults;

        @SuppressWarnings("unused")
        public final boolean getHasResults() {
            return hasResults;
        }

        public SearchState(@NonNull List<? extends ListItem> items, boolean isEmpty, boolean hasResults) {
            this.items = (List<ListItem>) items;
            this.empty = isEmpty;
            this.hasResults = hasResults;
        }

        // Bit 2 of the mask defaults isEmpty to false, bit 4 defaults hasResults to false.
        public SearchState(List list, boolean z, boolean z1, int i, DefaultConstructorMarker marker) {
            // Example: mask 6 gives isEmpty false and hasResults false whatever values are passed.
            this(list, (i & 2) != 0 ? false : z, (i & 4) != 0 ? false : z1);
        }
    }
}
