/*
 * Shows the quiz levels in a list. onCreateView sets up the toolbar, starts an ItemListTask and
 * returns the view at once; the task's listener later fills the list through StandingsAdapter2 or
 * shows the empty view. The loading view stays visible until one of the two callbacks runs. close
 * is shared with the ranking page's back arrow.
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
import androidx.fragment.app.FragmentManager;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.adapters.StandingsAdapter2;
import com.soldavel.android.soccerlivescores.models.QuizLevel;
import com.soldavel.android.soccerlivescores.models.UserQuizStatus;
import com.soldavel.android.soccerlivescores.tasks.ItemListTask;

import lib.sports.live.scores.core.AppState;

/**
 * The quiz levels (quiz/levels, ItemListTask), the user's level marked (StandingsAdapter2).
 * The quiz screen opens it on tablets; QuizLevelsActivity hosts it on phones.
 * Argument "quizStats" (UserQuizStatus).
 */
public class QuizLevelsFragment extends Fragment {
    /**
     * The views are kept in fields because the task's callbacks run after onCreateView has
     * returned.
     */
    private ListView listView;
    private View loadingView;
    private View emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quiz_list, container, false);
        Toolbar toolbar = view.findViewById(R.id.quizListToolbar);
        toolbar.setTitle(R.string.quiz_levels_title);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close(QuizLevelsFragment.this);
            }
        });
        listView = view.findViewById(R.id.quizListView);
        loadingView = view.findViewById(R.id.quizListLoading);
        emptyView = view.findViewById(R.id.quizListEmpty);

        // With no arguments or no "quizStats" key the status is null, and the adapter then gets a
        // new UserQuizStatus instead.
        final UserQuizStatus quizStats = getArguments() == null ? null : (UserQuizStatus) getArguments().getSerializable("quizStats");
        new ItemListTask(getContext(), new ItemListTask.ItemListListener() {
            @Override
            public void onLoaded(QuizLevel[] items) {
                // The load can finish after the fragment is removed; the isAdded check keeps
                // getContext and the views from being used then.
                if (!isAdded()) return;
                loadingView.setVisibility(View.GONE);
                listView.setAdapter(new StandingsAdapter2(getContext(), AppState.getInstance(), items,
                        quizStats != null ? quizStats : new UserQuizStatus()));
            }

            @Override
            public void onError(String errMsg) {
                // The error text is not shown; any failure only swaps the loading view for the
                // empty one.
                if (!isAdded()) return;
                loadingView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }).execute();
        return view;
    }

    /** Back to the quiz screen: off the back stack, or out of the activity that hosts only this. */
    static void close(Fragment fragment) {
        FragmentManager fragmentManager = fragment.getParentFragmentManager();
        // With no entries, for example when the page is an activity's first fragment, the activity
        // is finished. Otherwise one entry is popped, whoever added it.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            fragment.requireActivity().finish();
        }
    }
}
