/*
 * Shows search results in one of two modes chosen by tabType: a sectioned overview (1) or one
 * filtered league list (2). In the overview, onCreateView stacks eight children in
 * sectionContainer as title and list pairs. Once a query is longer than two characters,
 * applySearchQuery filters the league list locally, runs filterMatches over allMatches, and starts
 * background searches through searchPlayers and searchTeams; the two onLoaded callbacks then fill
 * children 5 and 7. Each section has its own has-results flag, shared by all these paths, and the
 * overall no-results layout is shown only when all four flags are false. Each list is given a
 * fixed height computed by measuring its rows.
 */
package com.soldavel.android.soccerlivescores.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.activities.LeagueDetailActivity;
import com.soldavel.android.soccerlivescores.activities.PlayerProfileActivity;
import com.soldavel.android.soccerlivescores.activities.TeamProfileActivity;
import com.soldavel.android.soccerlivescores.adapters.LeagueAdapter;
import com.soldavel.android.soccerlivescores.adapters.MatchAdapter;
import com.soldavel.android.soccerlivescores.adapters.MatchListAdapter;
import com.soldavel.android.soccerlivescores.adapters.StandingsAdapter;
import com.soldavel.android.soccerlivescores.helpers.ContextMenuHandler;
import com.soldavel.android.soccerlivescores.helpers.MatchRowBinder;
import com.soldavel.android.soccerlivescores.helpers.ResourceHelper;
import com.soldavel.android.soccerlivescores.models.MatchLineParser;
import lib.sports.live.scores.core.model.Player;
import com.soldavel.android.soccerlivescores.models.StatLineParser;
import com.soldavel.android.soccerlivescores.models.StatRow;
import com.soldavel.android.soccerlivescores.network.AppPreferences;
import com.soldavel.android.soccerlivescores.tasks.ConfigTask;
import com.soldavel.android.soccerlivescores.tasks.ContentTask;
import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.Event;
import lib.sports.live.scores.core.model.League;

import java.util.ArrayList;

/**
 * Its own methods act as the click handlers passed to the adapters and as the callbacks of the
 * background search tasks; these methods dereference views built in the tabType 1 branch of
 * onCreateView.
 */
public class SearchResultsFragment2 extends Fragment implements LeagueAdapter.OnItemClickListener, ContentTask.Callback, ConfigTask.ConfigListener, StandingsAdapter.ClickListener, MatchAdapter.OnMatchClickListener {
    private Boolean firstRowPending = Boolean.TRUE;
    public ListView matchList;
    /**
     * One of four has-results flags, together with leagueHasResults, teamHasResults and
     * playerHasResults, and all four start true. Each search path sets its own flag and then shows
     * noResultsLayout only if all four are false.
     */
    private Boolean matchHasResults = Boolean.TRUE;
    public MatchAdapter matchAdapter;
    private TextView matchTitle;
    private LinearLayout matchHeaderLayout;
    private LinearLayout matchNoResultsLayout;
    private LinearLayout sectionContainer;
    private View rootView;
    /**
     * Read by index in onCreateView: entry 1 titles child 0, entry 0 child 2, entry 2 child 4 and
     * entry 3 child 6.
     */
    private ArrayList<String> sectionTitles;
    /**
     * Copy of appState's leagues taken in onCreate; filterMatches searches it, and matchAdapter is
     * constructed with it.
     */
    private ArrayList<League> allMatches;
    private LinearLayout contentLayout;
    private LinearLayout loadingLayout;
    /**
     * True until the first tabType 1 onCreateView has shown the loading layout. An empty query in
     * applySearchQuery sets it back to true, so the next view rebuild shows loading instead of
     * replaying the query.
     */
    private Boolean showLoading = Boolean.TRUE;
    private ContextMenuHandler itemClickListener;
    private ResourceHelper resourceHelper;
    /**
     * Receives rootView each time onCreateView runs for tab type 1 or 2.
     */
    private ArrayList<View> sectionViews;
    /**
     * Last query stored by applySearchQuery or applyStandaloneQuery; a later onCreateView replays
     * it into the newly built views.
     */
    private String searchQuery = "";
    /**
     * Chooses between each pair of colors used below; the second color of each pair (cell_day,
     * cell_even_day, grayText_day) belongs to the true case.
     */
    private Boolean isDarkTheme;
    /**
     * Assigned only in applySearchQuery, so it stays null until that method has run. The search
     * callbacks, searchPlayers and searchTeams all dereference it.
     */
    private LinearLayout noResultsLayout;
    /**
     * Lets the first tabType 2 onCreateView skip applyStandaloneQuery; later rebuilds replay
     * searchQuery.
     */
    private Boolean isFirstCreate = Boolean.TRUE;

    private int tabType;
    /**
     * Rows of the league list: child 1 in tabType 1, or the single list in tabType 2.
     */
    private ArrayList<League> leagues;
    /**
     * Only checked for null, in the tabType 2 branch of onCreateView.
     */
    private ArrayList<ArrayList<League>> matchGroups;
    /**
     * Holds the list inside the inflated section. The root's list_standalone view, which
     * onCreateView and applyStandaloneQuery look up by id, is a separate view.
     */
    private ListView standaloneList;
    private MatchListAdapter standaloneAdapter;
    private TabSwitchListener tabListener;
    private Context context;
    /**
     * Supplies the leagues copied into allMatches and is passed to MatchAdapter, LeagueAdapter and
     * StandingsAdapter.
     */
    private AppState appState;
    private TextView teamTitle;
    /**
     * Only tabType values 1 and 2 build a layout in onCreateView; any other value inflates the
     * bare layout. sectionTitles is read at indices 0 to 3, so it needs at least four entries for
     * type 1.
     */
    public SearchResultsFragment2(int tabType, ArrayList<String> sectionTitles, ArrayList<League> leagues,
                                  ArrayList<League> matches, ArrayList<String> teams,
                                  ArrayList<ArrayList<League>> matchGroups, TabSwitchListener tabListener,
                                  Context context, AppState appState) {
        this.tabType = tabType;
        this.sectionTitles = sectionTitles;
        this.leagues = leagues;
        this.matchGroups = matchGroups;
        this.tabListener = tabListener;
        this.context = context;
        this.appState = appState;

        // The non-default theme counts as dark for every color choice in this class.
        if (AppPreferences.isNonDefaultTheme(context)) {
            this.isDarkTheme = true;
        } else {
            this.isDarkTheme = false;
        }
    }

