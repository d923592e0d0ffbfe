/*
 * Adapter positions are an optional filter row at 0, then the feed's widgets in items, then a
 * loading row while lastPage is false, so every index into items subtracts the filter offset.
 * Binding the loading row asks the host for the next page. The host answers through addPage, which
 * clears loadingMore, or through onLastPage, which drops the row. Each data widget, and each
 * fetched news widget, gets a WidgetCard in cards, keyed by the widget, which keeps its adapter
 * and paging state across rebinds. Background tasks report back through listeners that fill the
 * widget or its adapter, then rebind the row or extend the card.
 */
package com.example.gomakit.odds;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.gomakit.R;
import com.example.gomakit.filter.FilterLanguagesDialog;
import com.example.gomakit.helpers.AppConfig;
import com.example.gomakit.helpers.ShareBuilder;
import com.example.gomakit.helpers.ShareIntentHelper;
import com.example.gomakit.helpers.ThemeColors;
import com.example.gomakit.model.Article;
import com.example.gomakit.model.ArticleBrief;
import com.example.gomakit.model.BettingOdds;
import com.example.gomakit.model.GameArticle;
import com.example.gomakit.model.GameNews;
import com.example.gomakit.model.MatchOdds;
import com.example.gomakit.model.MatchSummary;
import com.example.gomakit.model.MatchValueOdds;
import com.example.gomakit.model.Media;
import com.example.gomakit.model.MediaPost;
import com.example.gomakit.model.NewsCard;
import com.example.gomakit.model.NewsEntry;
import com.example.gomakit.model.NewsItem;
import com.example.gomakit.model.NewsPost;
import com.example.gomakit.model.NewsTile;
import com.example.gomakit.model.PagedResponse;
import com.example.gomakit.model.PlayoffGameWrapper;
import com.example.gomakit.model.PlayoffRound;
import com.example.gomakit.model.Scorer;
import com.example.gomakit.model.StandingEntry;
import com.example.gomakit.model.Standings;
import com.example.gomakit.model.TeamInfo;
import com.example.gomakit.model.TeamRef;
import com.example.gomakit.model.TikTokFeed;
import com.example.gomakit.model.TopScorersBlock;
import com.example.gomakit.model.TransferItem;
import com.example.gomakit.model.TvChannelGame;
import com.example.gomakit.model.Widget;
import com.example.gomakit.model.WidgetSettings;
import com.example.gomakit.playoff.PlayoffGameView;
import com.example.gomakit.tasks.CompetitionDataTask;
import com.example.gomakit.tasks.EventListTask;
import com.example.gomakit.tasks.LookupTask;
import com.example.gomakit.tasks.MatchListTask;
import com.example.gomakit.tasks.PlayerDataTask;
import com.example.gomakit.tasks.RoundListTask;
import com.example.gomakit.tasks.SquadListTask;
import com.example.gomakit.tasks.StandingListTask;
import com.example.gomakit.tasks.TeamDataTask;
import com.example.gomakit.tasks.TeamListTask;
import com.example.gomakit.tasks.UpcomingDataTask;
import com.example.gomakit.tasks.UpcomingFilteredTask;
import com.example.gomakit.viewPager.PlayoffsViewPager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Renders a feed page by page: the language filter row (news feeds), then one card per widget of
 * the feed, then a loading row while more pages may follow. News widgets become a card of rows;
 * the data widgets (standings, top scorers, transfers, upcoming games, videos, odds, stats) become
 * a card holding their own adapter in a horizontal list, which pages on through the widget's
 * endpoint with this feed's filters (player, team, competition, the two teams and game of a match,
 * competition ids); a playoff bracket becomes a pager of its rounds. A widget the feed sends
 * without contents is loaded from its endpoint when its card is shown.
 */
public class MatchesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Serializable {

    /**
     * What the feed asks of the screen that shows it. A screen implements either the "on..." set
     * or the "open..." set: each "on..." method hands over to its "open..." twin, so the feed
     * reaches both kinds of screen through the "on..." set.
     */
    public interface FeedHost {
        /** The feed wants to be loaded again (retry). */
        default void onHeaderClick() { refreshFeed(); }
        /** The next page is being asked for; show the loading row. */
        default void onLoadingStarted() { showMoreLoading(); }
        /** Load the next page of the feed and hand it to addPage (or call onLastPage). */
        default void onLoadMore() { loadNextPage(); }
        /** Open a team (id, name). */
        default void onCompetitionClick(String id, String name) { openTeam(id, name); }
        /** Open the news item at the position of the widget. */
        default void onCompetitionSelected(Widget widget, int position) { openNewsItem(widget, position); }
        /** Open the competition of a top scorers card. */
        default void onSeasonClick(TopScorersBlock block) { openMatchDetails(block); }
        /** Open a game (event id without its "E", name). */
        default void onEventClick(String id, String name) { openEvent(id, name); }
        /** Open the competition of a standings card. */
        default void onGroupClick(Standings standings) { openLeague(standings); }
        /** Open a player (id, name). */
        default void onNewsClick(String id, String name) { openNews(id, name); }
        /** Follow the team of a standings row. */
        default void onTeamClick(StandingEntry entry) { openOfficialNews(entry); }
        /** Follow a scorer. */
        default void onPlayerClick(Scorer scorer) { openNotice(scorer); }
        /** Leave the feed (back). */
        default void onBackRequested() { openOfficialRemoved(); }
        /** Open an upcoming game. */
        default void onMatchClick(MatchSummary match) { openPlayerProfile(match); }
        /** Open a page of the feed in the app (a post's link). */
        default void onTagClick(String url) { openUrl(url); }
        /** Open a link in the browser (a bookmaker's offer, a promotion). */
        default void onLinkClick(String url) { openInBrowser(url); }
        /** Play a video. */
        default void onVideoClick(Media video) { openVideo(video); }
        /** Share a top scorers card. */
        default void onTopScoresClick(TopScorersBlock block, ShareBuilder shareBuilder) { openTopScores(block, shareBuilder); }
        /** Scroll the feed to a position. */
        default void onScrollTo(int position) { smoothScrollTo(position); }
        /** The user must sign in first (to vote). */
        default void onRefreshRequested() { openLogin(); }
        /** Share a standings card. */
        default void onStandingsClick(Standings standings, ShareBuilder shareBuilder) { openStandings(standings, shareBuilder); }
        /** Open the game of a TV listing. */
        default void onMatchDetailClick(TvChannelGame game) { openNewsCategory(game); }
        /** Share a text. */
        default void onShareClick(String text, ShareIntentHelper shareHelper) { openShare(text, shareHelper); }
        /** Open the team of a standings row. */
        default void onTeamSelected(StandingEntry entry) { openAdvert(entry); }
        /** Unfollow the team of a standings row. */
        default void onTeamDetailClick(StandingEntry entry) { openGallery(entry); }
        /** Open a scorer. */
        default void onPlayerDetailClick(Scorer scorer) { openProfile(scorer); }
        /** Unfollow a scorer. */
        default void onPlayerSelected(Scorer scorer) { openPlayerSelected(scorer); }
        /** Open a playoff game. */
        default void onNewsSelected(PlayoffGameWrapper game) { openRanking(game); }
        /** The languages the feed is filtered by changed (their ids). */
        default void onFilterChanged(ArrayList<Integer> languageIds) { }

