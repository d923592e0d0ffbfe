package com.soldavel.android.soccerlivescores.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import org.robolectric.RuntimeEnvironment;

import com.example.gomakit.helpers.UserSession;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonPrimitive;
import com.soldavel.android.soccerlivescores.Backend;
import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.activities.MainActivity;
import com.soldavel.android.soccerlivescores.activities.UserProfileActivity;

import lib.sports.live.scores.core.AppState;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** A user's profile (UserProfileActivity, as the app opens it) against the stand-in backend's users. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileFragmentTest {
    @Rule
    public Backend backend = new Backend();

    private final AppState appState = AppState.getInstance();

    /** Signed in as the stand-in's kim (u1); the login itself is UserLoginTest's. */
    @Before
    public void signedIn() {
        appState.clearSession();
        appState.user.id = "u1";
        appState.user.name = "kim";
        UserSession.getInstance().setLoggedIn(true);
        UserSession.getInstance().setUserId("u1");
    }

    @After
    public void signedOut() {
        appState.clearSession();
    }

    private static UserProfileActivity open(String userId, String userName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class)
                .putExtra("INTENT_EXTRA_USER_HASH", userId)
                .putExtra("INTENT_EXTRA_USER_NAME", userName);
        return Robolectric.buildActivity(UserProfileActivity.class, intent).setup().get();
    }

    private static String tab(UserProfileActivity activity, int position) {
        return String.valueOf(((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(position).getText());
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void showsTheFollowersAndAFollowChangesTheirCount() throws Exception {
        UserProfileActivity profile = open("u2", "lee");
        Backend.waitFor(() -> tab(profile, 3).equals("Followers (1)"));

        // sam follows lee: the followers page lists him
        ((TabLayout) profile.findViewById(R.id.tabLayout)).getTabAt(3).select();
        Backend.waitFor(() -> shows(profile.getWindow().getDecorView(), "sam"));

        // kim follows lee
        Toolbar toolbar = profile.findViewById(R.id.toolbarLayout);
        assertTrue(toolbar.getMenu().findItem(R.id.action_follow).isVisible());
        toolbar.getMenu().performIdentifierAction(R.id.action_follow, 0);
        assertEquals(profile.getString(R.string.menu_unfollow), toolbar.getMenu().findItem(R.id.action_follow).getTitle().toString());
        assertEquals("You now follow lee", ShadowToast.getTextOfLatestToast());
        assertTrue(appState.user.isFollowing("u2"));
        Backend.waitFor(() -> ((com.google.gson.JsonObject) backend.server.data("users").getAsJsonArray().get(0))
                .getAsJsonArray("following").contains(new JsonPrimitive("u2")));

        // the profile opened again counts kim among lee's followers
        UserProfileActivity again = open("u2", "lee");
        Backend.waitFor(() -> tab(again, 3).equals("Followers (2)"));
        toolbar = again.findViewById(R.id.toolbarLayout);
        assertEquals(again.getString(R.string.menu_unfollow), toolbar.getMenu().findItem(R.id.action_follow).getTitle().toString());
    }

    @Test
    public void logoutFromTheOwnProfileReturnsToTheSignedOutApp() throws Exception {
        UserProfileActivity profile = open("u1", "kim");
        Toolbar toolbar = profile.findViewById(R.id.toolbarLayout);
        // the own profile offers its owner menu and no follow button
        Backend.waitFor(() -> !toolbar.getMenu().findItem(R.id.action_follow).isVisible());
        assertTrue(toolbar.getMenu().findItem(R.id.action_settings).isVisible());

        toolbar.getMenu().performIdentifierAction(R.id.action_settings, 0);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(appState.isLoggedIn());
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("INTENT_FROM_LOGIN_OR_LOGOUT", false));
    }
}
