/*
 * Builds the team picker screen: a toolbar with a back arrow, a list fed by a
 * SelectFavouriteAdapter, and a search box. The ViewModel holds the items; its LiveData pushes
 * each ItemsState into the adapter for as long as the view lives. The fragment only forwards taps
 * and query text to it. A tap passes the user's current favourite state, so the ViewModel can flip
 * it. close() leaves either by popping the back stack or by finishing the host activity.
 */
package com.soldavel.android.soccerlivescores.screens;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.adapters.SelectFavouriteAdapter;
import com.soldavel.android.soccerlivescores.viewModel.SelectFavouriteItemViewModel;
import com.soldavel.android.soccerlivescores.viewModel.SelectFavouriteTeamViewModel;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.Category;
import lib.sports.live.scores.core.model.TeamProfile;

/**
 * The favourite teams picker (SelectFavouriteTeamViewModel): the search results, the favourite
 * teams and the suggested teams; a tap on a team adds it to the favourites or takes it away.
 * FavouriteTeamsAdapter opens it over the main screen; SelectFavouriteTeamsActivity hosts it alone.
 */
public class FavouriteTeamsFragment extends Fragment {
    /**
     * Assigned only after the adapter and its listener are built; the listener reads it only when
     * a team is tapped, and by then it is set.
     */
    private SelectFavouriteTeamViewModel viewModel;
    private SelectFavouriteAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.select_favourites_layout, container, false);
        Toolbar toolbar = view.findViewById(R.id.selectFavouritesToolbar);
        toolbar.setTitle(R.string.select_favourites_teams);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        // The back arrow goes through close(), so it works under both hosts: over the main screen
        // or alone in its own activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });

        // The team's favourite state is read from AppState's user at tap time, not from the row,
        // so a row drawn before a change still toggles correctly.
        adapter = new SelectFavouriteAdapter(new SelectFavouriteAdapter.Listener() {
            @Override
            public void onTeamClicked(TeamProfile team) {
                // true: the team is a favourite now and is taken away
                viewModel.setTeamFavorite(team, AppState.getInstance().user.isFavoriteTeam(team.id));
            }

            // Player rows do nothing when tapped on this screen.
            @Override
            public void onPlayerClicked(Category player) {
            }
        });
        RecyclerView list = view.findViewById(R.id.selectFavouritesList);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);

        // Scoped to this fragment, so the ViewModel outlives configuration changes of the fragment
        // and is cleared when the fragment is destroyed; the factory hands it the Application.
        viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication()))
                .get(SelectFavouriteTeamViewModel.class);
        // Observing with the view's lifecycle owner stops delivery once the view is destroyed, and
        // avoids stacking observers when the view is rebuilt while the fragment stays on the back
        // stack.
        viewModel.getItemsLiveData().observe(getViewLifecycleOwner(), new Observer<SelectFavouriteItemViewModel.ItemsState>() {
            @Override
            public void onChanged(SelectFavouriteItemViewModel.ItemsState state) {
                // A null state is skipped, and the list keeps its last items.
                if (state != null) {
                    adapter.setItems(state.getItems());
                }
            }
        });
        // the favourites show at once; the suggestions join them when they arrive
        viewModel.publishItems();

        EditText search = view.findViewById(R.id.selectFavouritesSearch);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, with no delay between keystrokes: typing "ars" calls
                // search("a"), then search("ar"), then search("ars"). Trimming turns a query of
                // only spaces into an empty one, which clears the search instead.
                String query = s.toString().trim();
                if (query.isEmpty()) {
                    viewModel.clearSearch();
                } else {
                    viewModel.search(query);
                }
            }
        });
        return view;
    }

    /** Back to the screen below: the main screen, or out of the activity that hosts only this. */
    private void close() {
        FragmentManager fragmentManager = getParentFragmentManager();
        // Checks the parent manager, the one that added this fragment: an entry there means it was
        // pushed over another screen.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            requireActivity().finish();
        }
    }
}
