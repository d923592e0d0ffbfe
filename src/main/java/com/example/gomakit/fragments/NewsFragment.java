/*
 * Shows two swipeable news feeds as pages of a ViewPager: a personal feed and a latest feed, each
 * a RecyclerView filled by a MatchesAdapter from paged background tasks. onCreateView builds both
 * pages and starts the favorites, categories, selected-ids and latest-feed requests in parallel;
 * at startup the personal feed is requested only after categories arrive. A feed's list is built
 * only once categories and selectedIds are both present; until then its response is parked and
 * showPendingFeeds replays it. Paging, pull-to-refresh, reloads and filter changes advance or
 * reset per-feed page counters and adapters, and currentTab decides which feed an adapter callback
 * acts on. A failed request signs in as a guest, stores the new token in the shared AppConfig and
 * starts a follow-up request; most other adapter calls are forwarded to the NewsListener host.
 */
package com.example.gomakit.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.example.gomakit.R;
import com.example.gomakit.activities.VideosActivity;
import com.example.gomakit.tasks.CategoriesTask;
import com.example.gomakit.tasks.FavoritesTask;
import com.example.gomakit.tasks.FirstFeedTask;
import com.example.gomakit.tasks.IdListTask;
import com.example.gomakit.tasks.LatestFeedTask;
import com.example.gomakit.tasks.LoginTask;
import com.example.gomakit.tasks.SaveFiltersTask;
import com.example.gomakit.odds.MatchesAdapter;
import com.example.gomakit.odds.NewsPagerAdapter;
import com.example.gomakit.model.AccessToken;
import com.example.gomakit.model.Media;
import com.example.gomakit.model.MatchSummary;
import com.example.gomakit.model.ObjectRef;
import com.example.gomakit.model.PagedResponse;
import com.example.gomakit.model.PlayoffGameWrapper;
import com.example.gomakit.model.Scorer;
import com.example.gomakit.model.StandingEntry;
import com.example.gomakit.model.Standings;
import com.example.gomakit.model.TeamInfo;
import com.example.gomakit.model.TopScorersBlock;
import com.example.gomakit.model.TvChannelGame;
import com.example.gomakit.model.Widget;
import com.example.gomakit.helpers.AppConfig;
import com.example.gomakit.helpers.AppInitializer;
import com.example.gomakit.helpers.DepthPageTransformer;
import com.example.gomakit.helpers.ImageLoader;
import com.example.gomakit.helpers.PagerSlidingTabStrip;
import com.example.gomakit.helpers.ShareBuilder;
import com.example.gomakit.helpers.ShareIntentHelper;
import com.example.gomakit.helpers.ThemeColors;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * Acts as the FeedHost for both adapters, so an adapter call such as loadNextPage, showMoreLoading
 * or smoothScrollTo is routed by currentTab to the feed on the visible page rather than to the
 * adapter that made the call.
 */
public class NewsFragment extends Fragment implements MatchesAdapter.FeedHost, Serializable {
    /**
     * Fields prefixed first belong to page 0 (the personal feed) and those prefixed latest to page
     * 1. Both pages are inflated from the same layouts, so each pair holds views with the same ids
     * taken from two separate view trees.
     */
    private LinearLayout firstFeedContainer;
    private LinearLayout firstMessageLayout;
    private ImageView firstCrossImage;
    private TextView firstTitle;
    private TextView firstMessage;
    private TextView firstManageFavorites;
    private LinearLayout firstSeparatorNews;
    private LinearLayout firstSeparatorFavourites;
    private LinearLayout firstFeedRow;
    private HorizontalScrollView firstFavoritesScroll;
    private ProgressBar firstProgressBar;
    private SwipeRefreshLayout firstSwipeRefresh;
    private RelativeLayout firstProgressLayout;
    private RecyclerView firstRecyclerView;
    private LinearLayoutManager firstLayoutManager;
    private MatchesAdapter firstAdapter;
    private LinearLayout firstNoDataLayout;
    /**
     * Set to true once a personal-feed page comes back with no items; from then on showMoreLoading
     * no longer shows that feed's bottom spinner.
     */
    private Boolean firstEmpty = false;
    private LinearLayout latestFeedContainer;
    private LinearLayout latestMessageLayout;
    private ImageView latestCrossImage;
    private TextView latestTitle;
    private TextView latestMessage;
    private TextView latestManageFavorites;
    private LinearLayout latestSeparatorNews;
    private LinearLayout latestSeparatorFavourites;
    private LinearLayout latestFeedRow;
    private HorizontalScrollView latestFavoritesScroll;
    private ProgressBar latestProgressBar;
    private SwipeRefreshLayout latestSwipeRefresh;

    private RelativeLayout latestProgressLayout;
    private RecyclerView latestRecyclerView;
    private LinearLayoutManager latestLayoutManager;
    private MatchesAdapter latestAdapter;
    private LinearLayout latestNoDataLayout;
    /**
     * A latest response held back because categories or selectedIds had not loaded yet;
     * showLatestFeed sets it to null again once a list is built.
     */
    private PagedResponse latestData;
    private PagedResponse firstData;
    private Boolean latestEmpty = false;
    private LinearLayout favoritesLayout;
    private PagedResponse[] newsSections;
    /**
     * Page numbers of the last page requested for each feed, starting at 1. loadNextPage
     * increments before requesting; refresh, reloadFeeds and a saved filter change reset them to
     * 1.
     */
    private int firstPage = 1;
    private int latestPage = 1;
    /**
     * Filter ids from IdListTask or from onFilterChanged. While this is null, neither feed can
     * build its list and responses stay parked.
     */
    private ArrayList<Integer> selectedIds = null;
    private View rootView;
    private Activity activity;
    /**
     * Null until CategoriesTask succeeds; both adapters are constructed with it, so it gates list
     * creation just like selectedIds.
     */
    private TeamInfo[] categories;
    private View firstFeedLayout;
    private View latestLayoutView;
    private ThemeColors theme;
    /**
     * Shared configuration singleton that holds the access token. Guest logins overwrite the
     * token, so every task started afterwards in this class sends the new one.
     */
    private AppConfig apiParams;
    private NewsListener host;

    private ViewGroup container;
    private LinearLayout firstContainer;
    private LinearLayout firstInfoAbove;
    /**
     * Vertical scroll in pixels collected only in the direction that would flip the header. It
     * returns to 0 whenever the header is hidden or shown, and the onScrolled listener flips the
     * header once it passes 20 or -20.
     */
    private int scrollOffset = 0;
    private boolean headerVisible = true;
    /**
     * The RecyclerView that already carries the header-hiding scroll listener. It is compared by
     * reference so that listener goes onto a given list at most once.
     */
    private RecyclerView headerScrollView;
    /**
     * Records whether the current filter save has already had one guest-login retry;
     * resetCallback.onError uses it to choose between its two fallbacks.
     */
    private boolean filtersRetried = false;
    private LinearLayout latestContainer;
    private LinearLayout latestInfoAbove;
    private LinearLayout firstHorizontalLayout;
    private LinearLayout latestHorizontalLayout;
    /**
     * Private preferences file that holds the isScreenNewsOpen flag; it is read through
     * getPreference and written through savePreference.
     */
    private SharedPreferences newsPreferences;
    private AppInitializer sessionInfo;
    /**
     * Root views of the pager pages, in order: index 0 is the personal feed and index 1 the latest
     * feed. The NewsPagerAdapter is built from this list.
     */
    private ArrayList<View> pageViews;
    /**
     * Index of the selected page, 0 or 1. Any value other than 0 sends loadNextPage,
     * showMoreLoading and smoothScrollTo to the latest feed.
     */
    private int currentTab = 0;

