/*
 * Shows the paged pre-match list for one event in a RecyclerView through a MatchesAdapter, acting
 * as its FeedHost. Each PreMatchTask result goes through the shared callback to showMatches, which
 * builds the adapter on the first page and appends later ones. The instance is retained across
 * configuration changes, so page, shownPage and the adapter outlive the view; a new view
 * reattaches the adapter and asks again for the current page, which showMatches then skips.
 * onLoadMore raises page before each request, and an error steps it back.
 */
package com.example.gomakit.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.gomakit.R;
import com.example.gomakit.tasks.PreMatchTask;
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
import com.example.gomakit.helpers.ShareBuilder;
import com.example.gomakit.helpers.ShareIntentHelper;
import com.example.gomakit.helpers.ThemeColors;
import com.example.gomakit.helpers.AppConfig;
import com.example.gomakit.odds.MatchesAdapter;

import java.io.Serializable;
import java.util.ArrayList;

public class PreMatchesFragment extends Fragment implements Serializable, MatchesAdapter.FeedHost {

    private FragmentActivity activity;
    private RecyclerView recyclerView;
    private View rootView;
    private MatchesAdapter adapter;
    private String eventId;
    private AppConfig session;
    private PreMatchesListener listener;
    private LinearLayout progressLayout;
    /**
     * Page to request next; starts at 1, raised by onLoadMore and lowered by onError, never below
     * 1.
     */
    private int page = 1;

    /** The last page shown; the view made again asks for it once more. */
    private int shownPage = 0;

    /**
     * The event id travels in the arguments, but the listener lives only in the field, so it is
     * set only for instances made here or through the one-argument constructor.
     */
    public static PreMatchesFragment newInstance(String eventId, PreMatchesListener listener) {
        Bundle args = new Bundle();
        args.putString("eventId", eventId);

        PreMatchesFragment preMatchesFragment = new PreMatchesFragment(listener);
        preMatchesFragment.setArguments(args);

        return preMatchesFragment;
    }

    /**
     * Public no-argument constructor for re-creation by the framework; no listener is set in this
     * case.
     */
    public PreMatchesFragment() {
    }

    public PreMatchesFragment(PreMatchesListener listener) {
        this.listener = listener;
    }

    /**
     * A successful load hides the progress layout. An error also hides it and steps the page
     * back, so the failed page can be requested again.
     */
    private PreMatchTask.Listener callback = new PreMatchTask.Listener() {
        @Override
        public void onLoaded(PagedResponse data) {
            Log.e("eee", "Pre-macthes Sucesso ");
            progressLayout.setVisibility(View.GONE);
            showMatches(data);
        }

        @Override
        public void onError(String data) {
            Log.e("eee", "Pre-macthes Erro ");
            progressLayout.setVisibility(View.GONE);
            if (page > 1) {
                page = page - 1;
            }
        }
    };

    @SuppressLint("ResourceType")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Keeping the instance across configuration changes is what lets adapter, page and
        // shownPage survive while the view is rebuilt.
        this.setRetainInstance(true);
        ThemeColors.getInstance();
        this.session = AppConfig.getInstance();
        this.session.getToken();

        this.activity = this.getActivity();
        if (this.activity != null) {
            this.getFragmentManager();
        }

        // getArguments() must be non-null, which newInstance ensures.
        this.eventId = getArguments().getString("eventId");

