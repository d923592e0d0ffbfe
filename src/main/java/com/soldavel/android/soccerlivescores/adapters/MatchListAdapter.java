/*
 * Turns a list of leagues and their matches into the rows of a ListView: league header rows, match
 * rows, and an optional banner row at the top. setLeagues copies the leagues and calls resort.
 * resort orders a copy by mode and by the selected day. buildRows flattens that copy into rows.
 * rebuildRows filters rows into visibleItems using the AppState singleton's day, favourite, status
 * and search settings, and records whether any row is left in settings.hasMatches. getView picks
 * one of three view types per position. Toggling a league's star changes settings.selectedIds,
 * saves it through AppPreferences and rebuilds the rows. The adapter's own selectedIds set holds
 * checked match ids instead.
 */
package com.soldavel.android.soccerlivescores.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.helpers.ContextMenuHandler;
import com.soldavel.android.soccerlivescores.models.PromoBanner;
import com.soldavel.android.soccerlivescores.models.ThreeWayOdds;
import com.soldavel.android.soccerlivescores.network.AppPreferences;
import com.soldavel.android.soccerlivescores.network.DateHelper;
import com.soldavel.android.soccerlivescores.views.EventListItemViewImpl;
import com.soldavel.android.soccerlivescores.views.ScoreListLeagueItemViewImpl;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.Event;
import lib.sports.live.scores.core.model.League;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MatchListAdapter extends BaseAdapter {
    /**
     * The filtered rows the ListView actually draws. limitItems replaces this with a new list
     * object.
     */
    public ArrayList<Object> visibleItems;
	private ArrayList<League> leagues = new ArrayList<League>();
	/**
	 * The flattened, unfiltered list of LeagueHeader and MatchRow objects built by buildRows. It
	 * stays null until the first resort, so rebuildRows and selectAll need setLeagues to have run
	 * first.
	 */
	private ArrayList<Object> rows;

	private LayoutInflater inflater;
	private boolean showScores;
	/**
	 * Holds match ids checked in the list, and is separate from settings.selectedIds, which holds
	 * league keys.
	 */
	private Set<String> selectedIds;
	private Boolean showDateHeaders;
	private ArrayList<String> shownDates;
	/**
	 * The league whose date header getView showed last. setLeagues resets it to null so that the
	 * next header drawn shows its date.
	 */
	private League lastLeague = null;
	private View.OnClickListener clickListener;
	private View.OnCreateContextMenuListener contextMenuListener;
	private ContextMenuHandler menuHandler;
	private Boolean flagged = false;
	private ThreeWayOdds[] scoreEntries;
	/**
	 * 0 applies the day and status filters and sorts by selected day. 1 shows checkboxes and keeps
	 * the given league order. Mode 2 sorts with the default comparator.
	 */
	private int mode;
	private PromoBanner sportData;
	private Context context;
	/**
	 * 0 turns position 0 into the banner row.
	 */
	private int headerMode;
    private String searchText;
	private AppState settings;

	public MatchListAdapter(Context context, View.OnClickListener dataChangeListener, ContextMenuHandler menuHandler,
							View.OnCreateContextMenuListener contextMenuListener, int mode) {
		visibleItems = new ArrayList<Object>();
        showScores = false;
		selectedIds = new HashSet<String>();
        searchText = "";
		settings = AppState.getInstance();

		this.mode = mode;
		this.context = context;
		inflater = LayoutInflater.from(context);
		clickListener = dataChangeListener;
		this.menuHandler = menuHandler;
		this.contextMenuListener = contextMenuListener;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	/**
	 * A league's key is its id, or country plus name when the id is empty. For example, an empty
	 * id with country "Spain" and name "Liga" gives "SpainLiga". The country-plus-name key is
	 * always removed first, so a league that has an id is not also stored under that key.
	 */
	private void updateFavourite(League league, boolean value) {
		String idCode = league.id;
		if (idCode.isEmpty())
			idCode = league.country + league.name;

		String hashCode = league.country + league.name;
		settings.selectedIds.remove(hashCode);

		if (value) {
			settings.selectedIds.add(idCode);
		} else {
			if (settings.selectedIds.contains(idCode)) {
				settings.selectedIds.remove(idCode);
			}
		}
	}

	private String formatTime(long timestamp) {
		String dateTime = DateHelper.formatDateTime(context, timestamp);
		// This takes the text after the first ", " and then up to the first space. For "A, B C" it
		// returns "B". Text without ", " throws ArrayIndexOutOfBoundsException.
		String date = dateTime.split(", ")[1];
		String time = date.split(" ")[0];
		return time;
	}

	private void rebuildRows() {
		ArrayList<Object> targetRows = new ArrayList<>();
		// This is a window of 1,800,000 ms ahead of now and 300,000 ms behind it. A not-started
		// match counts as starting soon only if its start falls strictly between the two bounds.
		long thirtyMinutesFuture = System.currentTimeMillis() + 1000 * 60 * 30;
		long fiveMinutesPast = System.currentTimeMillis() - 1000 * 60 * 5;
		LeagueHeader lastHeader = null;
		LeagueHeader firstHeader = null;
		for (Object row : rows) {
			if (row instanceof LeagueHeader) {
				LeagueHeader h = (LeagueHeader) row;
				// firstHeader always holds the most recent header seen, so each match is paired
				// with the header that comes before it in rows.
				firstHeader = h;
			}
			if (row instanceof MatchRow) {
				MatchRow r = (MatchRow) row;
				boolean showMatch = true;
				// Day filter, with selectedDay 3 skipping it: 0 keeps featured leagues. Day 1
				// keeps followed leagues or teams, and only if at least one team is favoritable.
				// Day 2 keeps matches whose id is in teamSubscriptions.
				if (mode == 0) {
					if (settings.selectedDay != 3) {
						if (settings.selectedDay == 0 && !r.league.featured)
							showMatch = false;
						if (settings.selectedDay == 1 && (!settings.user.containsLeague(r.league.id)) && !settings.user.isFavoriteTeam(r.match.teamOneId) && !settings.user.isFavoriteTeam(r.match.teamTwoId))
							showMatch = false;
						if (!r.match.teamOneFavoritable && !r.match.teamTwoFavoritable && settings.selectedDay == 1)
							showMatch = false;
                        if (settings.selectedDay == 2 && !settings.teamSubscriptions.contains(r.match.id))
                            showMatch = false;
					}
					// The scores menu's "favourites only" keeps the matches of followed teams and leagues.
					if (settings.favoritesOnly && !settings.user.containsLeague(r.league.id) && !settings.user.isFavoriteTeam(r.match.teamOneId) && !settings.user.isFavoriteTeam(r.match.teamTwoId))
						showMatch = false;
					// Worked cases: with only filterLive on, a live match passes the second branch
					// and a non-live one reaches the last branch, which yields false. With only
					// filterNotFinished on, a match passes if its status text differs from every
					// listed string. With filterLive and filterNotFinished both on, only live
					// matches pass.
					if (showMatch && (settings.filterStartingSoon || settings.filterLive || settings.filterNotFinished)) {
						boolean live = settings.filterLive && r.match.live;
						boolean startingSoon = settings.filterStartingSoon && r.match.notStarted && r.match.utcStartTime < thirtyMinutesFuture && r.match.utcStartTime > fiveMinutesPast;
						if ((settings.filterStartingSoon && settings.filterLive && settings.filterNotFinished) || (settings.filterStartingSoon && settings.filterNotFinished) || (settings.filterLive && settings.filterNotFinished)) {
							// combined with another filter, the status filter adds no matches
							showMatch = live || startingSoon || !(settings.filterLive || settings.filterStartingSoon);
						}
						else if (live || startingSoon)
                        {
                            showMatch = true;
                        }
						else if (settings.filterNotFinished && !(r.match.statusText.equals(context.getString(2131756111)) || r.match.statusText.equals(context.getString(2131756102)) || r.match.statusText.equals(context.getString(2131756104)) || r.match.statusText.equals(context.getString(2131756114)) || r.match.statusText.equals(context.getString(2131756109))))
						{
							showMatch = true;
						}
						else
						{
							//if none selected: show
							showMatch = !settings.filterLive && !settings.filterStartingSoon && !settings.filterNotFinished;
						}
					}
				}
				// searchText is already lowercased by setSearchText, and this is a plain substring
				// test on league name, league country and both team names. It only runs on matches
				// still shown, so it can hide a match but never bring one back.
				if (showMatch && !searchText.isEmpty()) {
					boolean leagueMatch = false;
					leagueMatch = (r.league.getDisplayName().toLowerCase().contains(searchText) || r.league.getDisplayCountry().toLowerCase().contains(searchText));
					boolean matchMatch = false;
					matchMatch = (r.match.getTeamOneName().toLowerCase().contains(searchText) || r.match.getTeamTwoName().toLowerCase().contains(searchText));
					showMatch = leagueMatch || matchMatch;
				}
				if (showMatch)
				{
					// A header is added once for each run of visible matches from the same league,
					// just before the first one, so leagues with no visible match lose their
					// header.
					if (lastHeader == null || !sameLeague(lastHeader.league, firstHeader.league)) {
						targetRows.add(firstHeader);
						lastHeader = firstHeader;
					}
				}
				if (mode != 1 && showMatch && searchText.isEmpty()) {
					// This runs after the header was added, so outside mode 1 and with no search,
					// a league in settings.selectedIds shows as its header alone with its matches
					// hidden.
					showMatch = !isFavourite(r.league);
				}
				if (showMatch) {
					targetRows.add(r);
				}
			}
		}
		visibleItems.clear();
		// whether the list just built shows a match; the scores screen's empty text reads it
		settings.hasMatches = targetRows.size() > 0;
		visibleItems.addAll(targetRows);
		notifyDataSetChanged();
	}

	private void resort()
	{
		// Sorts a copy, so the order passed to setLeagues stays in leagues.
		ArrayList<League> lastItems = new ArrayList<>(leagues);
		// In mode 1 no sort is applied, so the league order from setLeagues is kept.
		if (mode == 0)
		{
			if (settings.selectedDay == 0)
				Collections.sort(lastItems, new League.HighlightedComparator());
			else if (settings.selectedDay == 1)
				Collections.sort(lastItems, new League.FavouritesComparator());
			else
				Collections.sort(lastItems, new League.DefaultComparator());
		}
		else if (mode == 2)
		{
			Collections.sort(lastItems, new League.DefaultComparator());
		}

		// flatten lastItems into rows
		buildRows(lastItems);
		rebuildRows();
	}

	private static class LeagueHeader {
		public League league;
	}

	private static class MatchRow {
		public Event match;
		public League league;
		/**
		 * Orders by start time, ascending. Collections.sort is stable, so matches with equal start
		 * times keep their league order.
		 */
		static final class StartTimeComparator implements Comparator<MatchRow> {
			@Override
			public int compare(MatchRow r1, MatchRow r2) {
				long t1 = r1.match.utcStartTime;
				long t2 = r2.match.utcStartTime;
				if (t1 > t2) return 1;
				if (t1 < t2) return -1;
				return 0;
			}
		}
	}

	private boolean isFavourite(League league) {
		String idCode = league.id;
		if (idCode.isEmpty())
			idCode = league.country + league.name;
		return settings.selectedIds.contains(idCode);
	}

	private boolean sameLeague(League a, League b) {
		// All three fields must match, so two leagues with the same id but a different name count
		// as different leagues.
		return a.id.equals(b.id)
				&& a.country.equals(b.country)
				&& a.name.equals(b.name);
	}

	private void buildRows(ArrayList<League> src) {
		rows = new ArrayList<>();
		// Sorting by time interleaves leagues, and a header is inserted each time the league
		// changes between neighbours. For example, A1, B1, A2 in time order become header A, A1,
		// header B, B1, header A, A2.
		if (settings.sortByTime && mode != 1) {
			// gather and sort matches only
			List<MatchRow> matches = new ArrayList<>();
			for (League league : src) {
				for (Event ev : league.events) {
					MatchRow r = new MatchRow();
					r.match = ev;
					r.league = league;
					matches.add(r);
				}
			}
			Collections.sort(matches, new MatchRow.StartTimeComparator());
			League lastLeagueInRows = null;
			for (MatchRow r : matches) {
				if (lastLeagueInRows == null || !sameLeague(r.league, lastLeagueInRows)) {
					LeagueHeader h = new LeagueHeader();
					h.league = r.league;
					rows.add(h);
					lastLeagueInRows = r.league;
				}
				rows.add(r);
			}
		} else {
			// group by league, preserving match order within league
			for (League league : src) {
				LeagueHeader h = new LeagueHeader();
				h.league = league;
				rows.add(h);
				for (Event ev : league.events) {
					MatchRow r = new MatchRow();
					r.match = ev;
					r.league = league;
					rows.add(r);
				}
			}
		}
	}

    public ArrayList<String> getSelectedIds() {
		// Returns a copy, so callers cannot change the adapter's set.
		return new ArrayList<String>(selectedIds);
	}
	
	boolean hasLeagues()
	{
		return !leagues.isEmpty();
	}

    /**
     * Keeps rows from the top until four match rows have been taken. Header and banner rows add
     * nothing to the count. For example, H M M H M M M keeps H M M H M M.
     */
    public void limitItems()
    {
        if (visibleItems != null)
        {
            ArrayList<Object> newList = new ArrayList<Object>();
            int matchCount = 0;
            for (int i = 0; i < visibleItems.size(); i++)
            {
                if (matchCount < 4)
                {
                    newList.add(visibleItems.get(i));

                    if (getItemViewType(i) == 1)
                    {
                        matchCount++;
                    }
                }
            }

            visibleItems.clear();
            visibleItems = newList;
        }

        notifyDataSetChanged();
    }

	public void refresh()
	{
		// Rebuilds from the stored leagues, so changed AppState sort or filter settings take
		// effect.
		resort();
	}

	void selectAll(boolean value) {
		// Selecting marks every league in the unfiltered rows. Clearing empties the whole shared
		// set, including leagues that are not in this list.
		if (value) {
			// mark all leagues
			for (Object o : rows) {
				if (o instanceof LeagueHeader) {
					LeagueHeader h = (LeagueHeader) o;
					updateFavourite(h.league, true);
				}
			}
		} else {
			settings.selectedIds.clear();
		}
		AppPreferences.saveSelectedIds(context, settings.selectedIds);
		rebuildRows();
	}

	public void setSportData (PromoBanner promoData, int headerMode)
	{
		sportData = promoData;
		this.headerMode = headerMode;
	}
	
	public void setScores (ThreeWayOdds[] scores)
	{
		scoreEntries = scores;
	}
	
	public void markLoaded () {
		// This is only ever set to true, and each match view receives it through setLoaded.
		flagged = true;		
	}

	public void setSearchText(String searchText)
	{
		// This does not rebuild; the new text applies at the next refresh or setLeagues.
		if (searchText == null)
			this.searchText = "";
		else
			this.searchText = searchText.toLowerCase();
	}

	public void setShowScores (boolean show)
	{
		showScores = show;
        notifyDataSetChanged();
	}

	public void setLeagues (ArrayList<League> leagues, Boolean showDateHeaders)
	{
		this.leagues.clear();
		this.leagues.addAll(leagues);
		// Passing null here makes getView throw when it unboxes showDateHeaders for a header row.
		this.showDateHeaders = showDateHeaders;
		shownDates = new ArrayList<String>();
		lastLeague = null;
		resort();
	}

	@Override
	public int getCount() {
		return visibleItems.size();
	}

	@Override
	public Object getItem(int pos) {
		if (visibleItems != null && visibleItems.size() >= pos) {
			return visibleItems.get(pos);
		}
		return 0;
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		Object item = getItem(position);
		int type = -1;
		if (position == 0 && headerMode == 0) {
			type = 2;
		} else if (item instanceof LeagueHeader) {
			type = 0;
		} else if (item instanceof MatchRow) {
			type = 1;
		}
		return type;
	}

    @Override
	public boolean isEmpty() {
		return visibleItems.isEmpty();
	}

	@Override
	public boolean isEnabled(int position) {
		// The ListView never treats rows as clickable; taps go through the listeners set on each
		// item view instead.
		return false;
	}
	
	/**
	 * Only match rows currently visible are selected; rows hidden by filters or limitItems are
	 * not.
	 */
	public void selectAllEvents (boolean select) {
		selectedIds.clear();
		
		if (select) {
			for (Object row : visibleItems) {
				if (row instanceof MatchRow) {
					MatchRow matchRow = (MatchRow) row;
					selectedIds.add(matchRow.match.id);
				}
			}
		}
		
		notifyDataSetChanged();

	}

	/**
	 * Changes only the adapter's match-id set and does not redraw the list.
	 */
	private EventListItemViewImpl.EventSelectionListener eventListener = new EventListItemViewImpl.EventSelectionListener() {

		@Override
		public void onEventToggled (String eventId, boolean value) {
			if (value) {
				selectedIds.add(eventId);
			}
			else {
				selectedIds.remove(eventId);
			}
		}
	};

	private ScoreListLeagueItemViewImpl.LeagueSelectionListener leagueListener = new ScoreListLeagueItemViewImpl.LeagueSelectionListener() {

		@Override
		public void onLeagueToggled (League league, boolean value) {
			// The league is saved and the rows rebuilt at once, so its matches hide or reappear
			// right away.
			updateFavourite (league, value);
			AppPreferences.saveSelectedIds(context,settings.selectedIds);
			rebuildRows();
		}
	};
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final int viewType = getItemViewType(position);

		if (viewType == 0) {
			ScoreListLeagueItemViewImpl leagueItemView;
			if (convertView == null) {
				leagueItemView = (ScoreListLeagueItemViewImpl) inflater.inflate(2131558727, parent, false);
				leagueItemView.setListeners(clickListener, contextMenuListener, leagueListener);
				convertView = leagueItemView;
			} else {
				leagueItemView = (ScoreListLeagueItemViewImpl) convertView;
			}
			LeagueHeader item = (LeagueHeader) getItem(position);
			
			if (showDateHeaders) {
                // The first date header shows when this header is first in the visible list, or
                // is the first header drawn since the data set was set.
                // formatTime needs each league to have at least one event.
                if (lastLeague == null || visibleItems.indexOf(item) == 0) {
                    leagueItemView.setDateHeader(0, item.league.events.get(0).utcStartTime);

                    if (lastLeague == null) {
                        lastLeague = item.league;
                        shownDates.add(formatTime(lastLeague.events.get(0).utcStartTime));
                    }
                }
                else if (lastLeague != null && lastLeague.events != null && lastLeague.events.get(0) != null) {
					// The date part of the last shown league's first event is compared with this
					// league's. A different date shows the header and makes this league the new
					// reference, which depends on the order in which getView draws the headers.
					if (!formatTime(lastLeague.events.get(0).utcStartTime).equals(formatTime(item.league.events.get(0).utcStartTime))) {
                        if (item != null && lastLeague != null)
                            lastLeague = item.league;

                        shownDates.add(formatTime(item.league.events.get(0).utcStartTime));
                        leagueItemView.setDateHeader(0, item.league.events.get(0).utcStartTime);
                    }
					else {
						leagueItemView.setDateHeader(View.GONE, item.league.events.get(0).utcStartTime);
					}
                }
            }
			else {
				leagueItemView.setDateHeader(View.GONE, item.league.events.get(0).utcStartTime);
			}
		
			leagueItemView.setBanner(false, null);
			boolean makeFavourite = isFavourite(item.league);
			// Passed as true when a search is active or in mode 1.
			boolean saveIds = !(searchText.isEmpty() && mode != 1);
			leagueItemView.bind(item.league, showScores, makeFavourite, saveIds);
			
		} else if (viewType == 1) {
			EventListItemViewImpl eventItemView;
			if (convertView == null) {
				eventItemView = (EventListItemViewImpl) inflater.inflate(2131558722, parent, false);
				boolean showCheckbox = mode == 1;
				eventItemView.setup(showCheckbox, eventListener, menuHandler);
				eventItemView.setOnCreateContextMenuListener(contextMenuListener);
				convertView = eventItemView;
			} else {
				eventItemView = (EventListItemViewImpl) convertView;
			}
			MatchRow item = (MatchRow) getItem(position);
			eventItemView.setTag(R.id.match_detail_content_fragment_event, item.match);
			eventItemView.setTag(R.id.match_detail_content_fragment_league, item.league);
			// A linear scan in which the last entry with this match id wins. When scoreEntries is
			// null, setOdds is not called at all.
			if (scoreEntries != null) {
				int index = 0;
				boolean found = false;
				for (int i = 0; i < scoreEntries.length; i++) {
					if (item.match.id.equals(scoreEntries[i].eventId)) {
						index = i;
						found = true;
					}
				}
				if (found) {
					eventItemView.setOdds(scoreEntries[index]);
				}
				else {
					eventItemView.setOdds(null);
				}
			}
			// Receives the start time of the league's first event, not this match's own start
			// time.
			eventItemView.setLoaded(flagged, item.league.events.get(0).utcStartTime);
			boolean selected = selectedIds.contains(item.match.id);
			eventItemView.bind(item.match, item.league, showScores, selected);
		} else if (viewType == 2) {
			ScoreListLeagueItemViewImpl leagueItemView;
			if (convertView == null) {
				leagueItemView = (ScoreListLeagueItemViewImpl) inflater.inflate(2131558727, parent, false);
				leagueItemView.setListeners(clickListener, contextMenuListener, leagueListener);
				convertView = leagueItemView;
			} else {
				leagueItemView = (ScoreListLeagueItemViewImpl) convertView;
			}
			// This cast holds because rebuildRows always puts a header before the first visible
			// match.
			LeagueHeader item = (LeagueHeader) getItem(position);
			leagueItemView.setBanner(true, sportData);
			boolean makeFavourite = isFavourite(item.league);
			boolean saveIds = !(searchText.isEmpty() && mode != 1);
			leagueItemView.bind(item.league, showScores, makeFavourite, saveIds);
		}
		return convertView;
	}
}