    @Override
    public void onMatchClick(League match) {
        // A null league is ignored instead of opening LeagueDetailActivity.
        if (match != null) {
            LeagueDetailActivity.start(this.getActivity(), match);
        }
    }


    /**
     * Failure path for the list in child 7. It clears teamHasResults, hides the title and list at
     * children 6 and 7, and recomputes the no-results layout from all four flags; noResultsLayout
     * must already have been set by applySearchQuery.
     */
    @Override
    public void onError2(String errorMsg) {
        teamHasResults = false;
        sectionContainer.getChildAt(6).setVisibility(View.GONE);
        sectionContainer.getChildAt(7).setVisibility(View.GONE);
        if (!leagueHasResults && !teamHasResults && !playerHasResults && !matchHasResults) {
            noResultsLayout.setVisibility(View.VISIBLE);
        } else {
            noResultsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the team profile with the name and id that the row passes.
     */
    @Override
    public void onItemSelected(String teamName, String teamId) {
        TeamProfileActivity.start(this.getActivity(), teamName, teamId);
    }

    /**
     * Adapter of teamList in child 7. It is built in onCreateView with whatever teamResults holds
     * at that moment.
     */
    private StandingsAdapter teamAdapter;
    private Boolean leagueHasResults = true;
    /**
     * List in child 1. Its adapter, leagueAdapter, is created only when leagues has rows at view
     * creation, so otherwise leagueAdapter stays null.
     */
    private ListView leagueList;
    private MatchListAdapter leagueAdapter;
    private Boolean teamHasResults = true;
    /**
     * Assigned at section index 5 and again at index 7, so after onCreateView it holds child 7's
     * layout_section_header. That is the view onLoaded(StatLineParser) hides.
     */
    private LinearLayout noTeamsLayout;
    private Boolean teamFirstRowPending = Boolean.TRUE;
    private ListView teamList;
    /**
     * Like noTeamsLayout, it is reassigned at index 7 and ends up as child 7's layout_loading
     * view; searchPlayers and searchTeams both hide that view.
     */
    private LinearLayout placeholderLayout;

    /**
     * Fills the list in child 7 with at most four Player rows, sizes the list to fit them, and
     * shows or hides children 6 and 7. An empty result also rechecks the overall no-results
     * layout.
     */
    @Override
    public void onLoaded(MatchLineParser mr) {

        teamResults = mr.getItems();

        // Only a result of four or more rows is cut. Ten rows keep rows 0 to 3, and one to three
        // rows pass through unchanged.
        if (teamResults.size() != 0 && teamResults.size() > 3) {
            ArrayList<Player> resultsList = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                resultsList.add(teamResults.get(i));
            }
            teamResults = new ArrayList<>();
            teamResults = resultsList;
        }

        if (teamResults.size() != 0) {
            // teamHasResults is set true again here; searchTeams had already set it when the
            // search started.
            teamList.setVisibility(View.VISIBLE);
            noTeamsLayout.setVisibility(View.GONE);
            teamAdapter.setItems(teamResults);
            teamHasResults = true;
            // Children 6 and 7 are this section's title and list. Errors and empty results hide
            // them, and this line shows them again.
            sectionContainer.getChildAt(6).setVisibility(View.VISIBLE);
            sectionContainer.getChildAt(7).setVisibility(View.VISIBLE);
            // First height estimate: measure each row at most 300dp wide with unbounded height,
            // sum the heights, and add one divider between each pair of rows.
            int totalHeight = 0;
            int var5 = teamAdapter.getCount();

            for (int i = 0; i < var5; ++i) {
                View listItem = teamAdapter.getView(i, null, teamList);
                listItem.measure(View.MeasureSpec.makeMeasureSpec((int) (300.0F * teamList.getResources().getDisplayMetrics().density), View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                totalHeight += listItem.getMeasuredHeight();
                if (firstRowPending && i == 1) {
                    firstRowPending = false;
                }
            }

            // Example: three 40px rows with 2px dividers give 120 + 2 * 2 = 124.
            int actualHeight = totalHeight + teamList.getDividerHeight() * (var5 - 1);
            // Second estimate: start from the list's top and bottom padding and add each row's
            // height measured at the list's current width. Before the first layout pass getWidth()
            // is 0, so the spec becomes AT_MOST 0.
            int listViewHeight = teamList.getPaddingTop() + teamList.getPaddingBottom();

            int width = View.MeasureSpec.makeMeasureSpec(teamList.getWidth(), View.MeasureSpec.AT_MOST);

            for (int i = 0; i < teamAdapter.getCount(); ++i) {
                View childView = teamAdapter.getView(i, null, teamList);
                if (childView != null) {
                    // getView is called with a null convertView, so each pass builds new rows that
                    // are measured and then dropped without ever being attached to the list.
                    childView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    childView.measure(width, View.MeasureSpec.UNSPECIFIED);
                    listViewHeight += childView.getMeasuredHeight();
                }
            }

            // With 4 + 4 padding and the same three 40px rows, the second estimate is 8 + 120 =
            // 128. Since 124 < 128 + 4, the list gets 124. The comparison adds leagueList's
            // divider height, while the fallback adds teamList's.
            if (actualHeight < listViewHeight + leagueList.getDividerHeight() * (teamAdapter.getCount() - 1)) {
                teamList.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, actualHeight));
            } else {
                teamList.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, listViewHeight + teamList.getDividerHeight() * (teamAdapter.getCount() - 1)));
            }

            // Asks for a new layout pass so the list is laid out at the new fixed height.
            teamList.requestLayout();

        } else {
            // No rows: hide the list and its section, still pass the empty list to the adapter,
            // then recheck the four flags.
            teamList.setVisibility(View.GONE);
            teamHasResults = false;
            sectionContainer.getChildAt(6).setVisibility(View.GONE);
            sectionContainer.getChildAt(7).setVisibility(View.GONE);
            teamAdapter.setItems(teamResults);
            if ((leagueHasResults || teamHasResults || playerHasResults || matchHasResults)) {
                noResultsLayout.setVisibility(View.GONE);
            } else {
                noResultsLayout.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Opens the player profile with the name and id that the row passes.
     */
    @Override
    public void onItemClick(String playerName, String playerId) {
        PlayerProfileActivity.start(this.getActivity(), playerName, playerId);
    }
    /**
     * Null until the first onLoaded(MatchLineParser). Each call replaces it, cut to at most four
     * rows.
     */
    private ArrayList<Player> teamResults;

    /**
     * As with the other three flags, true means the section has rows or its search is still
     * running.
     */
    private Boolean playerHasResults = true;
    private ListView playerList;
    /**
     * Adapter of playerList in child 5. It is created in onCreateView with playerResults as it is
     * then, which is null on the first build.
     */
    public LeagueAdapter playerAdapter;
    /**
     * Null until the first onLoaded(StatLineParser). Each call replaces it, cut to at most four
     * rows.
     */
    private ArrayList<StatRow> playerResults;

    /**
     * Same work as onLoaded(MatchLineParser), but for the list in child 5 and the title in child
     * 4. It keeps at most four StatRow rows, uses the same two-estimate sizing and updates the
     * flags the same way.
     */
    @Override
    public void onLoaded(StatLineParser statParser) {

        playerResults = statParser.getRows();


        // Five rows become rows 0 to 3; one to three rows stay whole.
        if (playerResults.size() != 0 && playerResults.size() > 3) {
            ArrayList<StatRow> r = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                r.add(playerResults.get(i));
            }
            playerResults = new ArrayList<>();
            playerResults = r;
        }

        // Children 4 and 5 are this section's title and list; onError and empty results hide them.
        if (playerResults.size() != 0) {
            playerList.setVisibility(View.VISIBLE);
            // This hides the header in child 7, because noTeamsLayout was last assigned there.
            noTeamsLayout.setVisibility(View.GONE);
            playerAdapter.setLeagues(playerResults);
            playerHasResults = true;
            sectionContainer.getChildAt(4).setVisibility(View.VISIBLE);
            sectionContainer.getChildAt(5).setVisibility(View.VISIBLE);
            int totalHeight = 0;
            int var5 = playerAdapter.getCount();

            for (int i = 0; i < var5; ++i) {
                View listItem = playerAdapter.getView(i, null, playerList);
                listItem.measure(View.MeasureSpec.makeMeasureSpec((int) (300.0F * playerList.getResources().getDisplayMetrics().density), View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                totalHeight += listItem.getMeasuredHeight();
                if (firstRowPending && i == 1) {
                    firstRowPending = false;
                }
            }

            // Same arithmetic as the team list. Four 50px rows with 1px dividers give 200 + 3 =
            // 203.
            int actualHeight = totalHeight + playerList.getDividerHeight() * (var5 - 1);
            int listViewHeight = playerList.getPaddingTop() + playerList.getPaddingBottom();

            int width = View.MeasureSpec.makeMeasureSpec(playerList.getWidth(), View.MeasureSpec.AT_MOST);

            for (int i = 0; i < playerAdapter.getCount(); ++i) {
                View childView = playerAdapter.getView(i, null, playerList);
                if (childView != null) {
                    childView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    childView.measure(width, View.MeasureSpec.UNSPECIFIED);
                    listViewHeight += childView.getMeasuredHeight();
                }
            }

            // Here both the comparison and the fallback add leagueList's divider height. The first
            // estimate is used when it is the smaller one.
            if (actualHeight < listViewHeight + leagueList.getDividerHeight() * (playerAdapter.getCount() - 1)) {
                playerList.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, actualHeight));
            } else {
                playerList.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, listViewHeight + leagueList.getDividerHeight() * (playerAdapter.getCount() - 1)));
            }

            playerList.requestLayout();

        } else {
            // This branch also rechecks the overall "no results" state, like the other
            // callbacks.
            playerList.setVisibility(View.GONE);
            noTeamsLayout.setVisibility(View.GONE);
            playerAdapter.setLeagues(playerResults);
            playerHasResults = false;
            sectionContainer.getChildAt(4).setVisibility(View.GONE);
            sectionContainer.getChildAt(5).setVisibility(View.GONE);
            if ((leagueHasResults || teamHasResults || playerHasResults || matchHasResults)) {
                noResultsLayout.setVisibility(View.GONE);
            } else {
                noResultsLayout.setVisibility(View.VISIBLE);
            }

        }

    }
    /**
     * Creates the row binder, the resource helper and a new list filled from the app's leagues
     * (appState.leagueData). Matches are filtered from this list, so leagues added to appState later
     * are not searched by this instance.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The anonymous MatchRowBinder is stored in the ContextMenuHandler field and handed to
        // each MatchListAdapter built in onCreateView; its bindEvent override calls
        // super.bindEvent for every row.
        this.itemClickListener = new MatchRowBinder(this.getActivity(), 1, true, true) {
            @Override
            public void bindEvent(Event game, League league) {
                super.bindEvent(game, league);
                if(!game.finished) {
                    boolean isLive = game.live;
                }

            }
        };
        this.resourceHelper = new ResourceHelper(this.getActivity());
        this.allMatches = new ArrayList<>();
        this.allMatches.addAll(appState.leagueData.leagues);
        this.sectionViews = new ArrayList();

    }

    /**
     * Inflates search_fragment and builds the sections for the current tabType. The fields set
     * here are the ones that the search methods and callbacks later dereference.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.search_fragment, container, false);
        // Sectioned overview: the eight children are added in index order, which fixes the
        // getChildAt(0) to getChildAt(7) positions used by the search methods and callbacks.
        if (tabType == 1) {
            ListView standaloneList = (ListView) rootView.findViewById(R.id.list_standalone);
            standaloneList.setVisibility(View.GONE);
            contentLayout = rootView.findViewById(R.id.layout_search_results);
            contentLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            loadingLayout = rootView.findViewById(R.id.layout_loading);
            loadingLayout.setVisibility(View.GONE);
            sectionContainer = (LinearLayout) rootView.findViewById(R.id.container_sections);
            LinearLayout leagueMoreButton;
            LinearLayout leagueTitleLayout;
            TextView sectionTitleText;
            // Even indices add a title view and odd indices add the list for that title: 1 shows
            // leagues, 3 allMatches, 5 playerResults and 7 teamResults.
            for (int sectionIndex = 0; sectionIndex < 8; ++sectionIndex) {
                View sectionView;
                if (sectionIndex == 0) {
                    sectionView = LayoutInflater.from(this.getActivity()).inflate(R.layout.search_section_title, (ViewGroup) null, false);
                    sectionTitleText = (TextView) sectionView.findViewById(R.id.text_section_title);

                    // Each section is titled by its rows: 0 matches (title 1), 2 leagues (title 0), 4 teams
                    // (title 2) and 6 players (title 3).
                    sectionTitleText.setText((CharSequence) sectionTitles.get(1));
                    if (!isDarkTheme) {
                        sectionTitleText.setBackgroundColor(getContext().getResources().getColor(R.color.cell));
                    }else{
                        sectionTitleText.setBackgroundColor(getContext().getResources().getColor(R.color.cell_day));
                    }

                    this.sectionContainer.addView(sectionView);
                }

                if (sectionIndex == 1) {
                    sectionView = LayoutInflater.from(this.getActivity()).inflate(R.layout.search_section_list, (ViewGroup) null, false);
                    ListView sectionListView = (ListView) sectionView.findViewById(R.id.list_search_section);
                    leagueMoreButton = (LinearLayout) sectionView.findViewById(R.id.btn_section_more);
                    // This button is hidden here, and nothing later in this branch shows it again.
                    // applySearchQuery toggles the first btn_section_more that
                    // rootView.findViewById finds.
                    leagueMoreButton.setVisibility(View.GONE);
                    if (!isDarkTheme) {
                        leagueMoreButton.setBackgroundColor(getContext().getResources().getColor(R.color.cell_even));
                    }else{
                        leagueMoreButton.setBackgroundColor(getContext().getResources().getColor(R.color.cell_even_day));
                    }
                    if (sectionListView != null ) {
                        // The adapter is created only when leagues has rows. applySearchQuery
                        // checks the same condition before it uses leagueAdapter.
                        if (leagues != null && leagues.size() > 0) {
                            MatchListAdapter sectionAdapter = (MatchListAdapter) sectionListView.getAdapter();
                            // A freshly inflated list has no adapter, so a new one is built each
                            // time the view is built.
                            if (sectionAdapter == null) {
                                sectionAdapter = new MatchListAdapter(this.getContext(), (View.OnClickListener) null, this.itemClickListener, this.resourceHelper, 0);
                                sectionListView.setAdapter(sectionAdapter);
                            }

                            // Starts with empty search text; applySearchQuery later sets the real
                            // query.
                            sectionAdapter.setSearchText("");
                            sectionListView.setScrollContainer(false);
                            sectionAdapter.setLeagues(leagues, false);
                        }

                        this.sectionContainer.addView(sectionView);
                        leagueList = sectionListView;
                        leagueAdapter = (MatchListAdapter) sectionListView.getAdapter();
                        // Same view as leagueMoreButton, looked up again; its listener is attached
                        // even while the button is hidden.
                        leagueTitleLayout = (LinearLayout) sectionView.findViewById(R.id.btn_section_more);
                        if (!isDarkTheme) {
                            leagueTitleLayout.setBackgroundColor(getContext().getResources().getColor(R.color.cell_even));
                        }else{
                            leagueTitleLayout.setBackgroundColor(getContext().getResources().getColor(R.color.cell_even_day));
                        }

                        if (leagueTitleLayout != null) {
                            leagueTitleLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The "more" buttons open the tab for their section: 1
                                    // matches, 2 teams, 4 the player list.
                                    SearchResultsFragment2.this.tabListener.onTabSelected(1);
                                }
                            });
                        }
                    }
                }

                if (sectionIndex == 2) {
                    sectionView = LayoutInflater.from(this.getActivity()).inflate(R.layout.search_section_title, (ViewGroup) null, false);
                    sectionTitleText = (TextView) sectionView.findViewById(R.id.text_section_title);
                    sectionTitleText.setText((CharSequence) sectionTitles.get(0));
                    if (!isDarkTheme) {
                        sectionTitleText.setBackgroundColor(getContext().getResources().getColor(R.color.cell));
                    }else{
                        sectionTitleText.setBackgroundColor(getContext().getResources().getColor(R.color.cell_day));
                    }

                    this.sectionContainer.addView(sectionView);
                }

                // Section 3 holds matchList with a MatchAdapter over allMatches. Its header and
                // layout_loading views start hidden, and filterMatches drives them from then on.
                if (sectionIndex == 3) {
                    sectionView = LayoutInflater.from(this.getActivity()).inflate(R.layout.search_section_list3, (ViewGroup) null, false);
                    matchHeaderLayout = (LinearLayout) sectionView.findViewById(R.id.layout_section_header);
                    matchHeaderLayout.setVisibility(View.GONE);
                    matchNoResultsLayout = (LinearLayout) sectionView.findViewById(R.id.layout_loading);
                    matchNoResultsLayout.setVisibility(View.GONE);
                    matchTitle = (TextView) sectionView.findViewById(R.id.text_header_matches);
                    teamTitle = (TextView) sectionView.findViewById(R.id.teamHeaderText);
                    matchList = (ListView) sectionView.findViewById(R.id.list_matches);
                    // Passes this, which implements MatchAdapter.OnMatchClickListener, so
                    // onMatchClick handles taps on these rows.
                    matchAdapter = new MatchAdapter(this.getContext(), this.allMatches, this.isDarkTheme, appState, this);
                    matchList.setAdapter(matchAdapter);


                    this.sectionContainer.addView(sectionView);
                    leagueTitleLayout = (LinearLayout) sectionView.findViewById(R.id.btn_section_more);
                    leagueTitleLayout.setVisibility(View.VISIBLE);
                    if (!isDarkTheme) {
                        leagueTitleLayout.setBackgroundColor(getContext().getResources().getColor(R.color.cell_even));
                    }else{
                        leagueTitleLayout.setBackgroundColor(getContext().getResources().getColor(R.color.cell_even_day));
                    }

                    if (leagueTitleLayout != null) {
                        leagueTitleLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SearchResultsFragment2.this.tabListener.onTabSelected(2);
                            }
                        });
                    }
                }

                if (sectionIndex == 4) {
                    sectionView = LayoutInflater.from(this.getActivity()).inflate(R.layout.search_section_title, (ViewGroup) null, false);
                    sectionTitleText = (TextView) sectionView.findViewById(R.id.text_section_title);
                    sectionTitleText.setText((CharSequence) sectionTitles.get(2));
                    if (!isDarkTheme) {
                        sectionTitleText.setBackgroundColor(getContext().getResources().getColor(R.color.cell));
                    }else{
                        sectionTitleText.setBackgroundColor(getContext().getResources().getColor(R.color.cell_day));
                    }

                    sectionContainer.addView(sectionView);
                }
                if (sectionIndex == 5) {
                    // Sections 5 and 7 inflate the same layout, so each finds its own
                    // list_players, layout_loading, layout_section_header and
                    // layout_players_header inside its own view.
                    sectionView = LayoutInflater.from(this.getActivity()).inflate(R.layout.search_section_list2, (ViewGroup) null, false);
                    playerList = (ListView) sectionView.findViewById(R.id.list_players);
                    placeholderLayout = (LinearLayout) sectionView.findViewById(R.id.layout_loading);
                    placeholderLayout.setVisibility(View.GONE);
                    LinearLayout noTeamsLayout2 = (LinearLayout) sectionView.findViewById(R.id.layout_players_header);
                    noTeamsLayout2.setVisibility(View.GONE);
                    noTeamsLayout = (LinearLayout) sectionView.findViewById(R.id.layout_section_header);
                    noTeamsLayout.setVisibility(View.GONE);
                    // On the first build playerResults is still null here.
                    // onLoaded(StatLineParser) later supplies rows through setLeagues.
                    playerAdapter = new LeagueAdapter(this.getContext(), (ArrayList) this.playerResults, false, appState, this);
                    playerList.setAdapter(playerAdapter);

                    this.sectionContainer.addView(sectionView);
                    leagueTitleLayout = (LinearLayout) sectionView.findViewById(R.id.btn_section_more);
                    leagueTitleLayout.setVisibility(View.VISIBLE);
                    if (!isDarkTheme) {
                        leagueTitleLayout.setBackgroundColor(getContext().getResources().getColor(R.color.cell_even));
                    }else{
                        leagueTitleLayout.setBackgroundColor(getContext().getResources().getColor(R.color.cell_even_day));
                    }

                    if (leagueTitleLayout != null) {
                        leagueTitleLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SearchResultsFragment2.this.tabListener.onTabSelected(2);
                            }
                        });
                    }
                }

                if (sectionIndex == 6) {
                    sectionView = LayoutInflater.from(this.getActivity()).inflate(R.layout.search_section_title, (ViewGroup) null, false);
                    sectionTitleText = (TextView) sectionView.findViewById(R.id.text_section_title);
                    sectionTitleText.setText((CharSequence) sectionTitles.get(3));
                    if (!isDarkTheme) {
                        sectionTitleText.setBackgroundColor(getContext().getResources().getColor(R.color.cell));
                    }else{
                        sectionTitleText.setBackgroundColor(getContext().getResources().getColor(R.color.cell_day));
                    }

                    this.sectionContainer.addView(sectionView);
                }

                if (sectionIndex == 7) {
                    sectionView = LayoutInflater.from(this.getActivity()).inflate(R.layout.search_section_list2, (ViewGroup) null, false);
                    teamList = (ListView) sectionView.findViewById(R.id.list_players);
                    placeholderLayout = (LinearLayout) sectionView.findViewById(R.id.layout_loading);
                    placeholderLayout.setVisibility(View.GONE);
                    noTeamsLayout = (LinearLayout) sectionView.findViewById(R.id.layout_section_header);
                    noTeamsLayout.setVisibility(View.GONE);
                    LinearLayout teamHeaderLayout = (LinearLayout) sectionView.findViewById(R.id.layout_players_header);
                    teamHeaderLayout.setVisibility(View.GONE);
                    // On the first build teamResults is still null here. onLoaded(MatchLineParser)
                    // later supplies rows through setItems.
                    teamAdapter = new StandingsAdapter(this.getContext(), (ArrayList) this.teamResults, false, appState, this);
                    teamList.setAdapter(teamAdapter);

                    this.sectionContainer.addView(sectionView);
                    leagueTitleLayout = (LinearLayout) sectionView.findViewById(R.id.btn_section_more);
                    leagueTitleLayout.setVisibility(View.VISIBLE);
                    if (!isDarkTheme) {
                        leagueTitleLayout.setBackgroundColor(getContext().getResources().getColor(R.color.cell_even));
                    }else{
                        leagueTitleLayout.setBackgroundColor(getContext().getResources().getColor(R.color.cell_even_day));
                    }

                    if (leagueTitleLayout != null) {
                        leagueTitleLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SearchResultsFragment2.this.tabListener.onTabSelected(4);
                            }
                        });
                    }
                }

            }
            // The first build shows the loading layout. A rebuild with showLoading already false
            // shows the content and reruns applySearchQuery with the stored query, refilling the
            // new views; an empty stored query sets showLoading back to true and shows loading.
            if (this.showLoading) {
                this.contentLayout.setVisibility(View.GONE);
                this.loadingLayout.setVisibility(View.VISIBLE);
                this.sectionViews.add(this.rootView);
                this.showLoading = false;
            } else {
                contentLayout.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
                applySearchQuery(searchQuery);
                this.sectionViews.add(this.rootView);
            }
        }

        // Single-list mode: one league list goes into container_sections, and the root's
        // list_standalone is shown. The section children and the fields set in the tabType 1
        // branch are not built here.
        if (tabType == 2) {
            ListView standaloneList = (ListView) rootView.findViewById(R.id.list_standalone);
            standaloneList.setVisibility(View.VISIBLE);
            contentLayout = rootView.findViewById(R.id.layout_search_results);
            contentLayout.setVisibility(View.GONE);
            loadingLayout = rootView.findViewById(R.id.layout_loading);
            loadingLayout.setVisibility(View.GONE);
            sectionContainer = (LinearLayout) rootView.findViewById(R.id.container_sections);

            // Same layout as child 1 in the overview. Its more button is hidden, and no listener
            // is attached.
            View sectionView = LayoutInflater.from(this.getActivity()).inflate(R.layout.search_section_list, (ViewGroup) null, false);
            ListView sectionListView = (ListView) sectionView.findViewById(R.id.list_search_section);
            LinearLayout sectionTitleLayout = (LinearLayout) sectionView.findViewById(R.id.btn_section_more);
            sectionTitleLayout.setVisibility(View.GONE);
            if (sectionListView != null) {
                // matchGroups is checked for null, but leagues.size() is what is read, so leagues
                // must be non-null at this point.
                if (matchGroups != null && leagues.size() > 0) {
                    MatchListAdapter sectionAdapter = (MatchListAdapter) sectionListView.getAdapter();
                    if (sectionAdapter == null) {
                        sectionAdapter = new MatchListAdapter(this.getContext(), (View.OnClickListener) null, this.itemClickListener, this.resourceHelper, 0);
                        sectionListView.setAdapter(sectionAdapter);
                    }

                    sectionAdapter.setSearchText("");
                    sectionListView.setScrollContainer(false);
                    sectionAdapter.setLeagues(leagues, false);
                }

                this.sectionContainer.addView(sectionView);
                this.standaloneList = sectionListView;
                // Stays null if the adapter was not created above. The count check in
                // applyStandaloneQuery tests for null before reading it.
                this.standaloneAdapter = (MatchListAdapter) sectionListView.getAdapter();
            }

            // The first build leaves the list unfiltered; later builds replay searchQuery.
            if (this.isFirstCreate) {
                this.isFirstCreate = false;
            } else {
                this.applyStandaloneQuery(this.searchQuery);
            }
            this.sectionViews.add(this.rootView);
        }

        return rootView;
    }

    /**
     * Callback for a failed player search (ContentTask). It hides the player title and list at
     * children 4 and 5. Like onError2, it rechecks the overall "no results" layout.
     */
    @Override
    public void onError(String errorMsg) {
        playerHasResults = false;
        if (!leagueHasResults && !teamHasResults && !playerHasResults && !matchHasResults) {
            noResultsLayout.setVisibility(View.VISIBLE);
        } else {
            noResultsLayout.setVisibility(View.GONE);
        }
        sectionContainer.getChildAt(4).setVisibility(View.GONE);
        sectionContainer.getChildAt(5).setVisibility(View.GONE);
    }

    /**
     * Filters allMatches by name, country or shortName, keeping at most the first four hits in
     * list order. The fields and the query are lowercased. A null country, shortName or name
     * throws.
     */
    public void filterMatches(String query) {
        query = query.toLowerCase();
        if (query.length() > 0) {
            ArrayList<League> matchResults = new ArrayList();

            for (int matchCount = 0; matchCount < this.allMatches.size(); ++matchCount) {
                League match = (League) this.allMatches.get(matchCount);
                // Only country and name are tested. For example, the query "spa" keeps a league
                // whose country is "Spain".
                boolean matchesQuery = match.country.toLowerCase().contains(query) || match.name.toLowerCase().contains(query);
                if (match.name.toLowerCase().contains(query) || matchesQuery) {
                    // The scan runs to the end of the list but adds nothing after the fourth hit,
                    // so the first four matching leagues in allMatches order are kept.
                    if (matchResults.size() < 4) {
                        matchResults.add(this.allMatches.get(matchCount));
                    }
                }
            }

            // matchList is made visible before the count is known. For zero hits only children 2
            // and 3 are hidden, and matchList itself stays visible inside the hidden child 3.
            this.matchAdapter.setMatches(matchResults);
            matchList.setVisibility(View.VISIBLE);
            matchNoResultsLayout.setVisibility(View.GONE);
            if (this.matchAdapter.getCount() == 0) {
                this.matchHasResults = false;
                sectionContainer.getChildAt(2).setVisibility(View.GONE);
                sectionContainer.getChildAt(3).setVisibility(View.GONE);


            } else {
                matchHeaderLayout.setVisibility(View.GONE);
                matchList.setVisibility(View.VISIBLE);
                matchNoResultsLayout.setVisibility(View.GONE);

                this.matchHasResults = true;
                sectionContainer.getChildAt(2).setVisibility(View.VISIBLE);
                sectionContainer.getChildAt(3).setVisibility(View.VISIBLE);

                // Same two-estimate sizing as in the onLoaded callbacks. setLayoutParams itself
                // triggers the new layout.
                int totalHeight = 0;
                int var6 = matchAdapter.getCount();

                for (int i = 0; i < var6; ++i) {
                    View listItem = matchAdapter.getView(i, null, matchList);
                    listItem.measure(View.MeasureSpec.makeMeasureSpec((int) (300.0F * matchList.getResources().getDisplayMetrics().density), View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    totalHeight += listItem.getMeasuredHeight();
                    if (firstRowPending && i == 1) {
                        firstRowPending = false;
                    }
                }
                int actualHeight = totalHeight + matchList.getDividerHeight() * (var6 - 1);
                int listViewHeight = matchList.getPaddingTop() + matchList.getPaddingBottom();

                int width = View.MeasureSpec.makeMeasureSpec(matchList.getWidth(), View.MeasureSpec.AT_MOST);

                for (int i = 0; i < matchAdapter.getCount(); ++i) {
                    View childView = matchAdapter.getView(i, null, matchList);
                    if (childView != null) {
                        childView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                        childView.measure(width, View.MeasureSpec.UNSPECIFIED);
                        listViewHeight += childView.getMeasuredHeight();
                    }
                }

                // Set the calculated height
                if (actualHeight < listViewHeight + matchList.getDividerHeight() * (matchAdapter.getCount() - 1)) {
                    matchList.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, actualHeight));
                } else {
                    matchList.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, listViewHeight + matchList.getDividerHeight() * (matchAdapter.getCount() - 1)));
                }


            }
        } else {
            // An empty query hides the match section. It sets child 3's layout_loading to visible,
            // but child 3 itself is hidden just below.
            matchList.setVisibility(View.GONE);
            matchHeaderLayout.setVisibility(View.GONE);
            matchList.setVisibility(View.GONE);
            matchNoResultsLayout.setVisibility(View.VISIBLE);
            this.matchHasResults = false;
            sectionContainer.getChildAt(2).setVisibility(View.GONE);
            sectionContainer.getChildAt(3).setVisibility(View.GONE);

        }

    }

    /**
     * A non-empty query marks the team section as having results before the task runs, so the
     * overall check in applySearchQuery keeps noResultsLayout hidden; the callbacks for child 7
     * set the real value later. A new ConfigTask receives this as its listener.
     */
    public void searchTeams(String query) {
        if (query.length() > 0) {
            teamHasResults = true;
            teamList.setVisibility(View.VISIBLE);
            placeholderLayout.setVisibility(View.GONE);
            new ConfigTask(context, SearchResultsFragment2.this, query).execute();
        } else {
            // An empty query clears the flag and rechecks the four flags right away;
            // noResultsLayout must already have been set by applySearchQuery.
            teamHasResults = false;
            teamList.setVisibility(View.GONE);
            placeholderLayout.setVisibility(View.GONE);
            if ((leagueHasResults || teamHasResults || playerHasResults || matchHasResults)) {
                noResultsLayout.setVisibility(View.GONE);
            } else {
                noResultsLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same pattern as searchTeams, but for the player section. It starts a ContentTask with this
     * as its callback, and onLoaded(StatLineParser) or onError settles playerHasResults.
     */
    public void searchPlayers(String query) {
        if (query.length() > 0) {
            playerHasResults = true;
            playerList.setVisibility(View.VISIBLE);
            placeholderLayout.setVisibility(View.GONE);
            new ContentTask(this.getContext(), this, query).execute();
        } else {
            playerList.setVisibility(View.GONE);
            placeholderLayout.setVisibility(View.GONE);
            playerHasResults = false;
            if ((leagueHasResults || teamHasResults || playerHasResults || matchHasResults)) {
                noResultsLayout.setVisibility(View.GONE);
            } else {
                noResultsLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Handles a new query in overview mode. Empty input resets to the loading state, one or two
     * characters only store the query and recolor the headers, and three or more refresh the
     * league list, filter matches and start the player and team searches.
     */
    public void applySearchQuery(String query) {
        if (query.length() == 0) {
            this.searchQuery = "";
            // noResultsLayout is first assigned here and at the same lookup below. This is why
            // applySearchQuery must run before any search callback or searchPlayers/searchTeams
            // uses it.
            noResultsLayout = (LinearLayout) rootView.findViewById(R.id.layout_noresults);
            noResultsLayout.setVisibility(View.GONE);
            TextView matchesHeaderText = (TextView) rootView.findViewById(R.id.text_header_matches);
            TextView teamHeaderText = (TextView) rootView.findViewById(R.id.teamHeaderText);
            if (!this.isDarkTheme) {
                matchesHeaderText.setTextColor(this.getContext().getResources().getColor(R.color.browser_actions_bg_grey));
                teamHeaderText.setTextColor(this.getContext().getResources().getColor(R.color.browser_actions_bg_grey));
            } else {
                matchesHeaderText.setTextColor(getContext().getResources().getColor(R.color.grayText_day));
                teamHeaderText.setTextColor(getContext().getResources().getColor(R.color.grayText_day));
            }
            // With showLoading true, the next tabType 1 onCreateView shows loading instead of
            // replaying an empty query.
            this.showLoading = true;
            this.contentLayout = (LinearLayout) rootView.findViewById(R.id.layout_search_results);
            this.contentLayout.setVisibility(View.GONE);
            this.loadingLayout = (LinearLayout) rootView.findViewById(R.id.layout_loading);
            this.loadingLayout.setVisibility(View.VISIBLE);
        } else {
            this.searchQuery = query;
            TextView matchesHeaderText = (TextView) rootView.findViewById(R.id.text_header_matches);
            TextView teamHeaderText = (TextView) rootView.findViewById(R.id.teamHeaderText);
            if (!this.isDarkTheme) {
                matchesHeaderText.setTextColor(this.getContext().getResources().getColor(R.color.browser_actions_bg_grey));
                teamHeaderText.setTextColor(this.getContext().getResources().getColor(R.color.browser_actions_bg_grey));
            } else {
                matchesHeaderText.setTextColor(getContext().getResources().getColor(R.color.grayText_day));
                teamHeaderText.setTextColor(getContext().getResources().getColor(R.color.grayText_day));
            }

            this.contentLayout = (LinearLayout) rootView.findViewById(R.id.layout_search_results);
            this.loadingLayout = (LinearLayout) rootView.findViewById(R.id.layout_loading);
            sectionContainer = (LinearLayout) rootView.findViewById(R.id.container_sections);
            // findViewById returns the first btn_section_more in the tree; children 1, 3, 5 and 7
            // each contain one.
            LinearLayout leagueMoreLayout = (LinearLayout) rootView.findViewById(R.id.btn_section_more);

            noResultsLayout = (LinearLayout) rootView.findViewById(R.id.layout_noresults);
            TextView matchTextView = (TextView) rootView.findViewById(R.id.text_header_matches);
            TextView teamTextView = (TextView) rootView.findViewById(R.id.teamHeaderText);
            // This overwrites the header colors set just above. The final color is grayText_day on
            // the non-default theme and cell_even_day otherwise.
            if (this.isDarkTheme) {
                matchTextView.setTextColor(getContext().getResources().getColor(R.color.grayText_day));
                teamTextView.setTextColor(getContext().getResources().getColor(R.color.grayText_day));
            } else {
                matchTextView.setTextColor(getContext().getResources().getColor(R.color.cell_even_day));
                teamTextView.setTextColor(getContext().getResources().getColor(R.color.cell_even_day));
            }
            // A query of one or two characters stops here, leaving the current results and
            // visibility unchanged. For example, "ab" changes nothing, while "abc" searches.
            if (query.length() > 2) {
                this.contentLayout.setVisibility(View.VISIBLE);
                this.loadingLayout.setVisibility(View.GONE);
                if (leagues != null && leagues.size() > 0) {
                    // leagues is tested with the same condition that onCreateView used when it
                    // created leagueAdapter.
                    MatchListAdapter sectionAdapter = leagueAdapter;
                    sectionAdapter.setLeagues(leagues, false);
                    if (sectionAdapter != null) {
                        sectionAdapter.setSearchText(query);
                        sectionAdapter.markLoaded();
                        sectionAdapter.refresh();
                    }

                    // A filtered list of more than eight rows gets limitItems before its rows are
                    // measured.
                    if (sectionAdapter.getCount() > 8) {
                        sectionAdapter.limitItems();
                    }

                    int totalHeight = 0;
                    int var9 = sectionAdapter.getCount();
                    for (int i = 0; i < var9; ++i) {
                        View listItem = sectionAdapter.getView(i, null, leagueList);
                        listItem.measure(View.MeasureSpec.makeMeasureSpec((int) (300.0F * leagueList.getResources().getDisplayMetrics().density), View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                        totalHeight += listItem.getMeasuredHeight();
                        if (teamFirstRowPending && i == 1) {
                            teamFirstRowPending = false;
                        }
                    }

                    // height and width are the two height estimates used for the other lists. Here
                    // width sums the padding and the row heights; it is not a width.
                    int height = totalHeight + leagueList.getDividerHeight() * (var9 - 1);
                    int width = leagueList.getPaddingTop() + leagueList.getPaddingBottom();

                    int setWSpec = View.MeasureSpec.makeMeasureSpec(leagueList.getWidth(), View.MeasureSpec.AT_MOST);

                    for (int i = 0; i < sectionAdapter.getCount(); ++i) {
                        View childView = sectionAdapter.getView(i, null, leagueList);
                        if (childView != null) {
                            childView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                            childView.measure(setWSpec, View.MeasureSpec.UNSPECIFIED);
                            width += childView.getMeasuredHeight();
                        }
                    }

                    // An empty filtered list hides the title at child 0 and the btn_section_more
                    // found above. Child 1 stays in place and is still sized below.
                    if (sectionAdapter.getCount() == 0) {
                        leagueHasResults = false;
                        sectionContainer.getChildAt(0).setVisibility(View.GONE);
                        leagueMoreLayout.setVisibility(View.GONE);

                    } else {

                        leagueHasResults = true;
                        sectionContainer.getChildAt(0).setVisibility(View.VISIBLE);
                        leagueMoreLayout.setVisibility(View.VISIBLE);
                    }

                    if (height < width + leagueList.getDividerHeight() * (sectionAdapter.getCount() - 1)) {
                        leagueList.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, height));
                    } else {
                        leagueList.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, width + leagueList.getDividerHeight() * (sectionAdapter.getCount() - 1)));
                    }
                    leagueList.requestLayout();
                }

                // All four flags are updated before the check below. searchPlayers and searchTeams
                // have just set their flags true for any non-empty query, so this check hides
                // noResultsLayout, and the task callbacks recheck it when results arrive.
                this.filterMatches(query);
                this.searchPlayers(query);
                this.searchTeams(query);
                if ((leagueHasResults || teamHasResults || playerHasResults || matchHasResults)) {

                    noResultsLayout.setVisibility(View.GONE);

                } else {

                    noResultsLayout.setVisibility(View.VISIBLE);

                }
            }
        }

    }

    /**
     * Handles a query in tabType 2. Empty input shows the root's list_standalone and the loading
     * layout, one or two characters only hide the no-results view, and three or more hide the root
     * list, show layout_search_results and filter standaloneAdapter.
     */
    public void applyStandaloneQuery(String query) {
        if (query.length() == 0) {
            this.searchQuery = "";
            LinearLayout filteredLayout = (LinearLayout) rootView.findViewById(R.id.layout_noresults);
            TextView matchesHeaderText = (TextView) rootView.findViewById(R.id.text_header_matches);
            TextView teamHeaderText = (TextView) rootView.findViewById(R.id.teamHeaderText);

            filteredLayout.setVisibility(View.GONE);
            if (!this.isDarkTheme) {
                matchesHeaderText.setTextColor(this.getContext().getResources().getColor(R.color.browser_actions_bg_grey));
                teamHeaderText.setTextColor(this.getContext().getResources().getColor(R.color.browser_actions_bg_grey));
            } else {
                matchesHeaderText.setTextColor(getContext().getResources().getColor(R.color.grayText_day));
                teamHeaderText.setTextColor(getContext().getResources().getColor(R.color.grayText_day));
            }

            ListView standaloneList = (ListView) rootView.findViewById(R.id.list_standalone);
            standaloneList.setVisibility(View.VISIBLE);
            FrameLayout standaloneListLayout = (FrameLayout) rootView.findViewById(R.id.layout_standalone);
            standaloneListLayout.setVisibility(View.GONE);
            this.contentLayout = (LinearLayout) rootView.findViewById(R.id.layout_search_results);
            this.contentLayout.setVisibility(View.GONE);
            this.loadingLayout = (LinearLayout) rootView.findViewById(R.id.layout_loading);
            this.loadingLayout.setVisibility(View.VISIBLE);
        } else {
            this.searchQuery = query;
            LinearLayout filteredLayout = (LinearLayout) rootView.findViewById(R.id.layout_noresults);
            filteredLayout.setVisibility(View.GONE);
            TextView matchesHeaderText = (TextView) rootView.findViewById(R.id.text_header_matches);
            TextView teamHeaderText = (TextView) rootView.findViewById(R.id.teamHeaderText);
            if (!this.isDarkTheme) {
                matchesHeaderText.setTextColor(this.getContext().getResources().getColor(R.color.browser_actions_bg_grey));
                teamHeaderText.setTextColor(this.getContext().getResources().getColor(R.color.browser_actions_bg_grey));
            } else {
                matchesHeaderText.setTextColor(getContext().getResources().getColor(R.color.grayText_day));
                teamHeaderText.setTextColor(getContext().getResources().getColor(R.color.grayText_day));
            }

            // As in applySearchQuery, the list is filtered only when the query has more than two
            // characters: "abc" but not "ab".
            if (query.length() > 2) {

                ListView standaloneList = (ListView) rootView.findViewById(R.id.list_standalone);
                standaloneList.setVisibility(View.GONE);
                FrameLayout standaloneLayout = (FrameLayout) rootView.findViewById(R.id.layout_standalone);
                standaloneLayout.setVisibility(View.GONE);
                this.contentLayout = (LinearLayout) rootView.findViewById(R.id.layout_search_results);
                this.contentLayout.setVisibility(View.VISIBLE);
                this.loadingLayout = (LinearLayout) rootView.findViewById(R.id.layout_loading);
                this.loadingLayout.setVisibility(View.GONE);
                sectionContainer = (LinearLayout) rootView.findViewById(R.id.container_sections);
                TextView matchesHeaderText1 = (TextView) rootView.findViewById(R.id.text_header_matches);
                TextView teamHeaderText1 = (TextView) rootView.findViewById(R.id.teamHeaderText);
                if (this.isDarkTheme) {
                    matchesHeaderText1.setTextColor(this.getContext().getResources().getColor(R.color.grayText_day));
                    teamHeaderText1.setTextColor(this.getContext().getResources().getColor(R.color.grayText_day));
                } else {
                    matchesHeaderText1.setTextColor(this.getContext().getResources().getColor(R.color.cell_even_day));
                    teamHeaderText1.setTextColor(this.getContext().getResources().getColor(R.color.cell_even_day));
                }



                if (this.leagues != null && this.leagues.size() > 0 ) {
                    MatchListAdapter sectionAdapter = this.standaloneAdapter;
                    sectionAdapter.setSearchText(query);
                    sectionAdapter.setLeagues(this.leagues, false);
                    sectionAdapter.markLoaded();
                }

                // A null standaloneAdapter falls through to the else branch and hides the
                // no-results view. An adapter with zero rows left after filtering shows it.
                if (this.standaloneAdapter != null && this.standaloneAdapter.getCount() == 0) {

                    filteredLayout.setVisibility(View.VISIBLE);

                } else {

                    filteredLayout.setVisibility(View.GONE);

                }
            } else {
                filteredLayout.setVisibility(View.GONE);

            }
        }

    }

    /**
     * Supplied through the constructor. The more buttons pass 1 from child 1, 2 from children 3
     * and 5, and 4 from child 7.
     */
    public interface TabSwitchListener {
        void onTabSelected(int tabIndex);
    }

}
