/*
 * Tests the path from a GCM push intent to a posted notification. PushReceiver starts
 * PushNotificationService, and receive asserts that start, runs the service once and returns what
 * the shadow NotificationManager holds. Before each test, Arsenal (id 42) is added to the user's
 * favourite teams, which decides whether a goal counts for or against a favourite. Further tests
 * cover the intent a notification opens, sounds below Android 8, and push-token registration on a
 * first start.
 */
package com.soldavel.android.soccerlivescores.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.gson.JsonObject;
import com.soldavel.android.soccerlivescores.Backend;
import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.activities.LoadEventDetailActivity;
import com.soldavel.android.soccerlivescores.activities.MainActivity;
import com.soldavel.android.soccerlivescores.notifications.NotificationHelper;
import com.soldavel.android.soccerlivescores.services.PushNotificationService;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.FavoriteTeam;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * This is the Robolectric application, used as the receiver's context and for shadow lookups.
     */
    private Application app;

    @Before
    public void followArsenal() {
        app = RuntimeEnvironment.getApplication();
        FavoriteTeam arsenal = new FavoriteTeam();
        arsenal.id = "42";
        arsenal.name = "Arsenal";
        // This adds to AppState's shared favourite list, so the notification code finds Arsenal
        // when a push arrives.
        AppState.getInstance().user.favoriteTeams.add(arsenal);
    }

    /** The push message as GCM delivers it to the receiver. */
    private static Intent push(String home, String away, String values, String oldValues, String change) {
        // Every push carries id "e100" and status "67'" unless a test overwrites the id. values
        // and oldValues hold the home:away counts now and before the change.
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE");
        push.putExtra("id", "e100");
        push.putExtra("teamOne", home);
        push.putExtra("teamTwo", away);
        push.putExtra("status", "67'");
        push.putExtra("values", values);
        push.putExtra("oldValues", oldValues);
        push.putExtra("change", change);
        return push;
    }

    /** The receiver hands the message to the notification service, which posts it. */
    private List<Notification> receive(Intent push) {
        // onReceive only starts the service. The next lines build that service from the recorded
        // intent and run one start command, with flags 0 and startId 1.
        new PushReceiver().onReceive(app, push);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(PushNotificationService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(PushNotificationService.class, service).create().startCommand(0, 1);
        // The notification manager keeps every notification posted in the test, so a second
        // receive returns the earlier ones too.
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    @Test
    public void aGoalOfAFollowedTeamShowsANotificationThatOpensTheMatch() {
        List<Notification> shown = receive(push("Arsenal", "Chelsea", "2:1", "1:1", "goal"));

        assertEquals(1, shown.size());
        Notification goal = shown.get(0);
        assertEquals("Goal for favorite", goal.getChannelId());
        assertEquals("Arsenal - Chelsea", goal.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertTrue(goal.extras.getCharSequence(Notification.EXTRA_TEXT).toString().startsWith("2 - 1"));

        Intent open = shadowOf(goal.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // This flag and the serialized EventParams are what MainActivity reads to open the match.
        assertTrue(open.getBooleanExtra("INTENT_FROM_NOTIFICATION_OR_WIDGET", false));
        NotificationHelper.EventParams match = (NotificationHelper.EventParams) open.getSerializableExtra("INTENT_EXTRA_NOTIFICATION_EVENT_PARAMS");
        assertEquals("e100", match.eventId);
        assertEquals("Arsenal", match.homeTeam);
        // homeScore is the home side's part of "2:1".
        assertEquals("2", match.homeScore);

        // the tap: the main screen opens the match
        org.robolectric.android.controller.ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, open).setup();
        // Setting up MainActivity with the tap's intent starts the loader with the match id.
        Intent detail = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(LoadEventDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("e100", detail.getStringExtra("eventId"));
        // the main screen made again (a rotation) does not open it again
        MainActivity again = screen.recreate().get();
        // This drains every intent the recreated activity started and checks that none targets the
        // loader again.
        for (Intent started = shadowOf(again).getNextStartedActivity(); started != null; started = shadowOf(again).getNextStartedActivity()) {
            assertNotEquals(LoadEventDetailActivity.class.getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void aGoalAgainstTheFollowedTeamAndAnOtherMatchUseTheirOwnChannels() {
        // The score going from 1:1 to 1:2 means the away side scored against the followed home
        // side.
        List<Notification> shown = receive(push("Arsenal", "Chelsea", "1:2", "1:1", "goal"));
        assertEquals("Goal against favorite", shown.get(0).getChannelId());

        Intent other = push("Real Madrid", "Barcelona", "0:1", "0:0", "goal");
        // A different id makes this a separate notification. Neither team is followed, and
        // Barcelona, the away side, scored.
        other.putExtra("id", "e102");
        shown = receive(other);
        // Both notifications are counted because the manager keeps the first one.
        assertEquals(2, shown.size());
        boolean away = false;
        for (Notification n : shown) away |= "Away goal".equals(n.getChannelId());
        assertTrue(away);
    }

    @Test
    public void aRedCardNamesTheSideThatGotIt() {
        // a red card's values are the sides' red cards, now and before
        Notification red = receive(push("Arsenal", "Chelsea", "0:1", "0:0", "red")).get(0);

        // Red cards go from 0:0 to 0:1, so the away side, Chelsea, got the card.
        assertEquals("Red cards", red.getChannelId());
        assertEquals("Arsenal - Chelsea", red.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertTrue(red.extras.getCharSequence(Notification.EXTRA_TEXT).toString().startsWith("Red card for Chelsea"));
    }

    @Test
    public void theSoundsChosenInTheSettingsPlay() {
        // commit writes the choices synchronously, before MainActivity reads them.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(app.getString(R.string.settingsKeyGoal), "content://media/internal/audio/media/7")
                .putString(app.getString(R.string.settingsKeyRedCardSound), "content://media/internal/audio/media/9")
                .commit();
        // the app starts with the stored choices
        Robolectric.buildActivity(MainActivity.class).setup();

        // below Android 8 a notification plays its own sound (from 8 on its channel's, set by the system)
        int sdk = Build.VERSION.SDK_INT;
        // The field is set to N_MR1 (API 25) to take the pre-Android 8 path. It is static for the
        // whole test JVM, so the finally block restores it.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N_MR1);
        try {
            Notification goal = receive(push("Arsenal", "Chelsea", "2:1", "1:1", "goal")).get(0);
            assertEquals(Uri.parse("content://media/internal/audio/media/7"), goal.sound);
            Intent red = push("Real Madrid", "Barcelona", "1:0", "0:0", "red");
            red.putExtra("id", "e102");
            boolean redSound = false;
            // The red-card notification is looked for among all returned notifications, since the
            // first test notification is still held.
            for (Notification n : receive(red)) redSound |= Uri.parse("content://media/internal/audio/media/9").equals(n.sound);
            assertTrue(redSound);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void aFirstStartRegistersForPushesAndTellsTheBackendTheToken() throws Exception {
        // This fixes the token that registration will receive.
        GoogleCloudMessaging.setTokenForTest("gcm-token-1");
        // the app's first start in this process
        AppState.getInstance().initialized = false;
        try {
            Robolectric.buildActivity(MainActivity.class).setup();

            // The object is fetched once. The wait below keeps reading this same object, so it
            // must change in place as the backend stores the token.
            JsonObject saved = backend.server.data("settings_state").getAsJsonObject().getAsJsonObject("saved");
            // Device settings are saved under the key "device:" followed by the app's device id.
            String device = "device:" + AppState.getInstance().deviceId;
            Backend.waitFor(() -> saved.has(device) && saved.getAsJsonObject(device).has("pushToken"));
            assertEquals("gcm-token-1", saved.getAsJsonObject(device).get("pushToken").getAsString());
            assertEquals("gcm-token-1", AppState.getInstance().pushId);
        } finally {
            // The token is cleared so later tests start without a preset token.
            GoogleCloudMessaging.setTokenForTest(null);
        }
    }
}