        /**
         * Every "open..." default does nothing. A screen that overrides neither twin ignores that
         * event, and a screen that overrides an "on..." method never reaches its "open..." twin.
         */
        default void refreshFeed() { }
        default void showMoreLoading() { }
        default void loadNextPage() { }
        default void openTeam(String id, String name) { }
        default void openNewsItem(Widget widget, int position) { }
        default void openMatchDetails(TopScorersBlock block) { }
        default void openEvent(String id, String name) { }
        default void openLeague(Standings standings) { }
        default void openNews(String id, String name) { }
        default void openOfficialNews(StandingEntry entry) { }
        default void openNotice(Scorer scorer) { }
        default void openOfficialRemoved() { }
        default void openPlayerProfile(MatchSummary match) { }
        default void openUrl(String url) { }
        default void openInBrowser(String url) { }
        default void openVideo(Media video) { }
        default void openTopScores(TopScorersBlock block, ShareBuilder shareBuilder) { }
        default void smoothScrollTo(int position) { }
        default void openLogin() { }
        default void openStandings(Standings standings, ShareBuilder shareBuilder) { }
        default void openNewsCategory(TvChannelGame game) { }
        default void openShare(String text, ShareIntentHelper shareHelper) { }
        default void openAdvert(StandingEntry entry) { }
        default void openGallery(StandingEntry entry) { }
        default void openProfile(Scorer scorer) { }
        default void openPlayerSelected(Scorer scorer) { }
        default void openRanking(PlayoffGameWrapper game) { }
    }

    /**
     * These are the values getItemViewType returns. onCreateViewHolder picks a layout from them
     * and onBindViewHolder picks a binding, so a new type needs a branch in all three; an
     * unmatched type falls to the news layout.
     */
    private static final int TYPE_FILTER = 0;
    private static final int TYPE_MESSAGE = 1;
    private static final int TYPE_NEWS = 2;
    private static final int TYPE_CARDS = 3;
    private static final int TYPE_PLAYOFFS = 4;
    private static final int TYPE_LOADING = 5;

    /** Widgets whose card holds an adapter of odds/ in a horizontal list. */
    private static final List<String> CARD_TYPES = Arrays.asList("standings", "top_scorers", "transfers",
            "upcoming_matches", "videos", "votes_vs_odds", "odd_variation", "stats");
    /** How many cards past the first visible one are loaded ahead. */
    private static final int PRELOAD = 3;
    /** The rounds of a bracket, first to last, and the page layout of each. */
    private static final String[] ROUNDS = {"1/16", "1/8", "1/4", "1/2", "final"};
    /**
     * bindPlayoffs reads this array with the same index as ROUNDS, so the two arrays must keep the
     * same length and order.
     */
    private static final int[] ROUND_LAYOUTS = {R.layout.dezasseis_champions_layout, R.layout.oitavos_layout,
            R.layout.quartos_layout, R.layout.meias_layout, R.layout.final_layouts};

    private final Context context;
    /**
     * Holds only the feed's widgets. A widget's adapter position is its index plus 1 when
     * showFilter is set, and its index otherwise.
     */
    private final ArrayList<Widget> items = new ArrayList<>();
    private final FeedHost host;
    private final int favorites;
    private final TeamInfo[] languages;
    /**
     * Language ids, not row positions. The same list is passed, as given, to the filter dialog
     * each time it opens.
     */
    private final ArrayList<Integer> selectedLanguageIds;
    private final boolean showFilter;
    /**
     * These feed filters go unchanged to the widget endpoint tasks. The votes_vs_odds and
     * odd_variation tasks take only some of them.
     */
    private final String playerId;
    private final String teamId;
    private final String competitionId;
    private final String teamOneId;
    private final String teamTwoId;
    private final String gameId;
    private final String competitionIds;
    private final String template;
    private final ThemeColors theme = ThemeColors.getInstance();
    /**
     * One entry per widget that was given an adapter or sent to loadNews. The keys are Widget
     * objects, so lookups rely on Widget's equals and hashCode.
     */
    private final HashMap<Widget, WidgetCard> cards = new HashMap<>();
    /**
     * Set once by onLastPage and never cleared. While it is false, getItemCount counts a trailing
     * loading row.
     */
    private boolean lastPage = false;
    /**
     * True from the moment the loading row asks for a page until addPage runs. It keeps later
     * rebinds of the loading row from asking again.
     */
    private boolean loadingMore = false;

