package com.soldavel.android.soccerlivescores.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.soldavel.android.soccerlivescores.Backend;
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

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {
    @Rule
    public Backend backend = new Backend();

    private Application app;

    @Before
    public void followArsenal() {
        app = RuntimeEnvironment.getApplication();
        FavoriteTeam arsenal = new FavoriteTeam();
        arsenal.id = "42";
        arsenal.name = "Arsenal";
        AppState.getInstance().user.favoriteTeams.add(arsenal);
    }

    /** The push message as GCM delivers it to the receiver. */
    private static Intent push(String home, String away, String values, String oldValues, String change) {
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
        new PushReceiver().onReceive(app, push);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(PushNotificationService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(PushNotificationService.class, service).create().startCommand(0, 1);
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
        assertTrue(open.getBooleanExtra("INTENT_FROM_NOTIFICATION_OR_WIDGET", false));
        NotificationHelper.EventParams match = (NotificationHelper.EventParams) open.getSerializableExtra("INTENT_EXTRA_NOTIFICATION_EVENT_PARAMS");
        assertEquals("e100", match.eventId);
        assertEquals("Arsenal", match.homeTeam);
        assertEquals("2", match.homeScore);

        // the tap: the main screen opens the match
        MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(LoadEventDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("e100", detail.getStringExtra("eventId"));
    }

    @Test
    public void aGoalAgainstTheFollowedTeamAndAnOtherMatchUseTheirOwnChannels() {
        List<Notification> shown = receive(push("Arsenal", "Chelsea", "1:2", "1:1", "goal"));
        assertEquals("Goal against favorite", shown.get(0).getChannelId());

        Intent other = push("Real Madrid", "Barcelona", "0:1", "0:0", "goal");
        other.putExtra("id", "e102");
        shown = receive(other);
        assertEquals(2, shown.size());
        boolean away = false;
        for (Notification n : shown) away |= "Away goal".equals(n.getChannelId());
        assertTrue(away);
    }
}
