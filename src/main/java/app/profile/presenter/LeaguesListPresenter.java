/*
 * Turns the shared AppState into the flat list of rows that the leagues screen draws. It holds the
 * user's favourite leagues and the full league list grouped by country. Each user action
 * (favourite toggle, section toggle, mode switch, search text, refresh) updates presenter state
 * and then calls rebuild. Rebuild clears items, refills it and tells the view to redraw. In
 * sorting mode items holds only favourites, and moveLeague reorders it in place. That order is
 * written out from items when a drag ends, the mode changes or the view pauses, and only while
 * orderChanged is set.
 */
package app.profile.presenter;

import android.content.Context;

import com.soldavel.android.soccerlivescores.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import app.client.mobile.core.data.manager.DataManager;
import app.client.mobile.core.data.manager.usecase.LeaguesActions;
import app.client.mobile.core.presenter.BasePresenter;
import app.client.mobile.core.view.LeaguesListView;
import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.League;

/**
 * Presenter of the leagues list. In favourites mode it lists the favourite leagues, then every
 * league by country in collapsible sections, each with a favourite toggle; in sorting mode it
 * lists the favourite leagues alone, in their order, for the user to drag. The rows it builds
 * (Section or League) are what LeaguesAdapter shows.
 */
public class LeaguesListPresenter extends BasePresenter<List<League>, LeaguesListView> {

    /** A section header row; a collapsed section hides its leagues. */
    public static class Section {
        public final String name;
        public final boolean collapsed;

        Section(String name, boolean collapsed) {
            this.name = name;
            this.collapsed = collapsed;
        }
    }

    private final DataManager dataManager;
    private final AppState appState;
    /**
     * The one instance getItems hands out, so a holder of it always sees the latest rebuild.
     * Between rebuilds only moveLeague changes it.
     */
    private final ArrayList<Object> items = new ArrayList<>();
    /**
     * Keyed by the displayed section title, so the favourites header (its localized title) and the
     * country names share one set. It lives only as long as the presenter does.
     */
    private final Set<String> collapsedSections = new HashSet<>();
    private boolean sortingMode = false;
    private boolean searchMode = false;
    private boolean fabsExpanded = false;
    /**
     * True between the adapter's drag start and drag end. League taps are ignored meanwhile.
     */
    private boolean dragging = false;
    /**
     * Set by moveLeague and cleared by saveOrder. It lets the mode switch, pause and drag end save
     * only when a drag actually moved a row.
     */
    private boolean orderChanged = false;
    /**
     * Trimmed search text. When it is empty, even search mode shows the full
     * favourites-and-countries list.
     */
    private String query = "";