    /** A data widget's card: its adapter, the widget page it shows up to, and its paging state. */
    private static class WidgetCard {
        RecyclerView.Adapter<?> adapter;
        /**
         * The highest page the card holds; loadCard asks for page + 1. It stays 1 for a widget
         * sent with contents, and cardOf sets it to 0 for one sent empty so its first request is
         * page 1.
         */
        int page = 1;
        /**
         * Set while a task is in flight and cleared on load or on error, so after an error the
         * next trigger retries the same page.
         */
        boolean loading = false;
        /**
         * Set by an empty page, by any finished news load, and from the start for stats cards;
         * after that, loadCard and loadNews return at once.
         */
        boolean ended = false;
    }

    public MatchesAdapter(Context context, PagedResponse data, FeedHost host, int favorites, TeamInfo[] languages,
                          ArrayList<Integer> selectedLanguageIds, boolean showFilter, String playerId, String teamId,
                          String competitionId, String teamOneId, String teamTwoId, String gameId,
                          String competitionIds, String template) {
        this.context = context;
        this.host = host;
        this.favorites = favorites;
        this.languages = languages;
        this.selectedLanguageIds = selectedLanguageIds;
        this.showFilter = showFilter;
        this.playerId = playerId;
        this.teamId = teamId;
        this.competitionId = competitionId;
        this.teamOneId = teamOneId;
        this.teamTwoId = teamTwoId;
        this.gameId = gameId;
        this.competitionIds = competitionIds;
        this.template = template;
        // Only the first page's widgets are taken here. A null response or null item list leaves
        // the feed empty, which still shows the filter row (if any) and a loading row that asks
        // for more as soon as it is bound.
        if (data != null && data.items != null) {
            items.addAll(data.items);
        }
    }

    /** Appends the next page of the feed. */
    public void addPage(PagedResponse page) {
        // The flag is cleared even for an empty page. Because nothing is inserted or rebound in
        // that case, the next request waits until the loading row is bound again.
        loadingMore = false;
        if (page == null || page.items == null || page.items.isEmpty()) {
            return;
        }
        // start is the loading row's current position, and the new widgets go in front of it.
        // Example: filter row plus 3 widgets gives count 5 and start 4; two new widgets take 4 and
        // 5, and the loading row moves to 6.
        int start = getItemCount() - (lastPage ? 0 : 1);
        items.addAll(page.items);
        notifyItemRangeInserted(start, page.items.size());
        // the loading row, bound already, is bound again: reaching it asks for the page after
        notifyItemChanged(getItemCount() - 1);
    }

    /** No page follows: the loading row goes. */
    public void onLastPage() {
        if (!lastPage) {
            lastPage = true;
            // lastPage is set first, so getItemCount already leaves the loading row out and
            // returns that row's old position. Example: filter row plus 4 widgets takes the count
            // from 6 to 5, and position 5 is removed.
            notifyItemRemoved(getItemCount());
        }
    }

    /** The list came to rest with this row first: the widgets about to be shown are loaded. */
    public void onFirstVisiblePosition(int position) {
        // The given position is an adapter position, and the offset turns it into an index of
        // items. Example with the filter row: position 5 visits items 4, 5 and 6, capped at
        // items.size(). Only data cards are touched, so each gets its adapter (and, if empty, its
        // first page request) before it is bound; news widgets are not preloaded here.
        int offset = showFilter ? 1 : 0;
        for (int i = Math.max(0, position - offset); i < Math.min(items.size(), position - offset + PRELOAD); i++) {
            if (CARD_TYPES.contains(items.get(i).type)) {
                cardOf(items.get(i));
            }
        }
    }

