/*
 * Lets the user choose which leagues and favourite teams act as a filter. onCreate calls
 * loadSelection to fill the shared AppSettings lists, then shows them through a TeamListAdapter.
 * Back, and the up arrow which routes to it, copies the adapter's selected ids into
 * settings.filterItems, saves them to preferences and sends them through a FilterSyncTask. With
 * filterOnServer set, a progress dialog shows and the task reports to syncHandler; otherwise the
 * task runs without a handler and the activity finishes at once. Menu item 1 filters the list by
 * search text; item 2 asks before deselecting all through dialogClickListener.
 */
package com.soldavel.android.soccerlivescores.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.adapters.TeamListAdapter;
import com.soldavel.android.soccerlivescores.preferences.PreferenceHelper;
import lib.sports.live.scores.core.AppSettings;
import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.BaseItem;
import lib.sports.live.scores.core.model.FavoriteTeam;
import lib.sports.live.scores.core.model.League;
import com.soldavel.android.soccerlivescores.tasks.FilterSyncTask;
import com.soldavel.android.soccerlivescores.views.dialogs.SyncProgressDialog;

import java.util.Arrays;

public class MySelectionActivity extends AppCompatActivity {
    // search
    EditText searchEditText = null;
    private AppSettings settings = null;
    private ListView listView = null;
    TeamListAdapter adapter = null;
    // sync dialog
    SyncProgressDialog syncDialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // set layout
        setContentView( R.layout.activitymyselection );

        // setup action bar
        Toolbar mToolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // load settings
        settings = AppSettings.getInstance();
        // Must run before the adapter is built, because the adapter receives the two lists this
        // fills.
        loadSelection();

        // setup selection list
        adapter = new TeamListAdapter(this, settings, settings.selectableItems, settings.filterItems);
        listView = (ListView)findViewById(R.id.mySelectionListView);
        listView.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();

        // analytics
        com.google.android.gms.analytics.GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        // analytics
        com.google.android.gms.analytics.GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    @Override
    public void onBackPressed() {
        // save selected items
        if (adapter != null) {
            // save settings
            settings.filterItems.clear();
            // filterItems is cleared first so it ends up exactly the adapter's selected keys; a
            // key set holds no duplicates.
            settings.filterItems.addAll( adapter.selectedItems.keySet() );

            // write to preferences
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
            // The saved ids are ';'-separated, the form loadSelection splits on; the task gets
            // them with commas, so "12;34" is sent as "12,34".
            String teamIds = PreferenceHelper.saveFilterItems(preferences, settings.filterItems);

            // filter device server-side?
            if (settings.filterOnServer) {
                // show dialog
                syncDialog = new SyncProgressDialog(this, getString(R.string.syncData));
                syncDialog.show();

                // set up task
                FilterSyncTask task = new FilterSyncTask(syncHandler, "FILTER_ITEMS", teamIds.replace(";", ","));
                task.start();
            } else {
                // fire and forget
                FilterSyncTask task = new FilterSyncTask(null, "FILTER_ITEMS", teamIds.replace(";", ","));
                task.start();

                // finish activity
                super.onBackPressed();
            }
        } else {
            // finish activity
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case 1: {
                // search menu item clicked
                MenuItemCompat.setOnActionExpandListener(item, new MySelectionSearchExpandListener(this));
                item.expandActionView();

                // Applies the text already in the box, so reopening search keeps the earlier
                // filter.
                adapter.filter(searchEditText.getText().toString());
                searchEditText.post(new MySelectionSearchFieldRunnable(this));
                break;
            }
            // Deselecting needs confirmation; the same listener serves both the yes and the no
            // button.
            case 2: {
                // deselect all menu item clicked
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(getString(R.string.deselectAllConfirm)).setPositiveButton(getString(R.string.yes), dialogClickListener)
                        .setNegativeButton(getString(R.string.no), dialogClickListener).show();
                break;
            }
            default: {
                handled = super.onOptionsItemSelected(item);
                break;
            }
        }
        return handled;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // search
        MenuItem search = menu.add(Menu.NONE, 1, 0, getString(R.string.search)).setIcon(R.drawable.icon_actionbar_search);
        search.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS|MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        search.setActionView(R.layout.actionbarcollapsiblesearch);
        searchEditText = (EditText)search.getActionView();
        searchEditText.addTextChangedListener(new MySelectionSearchTextWatcher(this));
        searchEditText.setOnEditorActionListener(new MySelectionSearchActionListener(this, search));

        // deselect all
        MenuItem deselectAll = menu.add(Menu.NONE, 2, 0, getString(R.string.deselectAll)).setIcon(R.drawable.icon_actionbar_deselectall);
        deselectAll.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        return true;
    }

    /**
     * The items to choose from are the leagues the app lists and the favourite teams; the chosen
     * ids come from the last save when none are held yet (a new start of the app).
     */
    private void loadSelection() {
        AppState appState = AppState.getInstance();
        // AppSettings is a single shared instance, so the list is built only on the first visit
        // and reused later instead of being filled twice; leagues come first, then favourite
        // teams, e.g. 2 leagues and 1 team give 3 items.
        if (settings.selectableItems.isEmpty()) {
            for (League league : appState.leagueData.leagues) {
                BaseItem item = new BaseItem();
                item.id = league.id;
                item.name = league.name;
                settings.selectableItems.add(item);
            }
            for (FavoriteTeam team : appState.user.favoriteTeams) {
                BaseItem item = new BaseItem();
                item.id = team.id;
                item.name = team.name;
                settings.selectableItems.add(item);
            }
        }
        // Chosen ids already in memory win over the saved ones; preferences are read only when
        // none are held.
        if (settings.filterItems.isEmpty()) {
            String saved = PreferenceManager.getDefaultSharedPreferences(this).getString(PreferenceHelper.KEY_FILTER_ITEMS, "");
            // "".split(";") gives one empty string, so without this check an empty saved value
            // would add a blank id.
            if (!saved.isEmpty()) {
                settings.filterItems.addAll(Arrays.asList(saved.split(";")));
            }
        }
    }

    /**
     * Field initializers run at construction, so both listeners exist before any menu item or back
     * action can need them.
     */
    private DialogInterface.OnClickListener dialogClickListener = new MySelectionDeselectAllListener(this);
    // sync handler
    private Handler syncHandler = new MySelectionSyncHandler(this);
}