    public LeaguesListPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
        this.appState = AppState.getInstance();
    }

    /** The rows to show: Section and League objects. */
    public List<Object> getItems() {
        return items;
    }

    public boolean isSortingMode() {
        return sortingMode;
    }

    public boolean isFavorite(League league) {
        return indexOfFavorite(league) >= 0;
    }

    /** Shows the screen in sorting (listMode) or favourites mode; loads the leagues when none are held. */
    public void start(boolean listMode) {
        // Nothing happens without a view: the mode buttons, the rows' favourites title and loading
        // all need it.
        if (!isViewAttached()) {
            return;
        }
        // The mode is stored before rebuild, because rebuild picks the rows from sortingMode.
        this.sortingMode = listMode;
        this.fabsExpanded = false;
        view().animateFabs(false, false);
        applyMode();
        rebuild(false);
        // An empty shared league list starts a load, which rebuilds again when it ends. Otherwise
        // the rebuild above already shows the held data.
        if (appState.leagueData.leagues.isEmpty()) {
            onRefreshClicked();
        } else {
            view().setProgressVisible(false);
        }
    }

    public void onLeagueClicked(League league) {
        // Taps during a drag are dropped, so releasing a dragged row does not open its league.
        if (isViewAttached() && !dragging) {
            view().onLeagueClick(league);
        }
    }

    public void onLeagueFavoriteAdded(League league) {
        // Favourites are matched by id, not by object identity, so a League taken from the full
        // list still finds its favourite entry. Adding one that is already there saves nothing.
        if (indexOfFavorite(league) < 0) {
            favorites().add(league);
            saveFavorites();
        }
        // Rebuilds even when nothing changed, so the row's toggle is redrawn from the real state.
        rebuild(true);
    }

    public void onLeagueFavoriteRemoved(League league) {
        int index = indexOfFavorite(league);
        if (index >= 0) {
            favorites().remove(index);
            saveFavorites();
        }
        rebuild(true);
    }

    public void onSectionToggled(String sectionName, boolean collapse) {
        // Collapse state counts only in favourites mode without a query; search results are built
        // non-collapsible.
        if (collapse) {
            collapsedSections.add(sectionName);
        } else {
            collapsedSections.remove(sectionName);
        }
        rebuild(true);
    }

    /** The adapter starts (true) or ends (false) a drag; the new order is saved when it ends. */
    public void onSortingChanged(boolean isSorting) {
        this.dragging = isSorting;
        // Saves once per drag gesture, and only if moveLeague changed items during it.
        if (!isSorting && orderChanged) {
            saveOrder();
        }
    }

    /** A drag moved the row at from to to (sorting mode: every row is a favourite league). */
    public void moveLeague(int from, int to) {
        // In favourites mode items mixes Section rows with leagues, so moves apply only in sorting
        // mode, and out-of-range or no-op moves are ignored. Example: items [A,B,C] with move(0,2)
        // removes A to leave [B,C], then inserts it at 2, giving [B,C,A].
        if (!sortingMode || from == to || from < 0 || to < 0 || from >= items.size() || to >= items.size()) {
            return;
        }
        items.add(to, items.remove(from));
        orderChanged = true;
    }

    /** The sort button opens or closes the two mode buttons. */
    public void onSortButtonClicked() {
        // The first tap opens the two mode buttons and the next tap closes them.
        fabsExpanded = !fabsExpanded;
        if (isViewAttached()) {
            view().animateFabs(fabsExpanded, true);
        }
    }

    /** The mode buttons: list switches to sorting mode, the other to favourites mode. */
    public void onFabClicked(boolean list) {
        // A pending order is saved from the current items before rebuild replaces them with the
        // new mode's rows.
        if (orderChanged) {
            saveOrder();
        }
        fabsExpanded = false;
        sortingMode = list;
        if (isViewAttached()) {
            view().animateFabs(false, true);
            applyMode();
        }
        rebuild(true);
    }

    public void onSearchOpened() {
        searchMode = true;
        // Opening search also closes the mode buttons if they were open.
        if (fabsExpanded) {
            fabsExpanded = false;
            if (isViewAttached()) {
                view().animateFabs(false, true);
            }
        }
        applyMode();
    }

    public void onSearchClosed() {
        searchMode = false;
        // Clearing the query makes the following rebuild show the full favourites-by-country list
        // again.
        query = "";
        applyMode();
        rebuild(true);
    }

    public void onSearchQueryChanged(String text) {
        // A null query becomes empty. A query of only spaces trims to empty and so shows the full
        // list. Typing rebuilds without animation.
        query = text == null ? "" : text.trim();
        rebuild(false);
    }

    /** Reloads the leagues database. */
    public void onRefreshClicked() {
        if (!isViewAttached()) {
            return;
        }
        view().setProgressVisible(true);
        // The callbacks may arrive after the view has gone; onRefreshed checks for that before
        // touching it.
        dataManager.getLeaguesActions().refresh(context(), new LeaguesActions.ResultListener() {
            @Override
            public void onCompleted() {
                onRefreshed(true);
            }

            @Override
            public void onError() {
                onRefreshed(false);
            }
        });
    }

    public void onViewPaused() {
        // Leaving the screen writes out any unsaved drag order.
        if (orderChanged) {
            saveOrder();
        }
        fabsExpanded = false;
    }

    private void onRefreshed(boolean success) {
        if (!isViewAttached()) {
            return;
        }
        view().setProgressVisible(false);
        // success is false when LeaguesActions reported onError. The list is still rebuilt from
        // whatever AppState holds.
        view().showUpdateMessage(success);
        rebuild(false);
    }

    private void applyMode() {
        if (!isViewAttached()) {
            return;
        }
        // Search hides both sort modes whatever sortingMode is, while the refresh and favourite
        // buttons follow sortingMode alone.
        if (searchMode) {
            view().setSortMode(LeaguesListView.SortMode.NONE);
        } else {
            view().setSortMode(sortingMode ? LeaguesListView.SortMode.SORTING : LeaguesListView.SortMode.FAVORITE);
        }
        view().setRefreshVisible(!sortingMode);
        view().setFavoriteVisible(!sortingMode);
    }

    private void rebuild(boolean animate) {
        // Cleared first: items is refilled completely on every call.
        items.clear();
        setUser(favorites());
        // Three layouts: sorting shows the favourites alone in saved order. A non-empty search
        // shows matches by country, none collapsible. Otherwise a favourites section comes first,
        // then every league by country.
        if (sortingMode) {
            items.addAll(orderedFavorites());
        } else if (searchMode && !query.isEmpty()) {
            addByCountry(matching(query), false);
        } else {
            List<League> favorites = orderedFavorites();
            // The favourites header needs a Context for its title, so without a view the header
            // and its leagues are left out. The title string is also its key in collapsedSections.
            if (!favorites.isEmpty() && isViewAttached()) {
                String name = context().getString(R.string.title_favorite);
                boolean collapsed = collapsedSections.contains(name);
                items.add(new Section(name, collapsed));
                if (!collapsed) {
                    items.addAll(favorites);
                }
            }
            addByCountry(appState.leagueData.leagues, true);
        }
        // The empty and list views are complements, decided once all rows are added.
        if (isViewAttached()) {
            view().setEmptyVisible(items.isEmpty());
            view().setListVisible(!items.isEmpty());
            view().refreshAdapter(animate);
            view().onDataChangedNoop(searchMode);
        }
    }

    /** One section per country, in the order the countries first appear. */
    private void addByCountry(List<League> leagues, boolean collapsible) {
        // LinkedHashMap keeps first-seen order, so sections follow the input list rather than the
        // alphabet.
        Map<String, List<League>> byCountry = new LinkedHashMap<>();
        for (League league : leagues) {
            // Groups by localizedCountry when it is non-empty, else by country. Example: a league
            // with localizedCountry "" and country "Spain" goes under "Spain".
            String country = league.localizedCountry.isEmpty() ? league.country : league.localizedCountry;
            List<League> list = byCountry.get(country);
            if (list == null) {
                list = new ArrayList<>();
                byCountry.put(country, list);
            }
            list.add(league);
        }
        for (Map.Entry<String, List<League>> entry : byCountry.entrySet()) {
            // With collapsible false (search results), collapsedSections is ignored, so matches
            // are never hidden.
            boolean collapsed = collapsible && collapsedSections.contains(entry.getKey());
            items.add(new Section(entry.getKey(), collapsed));
            if (!collapsed) {
                items.addAll(entry.getValue());
            }
        }
    }

    private List<League> matching(String text) {
        // Case-insensitive matching in the default locale against name, country and localized
        // country. Matches keep the order of the full list.
        String needle = text.toLowerCase(Locale.getDefault());
        List<League> found = new ArrayList<>();
        for (League league : appState.leagueData.leagues) {
            if (league.name.toLowerCase(Locale.getDefault()).contains(needle)
                    || league.country.toLowerCase(Locale.getDefault()).contains(needle)
                    || league.localizedCountry.toLowerCase(Locale.getDefault()).contains(needle)) {
                found.add(league);
            }
        }
        return found;
    }

    /** The favourites in the user's order; leagues without a place come last, as listed. */
    private List<League> orderedFavorites() {
        // Sorts a copy, so the stored favourites list keeps its own order.
        List<League> ordered = new ArrayList<>(favorites());
        final Map<String, Integer> order = appState.favoriteLeaguesOrderIndex;
        Collections.sort(ordered, new Comparator<League>() {
            @Override
            public int compare(League a, League b) {
                Integer pa = order.get(a.id);
                Integer pb = order.get(b.id);
                // Leagues missing from favoriteLeaguesOrderIndex sort after all indexed ones.
                // Collections.sort is stable, so among themselves they keep their favourites-list
                // order. Example: order {a:1, b:0} with favourites [c,a,b] gives [b,a,c].
                int ia = pa == null ? Integer.MAX_VALUE : pa;
                int ib = pb == null ? Integer.MAX_VALUE : pb;
                // Compares the two values directly; subtracting them would overflow when one is
                // MAX_VALUE.
                return ia < ib ? -1 : (ia == ib ? 0 : 1);
            }
        });
        return ordered;
    }

    private List<League> favorites() {
        // The live list inside AppState's user, not a copy, so adds and removes here change it
        // directly.
        return appState.user.leagues;
    }

    private int indexOfFavorite(League league) {
        List<League> favorites = favorites();
        for (int i = 0; i < favorites.size(); i++) {
            if (favorites.get(i).id.equals(league.id)) {
                return i;
            }
        }
        return -1;
    }

    private void saveFavorites() {
        // Saving needs a Context from the view. With none attached, the in-memory change stands
        // but is not written.
        if (isViewAttached()) {
            dataManager.getLeaguesActions().saveFavorites(context(), favorites());
        }
    }

    private void saveOrder() {
        // Returns before clearing orderChanged, so without a view the order stays marked for a
        // later save.
        if (!isViewAttached()) {
            return;
        }
        orderChanged = false;
        List<League> ordered = new ArrayList<>();
        // Collects the League rows in display order; in sorting mode that is every row.
        for (Object item : items) {
            if (item instanceof League) {
                ordered.add((League) item);
            }
        }
        dataManager.getLeaguesActions().saveFavoritesOrder(context(), ordered, null);
    }

    private Context context() {
        // The view's host activity serves as the Context, so a view must be attached.
        return (Context) view().getHostActivity();
    }
}
