/*
 * Loads one competition's feed page by page with CompetitionsTask and shows it in a RecyclerView
 * through a MatchesAdapter, acting as that adapter's FeedHost. onCreateView reads the
 * competition's arguments, copies them into the shared AppInitializer and sends the first request;
 * the task's callback hides the loading views and hands data to showCompetitions, which builds the
 * adapter once and appends later pages. onLoadMore and refresh reuse the same callback, changing
 * only the page counter and, for refresh, dropping the adapter so the next result rebuilds the
 * list. Loading state is mirrored to the CompetitionListener, so a listener must be set before any
 * result arrives.
 */
package com.example.gomakit.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.gomakit.R;
import com.example.gomakit.activities.VideosActivity;
import com.example.gomakit.model.MatchSummary;
import com.example.gomakit.model.PlayoffGameWrapper;
import com.example.gomakit.model.Media;
import com.example.gomakit.model.PagedResponse;
import com.example.gomakit.model.Standings;
import com.example.gomakit.model.StandingEntry;
import com.example.gomakit.model.Scorer;
import com.example.gomakit.model.Widget;
import com.example.gomakit.model.TopScorersBlock;
import com.example.gomakit.model.TvChannelGame;
import com.example.gomakit.helpers.AppInitializer;
import com.example.gomakit.helpers.ShareBuilder;
import com.example.gomakit.helpers.ShareIntentHelper;
import com.example.gomakit.helpers.ThemeColors;
import com.example.gomakit.helpers.AppConfig;
import com.example.gomakit.odds.MatchesAdapter;
import com.example.gomakit.tasks.CompetitionsTask;

import java.util.ArrayList;

/**
 * Shows one competition's paged feed. Most adapter clicks are passed on to the CompetitionListener
 * given at construction, or taken from the host when the fragment is re-created.
 */
public class CompetitionsFragment extends Fragment implements MatchesAdapter.FeedHost {

    private MatchesAdapter adapter = null;
    private Activity activity;
    /**
     * Set to true only when a null or empty page arrives; from then on onLoadingStarted stops
     * showing the progress bar. refresh does not reset it.
     */
    private Boolean loading = false;
    private CompetitionListener listener;
    /**
     * One-based page number sent with each request; onLoadMore raises it and refresh puts it back
     * to 1.
     */
    private int page = 1;
    /**
     * Read from the "offset" argument in onCreateView and sent unchanged with every request,
     * including refreshes.
     */
    private int offset = 0;
    private String competitionId = "";
    private String competitionName = "";
    private String competitionLarge = "";
    private String competitionMedium = "";
    private String competitionSmall = "";
    /**
     * Shared store that receives the competition's id, name and large, medium and small values,
     * and whose active flag is cleared in onCreate.
     */
    private AppInitializer selectionStore;
    private LinearLayoutManager layoutManager;
    private View rootView;
    private ThemeColors themeConfig;
    private AppConfig session;
    private RecyclerView recyclerView;
    private LinearLayout backgroundLayout;
    private ProgressBar progressBar;
    private LinearLayout loadingLayout;
    private ProgressBar pagingProgressBar;
    private ViewGroup container;

    /**
     * Used when the host creates the fragment directly; a listener set here is kept, and onAttach
     * does not look for another.
     */
    public CompetitionsFragment(CompetitionListener listener) {
        this.listener = listener;
    }