        this.rootView = inflater.inflate(R.layout.recycler_view_layout, container, false);
        this.recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        progressLayout = (LinearLayout) rootView.findViewById(R.id.progress_bar_linear_layout);
        progressLayout.setVisibility(View.VISIBLE);
        // With a retained adapter, the new RecyclerView gets a fresh layout manager and the
        // existing adapter at once, before any result arrives.
        if (this.adapter != null) {
            this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false));
            this.recyclerView.setAdapter(this.adapter);
        }
        // Always requests the current page; with an existing adapter the result is dropped by
        // showMatches unless its page number is above shownPage.
        new PreMatchTask(callback, this.session.getToken(), this.eventId, this.page).execute();

        return rootView;
    }

    /**
     * The adapter is built from the first result. After that, each later page is appended; a page
     * already shown (asked for again by a new view) is ignored. A null data argument throws.
     */
    public void showMatches(PagedResponse data) {
        if (this.adapter == null) {
            this.shownPage = data.page;

            LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false);
            this.recyclerView.setLayoutManager(layoutManager);

            // This fragment is passed as FeedHost, so paging requests from the adapter arrive at
            // onLoadMore.
            this.adapter = new MatchesAdapter(this.getContext(), data, this, 0, null, null, false, "", "", "", "", "", "", "", "pre-match");
            this.recyclerView.setAdapter(adapter);

        } else if (data.page > this.shownPage) {
            // Example: with shownPage 2, a repeated page 2 is ignored, while page 3 sets shownPage
            // to 3 and is appended.
            this.shownPage = data.page;
            this.adapter.addPage(data);
        }
    }

    @Override
    public void onHeaderClick() {

    }

    @Override
    public void onLoadingStarted() {

    }

    @Override
    public void onLoadMore() {
        // Raised first so the request asks for the next page; if it fails, onError lowers it
        // again.
        this.page = this.page + 1;
        new PreMatchTask(this.callback, this.session.getToken(), this.eventId, this.page).execute();
    }

    @Override
    public void onCompetitionClick(String id, String name) {
        this.listener.onCompetitionClick(id, name);
    }

    @Override
    public void onCompetitionSelected(Widget competitionWidget, int groupSelected) {

    }

    @Override
    public void onSeasonClick(TopScorersBlock block) {

    }

    @Override
    public void onEventClick(String id, String name) {

    }

    @Override
    public void onGroupClick(Standings standings) {

    }

    @Override
    public void onNewsClick(String newsId, String tabName) {

    }

    @Override
    public void onTeamClick(StandingEntry standingEntry) {

    }

    @Override
    public void onPlayerClick(Scorer scorer) {

    }

    @Override
    public void onBackRequested() {
        // Uses the activity captured in onCreateView, so the view must have been created before
        // this is called.
        this.activity.onBackPressed();
    }

    @Override
    public void onMatchClick(MatchSummary m) {

    }

    @Override
    public void onFilterChanged(ArrayList<Integer> selectedLanguagesId) {

    }

    @Override
    public void onTagClick(String id) {

    }

    @Override
    public void onLinkClick(String link) {
        if (link != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            startActivity(intent);
        }
    }

    @Override
    public void onVideoClick(Media v) {

    }

    @Override
    public void onTopScoresClick(TopScorersBlock block, ShareBuilder shareBuilder) {

    }

    @Override
    public void onScrollTo(int position) {

    }

    @Override
    public void onRefreshRequested() {

    }

    @Override
    public void onStandingsClick(Standings standings, ShareBuilder shareBuilder) {

    }

    @Override
    public void onMatchDetailClick(TvChannelGame tvChannelGame) {

    }

    @Override
    public void onShareClick(String json, ShareIntentHelper shareBuilder) {
        // Without a share builder nothing happens; otherwise the JSON string becomes the share
        // text and the built intent is started.
        if (shareBuilder == null) return;

        shareBuilder.setText(json);
        startActivity(shareBuilder.build());
    }

    @Override
    public void onTeamSelected(StandingEntry teamSelected) {

    }

    @Override
    public void onTeamDetailClick(StandingEntry standingEntry) {

    }

    @Override
    public void onPlayerDetailClick(Scorer scorer) {

    }

    @Override
    public void onPlayerSelected(Scorer playerSelected) {

    }

    @Override
    public void onNewsSelected(PlayoffGameWrapper newsSelected) {

    }

    /**
     * Host callback; competition clicks are the only adapter events this fragment passes on.
     */
    public interface PreMatchesListener {
        void onCompetitionClick(String id, String name);
    }
}
