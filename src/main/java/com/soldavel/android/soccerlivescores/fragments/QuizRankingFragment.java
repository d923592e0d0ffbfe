/*
 * Same layout and flow as the levels page, but for the ranking. The back arrow uses
 * QuizLevelsFragment.close, and a RankingListTask loads the profiles. Its listener either sets a
 * LeaderboardAdapter built on AppState or shows the empty view.
 */
package com.soldavel.android.soccerlivescores.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.adapters.LeaderboardAdapter;
import com.soldavel.android.soccerlivescores.models.QuizProfile;
import com.soldavel.android.soccerlivescores.tasks.RankingListTask;

import lib.sports.live.scores.core.AppState;

/**
 * The quiz ranking (quiz/ranking, RankingListTask) in the server's order, the user's row marked
 * (LeaderboardAdapter). The quiz screen opens it on tablets; QuizRakingActivity hosts it on phones.
 */
public class QuizRankingFragment extends Fragment {
    /**
     * Kept in fields for the task callbacks, which run after onCreateView returns.
     */
    private ListView listView;
    private View loadingView;
    private View emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quiz_list, container, false);
        Toolbar toolbar = view.findViewById(R.id.quizListToolbar);
        toolbar.setTitle(R.string.quiz_ranking_title);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuizLevelsFragment.close(QuizRankingFragment.this);
            }
        });
        listView = view.findViewById(R.id.quizListView);
        loadingView = view.findViewById(R.id.quizListLoading);
        emptyView = view.findViewById(R.id.quizListEmpty);

        // No arguments are read, and the task starts on every onCreateView, so a recreated view
        // loads the ranking again.
        new RankingListTask(getContext(), new RankingListTask.RankingListListener() {
            @Override
            public void onLoaded(QuizProfile[] items) {
                // Results for a removed fragment are dropped, which also keeps a null getContext
                // out of the adapter.
                if (!isAdded()) return;
                loadingView.setVisibility(View.GONE);
                listView.setAdapter(new LeaderboardAdapter(getContext(), AppState.getInstance(), items));
            }

            @Override
            public void onError(String errMsg) {
                // errMsg is not shown; the page only swaps loading for empty.
                if (!isAdded()) return;
                loadingView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }).execute();
        return view;
    }
}