    /**
     * Needed when the framework re-creates the fragment; the listener is then looked up in
     * onAttach.
     */
    public CompetitionsFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent fragment is checked before the host context, so a parent that implements
        // CompetitionListener takes precedence; if neither does, the listener stays null and every
        // call forwarded through it needs one.
        if (this.listener == null) {
            if (getParentFragment() instanceof CompetitionListener) {
                this.listener = (CompetitionListener) getParentFragment();
            } else if (context instanceof CompetitionListener) {
                this.listener = (CompetitionListener) context;
            }
        }
    }

    private void setLoading(boolean b) {
        // Only forwards to the listener; this fragment's own loading field is not touched.
        this.listener.setLoading(b);
    }

    private void fetchCompetitions() {
        try {
            new CompetitionsTask(
                    callback,
                    this.session.getToken(),
                    offset,
                    page,
                    competitionId
            ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception exe) {
            new CompetitionsTask(
                    callback,
                    this.session.getToken(),
                    offset,
                    page,
                    competitionId
            ).execute();
        }

    }

    private void openEventScreen(String id, String name) {
        this.listener.openEvent(id, name);
    }

    /**
     * The first non-empty result builds the adapter and the list. Later results go to addPage.
     * Null or empty data leaves the adapter null.
     */
    private void showCompetitions(PagedResponse data) {
        // The paging progress bar is hidden whichever branch runs below.
        progressBar.setVisibility(View.GONE);
        // A null adapter means this is the first result, or the first one after refresh cleared
        // it.
        if (this.adapter == null) {

            if (data != null) {
                if (data.items != null && data.items.size() > 0) {

                    if (this.competitionId != null) {
                        this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.champions_recycler_view);

                        // Built with this fragment as FeedHost, so the adapter's clicks and paging
                        // requests come back to the methods below.
                        this.adapter = new MatchesAdapter(this.getContext(), data, this, 0, null, null, false, null, null, null, null, null, null, this.competitionId, "competition-theme");

                        this.layoutManager = new LinearLayoutManager(getActivity());

                        this.recyclerView.setLayoutManager(layoutManager);

                        this.recyclerView.setAdapter(this.adapter);
                        // setHasFixedSize tells RecyclerView that item changes do not resize it;
                        // the view cache keeps up to 20 off-screen item views ready for reuse.
                        this.recyclerView.setHasFixedSize(true);
                        this.recyclerView.setItemViewCacheSize(20);
                        this.recyclerView.setDrawingCacheEnabled(true);
                        this.recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                    }
                }
            }

            // The scroll listener reads the adapter field when scrolling stops, so after a refresh
            // it reports to whichever adapter is current.
            if (recyclerView != null && layoutManager != null) {
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);

                        // Reported only once scrolling has stopped and only past the first item;
                        // position 0 and RecyclerView.NO_POSITION (-1, for an empty list) are
                        // never sent.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                            if (firstVisibleItemPosition > 0 && adapter != null) {
                                adapter.onFirstVisiblePosition(firstVisibleItemPosition);
                            }
                        }
                    }
                });
            }

        } else {
            // Later pages are appended; the callback only passes non-empty data here.
            this.adapter.addPage(data);
        }
    }

    public void refresh() {
        // The listener is told first, then the adapter is dropped so the next result builds a new
        // adapter instead of appending. Example: with pages 1 to 3 shown, refresh asks for page 1
        // again and replaces the list.
        this.setLoading(true);
        this.adapter = null;
        this.loadingLayout.setVisibility(View.VISIBLE);
        this.page = 1;

        // executeOnExecutor lets this request run in parallel on AsyncTask's shared pool; if
        // starting it throws, the same request is started with execute() on the default executor
        // instead.
        try {
            new CompetitionsTask(
                    callback,
                    this.session.getToken(),
                    offset,
                    page,
                    competitionId
            ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception exe) {
            new CompetitionsTask(
                    callback,
                    this.session.getToken(),
                    offset,
                    page,
                    competitionId
            ).execute();
        }
    }

    @Override
    public void onHeaderClick() {

    }

    @Override
    public void onLoadingStarted() {
        // The progress bar shows only while no empty page has been received yet.
        if (this.loading == false) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadMore() {
        // The counter is raised before the request, so with pages 1 and 2 shown the next request
        // asks for page 3; neither onLoaded nor onError steps it back.
        progressBar.setVisibility(View.VISIBLE);
        page = page + 1;

        try {
            new CompetitionsTask(
                    callback,
                    this.session.getToken(),
                    offset,
                    page,
                    competitionId
            ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception exe) {
            new CompetitionsTask(
                    callback,
                    this.session.getToken(),
                    offset,
                    page,
                    competitionId
            ).execute();
        }
    }

    @Override
    public void onCompetitionClick(String id, String name) {
        this.listener.openCompetition(id, name);
    }

    @Override
    public void onCompetitionSelected(Widget widget, int groupSelected) {
        this.listener.onCompetitionSelected(widget, groupSelected);
    }

    @Override
    public void onSeasonClick(TopScorersBlock block) {
        this.listener.onSeasonClick(block);
    }

    @Override
    public void onEventClick(String eventId, String name) {
        // Event ids get an "E" prefix before reaching the listener, so id "42" is opened as "E42".
        this.openEventScreen("E" + eventId, name);
    }

    @Override
    public void onGroupClick(Standings standings) {
        this.listener.onGroupClick(standings);
    }

    @Override
    public void onNewsClick(String id, String name) {
        this.listener.onNewsClick(id, name);
    }

    @Override
    public void onTeamClick(StandingEntry standingEntry) {
        this.listener.onTeamClick(standingEntry);
    }

    @Override
    public void onPlayerClick(Scorer scorer) {
        this.listener.onPlayerClick(scorer);
    }

    @Override
    public void onBackRequested() {

    }

    @Override
    public void onMatchClick(MatchSummary m) {
        this.listener.onMatchClick(m);
    }

    @Override
    public void onFilterChanged(ArrayList<Integer> selectedLanguagesId) {

    }

    @Override
    public void onTagClick(String id) {
        this.listener.onTagClick(id);
    }

    @Override
    public void onLinkClick(String link) {
        // A null link is ignored; a link that no installed app can open makes startActivity throw
        // ActivityNotFoundException.
        if (link != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            startActivity(intent);
        }
    }

    @Override
    public void onVideoClick(Media v) {
        if (v != null) {

            Intent intent = new Intent(getActivity(), VideosActivity.class);

            intent.putExtra("video", v);

            startActivity(intent);
        }
    }

    @Override
    public void onTopScoresClick(TopScorersBlock block, ShareBuilder shareBuilder) {
        // Without a share builder nothing happens; otherwise the share text is "Top Scores from "
        // followed by the block's name.
        if (shareBuilder == null) return;

        shareBuilder.setText("Top Scores from " + block.name);
        startActivity(shareBuilder.build());
    }

    @Override
    public void onScrollTo(int position) {
        // Places the item 400 pixels below the top of the list; the layout manager exists only
        // after the first non-empty result.
        this.layoutManager.scrollToPositionWithOffset(position, 400);
    }

    @Override
    public void onRefreshRequested() {
        this.listener.onRefreshRequested();
    }

    @Override
    public void onStandingsClick(Standings standings, ShareBuilder shareBuilder) {
        if (shareBuilder == null) return;

        shareBuilder.setText("Standings of " + standings.name);
        startActivity(shareBuilder.build());
    }

    @Override
    public void onMatchDetailClick(TvChannelGame tvChannelGame) {
        this.listener.onMatchDetailClick(tvChannelGame);
    }

    @Override
    public void onShareClick(String json, ShareIntentHelper shareBuilder) {
        if (shareBuilder == null) return;

        shareBuilder.setText(json);
        startActivity(shareBuilder.build());
    }

    @Override
    public void onTeamSelected(StandingEntry teamSelected) {
        this.listener.onTeamSelected(teamSelected);
    }

    @Override
    public void onTeamDetailClick(StandingEntry standingEntry) {
        this.listener.onTeamDetailClick(standingEntry);
    }

    @Override
    public void onPlayerDetailClick(Scorer scorer) {

    }

    @Override
    public void onPlayerSelected(Scorer playerSelected) {
        this.listener.onPlayerSelected(playerSelected);
    }

    @Override
    public void onNewsSelected(PlayoffGameWrapper newsSelected) {
        this.listener.onNewsSelected(newsSelected);
    }


    /**
     * Shared by every request this fragment starts; results are told apart only by whether an
     * adapter exists yet, not by page number.
     */
    private CompetitionsTask.TaskCallback callback = new CompetitionsTask.TaskCallback() {
        @Override
        public void onLoaded(PagedResponse data) {
            // An empty page means there is nothing more to load
            if (data == null || data.items.size() <= 0) {
                // The flag stops onLoadingStarted from showing progress again once the feed has
                // run out.
                loading = true;
                CompetitionsFragment.this.setLoading(false);
                loadingLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            } else {
                CompetitionsFragment.this.setLoading(false);
                loadingLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                // Reached only with at least one item, so showCompetitions' empty-data path is
                // never taken from here.
                showCompetitions(data);
            }
        }

        @Override
        public void onError(String data) {
            // On error loading ends; a refresh requests the feed again.
            CompetitionsFragment.this.setLoading(false);
            loadingLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
    };

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        this.activity = this.getActivity();
        // Both values are shared singletons; the changes below go to those shared instances rather
        // than to fragment state.
        this.selectionStore = AppInitializer.getInstance();

        new ArrayList<>();

        if (this.activity != null) {
            this.getFragmentManager();
        }

        this.themeConfig = ThemeColors.getInstance();
        this.session = AppConfig.getInstance();
        // Every creation of this fragment starts the session with an empty cachedItems list.
        this.session.cachedItems = new ArrayList<>();
        this.selectionStore.active = false;

        this.setHasOptionsMenu(true);
    }

    @SuppressLint("ResourceType")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;

        view = inflater.inflate(R.layout.competitions_fragment, container, false);

        this.container = container;

        this.rootView = view;

        LinearLayout mainLayout = ((LinearLayout) (view.findViewById(R.id.competitions_linear_layout)));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // This drawable does not last: backgroundLayout is looked up with the same id a few
            // lines down and receives the theme gradient in its place.
            mainLayout.setBackground(this.getContext().getResources().getDrawable(R.drawable.gradiente_champions));
        }

        this.backgroundLayout = ((LinearLayout) (view.findViewById(R.id.competitions_linear_layout)));

        // Color.parseColor throws IllegalArgumentException if either theme color is not a valid
        // color string.
        int colors[] = {Color.parseColor(this.themeConfig.getGradientStartColor()), Color.parseColor(this.themeConfig.getGradientEndColor())};

        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        this.backgroundLayout.setBackgroundDrawable(gradientDrawable);

        this.progressBar = (ProgressBar) view.findViewById(R.id.loading_progress_bar);
        this.progressBar.setVisibility(View.GONE);
        this.loadingLayout = (LinearLayout) view.findViewById(R.id.progress_bar_linear_layout);
        this.loadingLayout.setVisibility(View.VISIBLE);
        this.pagingProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar);

        // getArguments() must be non-null here, so the fragment has to be created with an
        // arguments Bundle.
        this.offset = getArguments().getInt("offset", 0);

        // getString with a default returns "" for a missing or null value, so each value copied
        // into the store below is a string, empty when absent.
        this.competitionId = getArguments().getString("id", "");
        if (this.competitionId != null) {
            this.selectionStore.setCompetitionId(this.competitionId);
        }

        this.competitionName = getArguments().getString("name", "");
        if (this.competitionName != null) {
            this.selectionStore.setCompetitionName(this.competitionName);
        }

        this.competitionLarge = getArguments().getString("large", "");
        if (this.competitionLarge != null) {
            this.selectionStore.setCompetitionLarge(this.competitionLarge);
        }

        this.competitionMedium = getArguments().getString("medium", "");
        if (this.competitionMedium != null) {
            this.selectionStore.setCompetitionMedium(this.competitionMedium);
        }

        this.competitionSmall = getArguments().getString("small", "");
        if (this.competitionSmall != null) {
            this.selectionStore.setCompetitionSmall(this.competitionSmall);
        }

        // The first page request is sent each time the view is created; its result reaches
        // callback.
        try {
            new CompetitionsTask(
                    callback,
                    this.session.getToken(),
                    this.offset,
                    page,
                    this.competitionId
            ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            new CompetitionsTask(
                    callback,
                    this.session.getToken(),
                    this.offset,
                    page,
                    this.competitionId
            ).execute();
        }

        return view;
    }

    /**
     * Callbacks the host implements; most adapter events above are forwarded here unchanged, and
     * setLoading mirrors the fragment's loading state.
     */
    public interface CompetitionListener {
        void setLoading(boolean loading);

        void openEvent(String id, String name);

        void openCompetition(String id, String name);

        void onCompetitionSelected(Widget widget, int groupSelected);

        void onSeasonClick(TopScorersBlock block);

        void onGroupClick(Standings standings);

        void onNewsClick(String id, String name);

        void onMatchClick(MatchSummary m);

        void onTagClick(String id);

        void onRefreshRequested();

        void onMatchDetailClick(TvChannelGame tvChannelGame);

        void onTeamClick(StandingEntry standingEntry);

        void onPlayerClick(Scorer scorer);

        void onTeamSelected(StandingEntry teamSelected);

        void onPlayerSelected(Scorer scorer);

        void onNewsSelected(PlayoffGameWrapper newsSelected);

        void onTeamDetailClick(StandingEntry standingEntry);
    }
}
