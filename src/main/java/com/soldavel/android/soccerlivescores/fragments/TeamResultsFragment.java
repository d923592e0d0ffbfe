/*
 * Drives the teams search page through three states: hint, list, and no results. search shows
 * progress and starts a ContentTask, whose onLoaded or onError stores the rows in teams and calls
 * showTeams. The adapter reads teams, and onCreateView rebuilds it from the last stored rows. The
 * activity is captured in onCreate so search can reach the application context.
 */
package com.soldavel.android.soccerlivescores.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.activities.TeamProfileActivity;
import com.soldavel.android.soccerlivescores.adapters.LeagueAdapter;
import com.soldavel.android.soccerlivescores.models.StatLineParser;
import com.soldavel.android.soccerlivescores.models.StatRow;
import com.soldavel.android.soccerlivescores.tasks.ContentTask;

import lib.sports.live.scores.core.AppState;

import java.util.ArrayList;

/**
 * The search screen's teams page: runs a ContentTask (the server's team search) for a query and
 * lists the teams it returns; a tap opens the team's profile.
 */
public class TeamResultsFragment extends Fragment implements ContentTask.Callback, LeagueAdapter.OnItemClickListener {
    private Activity activity;
    private LeagueAdapter adapter;
    /**
     * Null means no search yet, so the hint shows. Empty means the search found nothing or failed.
     * Otherwise these are the rows shown.
     */
    private ArrayList<StatRow> teams;
    private ListView listView;
    private LinearLayout hintLayout;
    private LinearLayout noResultsLayout;
    private LinearLayout progressLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.teams_search_fragment_layout, container, false);
        listView = (ListView) rootView.findViewById(R.id.team_search_fragment_layout);
        hintLayout = (LinearLayout) rootView.findViewById(R.id.message_search_all_linear_layout);
        noResultsLayout = (LinearLayout) rootView.findViewById(R.id.no_results_found);
        progressLayout = (LinearLayout) rootView.findViewById(R.id.teams_progress_bar);
        // Built with whatever teams holds, so an answer that arrived while there was no view still
        // shows after re-creation.
        adapter = new LeagueAdapter(getContext(), teams, false, AppState.getInstance(), this);
        listView.setAdapter(adapter);
        showTeams();
        return rootView;
    }

    /**
     * An empty query shows the hint and starts no task; any other query starts a team search
     * whose answer fills the list.
     */
    public void search(String query) {
        if (query.length() > 0) {
            hintLayout.setVisibility(View.GONE);
            noResultsLayout.setVisibility(View.GONE);
            progressLayout.setVisibility(View.VISIBLE);
            // The progress view stays until onLoaded or onError calls showTeams.
            new ContentTask(activity.getApplicationContext(), this, query).execute();
        } else {
            // Back to the null state, so showTeams shows the hint rather than the no-results view.
            teams = null;
            adapter.setLeagues(null);
            showTeams();
        }
    }

    @Override
    public void onLoaded(StatLineParser data) {
        teams = data.getRows();
        // adapter is null before onCreateView; the rows are still kept in teams and shown when the
        // view is built.
        if (adapter != null) {
            adapter.setLeagues(teams);
            showTeams();
        }
    }

    @Override
    public void onError(String response) {
        // A failure is shown as an empty result, which selects the no-results view.
        teams = new ArrayList<>();
        if (adapter != null) {
            adapter.setLeagues(teams);
            showTeams();
        }
    }

    /** Shows the hint before a search, then the list or the no-results view. */
    private void showTeams() {
        // Progress is hidden in every branch, so each outcome ends the spinner.
        progressLayout.setVisibility(View.GONE);
        if (teams == null) {
            hintLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            noResultsLayout.setVisibility(View.GONE);
        } else if (teams.isEmpty()) {
            hintLayout.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            noResultsLayout.setVisibility(View.VISIBLE);
        } else {
            hintLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            noResultsLayout.setVisibility(View.GONE);
        }
    }

    /** A row carries the team's id and name. */
    @Override
    public void onItemSelected(String teamId, String teamName) {
        TeamProfileActivity.start(activity, teamId, teamName);
    }
}
