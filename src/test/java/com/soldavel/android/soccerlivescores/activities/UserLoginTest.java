/*
 * Drives sign-in through the login screens against the user records held by the Backend rule. The
 * e-mail button starts MailLoginActivity, and the recorded intent is rebuilt into a Robolectric
 * activity. The fields are then typed and a button clicked, and the outcome is read from AppState,
 * the latest MessageDialog, toasts or the next started activity. Google sign-in works by placing a
 * test account in GoogleSignIn and answering the login activity's result request with RESULT_OK.
 * Each test begins signed out with the login activity set up; the Google account and the session
 * are cleared after, since both outlive a test.
 */
package com.soldavel.android.soccerlivescores.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.example.gomakit.Screens;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.example.gomakit.Screens;
import com.soldavel.android.soccerlivescores.Backend;
import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.fragments.UserProfileFragmentTest;
import com.soldavel.android.soccerlivescores.views.dialogs.MessageDialog;

import lib.sports.live.scores.core.AppState;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sign-in from the login screen (UserLoginActivity) against the stand-in backend's users. */
@RunWith(RobolectricTestRunner.class)
public class UserLoginTest {
    @Rule
    public Backend backend = new Backend();

    private final AppState appState = AppState.getInstance();
    /**
     * Built in signedOut before every test, after the session has been cleared.
     */
    private ActivityController<UserLoginActivity> login;

    @Before
    public void signedOut() {
        // The session is cleared before the build because a signed-in user makes the login screen
        // finish on resume, as the first test shows.
        appState.clearSession();
        login = Robolectric.buildActivity(UserLoginActivity.class).setup();
    }

    @After
    public void forget() {
        // Without this reset, the Google account set by one test would still answer the sign-in of
        // the next.
        GoogleSignIn.setAccountForTest(null);
        appState.clearSession();
    }

    /** The e-mail button opens the e-mail form, on a phone as its own screen. */
    private MailLoginActivity openEmailForm() {
        // The started activity is only recorded, so it is checked by class name and then built
        // from that intent.
        login.get().findViewById(R.id.email_sign_in_button).performClick();
        Intent next = shadowOf(login.get()).getNextStartedActivity();
        assertEquals(MailLoginActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MailLoginActivity.class, next).setup().get();
    }

