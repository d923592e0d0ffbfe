/*
 * Exercises AppPreferences with Robolectric's application context. Each save method writes one
 * part of the state, and loadAppState reads all of it back into a fresh AppState. Robolectric
 * gives each test empty preferences, so the second test sees no saved teams and only defaults. The
 * tests pin down which fields survive a round trip and which defaults and generated values a first
 * load supplies. They also check that syncSettings persists a server response only when its status
 * is OK.
 */
package com.soldavel.android.soccerlivescores.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.Category;
import lib.sports.live.scores.core.model.FavoriteTeam;
import lib.sports.live.scores.core.model.League;
import lib.sports.live.scores.core.model.SyncResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

import com.soldavel.android.soccerlivescores.theme.NotificationFlags;

@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void savedStateLoadsBackIntoAFreshAppState() {
        AppState saved = new AppState();
        // The three colours are taken in order: the load checks the first as mainColor and the
        // third as tertiaryColor.
        AppPreferences.saveThemeColors(context, saved, 1, 2, 3);
        Category team = new Category();
        team.id = "t1";
        team.name = "Arsenal";
        AppPreferences.saveTeamList(context, Collections.singletonList(team));
        FavoriteTeam reminder = new FavoriteTeam();
        reminder.teamKey = "Chelsea";
        // The reminder is saved through teamKey but comes back with the same text in teamName, so
        // save and load must map between the two fields.
        AppPreferences.saveReminderList(context, Collections.singletonList(reminder));
        League league = new League();
        league.id = "l1";
        league.countryKey = "Spain";
        // In the same way, countryKey is saved and comes back as countryName.
        AppPreferences.saveNotificationList(context, Collections.singletonList(league));
        AppPreferences.saveTeamSubscriptions(context, listOf("a", "b"));

        AppState loaded = AppPreferences.loadAppState(context, new AppState());

        assertEquals(1, loaded.mainColor);
        assertEquals(3, loaded.tertiaryColor);
        assertEquals("Arsenal", loaded.user.teams.get(0).name);
        assertEquals("Chelsea", loaded.user.favoriteTeams.get(0).teamName);
        assertEquals("l1", loaded.user.leagues.get(0).id);
        assertEquals("Spain", loaded.user.leagues.get(0).countryName);
        assertEquals(listOf("a", "b"), loaded.teamSubscriptions);
        // When no id is stored, the load generates a 40-character deviceId. uniqueId is that id
        // with a two-letter prefix, so the two must stay in step.
        assertEquals(40, loaded.deviceId.length());
        assertEquals("XX" + loaded.deviceId, loaded.uniqueId);
        // firstRun is still true after all these saves, so none of the save methods clears it.
        assertTrue(loaded.firstRun);
    }

    @Test
    public void aFirstLoadHasDefaultsAndRandomColoursThatStay() {
        AppState first = AppPreferences.loadAppState(context, new AppState());
        // These are the defaults on an empty store: day index 3, goal notifications on and
        // red-card notifications off.
        assertEquals(3, first.selectedDay);
        assertTrue(first.notificationSettings.notifyGoals);
        assertFalse(first.notificationSettings.notifyRedCard);
        assertTrue(first.user.teams.isEmpty());

        // A second load must return the same colours, so the first load has to persist the random
        // colours it picks.
        AppState second = AppPreferences.loadAppState(context, new AppState());
        assertEquals(first.mainColor, second.mainColor);
        assertEquals(first.secondaryColor, second.secondaryColor);
    }

    @Test
    public void syncedSettingsAreKeptAndAFailedSyncChangesNothing() {
        SyncResponse response = new SyncResponse();
        response.status = "OK";
        response.displayName = "Kim";
        // Notification flags form a bit mask. OR-ing the goal and red-card masks must turn on
        // exactly those two settings and leave half-time off.
        response.notificationFlags = NotificationFlags.NOTIFICATION_GOALS.getMask() | NotificationFlags.NOTIFICATION_REDCARD.getMask();
        AppState state = new AppState();
        AppPreferences.syncSettings(response, state, context);

        AppState loaded = AppPreferences.loadAppState(context, new AppState());
        assertEquals("Kim", loaded.user.displayName);
        assertTrue(loaded.notificationSettings.notifyGoals);
        assertTrue(loaded.notificationSettings.notifyRedCard);
        assertFalse(loaded.notificationSettings.notifyHalfTime);

        // A status other than OK must leave the stored values untouched, so the earlier display
        // name still loads.
        response.status = "FAIL";
        response.displayName = "Other";
        AppPreferences.syncSettings(response, state, context);
        assertEquals("Kim", AppPreferences.loadAppState(context, new AppState()).user.displayName);
    }

    /**
     * Returns a mutable ArrayList so that assertEquals compares it with the loaded list by
     * contents.
     */
    private static ArrayList<String> listOf(String... items) {
        return new ArrayList<>(java.util.Arrays.asList(items));
    }
}
