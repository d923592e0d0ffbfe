/*
 * Checks that following a player and unfollowing a team change what the next FavoritesTask read
 * returns, against the Backend rule's server under Robolectric. favourites() runs the task and
 * waits until its listener reports, then renders each ObjectRef as its type followed by its name,
 * so a whole list compares as one string. Each follow or unfollow first clears the shared static
 * done flag, runs its task and waits for the listener to set the flag before the list is read
 * again. The test signs in through UserSession, and signOut clears the login flag after every
 * test.
 */
package com.example.gomakit.tasks;

import static org.junit.Assert.assertEquals;

import com.example.gomakit.Screens;
import com.example.gomakit.helpers.AppConfig;
import com.example.gomakit.helpers.UserSession;
import com.example.gomakit.model.ObjectRef;
import com.soldavel.android.soccerlivescores.Backend;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Following and unfollowing as the app's panels do it, read back as the news screen reads favourites. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
    @Rule
    public Backend backend = new Backend();

    @After
    public void signOut() {
        // Resets the login flag the test set, so the next test starts signed out.
        UserSession.getInstance().setLoggedIn(false);
    }

    private List<String> favourites() throws Exception {
        List<String> names = new ArrayList<>();
        // A one-element array, because the anonymous listener can only change an effectively final
        // local through its contents.
        boolean[] done = new boolean[1];
        new FavoritesTask(new FavoritesTask.Listener() {
            @Override
            public void onLoaded(ArrayList<ObjectRef> data) {
                for (ObjectRef ref : data) names.add(ref.objectType + " " + ref.name);
                done[0] = true;
            }

            @Override
            public void onError(String message) {
                // An error also ends the wait, so favourites() then returns whatever rows were
                // added, here none, and the assertion shows the mismatch.
                done[0] = true;
            }
        }, AppConfig.getInstance().getToken()).execute();
        Screens.waitFor(() -> done[0]);
        return names;
    }

    /** A follow or unfollow answer: done[0] once the feed server took it. */
    private static boolean[] done = new boolean[1];

    private static final UnfollowTask.Listener UNFOLLOWED = new UnfollowTask.Listener() {
        @Override
        public void onSuccess() {
            done[0] = true;
        }

        // An error answer never sets done[0], so the wait after a failed follow or unfollow cannot
        // end on it.
        @Override
        public void onError(String message) {
        }
    };

    private static final FollowTask.Listener FOLLOWED = new FollowTask.Listener() {
        @Override
        public void onSuccess() {
            done[0] = true;
        }

        @Override
        public void onError(String message) {
        }
    };

    @Test
    public void aFollowedPlayerShowsInTheNextReadOfTheFavourites() throws Exception {
        UserSession.getInstance().setLoggedIn(true);
        UserSession.getInstance().setUserId("u1");
        Screens.guestLogin();
        // Before any change the user has one favourite, rendered as type then name.
        assertEquals("[Team Arsenal]", favourites().toString());

        // done is static and shared by both listeners, so it is cleared before each task;
        // otherwise the previous answer would end the wait at once.
        done[0] = false;
        new FollowTask(FOLLOWED, AppConfig.getInstance().getToken(), "u1", 903, "Player").execute();
        Screens.waitFor(() -> done[0]);
        assertEquals("[Team Arsenal, Player Harry Kane]", favourites().toString());

        done[0] = false;
        // 42 is Arsenal's team id on the Backend rule's server, so this removes the first
        // favourite and leaves only the player.
        new UnfollowTask(UNFOLLOWED, AppConfig.getInstance().getToken(), "u1", 42, "Team").execute();
        Screens.waitFor(() -> done[0]);
        assertEquals("[Player Harry Kane]", favourites().toString());
    }
}