    @Override
    public int getItemCount() {
        // Filter row if shown, every widget, and the loading row until onLastPage.
        return (showFilter ? 1 : 0) + items.size() + (lastPage ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run in order. The filter and loading rows are decided by position alone;
        // among widgets, message and competition_playoffs come first, then CARD_TYPES. Every other
        // type, including unknown ones, is drawn as a news card.
        if (showFilter && position == 0) {
            return TYPE_FILTER;
        }
        int index = position - (showFilter ? 1 : 0);
        if (index >= items.size()) {
            return TYPE_LOADING;
        }
        Widget widget = items.get(index);
        if (widget.type.equals("message")) {
            return TYPE_MESSAGE;
        }
        if (widget.type.equals("competition_playoffs")) {
            return TYPE_PLAYOFFS;
        }
        if (CARD_TYPES.contains(widget.type)) {
            return TYPE_CARDS;
        }
        return TYPE_NEWS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        int layout;
        if (viewType == TYPE_FILTER) {
            layout = R.layout.filter_layout;
        } else if (viewType == TYPE_MESSAGE) {
            layout = R.layout.management_message;
        } else if (viewType == TYPE_CARDS) {
            layout = R.layout.horizontal_recycler_view_layout;
        } else if (viewType == TYPE_PLAYOFFS) {
            layout = R.layout.playoffs_layout;
        } else if (viewType == TYPE_LOADING) {
            layout = R.layout.progress_bar_layout;
        } else {
            layout = R.layout.featured_news;
        }
        View view = inflater.inflate(layout, parent, false);
        // Only the card layout's inner list needs a layout manager, and it is set once per holder;
        // the adapter itself is swapped in at bind time.
        if (viewType == TYPE_CARDS) {
            RecyclerView list = view.findViewById(R.id.recycler_view);
            list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        }
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the view;
        // every lookup happens later through itemView.
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        // The holder's own type decides the binding, and it matches getItemViewType for this
        // position.
        int viewType = holder.getItemViewType();
        if (viewType == TYPE_FILTER) {
            bindFilter(view);
            return;
        }
        if (viewType == TYPE_LOADING) {
            // Binding the loading row is the paging trigger. loadingMore allows one request per
            // page, and onLoadingStarted runs before onLoadMore so the host can show progress
            // before it starts loading.
            if (!loadingMore) {
                loadingMore = true;
                host.onLoadingStarted();
                host.onLoadMore();
            }
            return;
        }
        // Past the filter and loading checks, the position always maps to a widget in items.
        final Widget widget = items.get(position - (showFilter ? 1 : 0));
        if (viewType == TYPE_MESSAGE) {
            TextView message = view.findViewById(R.id.message_text_view);
            message.setTextColor(Color.parseColor(theme.textColor));
            // The message row has no title; a tap on it asks the host to reload the feed.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    host.onHeaderClick();
                }
            });
        } else if (viewType == TYPE_CARDS) {
            // cardOf returns the widget's cached adapter, so a recycled holder shows the same
            // items and paging state when the widget scrolls back in. On first use it builds the
            // adapter and may start a page load.
            bindTitle(view, widget);
            ((RecyclerView) view.findViewById(R.id.recycler_view)).setAdapter(cardOf(widget).adapter);
        } else if (viewType == TYPE_PLAYOFFS) {
            // Playoff and news rows also show the widget's title; only the filter, message and
            // loading rows have none.
            bindTitle(view, widget);
            bindPlayoffs(view, widget);
        } else {
            bindTitle(view, widget);
            bindNews(view, widget);
        }
    }

    private void bindFilter(View view) {
        TextView filter = view.findViewById(R.id.filter_text_view);
        filter.setTextColor(Color.parseColor(theme.accentColor));
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog opens on every tap, pre-checked from selectedLanguageIds. Its rows
                // are mapped back through the same languages array; for example, rows [0, 2]
                // become the ids of languages[0] and languages[2].
                new FilterLanguagesDialog().createDialog(context, LayoutInflater.from(context), languages,
                        new FilterLanguagesDialog.LanguageSelectionListener() {
                            @Override
                            public void onLanguagesSelected(ArrayList<Integer> positions) {
                                // the dialog reports rows; the feed is filtered by language ids
                                ArrayList<Integer> ids = new ArrayList<>();
                                for (Integer row : positions) {
                                    ids.add(languages[row].id);
                                }
                                // onFilterChanged does nothing by default, so the filter has an
                                // effect only when the host overrides it.
                                host.onFilterChanged(ids);
                            }
                        }, selectedLanguageIds, theme).show();
            }
        });
    }

    private void bindTitle(View view, Widget widget) {
        TextView title = view.findViewById(R.id.title_text_view);
        String text = titleOf(widget);
        title.setText(text);
        title.setTextColor(Color.parseColor(theme.textColor));
        // An empty title hides the view instead of leaving a blank gap above the card.
        title.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
        view.setBackgroundColor(Color.parseColor(theme.backgroundColor));
    }

    private static String titleOf(Widget widget) {
        // The settings blocks are tried in this fixed order whatever the widget's type, and the
        // first non-null title wins. With none, the empty string makes bindTitle hide the title.
        for (WidgetSettings settings : new WidgetSettings[]{
                widget.standingsSettings, widget.topScorersSettings, widget.tiktokSettings, widget.preMatchNewsSettings,
                widget.hotSettings, widget.transfersSettings, widget.upcomingSettings, widget.videoSettings,
                widget.videoGoalsSettings, widget.tvGamesSettings, widget.votesVsOddsSettings, widget.statsSettings,
                widget.oddVariationSettings}) {
            if (settings != null && settings.title != null) {
                return settings.title;
            }
        }
        return "";
    }

    // ---- news cards: one row per item; a widget sent empty is loaded from its endpoint ----

    private void bindNews(final View view, final Widget widget) {
        final LinearLayout rows = view.findViewById(R.id.news_linear_layout);
        // A recycled view still holds the previous widget's rows, so they are cleared before
        // rebuilding.
        rows.removeAllViews();
        int count = newsCount(widget);
        // A widget flagged isWidget with nothing to show fetches its items. The card stays empty
        // for now and is rebuilt when newsLoaded rebinds the row.
        if (count == 0 && widget.isWidget) {
            loadNews(view, widget);
        }
        for (int i = 0; i < count; i++) {
            final int index = i;
            View row = LayoutInflater.from(context).inflate(R.layout.item_new_featured_layout, rows, false);
            // The row layout's own title view is hidden, since the widget title is shown once,
            // above all rows, by bindTitle.
            row.findViewById(R.id.title_text_view).setVisibility(View.GONE);
            String[] texts = newsTexts(widget, i);
            TextView title = row.findViewById(R.id.title_news_text_view);
            title.setText(texts[0]);
            title.setTextColor(Color.parseColor(theme.textColor));
            TextView description = row.findViewById(R.id.description_text_view);
            description.setText(texts[1]);
            description.setTextColor(Color.parseColor(theme.secondaryTextColor));
            // The description line is hidden when empty, so items without one take less height.
            description.setVisibility(texts[1].length() > 0 ? View.VISIBLE : View.GONE);
            TextView source = row.findViewById(R.id.source_date_text_view);
            source.setText(texts[2]);
            source.setTextColor(Color.parseColor(theme.secondaryTextColor));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // index is a per-row final copy, so each row's listener opens its own item.
                    openNews(widget, index);
                }
            });
            rows.addView(row);
        }
    }

    /**
     * Returns the length of the type's array when it exists. Otherwise it returns one row for a
     * promotions or widgetKind block, or zero, which is the case that sends isWidget widgets to
     * loadNews.
     */
    private static int newsCount(Widget w) {
        Object[] array = newsArray(w);
        if (array != null) {
            return array.length;
        }
        return w.promotions != null || w.widgetKind != null ? 1 : 0;
    }

    private static Object[] newsArray(Widget w) {
        // Maps the widget type to the array that holds its items; any other type, promotions
        // included, falls back to genericItems. bindNews, newsCount, newsTexts and openNews must
        // all agree on this mapping.
        switch (w.type) {
            case "rss": return w.rssItems;
            case "custom": return w.customItems;
            case "twitter": return w.twitterPosts;
            case "instagram": return w.instagramPosts;
            case "featured": return w.featuredItems;
            case "hot": return w.hotItems;
            case "tiktok": return w.tiktokFeeds;
            case "pre_match_news": return w.preMatchNews;
            case "pre_match_detail": return w.preMatchDetail;
            case "video_goals_highlights": return w.videoGoalsHighlights;
            case "tv_channels_games": return w.tvGames;
            default: return w.genericItems;
        }
    }

    /** Title, text and source line of the i-th item of a news widget. */
    private static String[] newsTexts(Widget w, int i) {
        // When the type has no array, the index is ignored and the texts come from the
        // widget-level blocks at the end.
        Object item = newsArray(w) != null ? newsArray(w)[i] : null;
        if (item instanceof NewsCard) {
            NewsCard n = (NewsCard) item;
            return texts(n.title, n.description, n.feed == null ? null : n.feed.sourceName);
        } else if (item instanceof NewsTile) {
            NewsTile n = (NewsTile) item;
            return texts(n.title, n.description, n.feed == null ? null : n.feed.sourceName);
        } else if (item instanceof NewsItem) {
            NewsItem n = (NewsItem) item;
            return texts(n.title, n.description, n.feed == null ? null : n.feed.sourceName);
        } else if (item instanceof NewsEntry) {
            NewsEntry n = (NewsEntry) item;
            return texts(n.title, n.description, n.feed == null ? null : n.feed.sourceName);
        } else if (item instanceof NewsPost) {
            NewsPost n = (NewsPost) item;
            return texts(n.title, n.description, n.feed == null ? null : n.feed.sourceName);
        } else if (item instanceof GameArticle) {
            GameArticle n = (GameArticle) item;
            return texts(n.title, n.description, n.feed == null ? null : n.feed.sourceName);
        } else if (item instanceof Article) {
            // Article and ArticleBrief carry no title here: their description fills the title line
            // and the text line stays empty.
            Article n = (Article) item;
            return texts(n.description, null, n.feed == null ? null : n.feed.sourceName);
        } else if (item instanceof ArticleBrief) {
            ArticleBrief n = (ArticleBrief) item;
            return texts(n.description, null, n.feed == null ? null : n.feed.sourceName);
        } else if (item instanceof TikTokFeed) {
            TikTokFeed n = (TikTokFeed) item;
            // TikTok items show their feed's title with a fixed source label.
            return texts(n.feed == null ? null : n.feed.title, null, "TikTok");
        } else if (item instanceof GameNews) {
            GameNews n = (GameNews) item;
            // GameNews shows the match as "home - away" in the text line, with no source.
            return texts(n.title, n.game == null ? null : n.game.homeTeam + " - " + n.game.awayTeam, null);
        } else if (item instanceof TvChannelGame) {
            TvChannelGame n = (TvChannelGame) item;
            // TV listings put the teams in the title and the date in the text line, with no
            // source.
            return texts(n.homeTeam + " - " + n.awayTeam, n.date, null);
        } else if (w.promotions != null) {
            return texts(w.promotions.title, w.promotions.description, w.promotions.subtitle);
        } else if (w.widgetKind != null) {
            return texts(w.widgetKind.title, w.widgetKind.description, w.widgetKind.feed == null ? null : w.widgetKind.feed.sourceName);
        }
        return texts(null, null, null);
    }

    private static String[] texts(String title, String text, String source) {
        // Nulls become empty strings, so callers can set text and test length without null checks.
        return new String[]{title == null ? "" : title, text == null ? "" : text, source == null ? "" : source};
    }

    private void openNews(Widget w, int i) {
        // The tap action follows the widget type, not the item's class. Social posts open their
        // URL in the app, TikTok and highlight items play their first media, and TV listings open
        // the game. Promotions open the first button's link in the browser, and every other type
        // goes to the host with the widget and row index.
        switch (w.type) {
            case "twitter":
                host.onTagClick(w.twitterPosts[i].url);
                break;
            case "instagram":
                host.onTagClick(w.instagramPosts[i].url);
                break;
            case "tiktok":
                host.onVideoClick(firstMedia(w.tiktokFeeds[i].feedContentMedia));
                break;
            case "video_goals_highlights":
                host.onVideoClick(firstMedia(w.videoGoalsHighlights[i].media));
                break;
            case "tv_channels_games":
                host.onMatchDetailClick(w.tvGames[i]);
                break;
            case "promotions":
                host.onLinkClick(w.promotions.btn1Link);
                break;
            default:
                host.onCompetitionSelected(w, i);
        }
    }

    private static Media firstMedia(Media[] media) {
        // Returns null for a missing or empty media array, and onVideoClick then receives that
        // null.
        return media != null && media.length > 0 ? media[0] : null;
    }

    private String token() {
        // Read at the start of each task, so every request carries whatever token the session
        // holds at that moment.
        return AppConfig.getInstance().getToken();
    }

    private void loadNews(final View view, final Widget w) {
        // News widgets use the cards map only for its loading and ended flags. The card is stored
        // before the task starts, so a rebind during the load returns at the guard.
        final WidgetCard card = cards.containsKey(w) ? cards.get(w) : new WidgetCard();
        if (card.loading || card.ended) {
            return;
        }
        cards.put(w, card);
        card.loading = true;
        switch (w.type) {
            case "hot":
                // Each fetchable news type has its own task. All of them ask for page 1 with the
                // feed's filters, and the result replaces the widget's own array.
                execute(new StandingListTask(new StandingListTask.Listener() {
                    @Override
                    public void onLoaded(NewsPost[] data) {
                        // The widget object itself is filled, so newsCount and newsTexts see the
                        // new items when newsLoaded rebinds the row.
                        w.hotItems = data;
                        newsLoaded(w, card);
                    }

                    @Override
                    public void onError(String message) {
                        // Only loading is cleared on error, so the next bind of the row tries
                        // again.
                        card.loading = false;
                    }
                }, token(), 1, favorites, playerId, teamId, competitionId, teamOneId, teamTwoId, competitionIds, template));
                break;
            case "tiktok":
                execute(new RoundListTask(new RoundListTask.Listener() {
                    @Override
                    public void onLoaded(TikTokFeed[] data) {
                        w.tiktokFeeds = data;
                        newsLoaded(w, card);
                    }

                    @Override
                    public void onError(String message) {
                        card.loading = false;
                    }
                }, token(), 1, favorites, playerId, teamId, competitionId, teamOneId, teamTwoId, competitionIds, template));
                break;
            case "pre_match_news":
                execute(new EventListTask(new EventListTask.Listener() {
                    @Override
                    public void onLoaded(GameArticle[] data) {
                        w.preMatchNews = data;
                        newsLoaded(w, card);
                    }

                    @Override
                    public void onError(String message) {
                        card.loading = false;
                    }
                }, token(), 1, favorites, playerId, teamId, competitionId, teamOneId, teamTwoId, competitionIds, template));
                break;
            case "tv_channels_games":
                execute(new SquadListTask(new SquadListTask.Listener() {
                    @Override
                    public void onLoaded(TvChannelGame[] data) {
                        w.tvGames = data;
                        newsLoaded(w, card);
                    }

                    @Override
                    public void onError(String message) {
                        card.loading = false;
                    }
                }, token(), 1, favorites, playerId, teamId, competitionId, teamOneId, teamTwoId, competitionIds, template));
                break;
            case "video_goals_highlights":
                // Highlights also send gameId, which the other news tasks do not.
                execute(new UpcomingFilteredTask(new UpcomingFilteredTask.Listener() {
                    @Override
                    public void onLoaded(GameNews[] data) {
                        w.videoGoalsHighlights = data;
                        newsLoaded(w, card);
                    }

                    @Override
                    public void onError(String message) {
                        card.loading = false;
                    }
                }, token(), 1, favorites, playerId, teamId, competitionId, teamOneId, teamTwoId, gameId, competitionIds, template));
                break;
            default:
                // Other news types have no endpoint here; nothing is fetched and the row stays
                // empty on every bind.
                card.loading = false;
        }
    }

    private void newsLoaded(Widget w, WidgetCard card) {
        card.loading = false;
        // ended is set whatever the result size, so after one successful load a news widget is
        // never fetched again, even if it came back empty.
        card.ended = true;
        // The row is found by the widget's current index plus the filter offset; a widget no
        // longer in items is not rebound.
        int index = items.indexOf(w);
        if (index >= 0) {
            notifyItemChanged(index + (showFilter ? 1 : 0));
        }
    }

    // ---- data cards: the widget's adapter, paging on through the widget's endpoint ----

    private WidgetCard cardOf(final Widget w) {
        // A card that already has an adapter is reused as it is; any card without one is replaced
        // by a fresh card.
        WidgetCard card = cards.get(w);
        if (card != null && card.adapter != null) {
            return card;
        }
        card = new WidgetCard();
        cards.put(w, card);
        // card is reassigned above, so the listeners capture this final copy, and all of them page
        // through loadCard on the same card.
        final WidgetCard c = card;
        switch (w.type) {
            case "standings":
                // Each adapter starts from the widget's own array, or an empty list when it is
                // null. Its listener forwards each action to one FeedHost method, for example a
                // standings favourite added goes to onTeamClick and a removed one goes to
                // onTeamDetailClick.
                card.adapter = new StandingsAdapter(context, list(w.standingsTables), new StandingsAdapter.StandingsListener() {
                    @Override
                    public void onTeamClicked(StandingEntry entry) {
                        host.onTeamSelected(entry);
                    }

                    @Override
                    public void onFavoriteAdded(StandingEntry entry) {
                        host.onTeamClick(entry);
                    }

                    @Override
                    public void onFavoriteRemoved(StandingEntry entry) {
                        host.onTeamDetailClick(entry);
                    }

                    @Override
                    public void onTableClicked(Standings standings) {
                        host.onGroupClick(standings);
                    }

                    @Override
                    public void onShareRequested(Standings standings, ShareBuilder shareBuilder) {
                        host.onStandingsClick(standings, shareBuilder);
                    }

                    @Override
                    public void onLoadMore() {
                        loadCard(w, c);
                    }
                });
                break;
            case "top_scorers":
                card.adapter = new StandingsAdapter2(context, list(w.topScorers), new StandingsAdapter2.StandingsListener() {
                    @Override
                    public void onLoadMore() {
                        loadCard(w, c);
                    }

                    @Override
                    public void onTeamClick(TopScorersBlock block) {
                        host.onSeasonClick(block);
                    }

                    @Override
                    public void onShareClick(TopScorersBlock block, ShareBuilder shareBuilder) {
                        host.onTopScoresClick(block, shareBuilder);
                    }

                    @Override
                    public void onStarSelected(Scorer scorer) {
                        host.onPlayerClick(scorer);
                    }

                    @Override
                    public void onStarDeselected(Scorer scorer) {
                        host.onPlayerSelected(scorer);
                    }

                    @Override
                    public void onPlayerClick(Scorer scorer) {
                        host.onPlayerDetailClick(scorer);
                    }
                });
                break;
            case "transfers":
                card.adapter = new TransferencesAdapter(context, list(w.transfers), new TransferencesAdapter.TransferListener() {
                    @Override
                    public void showLoginPrompt() {
                        host.onRefreshRequested();
                    }

                    @Override
                    public void loadMore() {
                        loadCard(w, c);
                    }

                    @Override
                    public void openPlayerProfile(String id, String name) {
                        host.onNewsClick(id, name);
                    }
                });
                break;
            case "upcoming_matches":
                card.adapter = new UpcomingMatchesAdapter(context, list(w.upcomingMatches), new UpcomingMatchesAdapter.MatchActionListener() {
                    @Override
                    public void onMatchClick(MatchSummary match) {
                        host.onMatchClick(match);
                    }

                    @Override
                    public void onLinkClick(String link) {
                        host.onLinkClick(link);
                    }

                    @Override
                    public void onHalfway() {
                        // Both the halfway signal and the last-item signal ask for the next page;
                        // while the first request is in flight, loadCard's loading flag makes the
                        // second a no-op.
                        loadCard(w, c);
                    }

                    @Override
                    public void onVoteSelected(String matchId, String outcomeId) {
                        // the card has sent the pick itself (submitVote)
                    }

                    @Override
                    public void onLastItem() {
                        loadCard(w, c);
                    }

                    @Override
                    public void onLoginRequired() {
                        host.onRefreshRequested();
                    }
                });
                break;
            case "videos":
                card.adapter = new VideosAdapter(context, list(w.videos), new VideosAdapter.VideoListener() {
                    @Override
                    public void loadMore() {
                        loadCard(w, c);
                    }

                    @Override
                    public void openVideo(Media video) {
                        host.onVideoClick(video);
                    }
                });
                break;
            case "votes_vs_odds":
                card.adapter = new OddsAdapter(context, list(w.votesVsOdds), new OddsAdapter.OddsListener() {
                    @Override
                    public void onLoadMore() {
                        loadCard(w, c);
                    }

                    @Override
                    public void onTeamClick(TeamRef team) {
                        openTeamRef(team);
                    }

                    @Override
                    public void onOddClick(BettingOdds[] markets) {
                        openOffer(markets);
                    }
                });
                break;
            case "odd_variation":
                card.adapter = new OddVariationAdapter(context, list(w.oddVariations), new OddVariationAdapter.OddVariationListener() {
                    @Override
                    public void onTeamClicked(TeamRef team) {
                        openTeamRef(team);
                    }

                    @Override
                    public void onOddClicked(BettingOdds[] markets) {
                        openOffer(markets);
                    }

                    @Override
                    public void onLoadMore() {
                        loadCard(w, c);
                    }
                });
                break;
            default:
                // The only CARD_TYPES entry left for this branch is stats. It gets a stats adapter
                // with paging ended from the start, so loadCard never fetches for it.
                card.ended = true;
                card.adapter = new MatchStatsAdapter(context, list(w.stats), new MatchStatsAdapter.StatsClickListener() {
                    @Override
                    public void onMatchSelected(TeamRef team) {
                        openTeamRef(team);
                    }

                    @Override
                    public void onHighlightClick(BettingOdds[] markets) {
                        openOffer(markets);
                    }
                });
        }
        // Example: a widget sent with items keeps page 1, and its next request is page 2. One sent
        // empty gets page 0, so the request below asks for page 1. For stats, ended makes that
        // call return at once.
        if (card.adapter.getItemCount() == 0) {
            // sent without contents: its first page comes from the widget's endpoint
            card.page = 0;
            loadCard(w, c);
        }
        return card;
    }

    private static <T> ArrayList<T> list(T[] array) {
        // A new list every time, empty for a null array, so no adapter starts from null.
        ArrayList<T> list = new ArrayList<>();
        if (array != null) {
            list.addAll(Arrays.asList(array));
        }
        return list;
    }

    private void openTeamRef(TeamRef team) {
        // Teams without an external team are not opened. The host receives the external id
        // together with the team's display name.
        if (team != null && team.externalTeam != null) {
            host.onCompetitionClick(team.externalTeam.externalId, team.name);
        }
    }

    private void openOffer(BettingOdds[] markets) {
        // Only the first market's provider URL is used, and nothing happens without one.
        if (markets != null && markets.length > 0 && markets[0].providerUrl != null) {
            host.onLinkClick(markets[0].providerUrl);
        }
    }

    /** Loads the card's next page; an empty page ends the card's paging. */
    private void loadCard(final Widget w, final WidgetCard card) {
        // One request per card at a time, and none once the card has ended.
        if (card.loading || card.ended) {
            return;
        }
        card.loading = true;
        // card.page moves only in cardLoaded after a non-empty page, so a failed request is
        // retried later with the same page number.
        int page = card.page + 1;
        switch (w.type) {
            case "standings":
                // Each card type has its own task and adapter calls. The casts match the adapter
                // that cardOf built for the same type, so the two switches must stay in step.
                execute(new MatchListTask(new MatchListTask.Listener() {
                    @Override
                    public void onLoaded(Standings[] data) {
                        // An empty page tells the adapter that its end is reached; otherwise the
                        // items are appended and the card's page advances.
                        if (cardLoaded(card, data.length)) {
                            ((StandingsAdapter) card.adapter).markAllLoaded();
                        } else {
                            ((StandingsAdapter) card.adapter).addItems(data);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        card.loading = false;
                    }
                }, token(), page, favorites, playerId, teamId, competitionId, teamOneId, teamTwoId, competitionIds, template));
                break;
            case "top_scorers":
                execute(new PlayerDataTask(new PlayerDataTask.Listener() {
                    @Override
                    public void onLoaded(TopScorersBlock[] data) {
                        if (cardLoaded(card, data.length)) {
                            ((StandingsAdapter2) card.adapter).markEndReached();
                        } else {
                            ((StandingsAdapter2) card.adapter).addItems(data);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        card.loading = false;
                    }
                }, token(), page, favorites, playerId, teamId, competitionId, teamOneId, teamTwoId, competitionIds, template));
                break;
            case "transfers":
                execute(new TeamDataTask(new TeamDataTask.Listener() {
                    @Override
                    public void onLoaded(TransferItem[] data) {
                        if (cardLoaded(card, data.length)) {
                            ((TransferencesAdapter) card.adapter).setEndReached();
                        } else {
                            ((TransferencesAdapter) card.adapter).addItems(data);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        card.loading = false;
                    }
                }, token(), page, favorites, playerId, teamId, competitionId, teamOneId, teamTwoId, competitionIds, template));
                break;
            case "upcoming_matches":
                execute(new UpcomingDataTask(new UpcomingDataTask.Listener() {
                    @Override
                    public void onLoaded(MatchSummary[] data) {
                        if (cardLoaded(card, data.length)) {
                            ((UpcomingMatchesAdapter) card.adapter).setMidpointSent();
                        } else {
                            ((UpcomingMatchesAdapter) card.adapter).addMatches(data);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        card.loading = false;
                    }
                }, token(), page, favorites, playerId, teamId, competitionId, teamOneId, teamTwoId, competitionIds, template));
                break;
            case "videos":
                execute(new CompetitionDataTask(new CompetitionDataTask.Listener() {
                    @Override
                    public void onLoaded(MediaPost[] data) {
                        if (cardLoaded(card, data.length)) {
                            ((VideosAdapter) card.adapter).setEndReached();
                        } else {
                            ((VideosAdapter) card.adapter).addItems(data);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        card.loading = false;
                    }
                }, token(), page, favorites, playerId, teamId, competitionId, teamOneId, teamTwoId, competitionIds, template));
                break;
            case "votes_vs_odds":
                // Votes vs odds sends only favourites and template, with null where the other
                // tasks take filters.
                execute(new LookupTask(new LookupTask.Listener() {
                    @Override
                    public void onLoaded(MatchValueOdds[] data) {
                        if (cardLoaded(card, data.length)) {
                            ((OddsAdapter) card.adapter).setEndReached();
                        } else {
                            ((OddsAdapter) card.adapter).addVotes(data);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        card.loading = false;
                    }
                }, token(), page, favorites, null, template));
                break;
            case "odd_variation":
                // Odd variation sends competition ids as its only filter.
                execute(new TeamListTask(new TeamListTask.Listener() {
                    @Override
                    public void onLoaded(MatchOdds[] data) {
                        if (cardLoaded(card, data.length)) {
                            ((OddVariationAdapter) card.adapter).markLoadFinished();
                        } else {
                            ((OddVariationAdapter) card.adapter).addItems(data);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        card.loading = false;
                    }
                }, token(), page, favorites, competitionIds, template));
                break;
            default:
                // Reached only by a type without a case here. The flag is cleared so the card is
                // not left marked as loading.
                card.loading = false;
        }
    }

    /** Records a loaded page; true when it was empty, which ends the card's paging. */
    private static boolean cardLoaded(WidgetCard card, int count) {
        // Example: a card at page 1 receives 20 items, so page becomes 2 and the next request asks
        // for page 3. A later empty page ends the card and leaves page unchanged.
        card.loading = false;
        if (count == 0) {
            card.ended = true;
            return true;
        }
        card.page++;
        return false;
    }

    private static void execute(AsyncTask<Void, Void, ?> task) {
        try {
            // The shared thread pool lets cards and news widgets load side by side instead of
            // queueing on AsyncTask's serial default executor. If that call throws, the plain
            // execute() is tried instead.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            task.execute();
        }
    }

    // ---- playoffs: one pager page per round, from the bracket's starting round to the final ----

    private void bindPlayoffs(View view, Widget w) {
        PlayoffsViewPager pager = view.findViewById(R.id.viewPagerPlayoffs);
        // The pager's tag remembers which widget it was built for, so rebinding the same widget
        // object keeps the built pages. A recycled pager bound to another widget is rebuilt.
        // Widgets without bracket data return without touching the pager.
        if (w.competitionPlayoffs == null || w.competitionPlayoffs.events == null || pager.getTag() == w) {
            return;
        }
        pager.setTag(w);
        // An unknown or missing start round gives indexOf -1, which max turns into 0, the 1/16
        // round. Example: startRound "1/4" gives first 2, so the pages are 1/4, 1/2 and final with
        // ids 0, 1 and 2.
        int first = Math.max(0, Arrays.asList(ROUNDS).indexOf(w.competitionPlayoffs.startRound));
        ArrayList<View> pages = new ArrayList<>();
        for (int r = first; r < ROUNDS.length; r++) {
            View page = LayoutInflater.from(context).inflate(ROUND_LAYOUTS[r], pager, false);
            // the pager finds the page on screen by its id: the page's index
            page.setId(r - first);
            page.setTag(R.id.TAG_TITLE, ROUNDS[r]);
            LinearLayout games = page.findViewById(R.id.games_linear_layout);
            // Every event is checked for every round, so each game lands on the page whose name
            // equals its roundType. Events from rounds before the start round, or from rounds not
            // in ROUNDS, are shown nowhere.
            for (PlayoffRound round : w.competitionPlayoffs.events) {
                if (ROUNDS[r].equals(round.roundType)) {
                    games.addView(new PlayoffGameView(context, round, new PlayoffGameView.GameCallback() {
                        @Override
                        public void onGameClick(PlayoffGameWrapper game) {
                            host.onNewsSelected(game);
                        }

                        @Override
                        public void onTeamClick(String id, String name) {
                            host.onCompetitionClick(id, name);
                        }
                    }));
                }
            }
            pages.add(page);
        }
        // The pager gets its page count before its adapter: one page per round, from the start
        // round through the final.
        pager.setSize(pages.size());
        pager.setAdapter(new NewsPagerAdapter(pages));
    }
}