    /**
     * Keeps currentTab in step with the page the user selects. It ignores calls that arrive while
     * the fragment is detached or before any page view has been added.
     */
    private ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            if (!isAdded()) {
                return;
            }
            if (pageViews.size() > 0) {
                currentTab = position;
            }
        }
    };

    /**
     * The host must not be null; nearly every navigation call and setLoading dereference it
     * directly. A fragment the system re-creates takes its activity as the host.
     */
    public NewsFragment(NewsListener host) {
        this.host = host;
    }

    /**
     * Leaves host null until onAttach runs; any forwarding call made before that would throw a
     * NullPointerException.
     */
    public NewsFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host given to the other constructor takes priority. The attached context is used only
        // when it implements NewsListener; otherwise host stays null.
        if (host == null && context instanceof NewsListener) {
            host = (NewsListener) context;
        }
    }

    /**
     * The feed callbacks call this with false when a page arrives, and reloadFeeds calls it with
     * true; the indicator itself belongs to the host.
     */
    private void setLoading(boolean loading) {
        host.setLoading(loading);
    }

    /**
     * The two strings pass through unchanged. openEvent supplies its prefixed id as the first
     * argument and its name as the second.
     */
    private void openScreen(String type, String id) {
        host.openScreen(type, id);
    }

    /**
     * método que esconde o holder
     */
    private void hideHeader() {
        // Moves the header up by its own current height, so a 240 px header ends at -240 with its
        // bottom edge at the top of the page; the accelerate interpolator makes it speed up as it
        // leaves.
        firstInfoAbove.animate().translationY(-firstInfoAbove.getHeight()).setInterpolator(new AccelerateInterpolator(2));
        headerVisible = false;
        // Resetting the offset means the opposite 20 px threshold must be crossed again, counting
        // from zero, before showHeader can run.
        scrollOffset = 0;
        // Hiding the header also removes the intro message card, so the list padding is recomputed
        // from the favorites strip height alone, without the card's height.
        firstMessageLayout.setVisibility(View.GONE);
        firstRecyclerView.setPadding(0, firstHorizontalLayout.getHeight(), 0, 0);
    }

    /**
     * método que exibe o holder
     */
    private void showHeader() {
        // Brings the header back to translation 0 with a decelerating animation; the list padding
        // is left as it is.
        firstInfoAbove.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2));
        headerVisible = true;
        scrollOffset = 0;
    }

    /**
     * método que atualiza o feed
     */
    @Override
    public void refreshFeed() {
        // Retry requests from an adapter are handed to the host; nothing is reloaded here.
        host.onFeedRetry();
    }

    /**
     * método que abre competição
     *
     * @param id      id da competição
     * @param country país da competição
     * @param name    nome da competição
     */
    public void openCompetition(String id, String country, String name) {
        host.openCompetition(id, country, name);
    }

    /**
     * metodo para exibir o carregamento da próxima página
     */
    @Override
    public void showMoreLoading() {
        // Shows the bottom spinner of the feed on the current page, except when that feed has
        // already returned an empty page.
        if (currentTab == 0) {
            if (!firstEmpty) {
                firstProgressBar.setVisibility(View.VISIBLE);
            }
        } else {
            if (!latestEmpty) {
                latestProgressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * metodo para carregar a próxima página
     */
    @Override
    public void loadNextPage() {
        // The counter advances before the request, so after page 1 the next call asks for page 2.
        // The matching feed callback appends the response through addPage.
        if (currentTab == 0) {
            Log.e("eee", " current 0");
            // If the request fails, the guest-login retry reads firstPage again, so it asks for
            // the same page that was just incremented to.
            firstPage++;
            // executeOnExecutor runs the task on AsyncTask's shared thread pool, so it does not
            // queue behind other tasks on the default serial executor; if that call throws, the
            // same task is started with plain execute.
            try {
                new FirstFeedTask(
                        this.firstFeedCallback, apiParams.getToken(), firstPage
                ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } catch (Exception e) {
                new FirstFeedTask(
                        this.firstFeedCallback, apiParams.getToken(), firstPage
                ).execute();
            }
        } else {
            Log.e("eee", " current 1");
            latestPage++;
            try {
                new LatestFeedTask(
                        this.latestFeedCallback, apiParams.getToken(), latestPage
                ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } catch (Exception e) {
                new LatestFeedTask(
                        this.latestFeedCallback, apiParams.getToken(), latestPage
                ).execute();
            }
        }

    }

    /**
     * método para abrir o time
     */
    @Override
    public void openTeam(String id, String name) {
        host.openTeam(id, name);
    }

    /**
     * método para abrir item de noticia
     *
     * @param wrapper  item do feed
     * @param position posição do item
     */
    @Override
    public void openNewsItem(Widget wrapper, int position) {
        host.openNewsItem(wrapper, position);
    }

    /**
     * método para abrir detalhes da partida
     *
     * @param match objeto match
     */
    @Override
    public void openMatchDetails(TopScorersBlock match) {
        host.openMatchDetails(match);
    }

    /**
     * método para abrir evento
     *
     * @param id   id do evento
     * @param name nome do evento
     */
    @Override
    public void openEvent(String id, String name) {
        // The event id is given a leading E, so id 42 becomes E42, and the event name goes in the
        // second argument of openScreen.
        openScreen("E" + id, name);
    }

    /**
     * metodo que abre liga
     */
    @Override
    public void openLeague(Standings entry) {
        host.openLeague(entry);
    }

    /**
     * método que abre as noticias
     *
     * @param id   id da noticia
     * @param name nome da noticia
     */
    @Override
    public void openNews(String id, String name) {
        host.openNews(id, name);
    }

    @Override
    public void openNewsCategory(TvChannelGame entry) {
        host.openNewsCategory(entry);
    }

    /**
     * método para abrir a url escolhida
     *
     * @param url
     */
    @Override
    public void openUrl(String url) {
        host.openUrl(url);
    }

    /**
     * método que abre a tela de videos
     *
     * @param video video
     */
    @Override
    public void openVideo(Media video) {
        // A null video is ignored. Otherwise VideosActivity is started with the video stored under
        // the extra key "video".
        if (video != null) {
            Intent videoIntent = new Intent(getActivity(), VideosActivity.class);
            videoIntent.putExtra("video", video);
            startActivity(videoIntent);
        }
    }

    /**
     * metodo para exibir o top score
     */
    @Override
    public void openTopScores(TopScorersBlock object, ShareBuilder info) {
        // With no share builder nothing happens. Otherwise the share text is built from the block
        // name, so a block named Cup gives "Top Scores from Cup", and the built intent is started.
        if (info == null) {
            return;
        }
        info.setText("Top Scores from " + object.name);
        startActivity(info.build());
    }

    /**
     * metodo para exibir a rolagem
     *
     * @param target
     */
    @Override
    public void smoothScrollTo(int target) {
        // Jumps without animation so the target item sits 200 px below the top of the current
        // page's list. It needs that page's layout manager, which is set only once showFirstFeed
        // or showLatestFeed has built the list.
        if (currentTab == 0) {
            firstLayoutManager.scrollToPositionWithOffset(target, 200);
        } else {
            latestLayoutManager.scrollToPositionWithOffset(target, 200);
        }
    }

    @Override
    public void openLogin() {
        host.openLogin();
    }

    /**
     * Not an override; the favorites strip calls it for player entries, and it goes straight to
     * the host.
     */
    public void openPlayer(String id, String name) {
        host.openPlayer(id, name);
    }

    @Override
    public void openStandings(Standings standings, ShareBuilder info) {
        // Same pattern as openTopScores: a missing builder is ignored, and a standings table named
        // Cup is shared with the text "Standings of Cup".
        if (info == null) {
            return;
        }
        info.setText("Standings of " + standings.name);
        startActivity(info.build());
    }

    @Override
    public void openPlayerProfile(MatchSummary summary) {
        host.openPlayerProfile(summary);
    }

    @Override
    public void openShare(String title, ShareIntentHelper helper) {
        // The title is used as the share text unchanged, and the built intent is started at once.
        if (helper == null) {
            return;
        }
        helper.setText(title);
        startActivity(helper.build());
    }

    @Override
    public void openProfile(Scorer entry) {
        host.openProfile(entry);
    }

    @Override
    public void openPlayerSelected(Scorer entry) {
        host.openPlayerSelected(entry);
    }

    @Override
    public void openOfficialNews(StandingEntry entry) {
        host.openOfficialNews(entry);
    }

    @Override
    public void openOfficialRemoved() {

    }

    @Override
    public void openAdvert(StandingEntry entry) {
        host.openAdvert(entry);
    }

    @Override
    public void openRanking(PlayoffGameWrapper entry) {
        host.openRanking(entry);
    }

    @Override
    public void openGallery(StandingEntry entry) {
        host.openGallery(entry);
    }

    @Override
    public void openInBrowser(String url) {
        // A null url is ignored. Any other string is parsed into a Uri and opened with the VIEW
        // action; startActivity throws ActivityNotFoundException when no installed app handles it.
        if (url != null) {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        }
    }

    /**
     * método que salva os filtros selecionados e recarrega os feeds
     *
     * @param selections filtros selecionados
     */
    @Override
    public void onFilterChanged(ArrayList<Integer> selections) {
        // Both loading overlays appear and both feeds go back to page 1 with their adapters
        // dropped, so the responses that follow the save build new lists instead of appending to
        // the old ones.
        firstProgressLayout.setVisibility(View.VISIBLE);
        latestProgressLayout.setVisibility(View.VISIBLE);
        firstPage = 1;
        latestPage = 1;
        firstAdapter = null;
        latestAdapter = null;
        // The new empty list is replaced at once by the caller's list, so selectedIds refers to
        // the same instance the caller passed in.
        selectedIds = new ArrayList<>();
        selectedIds = selections;
        // The feeds are reloaded only from resetCallback once the save finishes. This task uses
        // plain execute, so it runs on AsyncTask's default executor.
        new SaveFiltersTask(this.resetCallback, apiParams.getToken(), selectedIds).execute();
    }

    @Override
    public void openNotice(Scorer entry) {
        host.openNotice(entry);
    }

    /**
     * Stores the categories, rebuilds any feed that was waiting for them, then asks for the
     * personal feed at the current firstPage. On error, a guest login runs and its callback loads
     * the categories again.
     */
    private CategoriesTask.Listener categoriesCallback = new CategoriesTask.Listener() {
        @Override
        public void onLoaded(TeamInfo[] entries) {
            categories = entries;
            // A latest response that arrived before the categories can be built now, provided
            // selectedIds has also loaded.
            showPendingFeeds();

            try {
                new FirstFeedTask(
                        firstFeedCallback, apiParams.getToken(), firstPage
                ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } catch (Exception e) {
                new FirstFeedTask(
                        firstFeedCallback, apiParams.getToken(), firstPage
                ).execute();
            }

        }

        @Override
        public void onError(String err) {
            loadCategoriesGuest();
        }
    };

    /**
     * Handles both the first page and every later page of the personal feed; showFirstFeed tells
     * them apart by whether firstAdapter exists.
     */
    private FirstFeedTask.Listener firstFeedCallback = new FirstFeedTask.Listener() {
        @Override
        public void onLoaded(PagedResponse widget) {
            setLoading(false);
            // Expects a non-null response with a non-null items list; a null in either place
            // throws here.
            if (widget.items.size() > 0) {
                showFirstFeed(widget);
            } else {
                // An empty page either ends paging on the list that already exists or, if no list
                // exists yet, becomes a one-item list below.
                firstEmpty = true;
                firstProgressBar.setVisibility(View.GONE);
                if (firstAdapter != null) {
                    firstProgressLayout.setVisibility(View.GONE);
                    firstAdapter.onLastPage();
                } else {
                    // The single widget has type "message" and stands in for the empty page, so
                    // the adapter has something to show and the no-data layout is not used.
                    Widget data = new Widget();
                    data.type = "message";
                    widget.items = new ArrayList<>();
                    widget.items.add(data);
                    showFirstFeed(widget);
                }

            }
        }

        @Override
        public void onError(String err) {
            // Any failure leads to a guest login; on success firstLoginCallback requests the
            // personal feed again at the current firstPage.
            Log.e("eee", "deu erroooooo");
            loadFirstFeedGuest();
        }
    };


    /**
     * Builds the personal list on the first call after a reset and appends pages on later calls; a
     * null firstAdapter is what marks a first call.
     */
    public void showFirstFeed(PagedResponse entries) {
        firstProgressLayout.setVisibility(View.GONE);
        firstSwipeRefresh.setRefreshing(false);
        if (firstAdapter == null) {
            // The list is built only when the response has items and both categories and
            // selectedIds are loaded; if any of these is missing, the response is parked below.
            if (entries != null && entries.items != null && entries.items.size() > 0 && categories != null && selectedIds != null) {
                // The adapter gets this fragment as its FeedHost together with the current
                // categories and selectedIds; the latest feed builds its adapter the same way,
                // with "latest" as the last argument instead of "default".
                firstAdapter = new MatchesAdapter(getContext(), entries, this, 0, categories,
                        selectedIds, true, null,
                        null, null, null, null, null, null, "default");
                firstLayoutManager = new LinearLayoutManager(getActivity());
                firstRecyclerView.setLayoutManager(firstLayoutManager);
                firstRecyclerView.setAdapter(firstAdapter);
                // setHasFixedSize tells RecyclerView that adapter changes do not change the list's
                // own size, and keeping up to 20 off-screen item views lets scrolling back skip
                // rebinding them.
                firstRecyclerView.setHasFixedSize(true);
                firstRecyclerView.setItemViewCacheSize(20);
                firstRecyclerView.setDrawingCacheEnabled(true);
                firstRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                firstNoDataLayout.setVisibility(View.GONE);
                firstInfoAbove.setVisibility(View.VISIBLE);
                // Clearing the parked response keeps showPendingFeeds from building the same list
                // a second time.
                firstData = null;
            } else {
                // Kept so showPendingFeeds can build the list once the missing data arrives.
                firstData = entries;
                firstNoDataLayout.setVisibility(View.VISIBLE);
                firstInfoAbove.setVisibility(View.GONE);
            }
            // No listener is attached while the layout manager is still null, which is the case
            // when the very first response gets parked.
            if (firstRecyclerView != null && firstLayoutManager != null) {
                firstRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            int current = firstLayoutManager.findFirstVisibleItemPosition();
                            // Position 0 is never reported. For example, coming to rest with item
                            // 5 at the top calls onFirstVisiblePosition(5), while resting at the
                            // very top calls nothing.
                            if (current > 0 && firstAdapter != null) {
                                firstAdapter.onFirstVisiblePosition(current);
                            }
                        }
                    }
                });
            }
            // A first page with 9 or fewer items is treated as the whole feed: 7 items marks the
            // last page at once so no further page is asked for, while 10 items leaves paging
            // open. The null check covers a parked response.
            if (entries != null && entries.items != null && entries.items.size() <= 9 && firstAdapter != null) {
                firstAdapter.onLastPage();
            }

        } else {
            // A list already exists, so this is a later page. Empty pages never reach here,
            // because the callback handles them; a non-empty page is appended and its spinner is
            // hidden.
            firstNoDataLayout.setVisibility(View.GONE);
            firstInfoAbove.setVisibility(View.VISIBLE);
            if (entries != null && entries.items != null && entries.items.size() > 0) {
                firstProgressBar.setVisibility(View.GONE);
                firstAdapter.addPage(entries);
            }
        }
        // Header hiding applies only while the favorites strip is visible, which favoritesCallback
        // arranges for a non-empty favorites list. Turning off change animations keeps items from
        // cross-fading when the adapter updates them in place.
        if (firstHorizontalLayout != null && firstHorizontalLayout.getVisibility() == View.VISIBLE) {
            ((SimpleItemAnimator) firstRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            // The header listener is attached only once per list view.
            if (headerScrollView != firstRecyclerView) {
                // Recording the list before adding the listener is what makes the reference check
                // above pass only once for this RecyclerView.
                headerScrollView = firstRecyclerView;
                firstRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // The thresholds are checked before this event's dy is added. From a shown
                        // header, scrolls of 8, 8 and 8 px give 8, 16 and 24; the next event sees
                        // 24 > 20, hides the header and resets the offset to 0.
                        if (scrollOffset > 20 && headerVisible) {
                            hideHeader();
                        } else if (scrollOffset < -20 && !headerVisible) {
                            showHeader();
                        }
                        // Only movement toward the other state is counted: scrolling up while the
                        // header is shown, or down while it is hidden, leaves the offset
                        // unchanged.
                        if ((headerVisible && dy > 0) || (!headerVisible && dy < 0)) {
                            scrollOffset += dy;
                        }
                    }
                });
            }
        }

    }

    /**
     * After the filters are saved, both feeds restart at page 1 with no adapter and are requested
     * again. filtersRetried is cleared so that a later failed save gets its own retry.
     */
    private SaveFiltersTask.Listener resetCallback = new SaveFiltersTask.Listener() {
        @Override
        public void onSuccess() {
            filtersRetried = false;
            newsSections = null;
            firstAdapter = null;
            firstPage = 1;
            try {
                new FirstFeedTask(
                        firstFeedCallback, apiParams.getToken(), firstPage
                ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } catch (Exception e) {
                new FirstFeedTask(
                        firstFeedCallback, apiParams.getToken(), firstPage
                ).execute();
            }

            // Clearing latestData means a latest response parked before the save cannot be shown
            // in place of the new one.
            latestData = null;
            latestAdapter = null;
            latestPage = 1;
            try {
                new LatestFeedTask(
                        latestFeedCallback, apiParams.getToken(), latestPage
                ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } catch (Exception e) {
                new LatestFeedTask(
                        latestFeedCallback, apiParams.getToken(), latestPage
                ).execute();
            }
        }

        @Override
        public void onError(String err) {
            // The first failure signs in as a guest and saves the filters again. If that also
            // fails, this goes through guest login and then reloads the categories, which in turn
            // reload the first feed, and the latest feed is reloaded as well.
            if (filtersRetried) {
                // The flag is cleared here so that the next save attempt starts again with one
                // retry available.
                filtersRetried = false;
                // This login goes to guestLoginCallback, whose success reloads the categories and,
                // through them, the personal feed. The latest request below starts immediately
                // with whatever token apiParams holds at that moment.
                loadFavoritesGuest();
                new LatestFeedTask(
                        latestFeedCallback, apiParams.getToken(), latestPage
                ).execute();
            } else {
                // First failure: mark the retry as used, sign in as a guest, and save the same
                // selectedIds again through filtersLoginCallback.
                filtersRetried = true;
                loadFiltersGuest();
            }

        }
    };
    /**
     * Stores the loaded filter ids and builds any feed that was waiting for them. On error, a
     * guest login runs and favoritesLoginCallback asks for the ids again.
     */
    private IdListTask.Listener selectedIdsCallback = new IdListTask.Listener() {
        @Override
        public void onLoaded(ArrayList<Integer> entries) {
            selectedIds = new ArrayList<Integer>();
            selectedIds = entries;
            showPendingFeeds();
        }

        @Override
        public void onError(String err) {
            loadSelectedIdsGuest();
        }
    };

    /**
     * A non-empty list shows the header, the strip and its scroll view and fills them; an empty
     * list hides them all and removes the list's top padding.
     */
    private FavoritesTask.Listener favoritesCallback = new FavoritesTask.Listener() {
        @Override
        public void onLoaded(ArrayList<ObjectRef> entries) {
            setLoading(false);
            if (entries.size() > 0) {
                firstFavoritesScroll.setVisibility(View.VISIBLE);
                firstInfoAbove.setVisibility(View.VISIBLE);
                favoritesLayout.setVisibility(View.VISIBLE);
                firstHorizontalLayout.setVisibility(View.VISIBLE);
                showFavorites(entries);

            } else {
                hideFavorites();
            }

        }

        // On failure the strip is hidden, and the guest login that follows reloads the categories;
        // favorites are not requested again on this path.
        @Override
        public void onError(String err) {
            hideFavorites();
            loadGuestSession();
        }
    };


    /**
     * Padding drops to 0 because nothing sits above the list once the header and the strip are
     * gone.
     */
    public void hideFavorites() {
        firstRecyclerView.setPadding(0, 0, 0, 0);
        this.favoritesLayout.setVisibility(View.GONE);
        this.firstFavoritesScroll.setVisibility(View.GONE);
        this.firstInfoAbove.setVisibility(View.GONE);
        this.firstHorizontalLayout.setVisibility(View.GONE);
    }

    // login como convidado e recarrega as categorias
    public void loadGuestSession() {
        AppInitializer session = AppInitializer.getInstance();
        // The elite flag of the session singleton is sent as the string "1" when true and "0"
        // otherwise; the other guest-login methods below compute it the same way.
        String isEliteaccount = "0";
        if (session.elite == true) {
            isEliteaccount = "1";
        }
        try {
            // Sends the guest id and device id from the config, plus the device token and elite
            // flag from the session. On success guestLoginCallback stores the token and reloads
            // the categories.
            new LoginTask(
                    guestLoginCallback, "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "guest",
                    apiParams.guestId, "android", apiParams.deviceId,
                    session.deviceToken, isEliteaccount
            ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            new LoginTask(
                    guestLoginCallback, "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "guest",
                    apiParams.guestId, "android", apiParams.deviceId,
                    session.deviceToken, isEliteaccount
            ).execute();
        }

    }

    // login como convidado e recarrega o primeiro feed
    public void loadFirstFeedGuest() {
        // Same guest login as above, but firstLoginCallback then requests the personal feed again
        // at the current firstPage.
        AppInitializer session = AppInitializer.getInstance();
        String isEliteaccount = "0";
        if (session.elite == true) {
            isEliteaccount = "1";
        }

        try {
            new LoginTask(
                    firstLoginCallback, "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "guest",
                    apiParams.guestId, "android", apiParams.deviceId,
                    session.deviceToken, isEliteaccount
            ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            new LoginTask(
                    firstLoginCallback, "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "guest",
                    apiParams.guestId, "android", apiParams.deviceId,
                    session.deviceToken, isEliteaccount
            ).execute();
        }
    }

    // login como convidado e recarrega o feed de últimas
    public void loadLatestFeedGuest() {
        // Same guest login; its callback requests the latest feed again at the current latestPage.
        AppInitializer session = AppInitializer.getInstance();
        String isEliteaccount = "0";
        if (session.elite == true) {
            isEliteaccount = "1";
        }
        try {
            new LoginTask(
                    latestLoginCallback, "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "guest",
                    apiParams.guestId, "android", apiParams.deviceId,
                    session.deviceToken, isEliteaccount
            ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            new LoginTask(
                    latestLoginCallback, "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "guest",
                    apiParams.guestId, "android", apiParams.deviceId,
                    session.deviceToken, isEliteaccount
            ).execute();
        }

    }

    /**
     * Uses guestLoginCallback just like loadGuestSession, so a successful login reloads the
     * categories and, through them, the personal feed.
     */
    public void loadCategoriesGuest() {
        AppInitializer session = AppInitializer.getInstance();
        String isEliteaccount = "0";
        if (session.elite == true) {
            isEliteaccount = "1";
        }
        try {
            new LoginTask(
                    guestLoginCallback, "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "guest",
                    apiParams.guestId, "android", apiParams.deviceId,
                    session.deviceToken, isEliteaccount
            ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            new LoginTask(
                    guestLoginCallback, "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "guest",
                    apiParams.guestId, "android", apiParams.deviceId,
                    session.deviceToken, isEliteaccount
            ).execute();
        }

    }

    /**
     * Success goes to favoritesLoginCallback, which asks for the selected ids again through
     * IdListTask.
     */
    public void loadSelectedIdsGuest() {
        AppInitializer session = AppInitializer.getInstance();
        String isEliteaccount = "0";
        if (session.elite == true) {
            isEliteaccount = "1";
        }
        try {
            new LoginTask(
                    favoritesLoginCallback, "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "guest",
                    apiParams.guestId, "android", apiParams.deviceId,
                    session.deviceToken, isEliteaccount
            ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            new LoginTask(
                    favoritesLoginCallback, "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "guest",
                    apiParams.guestId, "android", apiParams.deviceId,
                    session.deviceToken, isEliteaccount
            ).execute();
        }

    }

    /**
     * Also uses guestLoginCallback, so a successful login reloads the categories rather than the
     * favorites.
     */
    public void loadFavoritesGuest() {
        AppInitializer session = AppInitializer.getInstance();
        String isEliteaccount = "0";
        if (session.elite == true) {
            isEliteaccount = "1";
        }
        try {
            new LoginTask(
                    guestLoginCallback, "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "guest",
                    apiParams.guestId, "android", apiParams.deviceId,
                    session.deviceToken, isEliteaccount
            ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            new LoginTask(
                    guestLoginCallback, "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "guest",
                    apiParams.guestId, "android", apiParams.deviceId,
                    session.deviceToken, isEliteaccount
            ).execute();
        }

    }


    // login como convidado e salva os filtros de novo
    private void loadFiltersGuest() {
        // Unlike the other guest logins, this one uses plain execute only, with no thread-pool
        // attempt first.
        AppInitializer session = AppInitializer.getInstance();
        String isEliteaccount = "0";
        if (session.elite == true) {
            isEliteaccount = "1";
        }
        new LoginTask(
                filtersLoginCallback, "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "guest",
                apiParams.guestId, "android", apiParams.deviceId,
                session.deviceToken, isEliteaccount
        ).execute();
    }

    /**
     * Stores the guest token and saves the same selectedIds again; the outcome lands in
     * resetCallback with filtersRetried already set to true.
     */
    private LoginTask.Listener filtersLoginCallback = new LoginTask.Listener() {
        @Override
        public void onLoaded(AccessToken entries) {
            apiParams.setToken(entries.accessToken);
            new SaveFiltersTask(resetCallback, apiParams.getToken(), selectedIds).execute();
        }

        // A failed guest login falls back the same way as a second failed save.
        @Override
        public void onError(String err) {
            resetCallback.onError(err);
        }
    };

    // Builds any feed whose response arrived before categories or selectedIds.
    private void showPendingFeeds() {
        // Each feed is replayed only if its list is still unbuilt and a response is parked. A
        // replay can park the response again when the other prerequisite is still missing, for
        // example when categories have arrived but selectedIds has not.
        if (firstAdapter == null && firstData != null) {
            showFirstFeed(firstData);
        }
        if (latestAdapter == null && latestData != null) {
            showLatestFeed(latestData);
        }
    }

    /**
     * Mirrors firstFeedCallback for the latest feed, with an empty page handled the same way, but
     * it also stops the pull-to-refresh spinner itself.
     */
    private LatestFeedTask.Listener latestFeedCallback = new LatestFeedTask.Listener() {
        @Override
        public void onLoaded(PagedResponse widget) {
            setLoading(false);
            latestSwipeRefresh.setRefreshing(false);
            if (widget.items.size() > 0) {
                showLatestFeed(widget);
            } else {
                latestEmpty = true;
                latestProgressBar.setVisibility(View.GONE);
                if (latestAdapter != null) {
                    latestProgressLayout.setVisibility(View.GONE);
                    latestAdapter.onLastPage();
                } else {
                    Widget data = new Widget();
                    data.type = "message";
                    widget.items = new ArrayList<>();
                    widget.items.add(data);
                    showLatestFeed(widget);
                }


            }
        }

        @Override
        public void onError(String err) {
            // The refresh spinner stops before the guest login so it does not keep spinning while
            // the retry runs.
            latestSwipeRefresh.setRefreshing(false);
            loadLatestFeedGuest();
        }
    };


    /**
     * Same build-or-append flow as showFirstFeed, but it never changes the header block's
     * visibility and never attaches the header-hiding scroll listener.
     */
    public void showLatestFeed(PagedResponse entries) {
        latestProgressLayout.setVisibility(View.GONE);
        latestSwipeRefresh.setRefreshing(false);
        if (latestAdapter == null) {
            if (entries != null && entries.items != null && entries.items.size() > 0 && categories != null && selectedIds != null) {
                latestAdapter = new MatchesAdapter(getContext(), entries, this, 0, categories, selectedIds,
                        true, null, null, null, null, null, null, null, "latest");
                latestLayoutManager = new LinearLayoutManager(getActivity());
                latestRecyclerView.setLayoutManager(latestLayoutManager);
                latestRecyclerView.setAdapter(latestAdapter);
                latestRecyclerView.setHasFixedSize(true);
                latestRecyclerView.setItemViewCacheSize(20);
                latestRecyclerView.setDrawingCacheEnabled(true);
                latestRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                latestNoDataLayout.setVisibility(View.GONE);
                latestData = null;

            } else {
                // Kept so showPendingFeeds can build the list once the missing data arrives.
                latestData = entries;
                latestNoDataLayout.setVisibility(View.VISIBLE);
            }
            if (latestRecyclerView != null && latestLayoutManager != null) {
                latestRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            int current = latestLayoutManager.findFirstVisibleItemPosition();
                            if (current > 0 && latestAdapter != null) {
                                latestAdapter.onFirstVisiblePosition(current);
                            }
                        }

                    }
                });
            }
            // Same rule as the personal feed: a first page of 9 or fewer items ends paging at
            // once.
            if (entries != null && entries.items != null && entries.items.size() <= 9 && latestAdapter != null) {
                latestAdapter.onLastPage();
            }
        } else {
            latestNoDataLayout.setVisibility(View.GONE);
            if (entries != null && entries.items != null && entries.items.size() > 0) {
                latestProgressBar.setVisibility(View.GONE);
                latestAdapter.addPage(entries);
            }
        }

    }

    /**
     * Stores the guest token, then requests the personal feed at the current firstPage with that
     * token.
     */
    private LoginTask.Listener firstLoginCallback = new LoginTask.Listener() {
        @Override
        public void onLoaded(AccessToken entries) {
            apiParams.setToken(entries.accessToken);
            try {
                new FirstFeedTask(
                        firstFeedCallback, apiParams.getToken(), firstPage
                ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } catch (Exception e) {
                new FirstFeedTask(
                        firstFeedCallback, apiParams.getToken(), firstPage
                ).execute();
            }
        }

        @Override
        public void onError(String err) {

        }
    };
    /**
     * Stores the guest token, then requests the latest feed at the current latestPage with that
     * token.
     */
    private LoginTask.Listener latestLoginCallback = new LoginTask.Listener() {
        @Override
        public void onLoaded(AccessToken entries) {
            apiParams.setToken(entries.accessToken);
            try {
                new LatestFeedTask(
                        latestFeedCallback, apiParams.getToken(), latestPage
                ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } catch (Exception e) {
                new LatestFeedTask(
                        latestFeedCallback, apiParams.getToken(), latestPage
                ).execute();
            }

        }

        @Override
        public void onError(String err) {

        }
    };
    /**
     * Stores the guest token, then asks for the selected filter ids again; their callback rebuilds
     * any parked feed.
     */
    private LoginTask.Listener favoritesLoginCallback = new LoginTask.Listener() {
        @Override
        public void onLoaded(AccessToken entries) {
            apiParams.setToken(entries.accessToken);
            try {
                new IdListTask(
                        selectedIdsCallback, apiParams.getToken()
                ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } catch (Exception e) {
                new IdListTask(
                        selectedIdsCallback, apiParams.getToken()
                ).execute();
            }
        }

        @Override
        public void onError(String err) {

        }
    };
    /**
     * Shared by loadGuestSession, loadCategoriesGuest and loadFavoritesGuest. It stores the token
     * and reloads the categories, whose callback then requests the personal feed.
     */
    private LoginTask.Listener guestLoginCallback = new LoginTask.Listener() {

        @Override
        public void onLoaded(AccessToken entries) {
            apiParams.setToken(entries.accessToken);
            try {
                new CategoriesTask(
                        categoriesCallback, apiParams.getToken()
                ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } catch (Exception e) {
                new CategoriesTask(
                        categoriesCallback, apiParams.getToken()
                ).execute();
            }

        }

        @Override
        public void onError(String err) {

        }
    };

    /**
     * Rebuilds the favorites strip from scratch on each load: it inflates one item per favorite,
     * themes it, loads an image by type, adds a click handler, and then recomputes the list's top
     * padding.
     */
    public void showFavorites(ArrayList<ObjectRef> favorites) {
        if (firstFavoritesScroll != null) {
            // A HorizontalScrollView can hold only one direct child, so the old row is removed
            // before the new row is added at the end of this method.
            firstFavoritesScroll.removeAllViews();
        }
        if (favoritesLayout != null) {
            favoritesLayout = new LinearLayout(activity);
        }
        favoritesLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Showing the header makes the fresh strip visible even if scrolling had hidden it, and it
        // also resets scrollOffset.
        showHeader();

        for (int i = 0; i < favorites.size(); i++) {
            View favoritesLayoutView = LayoutInflater.from(getContext()).inflate(R.layout.item_favourites_layout, null);
            favoritesLayoutView.setVisibility(View.VISIBLE);
            LinearLayout linearLayout = (LinearLayout) favoritesLayoutView.findViewById(R.id.item_favourites_linear_layout);
            ImageView imageView = (ImageView) favoritesLayoutView.findViewById(R.id.item_favourites_image_view);
            TextView textView = (TextView) favoritesLayoutView.findViewById(R.id.item_favourites_text_view);
            // Theme colours are hex strings parsed with Color.parseColor, which throws
            // IllegalArgumentException on a value it cannot parse.
            linearLayout.setBackgroundColor(Color.parseColor(theme.backgroundColor));
            textView.setTextColor(Color.parseColor(theme.textColor));

            /**
             * desenhando o strok (circulo)
             */
            ImageView circle = (ImageView) favoritesLayoutView.findViewById(R.id.stroke_image_view);
            // From API 16 on, the circle drawable is set explicitly; on older versions the
            // background from the layout is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                circle.setBackground(getResources().getDrawable(R.drawable.circule_stroke_image));
            }
            // The background is cast to GradientDrawable and mutated first, so recolouring changes
            // only this item's copy and not other views that share the drawable resource.
            GradientDrawable circleShape = (GradientDrawable) circle.getBackground();
            circleShape.mutate();
            circleShape.setColor(Color.parseColor(theme.secondaryColor));
            // The result is a 5 px ring in the accent colour around a fill in the secondary
            // colour.
            circleShape.setStroke(5, Color.parseColor(theme.accentColor));

            // A null entry gets no image, text or click handler, but its inflated view is still
            // added to the row as an empty slot.
            if (favorites.get(i) != null) {
                // The type is compared here in lower case, so PLAYER, Player and player all load a
                // player image. The click handler below compares exactly, so only Player, Team and
                // Competition open a screen.
                if (favorites.get(i).objectType.toLowerCase().equals("player")) {
                    imageView.setVisibility(View.VISIBLE);
                    ImageLoader.loadPlayerImage(getActivity(), String.valueOf(favorites.get(i).externalId),
                            R.drawable.head_player_small, imageView);
                }
                if (favorites.get(i).objectType.toLowerCase().equals("team")) {
                    imageView.setVisibility(View.VISIBLE);
                    // Team logos get a 10 px inset and competition flags a 15 px inset; player
                    // images keep the layout's own padding.
                    imageView.setPadding(10, 10, 10, 10);

                    ImageLoader.loadTeamLogo(activity, String.valueOf(favorites.get(i).externalId), R.drawable.team_logo,
                            imageView);
                }
                if (favorites.get(i).objectType.toLowerCase().equals("competition")) {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setPadding(15, 15, 15, 15);
                    // Competition flags are looked up by the lower-cased country, not by
                    // externalId; String.valueOf turns a null country into the text "null".
                    ImageLoader.loadCompetitionFlag(getContext(), String.valueOf(favorites.get(i).country).toLowerCase(),
                            R.drawable.flag_placeholder, imageView);
                }
                // Names longer than 9 characters are cut to their first 6 characters plus "...":
                // "Westfield" (9) stays whole, while "Riverside Athletic" (18) shows "Rivers...".
                // A null or empty name is set as it is.
                if (favorites.get(i).name != null && favorites.get(i).name.length() > 0) {
                    if (favorites.get(i).name.length() > 9) {
                        textView.setText(favorites.get(i).name.substring(0, 6) + "...");
                    } else {
                        textView.setText(favorites.get(i).name);
                    }
                } else {
                    textView.setText(favorites.get(i).name);
                }
                // The loop index is copied into a final local so the anonymous click listener can
                // capture it.
                final int position = i;


                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each favorite opens the screen for its type, using externalId as text;
                        // competitions also pass their country.
                        if (favorites.get(position).objectType.equals("Player")) {
                            openPlayer(String.valueOf(favorites.get(position).externalId),
                                    favorites.get(position).name);
                        }
                        if (favorites.get(position).objectType.equals("Team")) {
                            openTeam(String.valueOf(favorites.get(position).externalId),
                                    favorites.get(position).name);
                        }
                        if (favorites.get(position).objectType.equals("Competition")) {
                            openCompetition(String.valueOf(favorites.get(position).externalId),
                                    favorites.get(position).country, favorites.get(position).name);
                        }

                    }
                });
            }
            if (favoritesLayoutView != null) {
                favoritesLayout.addView(favoritesLayoutView);
            }
        }
        firstFavoritesScroll.addView(favoritesLayout);

        // When the flag is not set yet, the padding also makes room for the message card and the
        // flag is then saved. getHeight returns 0 for a view that has not been laid out.
        if (getPreference("isScreenNewsOpen").equals("true")) {
            firstRecyclerView.setPadding(0, firstHorizontalLayout.getHeight(), 0, 0);
        } else {
            firstRecyclerView.setPadding(0, firstHorizontalLayout.getHeight() + firstMessageLayout.getHeight(), 0, 0);
            savePreference("isScreenNewsOpen", "true");
        }
    }

    public String getPreference(String key) {
        // Scans every stored entry for the key and returns its value through toString. A missing
        // key, or a null value, gives an empty string.
        Map<String, ?> keys = newsPreferences.getAll();
        String savePreference = "";
        for (Map.Entry<String, ?> entry : keys.entrySet()) {
            if (entry.getKey().equals(key)) {
                if (entry.getValue() != null && entry.getValue().toString() != null) {
                    savePreference = entry.getValue().toString();
                }
            }
        }
        return savePreference;

    }

    public void savePreference(String key, String info) {
        SharedPreferences.Editor editor = newsPreferences.edit();
        editor.remove(key);
        editor.putString(key, info);
        // commit writes the change to disk on the calling thread before returning.
        editor.commit();

    }

    // recarrega os dois feeds e os favoritos
    public void reloadFeeds() {
        // The personal feed is requested directly here rather than through categories, so it
        // relies on categories and selectedIds already being loaded, or its response is parked.
        // Favorites reload in parallel.
        setLoading(true);
        firstPage = 1;
        firstAdapter = null;
        firstProgressLayout.setVisibility(View.VISIBLE);
        new FirstFeedTask(
                firstFeedCallback, apiParams.getToken(), firstPage
        ).execute();
        try {
            new FavoritesTask(
                    favoritesCallback, apiParams.getToken()
            ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            new FavoritesTask(
                    favoritesCallback, apiParams.getToken()
            ).execute();
        }
        latestPage = 1;
        latestAdapter = null;
        latestProgressLayout.setVisibility(View.VISIBLE);
        new LatestFeedTask(
                latestFeedCallback, apiParams.getToken(), latestPage
        ).execute();
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // The activity is captured here for the string resources used in onCreateView; getActivity
        // already returns it once the fragment is attached.
        this.activity = getActivity();
        this.sessionInfo = AppInitializer.getInstance();
        pageViews = new ArrayList<>();
        new ArrayList<>();
        // This preferences file holds only the isScreenNewsOpen flag used to decide whether the
        // intro card is shown.
        newsPreferences = getContext().getSharedPreferences("NewsScreensPreferences", Context.MODE_PRIVATE);
        if (activity != null) {
            getFragmentManager();
        }
        this.theme = ThemeColors.getInstance();
        apiParams = AppConfig.getInstance();
        // Each time this fragment is created, the config singleton's cached id list is replaced
        // with an empty one.
        apiParams.cachedIds = new ArrayList<>();
        // Clears the reload flag on the shared session singleton.
        sessionInfo.needsReload = false;
        Log.e("eee", apiParams.deviceId);
        // Enables options-menu callbacks for this fragment; onCreateOptionsMenu below adds no
        // items.
        setHasOptionsMenu(true);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.container = container;
        rootView = inflater.inflate(R.layout.fragment_news_layout, container, false);
        PagerSlidingTabStrip pagerSlidingTabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.tabPageIndicatorVideo);

        /**
         * firstFeed
         */

        View frameLayout = inflater.inflate(R.layout.feed_frame_layout, container, false);
        // Each page root carries its tab title as a view tag under TAG_TITLE.
        frameLayout.setTag(R.id.TAG_TITLE, activity.getResources().getString(R.string.string_my_feed));
        pageViews.add(frameLayout);

        firstContainer = (LinearLayout) frameLayout.findViewById(R.id.container_linear_layout);
        firstHorizontalLayout = (LinearLayout) frameLayout.findViewById(R.id.horizontal_linear_layout);
        firstInfoAbove = (LinearLayout) frameLayout.findViewById(R.id.informations_above_linear_layout);
        // favoritesLayout and firstInfoAbove start out as the same view, so hiding or showing one
        // does the same to the other.
        favoritesLayout = (LinearLayout) frameLayout.findViewById(R.id.informations_above_linear_layout);
        firstHorizontalLayout.setBackgroundColor(Color.parseColor(theme.backgroundColor));
        firstFeedContainer = (LinearLayout) frameLayout.findViewById(R.id.feed_container_linear_layout);
        firstMessageLayout = (LinearLayout) frameLayout.findViewById(R.id.feed_message_information_linear_layout);
        firstCrossImage = (ImageView) frameLayout.findViewById(R.id.cross_image_view);
        firstTitle = (TextView) frameLayout.findViewById(R.id.tittle_text_view);
        firstMessage = (TextView) frameLayout.findViewById(R.id.message_text_view);
        firstManageFavorites = (TextView) frameLayout.findViewById(R.id.manage_favorites_text_view);
        firstSeparatorNews = (LinearLayout) frameLayout.findViewById(R.id.separator_news_view);
        firstSeparatorFavourites = (LinearLayout) frameLayout.findViewById(R.id.separator_favourites_view);
        firstCrossImage.setImageDrawable(getResources().getDrawable(R.drawable.cross_green));
        firstTitle.setText(activity.getResources().getString(R.string.string_your_feed));
        firstTitle.setTextColor(Color.parseColor(theme.accentColor));
        firstMessage.setText(activity.getResources().getString(R.string.string_favorite_contents));
        firstManageFavorites.setText(activity.getResources().getString(R.string.string_manage_favorites));
        firstManageFavorites.setTextColor(Color.parseColor(theme.accentColor));
        firstFeedRow = (LinearLayout) frameLayout.findViewById(R.id.feed_linear_layout);
        firstMessage.setTextColor(Color.parseColor(theme.textColor));
        firstMessageLayout.setBackgroundColor(Color.parseColor(theme.backgroundColor));
        firstSeparatorNews.setBackgroundColor(Color.parseColor(theme.secondaryColor));
        firstSeparatorFavourites.setBackgroundColor(Color.parseColor(theme.secondaryColor));

        firstFavoritesScroll = (HorizontalScrollView) frameLayout.findViewById(R.id.favorites_horizontal_sroll_view);

        // Dismissing the intro card drops its height from the list's top padding, leaving only the
        // strip's height.
        firstCrossImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                firstMessageLayout.setVisibility(View.GONE);
                firstRecyclerView.setPadding(0, firstHorizontalLayout.getHeight(), 0, 0);
            }
        });
        View firsRecycleView = inflater.inflate(R.layout.feed_container_layouts, container, false);
        firstFeedLayout = firsRecycleView;
        firstContainer.addView(firsRecycleView);

        firstProgressBar = (ProgressBar) firsRecycleView.findViewById(R.id.loading_progress_bar);
        firstProgressBar.setVisibility(View.GONE);
        firstRecyclerView = (RecyclerView) firsRecycleView.findViewById(R.id.feed_news_container_recycler_view);
        firstProgressLayout = (RelativeLayout) firsRecycleView.findViewById(R.id.feed_news_progress_bar_layout);
        firstNoDataLayout = (LinearLayout) firsRecycleView.findViewById(R.id.feed_news_no_notification_data);

        firstAdapter = null;
        firstSwipeRefresh = (SwipeRefreshLayout) firsRecycleView.findViewById(R.id.feed_news_swipe_refresh_layout);
        firstSwipeRefresh.setColorSchemeColors(Color.parseColor(theme.accentColor));
        // Pull-to-refresh on the personal page restarts that feed at page 1 and reloads favorites;
        // categories and selectedIds are kept as they are.
        firstSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                newsSections = null;
                firstPage = 1;
                firstAdapter = null;
                firstProgressLayout.setVisibility(View.VISIBLE);
                new FirstFeedTask(
                        firstFeedCallback, apiParams.getToken(), firstPage
                ).execute();
                try {
                    new FavoritesTask(
                            favoritesCallback, apiParams.getToken()
                    ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } catch (Exception e) {
                    new FavoritesTask(
                            favoritesCallback, apiParams.getToken()
                    ).execute();
                }
            }
        });
        // Favorites, categories and selected ids are requested in parallel and can finish in any
        // order, which is why a feed response may be parked until both categories and selectedIds
        // exist.
        try {
            new FavoritesTask(
                    favoritesCallback, apiParams.getToken()
            ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            new FavoritesTask(
                    favoritesCallback, apiParams.getToken()
            ).execute();
        }

        try {
            new CategoriesTask(
                    categoriesCallback, apiParams.getToken()
            ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            new CategoriesTask(
                    categoriesCallback, apiParams.getToken()
            ).execute();
        }

        try {
            new IdListTask(
                    selectedIdsCallback, apiParams.getToken()
            ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            new IdListTask(
                    selectedIdsCallback, apiParams.getToken()
            ).execute();
        }


        /**
         * latestFeed
         */

        View latestframeLayout = inflater.inflate(R.layout.feed_frame_layout, container, false);
        // Second page of the pager; its views are found by the same ids as the first page's, but
        // inside this separate inflated tree.
        latestframeLayout.setTag(R.id.TAG_TITLE, this.getContext().getResources().getString(R.string.string_latest));
        pageViews.add(latestframeLayout);
        latestContainer = (LinearLayout) latestframeLayout.findViewById(R.id.container_linear_layout);
        latestHorizontalLayout = (LinearLayout) latestframeLayout.findViewById(R.id.horizontal_linear_layout);
        latestInfoAbove = (LinearLayout) latestframeLayout.findViewById(R.id.informations_above_linear_layout);
        latestFeedContainer = (LinearLayout) latestframeLayout.findViewById(R.id.feed_container_linear_layout);
        latestMessageLayout = (LinearLayout) latestframeLayout.findViewById(R.id.feed_message_information_linear_layout);
        latestCrossImage = (ImageView) latestframeLayout.findViewById(R.id.cross_image_view);
        latestTitle = (TextView) latestframeLayout.findViewById(R.id.tittle_text_view);
        latestMessage = (TextView) latestframeLayout.findViewById(R.id.message_text_view);
        latestManageFavorites = (TextView) latestframeLayout.findViewById(R.id.manage_favorites_text_view);
        latestSeparatorNews = (LinearLayout) latestframeLayout.findViewById(R.id.separator_news_view);
        latestSeparatorFavourites = (LinearLayout) latestframeLayout.findViewById(R.id.separator_favourites_view);

        latestFeedRow = (LinearLayout) latestframeLayout.findViewById(R.id.feed_linear_layout);
        latestFavoritesScroll = (HorizontalScrollView) latestframeLayout.findViewById(R.id.favorites_horizontal_sroll_view);
        View latestRecycleView = inflater.inflate(R.layout.feed_container_layouts, container, false);
        latestLayoutView = latestRecycleView;
        latestContainer.addView(latestRecycleView);

        latestProgressBar = (ProgressBar) latestRecycleView.findViewById(R.id.loading_progress_bar);
        latestProgressBar.setVisibility(View.GONE);
        latestRecyclerView = (RecyclerView) latestRecycleView.findViewById(R.id.feed_news_container_recycler_view);
        latestProgressLayout = (RelativeLayout) latestRecycleView.findViewById(R.id.feed_news_progress_bar_layout);
        latestNoDataLayout = (LinearLayout) latestRecycleView.findViewById(R.id.feed_news_no_notification_data);
        latestAdapter = null;
        // The latest page never shows the header block.
        latestInfoAbove.setVisibility(View.GONE);
        latestSwipeRefresh = (SwipeRefreshLayout) latestRecycleView.findViewById(R.id.feed_news_swipe_refresh_layout);
        latestSwipeRefresh.setColorSchemeColors(Color.parseColor(theme.accentColor));
        // Refreshing the latest page also throws away any parked latest response, so only the
        // fresh one can build the list.
        latestSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                latestData = null;
                latestPage = 1;
                latestAdapter = null;
                latestProgressLayout.setVisibility(View.VISIBLE);
                new LatestFeedTask(
                        latestFeedCallback, apiParams.getToken(), latestPage
                ).execute();
            }
        });
        ViewPager viewpage = (ViewPager) rootView.findViewById(R.id.newsViewPager);
        // Pages are shown in pageViews order, so page 0 is the personal feed and page 1 the latest
        // feed, which matches the values currentTab takes.
        viewpage.setAdapter(new NewsPagerAdapter(pageViews));
        viewpage.setPageTransformer(true, new DepthPageTransformer());
        pagerSlidingTabStrip.setViewPager(viewpage);
        // currentTab follows page changes that reach this listener through the tab strip.
        pagerSlidingTabStrip.setOnPageChangeListener(pageChangeListener);
        // On the first open ever, the intro card is shown, a fixed 580 px is added to the top
        // padding for it, and the flag is saved so later opens skip the card. The heights read
        // here are 0 if the views have not been laid out yet.
        if (getPreference("isScreenNewsOpen").equals("true")) {
            firstMessageLayout.setVisibility(View.GONE);
            firstRecyclerView.setPadding(0, firstHorizontalLayout.getHeight(), 0, 0);
        } else {
            firstRecyclerView.setPadding(0, firstHorizontalLayout.getHeight() + 580, 0, 0);
            firstMessageLayout.setVisibility(View.VISIBLE);
            savePreference("isScreenNewsOpen", "true");
        }
        // The latest feed is requested straight away; at startup only the personal feed waits for
        // categories.
        try {
            new LatestFeedTask(
                    latestFeedCallback, apiParams.getToken(), latestPage
            ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            new LatestFeedTask(
                    latestFeedCallback, apiParams.getToken(), latestPage
            ).execute();
        }

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (!isAdded()) {
            return;
        }
    }

    @Override
    public void onPause() {
        // onPauseHook runs before Fragment.onPause, and subclasses can override it.
        onPauseHook();
        super.onPause();

    }

    protected void onPauseHook() {

    }

    /**
     * Implemented by the host passed to the constructor or by the attached context. Most FeedHost
     * calls reach it unchanged, and setLoading drives a loading indicator that the host owns.
     */
    public interface NewsListener {

        void setLoading(boolean isLoading);

        void openScreen(String type, String id);

        void openCompetition(String id, String country, String name);

        /**
         * Called from refreshFeed when an adapter asks for the feed to be retried.
         */
        void onFeedRetry();

        void openTeam(String id, String name);

        void openNewsItem(Widget wrapper, int position);

        void openMatchDetails(TopScorersBlock match);

        void openLeague(Standings entry);

        void openNews(String newsId, String newsTitle);

        void openNewsCategory(TvChannelGame entry);

        void openUrl(String url);

        void openLogin();

        void openPlayer(String playerId, String playerName);

        void openPlayerProfile(MatchSummary summary);

        void openProfile(Scorer entry);

        void openOfficialNews(StandingEntry entry);

        void openPlayerSelected(Scorer entry);

        void openAdvert(StandingEntry entry);

        void openRanking(PlayoffGameWrapper entry);

        void openNotice(Scorer entry);

        void openGallery(StandingEntry entry);
    }
}
