/*
 * Drives a ViewPager of five day pages, each a swipe-refreshable ListView of leagues backed by a
 * MatchListAdapter. instantiateItem inflates each page once and caches it in one of five fields;
 * the page's PageHolder rides on its tag, and getPageHolder turns a centred index (pager position
 * minus 2) into that holder. setupPage stores the league list and loads it into a page, while
 * updatePage later pushes search text, odds and banner data and can merge externally supplied
 * league groups into that stored list. Both finish in updateEmptyState, which picks between the
 * list and an empty message using the shared AppState flags.
 */
package com.soldavel.android.soccerlivescores.adapters;

import com.soldavel.android.soccerlivescores.R;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.soldavel.android.soccerlivescores.helpers.ContextMenuHandler;
import com.soldavel.android.soccerlivescores.models.PromoBanner;
import com.soldavel.android.soccerlivescores.models.ThreeWayOdds;
import com.soldavel.android.soccerlivescores.network.AppPreferences;
import com.soldavel.android.soccerlivescores.network.DateHelper;
import com.soldavel.android.soccerlivescores.views.UserTipMessageView;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.Event;
import lib.sports.live.scores.core.model.League;
import lib.sports.live.scores.core.model.LeagueGames;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public class MatchPagerAdapter extends PagerAdapter {

    /**
     * Views of one page, stored as the page frame's tag so later calls can reach them without
     * searching again.
     */
    public static class PageHolder {
        private ListView listView;
        private SwipeRefreshLayout refreshLayout;
        private View emptyView;
        private ImageView backgroundImage;
        private TextView emptyText;
    }

    /**
     * Cached page frames for pager positions 0 to 4, in the order pageOne, pageTwo, pageThree,
     * pageFour, pageFive; each stays null until instantiateItem builds it.
     */
    private FrameLayout pageOne;
    private FrameLayout pageThree;
    private FrameLayout pageTwo;
    private FrameLayout pageFour;
    private FrameLayout pageFive;
    private LayoutInflater inflater;
    private Activity activity;
    private AppState state;
    /**
     * Last league list given to setupPage; updatePage builds its merged list from this and skips
     * merging while it is null.
     */
    private ArrayList<League> matches;
    /**
     * One runnable shared by every page's tip view, handed over in each updateEmptyState call.
     */
    private Runnable updateRunnable;

    public MatchPagerAdapter(Activity activity, AppState state) {
        this.updateRunnable = new RefreshRunnable(this);
        this.activity = activity;
        this.state = state;
        this.inflater = LayoutInflater.from(activity);
    }

    // Page indexes run from -2 to 2, with 0 being the middle page.
    private MatchPagerAdapter.PageHolder getPageHolder(int index) {
        // A page that hasn't been instantiated yet, or an index outside the five, yields null, so
        // callers check for it.
        if(index == 0) {
            if(this.pageThree != null) {
                return (MatchPagerAdapter.PageHolder) this.pageThree.getTag();
            }
        }

        if(index == 1) {
            if(this.pageFour != null) {
                return (MatchPagerAdapter.PageHolder) this.pageFour.getTag();
            }
        }

        if(index == -1) {
            if(this.pageTwo != null) {
                return (MatchPagerAdapter.PageHolder) this.pageTwo.getTag();
            }
        }

        if(index == 2) {
            if(this.pageFive != null) {
                return (MatchPagerAdapter.PageHolder) this.pageFive.getTag();
            }
        }

        if(index == -2) {
            if(this.pageOne != null) {
                return (MatchPagerAdapter.PageHolder) this.pageOne.getTag();
            }
        }

        return null;
    }

    /**
     * True only when the page exists and has a list with an adapter, and that MatchListAdapter
     * reports leagues; any missing piece gives false.
     */
    private boolean hasAdapterData(int index) {
        ListView listView = null;
        MatchListAdapter adapter = null;
        MatchPagerAdapter.PageHolder holder = this.getPageHolder(index);
        if(holder != null) {
            listView = holder.listView;
        }

        if(listView != null) {
            if(listView.getAdapter() != null) {
                adapter = ((MatchListAdapter)listView.getAdapter());
                if(adapter != null) {
                    return adapter.hasLeagues();
                }
            }
            else {
                return false;
            }
        }
        return false;
    }

    private void updateEmptyState(MatchListAdapter adapter, MatchPagerAdapter.PageHolder holder, int tab, int index) {
        // The tip view sits in the list's grandparent layout, so it is found from there by id and
        // may be absent.
        UserTipMessageView tipView = (UserTipMessageView) ((View) holder.listView.getParent().getParent()).findViewById(2131363878);
        if(tipView != null) {
            // The tip view gets true only on the middle page and later ones (index 0 to 2) and
            // only when the list has rows; otherwise it gets false, with the same runnable either
            // way.
            if(index >= 0 && !adapter.isEmpty()) {
                tipView.update(true, this.updateRunnable);
            }
            else {
                tipView.update(false, this.updateRunnable);
            }
        }

        // The empty message appears only when the list is empty, nothing is loading and a load has
        // completed; before the first load an empty list stays visible instead.
        if(!adapter.isEmpty() || this.state.loading || !this.state.loaded) {
            holder.emptyView.setVisibility(View.GONE);
            holder.listView.setVisibility(View.VISIBLE);
        }
        else {
            holder.listView.setVisibility(View.GONE);
            holder.emptyView.setVisibility(View.VISIBLE);
            // On tab 1 the message depends on whether the user follows any league or favourite
            // team; the background image is shown only when they follow neither.
            if(tab == 1) {
                if(!this.state.user.leagues.isEmpty() || !this.state.user.favoriteTeams.isEmpty()) {
                    holder.backgroundImage.setVisibility(View.GONE);
                    holder.emptyText.setText(2131756138);
                }
                else {
                    holder.emptyText.setText(2131756137);
                    holder.backgroundImage.setVisibility(View.VISIBLE);
                }
            }
            else {
                holder.backgroundImage.setVisibility(View.GONE);
                holder.emptyText.setText(2131756340);
            }
        }
    }

    /**
     * Converts a pager position (0 to 4) to a centred index and passes the flag to the page
     * adapter's selectAll; pages not built yet are skipped.
     */
    public void setRefreshing(int position, boolean selected) {
        MatchPagerAdapter.PageHolder holder = this.getPageHolder(position - 2);
        if(holder != null && holder.listView != null) {
            ListAdapter adapter = holder.listView.getAdapter();
            if(adapter != null) {
                ((MatchListAdapter)adapter).selectAll(selected);
            }
        }
    }

    /**
     * Pages are never detached here, so the cached frames in the page fields stay attached to the
     * pager and instantiateItem can return them as they are.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
    }

    /**
     * Walks all five centred indexes, -2 to 2, and dismisses the tip view on every page that has
     * been built.
     */
    public void hideTips() {
        int pageCount = 5;
        int page = 0;
        while(page < pageCount) {
            int index = page - 2;
            MatchPagerAdapter.PageHolder holder = this.getPageHolder(index);
            if(holder != null && holder.listView != null) {
                UserTipMessageView tipView = (UserTipMessageView) ((View) holder.listView.getParent().getParent()).findViewById(2131363878);
                if(tipView != null) {
                    tipView.dismiss();
                }
            }

            ++page;
        }
    }

    /**
     * Refreshes one page from a pager position (0 to 4). Returns false only when that page has no
     * league data yet and no external games were given; otherwise it returns true, even when the
     * page's views are missing and nothing is updated.
     */
    public boolean updatePage(int tab, int position, String searchText, ThreeWayOdds[] odds, PromoBanner banner, LeagueGames leagueGames) {
        int index = position - 2;
        if(!this.hasAdapterData(index) && leagueGames == null) {
            return false;
        }

        MatchPagerAdapter.PageHolder holder = this.getPageHolder(index);
        // Page views can be absent when the pager hasn't built this page yet; the method still
        // returns true then.
        if(holder != null && holder.listView != null && holder.listView.getAdapter() != null) {
            MatchListAdapter adapter = ((MatchListAdapter)holder.listView.getAdapter());
            if(adapter != null) {
                adapter.setSearchText(searchText);
                adapter.setScores(odds);

                // Only the middle page (index 0) receives the promo banner; the others get null
                // along with their index.
                if(index == 0) {
                    adapter.setSportData(banner, index);
                }
                else {
                    adapter.setSportData(null, index);
                }

                // External groups are merged only when games were given and setupPage has stored a
                // list; in every other case the adapter's refresh is called instead.
                if(leagueGames != null && this.matches != null) {
                    // Marks a load complete, which lets updateEmptyState show the empty message if
                    // the merged list turns out empty.
                    this.state.loaded = true;
                    // External groups are appended to a copy of the current matches, so the stored
                    // list is left unchanged. The day's external leagues ("E-" ids) the load handler
                    // already put into the stored list stay out of the copy, so each shows once.
                    ArrayList<League> leagues = new ArrayList<League>();
                    for(int i = 0; i < this.matches.size(); ++i) {
                        if(!this.matches.get(i).id.startsWith("E-")) leagues.add(this.matches.get(i));
                    }

                    // With no groups, setLeagues is never reached, so the page keeps whatever
                    // leagues it already had.
                    if(leagueGames.groups != null && leagueGames.groups.length > 0) {
                        int groupIndex = 0;
                        while(groupIndex < leagueGames.groups.length) {
                            if(leagueGames.groups.length > groupIndex && leagueGames.groups[groupIndex] != null) {
                                League league = new League();
                                String[] titleParts = null;
                                // Titles are split on literal dots: "A.B.C" gives the name "B - C"
                                // and the country "A", while "A.B" keeps the whole title as the
                                // name with the country "A".
                                if(leagueGames.groups[groupIndex].title.contains(".")) {
                                    titleParts = leagueGames.groups[groupIndex].title.split(Pattern.quote("."));
                                }

                                // A title without a dot leaves name, id and country unset on the
                                // new league, though it is still added with its games.
                                if(titleParts != null) {
                                    if(titleParts.length > 1 && titleParts.length > 2) {
                                        league.name = titleParts[1] + " - " + titleParts[2];
                                    }
                                    else {
                                        league.name = leagueGames.groups[groupIndex].title;
                                    }

                                    // Sport fields come from the first stored league, so every
                                    // external league lands under that sport; the country is then
                                    // replaced by the title's first part.
                                    if(this.matches != null && this.matches.size() > 0) {
                                        league.sportId = this.matches.get(0).sportId;
                                        league.sportName = this.matches.get(0).sportName;
                                        league.country = this.matches.get(0).country;
                                    }

                                    // The "E-" prefix marks external leagues, matching the filter
                                    // used when copying the stored list above.
                                    league.id = "E-" + String.valueOf(leagueGames.groups[groupIndex].id);
                                    // A title made only of dots splits to an empty array, so the
                                    // country copied from the first stored league stays.
                                    if(titleParts.length > 0) {
                                        league.country = titleParts[0];
                                        league.countryName = titleParts[0];
                                    }
                                }

                                // Fixed defaults: external leagues start collapsed, unfavourited,
                                // unpinned, unmuted and visible, with priority 100.
                                league.expanded = false;
                                league.favorite = false;
                                league.hidden = false;
                                league.pinned = false;
                                league.subtitle = "";
                                league.priority = 100;
                                league.muted = false;
                                league.external = true;
                                ArrayList<Event> events = new ArrayList<Event>();
                                if(leagueGames.groups != null && leagueGames.groups.length > groupIndex && leagueGames.groups[groupIndex] != null) {
                                    // Games are read only while the group's games array is
                                    // non-null; a group with none becomes a league with an empty
                                    // event list.
                                    for(int gameIndex = 0; leagueGames.groups[groupIndex].games != null && gameIndex < leagueGames.groups[groupIndex].games.length; ++gameIndex) {
                                        Event event = new Event();
                                        if(leagueGames.groups[groupIndex].games != null && leagueGames.groups[groupIndex].games.length > gameIndex) {
                                            event.id = String.valueOf(leagueGames.groups[groupIndex].games[gameIndex].id);
                                            event.teamOneName = leagueGames.groups[groupIndex].games[gameIndex].homeName;
                                            event.teamTwoName = leagueGames.groups[groupIndex].games[gameIndex].awayName;
                                            // Team ids get the same "E-" prefix as league ids, so
                                            // they carry the same external marker.
                                            event.teamOneId = "E-" + String.valueOf(leagueGames.groups[groupIndex].games[gameIndex].homeId);
                                            event.teamTwoId = "E-" + String.valueOf(leagueGames.groups[groupIndex].games[gameIndex].awayId);
                                            event.favorite = false;
                                            event.muted = false;
                                            event.hasLineups = false;
                                            event.hasVideo = false;
                                            event.hasCommentary = false;
                                            event.hasTeamStats = false;
                                            event.hasOdds = false;
                                            event.hasTable = false;
                                            event.teamOneShortName = leagueGames.groups[groupIndex].games[gameIndex].homeName;
                                            event.teamTwoShortName = leagueGames.groups[groupIndex].games[gameIndex].awayName;
                                            event.hasNews = false;
                                            // Times with a colon keep only hours and minutes, so
                                            // "19:30:00" becomes "19:30"; a time without a colon
                                            // is copied unchanged, null included.
                                            if(leagueGames.groups[groupIndex].games[gameIndex].time != null && leagueGames.groups[groupIndex].games[gameIndex].time.contains(":")) {
                                                String[] timeParts = leagueGames.groups[groupIndex].games[gameIndex].time.split(":");
                                                if(timeParts != null && timeParts.length > 1) {
                                                    event.startTime = timeParts[0] + ":" + timeParts[1];
                                                }
                                            }
                                            else {
                                                event.startTime = leagueGames.groups[groupIndex].games[gameIndex].time;
                                            }

                                            // The date is parsed only when a start time exists:
                                            // the digits before the first dot, or the whole string
                                            // when it has none, are read as a long and formatted
                                            // by DateHelper.
                                            if(leagueGames.groups[groupIndex].games[gameIndex].date != null && leagueGames.groups[groupIndex].games[gameIndex].date.contains(".") && event.startTime != null) {
                                                String[] dateParts = leagueGames.groups[groupIndex].games[gameIndex].date.split(Pattern.quote("."));
                                                if(dateParts != null && dateParts.length > 0) {
                                                    String dateText = DateHelper.formatDate(this.activity, Long.parseLong(dateParts[0])) + " " + event.startTime;
                                                    Date date;
                                                    try {
                                                        // The formatted day plus start time must match "EEE,
                                                        // dd MMM yyyy HH:mm" in the default locale; a
                                                        // mismatch is logged and utcStartTime keeps its
                                                        // initial value.
                                                        date = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm", Locale.getDefault()).parse(dateText);
                                                    }
                                                    catch(ParseException e) {
                                                        e.printStackTrace();
                                                        date = null;
                                                    }
                                                    if(date != null) {
                                                        event.utcStartTime = date.getTime();
                                                    }
                                                }
                                                else {
                                                    String dateText = DateHelper.formatDate(this.activity, Long.parseLong(leagueGames.groups[groupIndex].games[gameIndex].date)) + " " + event.startTime;
                                                    Date date;
                                                    try {
                                                        date = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm", Locale.getDefault()).parse(dateText);
                                                    }
                                                    catch(ParseException e) {
                                                        e.printStackTrace();
                                                        date = null;
                                                    }
                                                    if(date != null) {
                                                        event.utcStartTime = date.getTime();
                                                    }
                                                }
                                            }
                                            else if(leagueGames.groups[groupIndex].games[gameIndex].date != null && event.startTime != null) {
                                                String dateText = DateHelper.formatDate(this.activity, Long.parseLong(leagueGames.groups[groupIndex].games[gameIndex].date)) + " " + event.startTime;
                                                Date date;
                                                try {
                                                    date = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm", Locale.getDefault()).parse(dateText);
                                                }
                                                catch(ParseException e) {
                                                    e.printStackTrace();
                                                    date = null;
                                                }
                                                if(date != null) {
                                                    event.utcStartTime = date.getTime();
                                                }
                                            }

                                            // Status strings are matched exactly; a status other
                                            // than the three below sets neither live nor
                                            // notStarted here, and only finished is set false.
                                            event.postponed = false;
                                            event.canceled = false;
                                            if(leagueGames.groups[groupIndex].games[gameIndex].status.equals("Not Started")) {
                                                event.live = false;
                                                event.notStarted = true;
                                                // Games not yet started show their start time as
                                                // status and a dash in place of each score.
                                                event.statusText = event.startTime;
                                                event.teamOneGoals = leagueGames.groups[groupIndex].games[gameIndex].homeGoals;
                                                event.teamTwoGoals = leagueGames.groups[groupIndex].games[gameIndex].awayGoals;
                                                event.teamOneGoalString = "-";
                                                event.teamTwoGoalString = "-";
                                            }

                                            if(leagueGames.groups[groupIndex].games[gameIndex].status.equals("Started")) {
                                                event.notStarted = false;
                                                event.live = true;
                                                // Live games carry a status text of "0" and show
                                                // their numeric goals as text.
                                                event.statusText = "0";
                                                event.teamOneGoals = leagueGames.groups[groupIndex].games[gameIndex].homeGoals;
                                                event.teamTwoGoals = leagueGames.groups[groupIndex].games[gameIndex].awayGoals;
                                                event.teamOneGoalString = String.valueOf(leagueGames.groups[groupIndex].games[gameIndex].homeGoals);
                                                event.teamTwoGoalString = String.valueOf(leagueGames.groups[groupIndex].games[gameIndex].awayGoals);
                                            }

                                            // Only the finished branch has an else, so finished is
                                            // false for every other status.
                                            if(leagueGames.groups[groupIndex].games[gameIndex].status.equals("Finished")) {
                                                event.finished = true;
                                                event.statusText = this.activity.getResources().getString(2131756107);
                                                event.notStarted = false;
                                                event.live = false;
                                                event.teamOneGoals = leagueGames.groups[groupIndex].games[gameIndex].homeGoals;
                                                event.teamTwoGoals = leagueGames.groups[groupIndex].games[gameIndex].awayGoals;
                                                event.teamOneGoalString = String.valueOf(leagueGames.groups[groupIndex].games[gameIndex].homeGoals);
                                                event.teamTwoGoalString = String.valueOf(leagueGames.groups[groupIndex].games[gameIndex].awayGoals);
                                            }
                                            else {
                                                event.finished = false;
                                            }

                                            events.add(event);
                                        }
                                    }

                                    league.events = events;
                                    leagues.add(league);
                                }
                            }

                            // setLeagues runs after each group with the list built so far, so the
                            // final call carries the stored leagues plus every non-null group.
                            adapter.setLeagues(leagues, false);
                            ++groupIndex;
                        }
                    }
                }
                else {
                    // The adapter refreshes its own data here; any exception from that is dropped,
                    // so the page still reaches updateEmptyState.
                    try {
                        adapter.refresh();
                    }
                    catch(Exception e) {
                    }
                }

                this.updateEmptyState(adapter, holder, tab, index);
            }
        }

        return true;
    }

    @Override
    public void finishUpdate(View container) {
    }

    /**
     * Stores the given list for later updatePage merges and marks state loaded even when the page
     * isn't built yet, in which case nothing else happens.
     */
    public void setupPage(Activity activity, int tab, int index, ArrayList<League> matches, View.OnClickListener clickListener, ContextMenuHandler menuHandler, View.OnCreateContextMenuListener menuListener, String searchText) {
        MatchListAdapter adapter = null;
        ListView listView = null;
        MatchPagerAdapter.PageHolder holder = this.getPageHolder(index);
        if(holder != null) {
            listView = holder.listView;
        }

        new ArrayList<League>();
        this.matches = matches;
        this.state.loaded = true;
        if (listView != null) {
            adapter = (MatchListAdapter)listView.getAdapter();
            // The MatchListAdapter is created on the first setup of a page and reused after that,
            // so the click and menu handlers from that first call stay in effect.
            if(adapter == null) {
                adapter = new MatchListAdapter(activity, clickListener, menuHandler, menuListener, 0);
                listView.setAdapter(adapter);
                holder.listView = listView;
            }

            adapter.setSearchText(searchText);
            adapter.setLeagues(matches, false);
            this.updateEmptyState(adapter, holder, tab, index);
        }
    }

    @Override
    public int getCount() {
        // Fixed at five to match the five page fields and the -2 to 2 index range.
        return 5;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Receives the raw position 0 to 4, not the centred index used elsewhere.
        return DateHelper.getDayLabel(position, this.activity);
    }

    @Override
    @SuppressLint(value = {"ResourceAsColor"})
    public Object instantiateItem(View container, int position) {
        // A position already built returns its cached frame without adding it again; only a
        // missing page is inflated, wired and added to the pager.
        FrameLayout page;
        if(position == 2) {
            page = this.pageThree;
        }
        else if(position == 3) {
            page = this.pageFour;
        }
        else if(position == 1) {
            page = this.pageTwo;
        }
        else if(position == 4) {
            page = this.pageFive;
        }
        else if(position == 0) {
            page = this.pageOne;
        }
        else {
            page = null;
        }

        if(page == null) {
            final MatchPagerAdapter.PageHolder holder = new MatchPagerAdapter.PageHolder();
            // Inflated without a parent and added to the ViewPager explicitly below.
            page = (FrameLayout)this.inflater.inflate(2131558608, ((ViewGroup)null));
            holder.listView = (ListView) page.findViewById(2131363453);
            holder.refreshLayout = (SwipeRefreshLayout) page.findViewById(2131363452);
            holder.emptyView = page.findViewById(2131363460);
            holder.backgroundImage = (ImageView) page.findViewById(R.id.notification_background);
            holder.emptyText = (TextView) page.findViewById(2131363139);
            holder.backgroundImage.setImageResource(2131231086);
            // The progress circle background is set only for the default theme; the spinner colour
            // always follows the secondary colour preference.
            if(!AppPreferences.isNonDefaultTheme(this.activity)) {
                holder.refreshLayout.setProgressBackgroundColorSchemeResource(2131099716);
            }

            holder.refreshLayout.setColorSchemeColors(new int[]{AppPreferences.getSecondaryColor(this.activity)});
            holder.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // The spinner is stopped at once; the reload itself is left to receivers of
                    // the local BROADCAST_ACTION_RELOAD_SCORES broadcast.
                    holder.refreshLayout.setRefreshing(false);
                    Intent intent = new Intent("BROADCAST_ACTION_RELOAD_SCORES");
                    LocalBroadcastManager.getInstance(MatchPagerAdapter.this.activity).sendBroadcast(intent);
                }
            });

            // The tag must be set before getPageHolder can find this page's views.
            page.setTag(holder);
            ((ViewPager)container).addView(((View)page));
            // Later calls read this page through getPageHolder by way of these fields; a position
            // outside 0 to 4 returns a page that is never cached.
            if(position == 2) {
                this.pageThree = page;
            }
            else if(position == 3) {
                this.pageFour = page;
            }
            else if(position == 1) {
                this.pageTwo = page;
            }
            else if(position == 4) {
                this.pageFive = page;
            }
            else if(position == 0) {
                this.pageOne = page;
            }
        }

        return page;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page frame itself as the key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * Nothing is saved or restored; the cached pages are the only state this adapter keeps.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View container) {
    }
}
