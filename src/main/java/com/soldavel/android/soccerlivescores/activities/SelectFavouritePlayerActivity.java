/*
 * Runs the favourite-player picker as a standalone screen. A SelectFavouriteAdapter feeds the
 * RecyclerView, and a SelectFavouritePlayerViewModel owns the rows; each ItemsState it publishes
 * replaces the adapter's rows whole. Typing in the search box goes to the view model's search, or
 * to clearSearch when the box is blank. A tap on a player row asks the view model to flip that
 * player's favourite flag, and the next published state redraws the stars. The up arrow only
 * finishes the activity.
 */
package com.soldavel.android.soccerlivescores.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.adapters.SelectFavouriteAdapter;
import com.soldavel.android.soccerlivescores.network.AppPreferences;
import com.soldavel.android.soccerlivescores.viewModel.SelectFavouriteItemViewModel;
import com.soldavel.android.soccerlivescores.viewModel.SelectFavouritePlayerViewModel;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.Category;
import lib.sports.live.scores.core.model.TeamProfile;

/**
 * The favourite players picker on its own screen, for a user who has not signed in
 * (FavouritePlayersAdapter's add row; SelectFavouritePlayerViewModel): the search results, the
 * favourite players and the suggested players; a tap on a player adds or removes the favourite.
 * No extras.
 */
public class SelectFavouritePlayerActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate after the adapter is built; the adapter's listener reads it only when a
     * row is tapped, and by then it is always set.
     */
    private SelectFavouritePlayerViewModel viewModel;
    private SelectFavouriteAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and setContentView, or the views inflated
        // below would not use it.
        AppPreferences.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_favourites_layout);
        Toolbar toolbar = findViewById(R.id.selectFavouritesToolbar);
        setSupportActionBar(toolbar);
        // Not null here, because setSupportActionBar has just installed the toolbar as the action
        // bar.
        getSupportActionBar().setTitle(R.string.select_favourite_players);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        adapter = new SelectFavouriteAdapter(new SelectFavouriteAdapter.Listener() {
            @Override
            public void onTeamClicked(TeamProfile team) {
            }

            @Override
            public void onPlayerClicked(Category player) {
                // true: the player is a favourite now and is taken away
                viewModel.setPlayerFavorite(player, AppState.getInstance().user.isFavoritePlayer(player.id));
            }
        });
        RecyclerView list = findViewById(R.id.selectFavouritesList);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);

        // The factory lets the view model receive the Application. The provider returns the same
        // instance across configuration changes, so the search results and lists survive a
        // rotation.
        viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()))
                .get(SelectFavouritePlayerViewModel.class);
        viewModel.getItemsLiveData().observe(this, new Observer<SelectFavouriteItemViewModel.ItemsState>() {
            @Override
            public void onChanged(SelectFavouriteItemViewModel.ItemsState state) {
                // A null state is skipped, so the list keeps its current rows instead of being
                // emptied.
                if (state != null) {
                    adapter.setItems(state.getItems());
                }
            }
        });
        // the favourites show at once; the suggestions join them when they arrive
        viewModel.publishItems();

        EditText search = findViewById(R.id.selectFavouritesSearch);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed so that a query of only spaces, such as "   ", becomes "" and clears the
                // search instead of searching for blanks.
                String query = s.toString().trim();
                if (query.isEmpty()) {
                    viewModel.clearSearch();
                } else {
                    viewModel.search(query);
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow just closes this screen and returns to whatever opened it; no parent
        // screen is started.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
