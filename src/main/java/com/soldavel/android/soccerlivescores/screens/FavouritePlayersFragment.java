/*
 * Builds the picker's view, connects the list adapter to the view model, and connects the search
 * box to its queries. The list shows whatever the view model's results LiveData holds. updateList
 * is called when the picker opens, search is called for a non-empty trimmed query, refreshResults
 * is called when the query is cleared, and toggleFavorite is called on a player tap. The back
 * arrow pops the parent fragment manager's back stack, or finishes the activity when there is
 * nothing to pop.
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
import com.soldavel.android.soccerlivescores.viewmodel.BaseSearchViewModel;
import com.soldavel.android.soccerlivescores.viewmodel.FavoritePlayersViewModel;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.Category;
import lib.sports.live.scores.core.model.TeamProfile;

/**
 * The favourite players picker of a signed-in user (FavoritePlayersViewModel): the search results,
 * the favourite players and the suggested players; a tap on a player follows or unfollows them.
 * FavouritePlayersAdapter opens it over the main screen.
 */
public class FavouritePlayersFragment extends Fragment {
    /**
     * Obtained with this fragment as its owner, so the same instance comes back for as long as the
     * fragment lives.
     */
    private FavoritePlayersViewModel viewModel;
    private SelectFavouriteAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.select_favourites_layout, container, false);
        Toolbar toolbar = view.findViewById(R.id.selectFavouritesToolbar);
        toolbar.setTitle(R.string.select_favourite_players);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });

        // Team clicks are ignored; this picker acts only on players.
        adapter = new SelectFavouriteAdapter(new SelectFavouriteAdapter.Listener() {
            @Override
            public void onTeamClicked(TeamProfile team) {
            }

            // The new state is the opposite of the user's current one, read from AppState at the
            // moment of the tap.
            @Override
            public void onPlayerClicked(Category player) {
                // true: the player becomes a favourite
                viewModel.toggleFavorite(player, !AppState.getInstance().user.isFavoritePlayer(player.id));
            }
        });
        RecyclerView list = view.findViewById(R.id.selectFavouritesList);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);

        // The factory built from the application creates the view model, and the fragment is its
        // owner.
        viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication()))
                .get(FavoritePlayersViewModel.class);
        // Observed with the view's lifecycle owner, so updates stop when the view is destroyed and
        // a re-created view gets its own observer. A null state is skipped; any other state
        // replaces the adapter's items.
        viewModel.getResults().observe(getViewLifecycleOwner(), new Observer<BaseSearchViewModel.SearchState>() {
            @Override
            public void onChanged(BaseSearchViewModel.SearchState state) {
                if (state != null) {
                    adapter.setItems(state.getItems());
                }
            }
        });
        // the favourites show at once; the suggestions join them when they arrive
        viewModel.updateList();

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
                // Each text change makes one call, based on the trimmed query. Spaces alone count
                // as empty and call refreshResults, while " abc " searches for "abc".
                String query = s.toString().trim();
                if (query.isEmpty()) {
                    viewModel.refreshResults();
                } else {
                    viewModel.search(query);
                }
            }
        });
        return view;
    }

    /** Back to the screen below. */
    private void close() {
        // The parent manager is the one holding this fragment. With a back-stack entry, popping
        // returns to the screen below; with none, there is nothing to go back to, so the activity
        // finishes.
        FragmentManager fragmentManager = getParentFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            requireActivity().finish();
        }
    }
}