    /** The form's answer: a MessageDialog, shown once the backend has answered. */
    private static Dialog waitForMessage() throws InterruptedException {
        // Both checks are needed: the latest dialog may be an earlier, non-message one, or one
        // already dismissed, as after asked.dismiss() in the first test.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        // The view is looked up in the dialog's own window. Titles use AppCompat's alertTitle id
        // and bodies use the platform's message id.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Signs up a new e-mail account through the e-mail form, which stays open. */
    private MailLoginActivity signUp(String email, String password) throws InterruptedException {
        MailLoginActivity form = openEmailForm();
        type(form, email, password);
        form.findViewById(R.id.button_register).performClick();
        // A sign-up counts as done once AppState reports a login; the returned form then serves as
        // a Context for later intents.
        Backend.waitFor(appState::isLoggedIn);
        return form;
    }

    private static void type(Activity form, String email, String password) {
        ((EditText) form.findViewById(R.id.edit_email)).setText(email);
        ((EditText) form.findViewById(R.id.edit_password)).setText(password);
    }

    @Test
    public void emailLoginWithTheStandInAccountSignsInAndClosesTheLoginScreen() throws Exception {
        MailLoginActivity form = openEmailForm();

        // the address alone: the backend knows it, so the form asks for the password
        type(form, "kim@example.com", "");
        // With an empty password, button_login sends only the address, and the answer comes back
        // as a message dialog rather than a sign-in.
        form.findViewById(R.id.button_login).performClick();
        Dialog asked = waitForMessage();
        // The title is compared with the string resource rather than a literal, so the check
        // follows whatever text the resources hold.
        assertEquals(form.getString(R.string.message_email_already_used), text(asked, androidx.appcompat.R.id.alertTitle));
        assertFalse(appState.isLoggedIn());

        // with the password the sign-in goes through
        asked.dismiss();
        type(form, "kim@example.com", "goal2024");
        // button_register signs in a known address when given its password; signUp clicks the same
        // button to create an account for an unknown address.
        form.findViewById(R.id.button_register).performClick();
        Backend.waitFor(appState::isLoggedIn);
        // The login is waited for first and the form's finishing after it, since finishing may
        // come later than the session.
        Backend.waitFor(form::isFinishing);

        assertEquals("u1", appState.user.id);
        assertEquals("kim", appState.user.name);
        assertEquals("Kim", appState.user.displayName);
        assertEquals(form.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
        // kim's favourite team (Arsenal) comes with the settings sync: no offer of teams to follow
        assertTrue(appState.user.isFavoriteTeam("42"));
        assertNull(shadowOf(form).getNextStartedActivity());

        // back on the login screen, a signed-in user closes it
        login.pause().resume();
        assertTrue(login.get().isFinishing());
    }

    @Test
    public void withTheLightThemeTheEmailFormReads() {
        // The theme is set before openEmailForm builds either activity.
        Screens.lightTheme();
        assertTrue(Screens.reads(openEmailForm().findViewById(R.id.text_privacy_agreement)));
    }

    @Test
    public void aWrongPasswordShowsTheSignInError() throws Exception {
        MailLoginActivity form = openEmailForm();
        type(form, "kim@example.com", "offside");
        form.findViewById(R.id.button_register).performClick();
        Dialog error = waitForMessage();

        assertEquals(form.getString(R.string.sign_in_error_title), text(error, androidx.appcompat.R.id.alertTitle));
        assertEquals(form.getString(R.string.sign_in_error_body), text(error, android.R.id.message));
        assertFalse(appState.isLoggedIn());
        // A rejected password leaves the user signed out and the form open, so it can be tried
        // again.
        assertFalse(form.isFinishing());
    }

    /** The stand-in's user with this id. */
    private JsonObject user(String id) {
        // The users array is searched again on each call, so polling waits see later saves; the
        // method returns null when no record has the id.
        for (JsonElement u : backend.server.data("users").getAsJsonArray()) {
            if (u.getAsJsonObject().get("id").getAsString().equals(id)) return u.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void aSignedInFollowerIsOfferedToUnfollowAndOneTapUnfollows() throws Exception {
        MailLoginActivity form = signUp("sam@example.com", "striker9");

        // sam follows lee: lee's profile, opened as the follow lists open it, offers to unfollow
        Intent intent = new Intent(form, UserProfileActivity.class)
                .putExtra("INTENT_EXTRA_USER_HASH", "u2")
                .putExtra("INTENT_EXTRA_USER_NAME", "lee");
        UserProfileActivity lee = Robolectric.buildActivity(UserProfileActivity.class, intent).setup().get();
        Toolbar toolbar = lee.findViewById(R.id.toolbarLayout);
        MenuItem follow = toolbar.getMenu().findItem(R.id.action_follow);
        // The item must be both visible and titled unfollow; the title depends on the follow state
        // the profile loads.
        Backend.waitFor(() -> follow.isVisible() && follow.getTitle().toString().equals(lee.getString(R.string.menu_unfollow)));

        // performIdentifierAction runs the item's handler as a tap would. The title flips at once,
        // while the server's record is polled for below.
        toolbar.getMenu().performIdentifierAction(R.id.action_follow, 0);
        assertEquals(lee.getString(R.string.menu_follow), follow.getTitle().toString());
        Backend.waitFor(() -> !user("u3").getAsJsonArray("following").contains(new JsonPrimitive("u2")));
    }

    @Test
    public void anAccountSignedUpByEmailRenamesItselfOnItsProfile() throws Exception {
        MailLoginActivity form = signUp("ana@example.com", "golazo1");
        // an e-mail account's id starts as its login code does ("6")
        assertEquals("64", appState.user.id);

        // the own profile, from the main screen's drawer
        MainActivity main = UserProfileFragmentTest.ownProfileInTheDrawer();
        EditText name = main.findViewById(R.id.nameEdit);
        // The name field fills only after the profile loads, so it is polled.
        Backend.waitFor(() -> name.getText().toString().equals("ana"));

        Toolbar toolbar = main.findViewById(R.id.toolbarLayout);
        // action_edit is what enables the name field; the assert confirms it before the new text
        // is typed.
        toolbar.getMenu().performIdentifierAction(R.id.action_edit, 0);
        assertTrue(name.isEnabled());
        name.setText("ana_goals");
        // In edit mode the action_report item is the one that saves, as the rename reaching
        // AppState and the server shows.
        toolbar.getMenu().performIdentifierAction(R.id.action_report, 0);

        Backend.waitFor(() -> appState.user.name.equals("ana_goals"));
        // The server record is read without a further wait, so the test expects the local name to
        // change only once the server holds it.
        assertEquals("ana_goals", user("64").get("name").getAsString());
        // the drawer's row says the new name
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        // The drawer was opened without animation, so its profile row is in place; the wait covers
        // the name arriving.
        Backend.waitFor(() -> UserProfileFragmentTest.shows(main.findViewById(R.id.drawer_user_profile), "ana_goals"));
    }

    @Test
    public void googleSignInOfANewAddressCreatesTheAccount() throws Exception {
        GoogleSignIn.setAccountForTest(new GoogleSignInAccount("g-77", "ana@example.com", "Ana", null));
        login.get().findViewById(R.id.login_google_button).performClick();
        // The sign-in is started for a result. The test answers the recorded request with
        // RESULT_OK and an empty intent, and the account set in GoogleSignIn above supplies the
        // details.
        Intent signIn = shadowOf(login.get()).getNextStartedActivityForResult().intent;
        shadowOf(login.get()).receiveResult(signIn, Activity.RESULT_OK, new Intent());
        Backend.waitFor(appState::isLoggedIn);

        // a new account's id starts as its login code does (Google's "8")
        assertEquals("84", appState.user.id);
        // The user name is the address's part before "@", and the display name comes from the
        // account.
        assertEquals("ana", appState.user.name);
        assertEquals("Ana", appState.user.displayName);
        Backend.waitFor(() -> login.get().isFinishing());
    }

    @Test
    public void theDrawersSignedOutBlockOffersWaysInAndNoLogOut() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        // List.toString() joins the texts in brackets with ", ", so this one string fixes both
        // which texts show and their order.
        assertEquals("[Sign in to follow teams, predict matches and chat, Log in, Create account, Forgot password?]",
                Screens.texts(main.findViewById(R.id.drawer_user_login)).toString());
    }
}
