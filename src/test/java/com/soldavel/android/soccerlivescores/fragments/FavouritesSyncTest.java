/*
 * Checks that favourites are sent to the feed server. The test looks up a team's id in the
 * server's catalog and builds the main screen. It waits until the feed client record shows an
 * empty favourites list. It then adds that team to AppState, opens the favourites from the drawer,
 * and waits until the record holds a single Team entry with that id.
 */
package com.soldavel.android.soccerlivescores.fragments;

import com.example.gomakit.Screens;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.soldavel.android.soccerlivescores.Backend;
import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.activities.MainActivity;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.FavoriteTeam;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The favourites screen's sync to the feed server. The main screen signs the feed module in once a
 * run, and each test's backend is a new server, so this class holds the one test of a run's start.
 */
@RunWith(RobolectricTestRunner.class)
public class FavouritesSyncTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void openingTheFavouritesSyncsThemToTheFeedServer() throws Exception {
        Screens.images();
        String liverpool = null;
        for (JsonElement team : backend.server.data("feed_catalog").getAsJsonObject().getAsJsonArray("teams")) {
            // If the catalog has more than one entry with this name, the last one read wins.
            if (team.getAsJsonObject().get("name").getAsString().equals("Liverpool")) liverpool = team.getAsJsonObject().get("id").getAsString();
        }
        // the main screen signs the feed module in and sends the favourites it holds: none
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        JsonObject client = backend.server.data("feed_client").getAsJsonObject();
        // The empty list shows that sign-in and a first sync happened before anything was added,
        // so the later change can only come from opening the favourites.
        Backend.waitFor(() -> client.get("favorites").toString().equals("[]"));

        AppState.getInstance().user.favoriteTeams.add(new FavoriteTeam(liverpool, "Liverpool", "LIV", 0, "England", "England", "gb"));
        main.findViewById(R.id.drawer_favourites).performClick();
        // The expected payload is one object with an object_type of Team and the catalog id as
        // external_id, compared as a JSON string.
        String synced = "[{\"object_type\":\"Team\",\"external_id\":\"" + liverpool + "\"}]";
        Backend.waitFor(() -> client.get("favorites").toString().equals(synced));
    }
}
