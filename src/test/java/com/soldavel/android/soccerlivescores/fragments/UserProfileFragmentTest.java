/*
 * Tests the user profile screen under Robolectric against the Backend rule's users. Before each
 * test, signedIn signs in as u1 (kim); a test then either opens a UserProfileActivity for a user
 * id and name through open, or reaches the own profile through the main screen's drawer. Tests
 * poll with Backend.waitFor until the asynchronously loaded texts and tab titles appear, then read
 * views by id, tab titles through tab, shown text through shows and recycler rows through rows.
 * Some tests edit the server's users JSON before opening a profile or read it back afterwards;
 * index 0 is kim, 1 is lee and 2 is sam. clearSession runs around every test, so the shared
 * AppState singleton carries no user between tests.
 */
package com.soldavel.android.soccerlivescores.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.example.gomakit.Screens;
import com.example.gomakit.helpers.UserSession;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonPrimitive;
import com.soundcloud.android.crop.Crop;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** A user's profile (UserProfileActivity, as the app opens it) against the stand-in backend's users. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileFragmentTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * The shared singleton is fetched once; both hooks and every test change or read the session
     * through it.
     */
    private final AppState appState = AppState.getInstance();

    /** Signed in as the stand-in's kim (u1); the login itself is UserLoginTest's. */
    @Before
    public void signedIn() {
        // The old session is cleared before u1 is set, so no user, follow list or photo left by an
        // earlier test remains. The id is set both on AppState's user and in UserSession, along
        // with UserSession's logged-in flag.
        appState.clearSession();
        appState.user.id = "u1";
        appState.user.name = "kim";
        UserSession.getInstance().setLoggedIn(true);
        UserSession.getInstance().setUserId("u1");
    }

    @After
    public void signedOut() {
        // Undoes whatever a test changed in the session, such as a logout or the switch to sam, so
        // the next test starts from signedIn alone.
        appState.clearSession();
    }

    private static UserProfileActivity open(String userId, String userName) {
        // The profile gets the user's id and name from these two extras. setup runs the activity
        // up to resumed, and the profile's data then loads asynchronously.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class)
                .putExtra("INTENT_EXTRA_USER_HASH", userId)
                .putExtra("INTENT_EXTRA_USER_NAME", userName);
        return Robolectric.buildActivity(UserProfileActivity.class, intent).setup().get();
    }

    private static String tab(Activity activity, int position) {
        // String.valueOf turns a tab's null text into the string null instead of throwing, so
        // waits can keep comparing while tabs are being filled.
        return String.valueOf(((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(position).getText());
    }

    public static boolean shows(View view, String text) {
        // Matches text exactly, and only on a view that isShown, meaning it and every ancestor are
        // visible and attached. A hidden copy of the text on another pager page does not count.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The main screen with the own profile opened from its drawer row. */
    public static MainActivity ownProfileInTheDrawer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // The drawer is opened and closed with animation off, so no animation is left running.
        // Idling the main looper then runs whatever the profile row's click queued on the main
        // thread.
        drawer.openDrawer(GravityCompat.START, false);
        main.findViewById(R.id.drawer_user_profile).performClick();
        drawer.closeDrawer(GravityCompat.START, false);
        ShadowLooper.idleMainLooper();
        return main;
    }

    private static String text(Activity activity, int id) {
        // Throws if the id is not in the activity's current layout or is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The rows of the recycler views under view whose adapter is of this type, each row bound afresh. */
    @SuppressWarnings("unchecked")
    private static java.util.List<View> rows(View view, Class<?> adapterType) {
        java.util.List<View> rows = new java.util.ArrayList<>();
        // createViewHolder and bindViewHolder make a fresh row for every adapter position, so rows
        // the RecyclerView has not laid out are included too.
        if (view instanceof RecyclerView && adapterType.isInstance(((RecyclerView) view).getAdapter())) {
            RecyclerView.Adapter adapter = ((RecyclerView) view).getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder((RecyclerView) view, adapter.getItemViewType(i));
                adapter.bindViewHolder(holder, i);
                rows.add(holder.itemView);
            }
        }
        // The recursion continues into every ViewGroup, the matching RecyclerView included, so a
        // matching adapter nested deeper is also collected.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) rows.addAll(rows(((ViewGroup) view).getChildAt(i), adapterType));
        }
        return rows;
    }

    @Test
    public void anotherUsersProfileNamesItsNumbers() throws Exception {
        UserProfileActivity profile = open("u2", "lee");
        // Followers (1) on tab 3 marks the load as done. The header checks after it do not wait,
        // so the header is expected to be filled by then.
        Backend.waitFor(() -> tab(profile, 3).equals("Followers (1)"));

        // lee: 220 points, 9 of 18 predictions right, level 2 with the next one at 300 points
        assertEquals("220 points", text(profile, R.id.goalsText));
        assertEquals("9 correct", text(profile, R.id.lossesText));
        assertEquals("50% won", text(profile, R.id.drawText));
        // Level 2 at 220 points names the next level, Professional, with its 300-point threshold.
        assertEquals("Next level: Professional at 300 points", text(profile, R.id.teamNameText));
        assertEquals("Predictions", tab(profile, 1));
        // A profile other than the signed-in user's is titled User profile, while the own one
        // reads My profile in a later test.
        assertEquals("User profile", ((Toolbar) profile.findViewById(R.id.toolbarLayout)).getTitle().toString());
    }

    @Test
    public void aProfileWhoseLoadEndedWhileItsViewWasGoneLoadsWhenTheViewComesBack() throws Exception {
        // the app's serial tasks wait until the profile's view is gone
        java.util.concurrent.CountDownLatch viewGone = new java.util.concurrent.CountDownLatch(1);
        // The blocking task sits first on AsyncTask's serial executor, so every task queued after
        // it, the profile's load among them, waits for the latch. An interrupt turns into an
        // AssertionError on the executor thread.
        android.os.AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                viewGone.await();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        UserProfileActivity profile = open("u2", "lee");
        androidx.fragment.app.Fragment fragment = profile.getSupportFragmentManager().getFragments().get(0);
        // commitNow detaches the fragment at once, destroying its view while the fragment stays in
        // the manager. The latch is released only after that, so the load finishes with no view to
        // fill.
        profile.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        viewGone.countDown();
        Screens.waitForTasks();

        // Attaching rebuilds the view. The test passes only if the rebuilt view gets the follower
        // count and points, even though the load ended while no view was there.
        profile.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        Backend.waitFor(() -> tab(profile, 3).equals("Followers (1)") && text(profile, R.id.goalsText).equals("220 points"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theOwnProfilesHeaderReadsBelowItsToolbar() throws Exception {
        UserProfileActivity profile = open("u1", "kim");
        // Both the correct count and the team title must be filled before anything is measured.
        // Idling the main looper then runs the layout these texts trigger.
        Backend.waitFor(() -> text(profile, R.id.lossesText).equals("22 correct") && text(profile, R.id.draggableTitle).equals("Arsenal"));
        ShadowLooper.idleMainLooper();

        // the toolbar names the profile, no larger title is drawn over the header; the avatar
        // starts below the toolbar; the stats read on the header's colour; a team's name keeps
        // its word whole
        Toolbar toolbar = profile.findViewById(R.id.toolbarLayout);
        assertEquals("My profile", toolbar.getTitle().toString());
        assertNull(((CollapsingToolbarLayout) profile.findViewById(R.id.collapsingToolbar)).getTitle());
        // Window coordinates are compared, so the avatar's top must be at or below the toolbar's
        // bottom edge. For example, a toolbar at y 24 that is 56 high needs the avatar at y 80 or
        // lower.
        int[] bar = new int[2], avatar = new int[2];
        toolbar.getLocationInWindow(bar);
        profile.findViewById(R.id.avatarImage).getLocationInWindow(avatar);
        assertTrue(avatar[1] >= bar[1] + toolbar.getHeight());
        int stats = ((TextView) profile.findViewById(R.id.goalsText)).getCurrentTextColor();
        // A ratio of 4.5 is the usual minimum contrast for normal-size text, measured between the
        // stats' text colour and app_main_color behind them.
        assertTrue(ColorUtils.calculateContrast(stats, profile.getColor(R.color.app_main_color)) >= 4.5);
        assertEquals(1, ((TextView) profile.findViewById(R.id.draggableTitle)).getLineCount());
    }

    @Test
    public void withTheLightThemeTheOwnProfilesTabsAndCountryReadOnItsHeader() throws Exception {
        Screens.lightTheme();
        UserProfileActivity profile = open("u1", "kim");
        // A non-empty country marks the profile as loaded before the theme checks run.
        Backend.waitFor(() -> text(profile, R.id.countryText).length() > 0);
        assertTrue(Screens.reads(Screens.textView(profile.findViewById(R.id.tabLayout), tab(profile, 1))));
        assertTrue(Screens.reads(profile.findViewById(R.id.countryText)));
    }

    @Test
    public void aProfileSaysWhenItsUserWasLastSeenAndTheirCountry() throws Exception {
        // kim is online, from the United Kingdom (the backend sends the country's code)
        UserProfileActivity profile = open("u1", "kim");
        // The correct count signals that kim's profile has loaded before the last-seen and country
        // texts are read.
        Backend.waitFor(() -> text(profile, R.id.lossesText).equals("22 correct"));
        assertEquals("online", text(profile, R.id.lastSeenText));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.lastSeenText).getVisibility());
        // Only the country name is asserted, not how it is capitalised.
        assertTrue(text(profile, R.id.countryText).equalsIgnoreCase("United Kingdom"));
    }

    @Test
    public void anotherUsersLastSeenTimeReadsOnItsPageInBothThemes() throws Exception {
        // lee was last seen two hours ago
        backend.server.data("users").getAsJsonArray().get(1).getAsJsonObject()
                .addProperty("lastSeen", String.valueOf(System.currentTimeMillis() - 2 * 3600_000L));
        // Lee's lastSeen is stored as a millisecond time in a string, set two hours back (2 ×
        // 3,600,000 ms) once before both passes. The light theme is switched on only for the
        // second pass, and each pass opens a new profile built with the theme in force.
        for (boolean light : new boolean[] {false, true}) {
            if (light) Screens.lightTheme();
            UserProfileActivity profile = open("u2", "lee");
            Backend.waitFor(() -> profile.findViewById(R.id.lastSeenText).isShown());
            assertTrue(Screens.reads(profile.findViewById(R.id.lastSeenText)));
        }
    }

    @Test
    public void theBadgesShowUnderTheirHeading() throws Exception {
        UserProfileActivity profile = open("u1", "kim");
        // findViewById can return null until the badges' view exists, so the null check keeps the
        // wait from throwing.
        Backend.waitFor(() -> profile.findViewById(R.id.emptyText) != null && profile.findViewById(R.id.emptyText).getVisibility() == View.VISIBLE);

        assertEquals("Badges", text(profile, R.id.emptyText));
        // Badge rows are the AchievementAdapter's rows under myPredictions, bound fresh. They are
        // identified by their tags in adapter order.
        java.util.List<View> badges = rows(profile.findViewById(R.id.myPredictions), com.soldavel.android.soccerlivescores.adapters.AchievementAdapter.class);
        assertEquals("Pioneer", badges.get(0).getTag());
        assertEquals("Sniper", badges.get(1).getTag());
    }

    @Test
    public void theOwnProfileInTheDrawerSaysWhatItHoldsAndLogoutLeavesIt() throws Exception {
        MainActivity main = ownProfileInTheDrawer();
        // the profile has loaded (its tabs show before it does)
        Backend.waitFor(() -> tab(main, 1).equals("Predictions") && text(main, R.id.lossesText).equals("22 correct"));

        // kim has made no predictions
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Tab 1's page is selected, and shows requires the empty message to be displayed, not
        // merely present in the pager.
        Backend.waitFor(() -> shows(main.findViewById(R.id.viewPager), "You have not made any predictions yet."));

        Toolbar toolbar = main.findViewById(R.id.toolbarLayout);
        // The settings item asks for confirmation before logging out; the dialog's title and both
        // buttons are checked before the positive one is pressed.
        toolbar.getMenu().performIdentifierAction(R.id.action_settings, 0);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to log out?", ((TextView) confirm.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("Cancel", confirm.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertEquals("Log out", confirm.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Logging out from the drawer's profile puts the ScoresFragment in the main screen's
        // content.
        Backend.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof ScoresFragment);
        assertFalse(appState.isLoggedIn());
        // the scores' load ends here, not in the next test's start
        Screens.waitForTasks();
    }

    @Test
    public void aFollowedUserRemovedInEditModeIsSavedForTheServerAndTheApp() throws Exception {
        // sam, who follows lee
        appState.clearSession();
        // The session is switched to sam (u3) before the main screen is built, so the profile
        // opened from the drawer is sam's.
        appState.user.id = "u3";
        appState.user.name = "sam";
        UserSession.getInstance().setUserId("u3");
        MainActivity main = ownProfileInTheDrawer();
        // Following (1) and isFollowing(u2) show that sam's follow list has loaded, and
        // newsEmptyTxt being GONE shows that the drawer lists a followed user.
        Backend.waitFor(() -> tab(main, 2).equals("Following (1)") && appState.user.isFollowing("u2"));
        Backend.waitFor(() -> main.findViewById(R.id.newsEmptyTxt).getVisibility() == View.GONE);

        Toolbar toolbar = main.findViewById(R.id.toolbarLayout);
        // In edit mode tab 2's rows show a remove button; idling lets the selected page bind
        // before its rows are read.
        toolbar.getMenu().performIdentifierAction(R.id.action_edit, 0);
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(2).select();
        ShadowLooper.idleMainLooper();
        View lee = rows(main.findViewById(R.id.viewPager), com.soldavel.android.soccerlivescores.adapters.FavoriteListAdapter.class).get(0);
        assertEquals("lee", ((TextView) lee.findViewById(R.id.favorite_listitem_textview_name)).getText().toString());
        // Removing lee drops the count from the tab title at once, before anything is saved.
        lee.findViewById(R.id.favorite_listitem_imageview_remove).performClick();
        assertEquals("Following", tab(main, 2));
        // The action_report item is what saves the edit here, sending the change to the server.
        toolbar.getMenu().performIdentifierAction(R.id.action_report, 0);

        // Sam's following array on the server must end empty, and so must the app's own
        // followingUsers, which is waited on separately.
        Backend.waitFor(() -> ((com.google.gson.JsonObject) backend.server.data("users").getAsJsonArray().get(2))
                .getAsJsonArray("following").size() == 0);
        Backend.waitFor(() -> appState.user.followingUsers.isEmpty());
        // the drawer's followed users say there are none
        assertEquals(View.VISIBLE, main.findViewById(R.id.newsEmptyTxt).getVisibility());
    }

    @Test
    public void aPictureSavedOnTheOwnProfileIsServedAtItsAddress() throws Exception {
        // Kim's profile is opened directly rather than through the drawer.
        UserProfileActivity profile = open("u1", "kim");
        // the profile has loaded: its header counts kim's correct predictions
        Backend.waitFor(() -> text(profile, R.id.lossesText).equals("22 correct"));
        Toolbar toolbar = profile.findViewById(R.id.toolbarLayout);
        // Edit mode has to be on for the picture change below to be saved.
        toolbar.getMenu().performIdentifierAction(R.id.action_edit, 0);

        // the crop screen hands back the picture picked
        File picked = File.createTempFile("picked", ".png", profile.getCacheDir());
        // An 8×8 ARGB PNG is written to the cache directory to act as the cropped result.
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The fragment's onActivityResult is called directly with Crop.REQUEST_CROP, RESULT_OK and
        // the file's URI in EXTRA_OUTPUT, in place of the crop screen's return.
        profile.getSupportFragmentManager().getFragments().get(0).onActivityResult(Crop.REQUEST_CROP, Activity.RESULT_OK,
                new Intent().putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(picked)));
        // The same save item as in edit mode sends the picture, and kim's entry at index 0 on the
        // server must then gain a picture field.
        toolbar.getMenu().performIdentifierAction(R.id.action_report, 0);
        Backend.waitFor(() -> backend.server.data("users").getAsJsonArray().get(0).getAsJsonObject().has("picture"));
        // the signed-in user takes the new picture, for the drawer and the other screens
        Backend.waitFor(() -> appState.user.photoUrl.equals(Uri.fromFile(picked).toString()));

        // opened again, the profile shows the picture from the address the server gives it
        ImageView picture = open("u1", "kim").findViewById(R.id.editPhotoButton);
        // (the picture loader hands its results on in batches: the clock has to run)
        Screens.waitFor(() -> picture.getDrawable() != null && picture.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));
    }

    @Test
    public void showsTheFollowersAndAFollowChangesTheirCount() throws Exception {
        UserProfileActivity profile = open("u2", "lee");
        Backend.waitFor(() -> tab(profile, 3).equals("Followers (1)"));

        // sam follows lee: the followers page lists him
        ((TabLayout) profile.findViewById(R.id.tabLayout)).getTabAt(3).select();
        // The whole decor view is searched, so sam must be displayed wherever the followers page
        // lays him out.
        Backend.waitFor(() -> shows(profile.getWindow().getDecorView(), "sam"));

        // kim follows lee
        Toolbar toolbar = profile.findViewById(R.id.toolbarLayout);
        // Kim is not yet following lee, so the follow item is offered.
        assertTrue(toolbar.getMenu().findItem(R.id.action_follow).isVisible());
        toolbar.getMenu().performIdentifierAction(R.id.action_follow, 0);
        // The menu title, the toast and AppState change without waiting. Kim's following array on
        // the server is polled afterwards, since that save finishes later.
        assertEquals(profile.getString(R.string.menu_unfollow), toolbar.getMenu().findItem(R.id.action_follow).getTitle().toString());
        assertEquals("You now follow lee", ShadowToast.getTextOfLatestToast());
        assertTrue(appState.user.isFollowing("u2"));
        Backend.waitFor(() -> ((com.google.gson.JsonObject) backend.server.data("users").getAsJsonArray().get(0))
                .getAsJsonArray("following").contains(new JsonPrimitive("u2")));

        // the profile opened again counts kim among lee's followers
        UserProfileActivity again = open("u2", "lee");
        // Followers (2) counts kim alongside sam. The new activity also offers unfollow because
        // kim now follows lee.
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
        // Idling runs the work the positive button queued, including starting MainActivity, before
        // the checks below.
        ShadowLooper.idleMainLooper();

        assertFalse(appState.isLoggedIn());
        // The started intent goes to MainActivity and carries INTENT_FROM_LOGIN_OR_LOGOUT set to
        // true, which the two checks below assert.
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("INTENT_FROM_LOGIN_OR_LOGOUT", false));
    }
}
