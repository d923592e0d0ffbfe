/*
 * Posts a notification for one push message through NotificationHelper. The static notify does all
 * the work, so code in the same package can post one without starting the service. It first makes
 * sure the channels exist. A custom text short-circuits everything else. Otherwise every extra is
 * read with an empty-string default and the two scores are parsed. EventParams is filled in, and
 * the change string chooses which helper method to call, which text to show, which sound from
 * AppSettings to use, and which label to pass.
 */
package com.soldavel.android.soccerlivescores.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.notifications.NotificationChannels;
import com.soldavel.android.soccerlivescores.notifications.NotificationHelper;

import lib.sports.live.scores.core.AppSettings;
import lib.sports.live.scores.core.AppState;

/**
 * Turns a push message (as PushReceiver copies it) into a notification. The message's extras:
 * id (the match), teamOne and teamTwo, status (the match time shown, e.g. "67'"), values and
 * oldValues (the score now and before, "home:away"; for a red card the sides' red cards), change
 * (what happened: goal, red, start, ht, 2nd, ft, lineups, video), and custom (a message of its own,
 * shown as it is).
 */
public class PushNotificationService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A missing intent posts nothing; the service still stops.
        if (intent != null) {
            notify(this, intent);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    /**
     * Static, and needs only a Context, so it can run outside the service's lifecycle.
     */
    static void notify(Context context, Intent intent) {
        AppState appState = AppState.getInstance();
        // the sounds chosen in the settings
        AppSettings settings = AppSettings.getInstance();
        // the notifications post to their channels, which must exist first (Android 8+)
        NotificationChannels.createChannels(context);
        NotificationHelper helper = new NotificationHelper(context);
        String custom = text(intent, "custom");
        // A non-empty custom text wins over every other extra: with custom "Server news", the
        // notification is titled with the app name, and id, teams and change are ignored.
        if (!custom.isEmpty()) {
            helper.notifyCustomMessage(appState, context.getString(R.string.app_name), custom, "");
            return;
        }
        String eventId = text(intent, "id");
        String teamOne = text(intent, "teamOne");
        String teamTwo = text(intent, "teamTwo");
        String status = text(intent, "status");
        // values "2:1" gives {"2", "1"}. A missing extra becomes "", which parses to {"0", "0"},
        // so the score fields are never null.
        String[] score = score(text(intent, "values"));
        String[] oldScore = score(text(intent, "oldValues"));
        String change = text(intent, "change");

        NotificationHelper.EventParams params = new NotificationHelper.EventParams();
        params.eventId = eventId;
        params.homeTeam = teamOne;
        params.awayTeam = teamTwo;
        params.homeScore = score[0];
        params.awayScore = score[1];
        params.matchTime = status;
        // The time the message was handled, not when the event happened.
        params.timestamp = System.currentTimeMillis();

        // With teamOne "A", teamTwo "B" and values "2:1", match is "A - B" and result is "A 2 - 1
        // B". Start, lineups and video show match; ht, 2nd and ft show result.
        String match = teamOne + " - " + teamTwo;
        String result = teamOne + " " + score[0] + " - " + score[1] + " " + teamTwo;
        switch (change) {
            case "goal":
                // Both the new and the old score of each side are passed, so the helper can
                // compare them: oldValues "1:1" and values "2:1" means the home side scored.
                helper.notifyGoalScored(appState, teamOne, teamTwo, score[0] + " - " + score[1], status, eventId,
                        score[0], oldScore[0], score[1], oldScore[1], params);
                break;
            case "red":
                // values and oldValues count the sides' red cards: the side whose count rose is named
                helper.notifyEventUpdate(appState, match, context.getString(R.string.string_red_card_for) + " #name#",
                        status, eventId, teamOne, teamTwo, oldScore[0], score[0], oldScore[1], score[1], params, "Red cards");
                break;
            // Each change has its own sound: start and 2nd use matchStartSound, ht uses
            // awaitedSound, ft uses finishedSound, and lineups and video use notificationSound.
            // The last argument is a fixed English label.
            case "start":
                helper.notifyTextEvent(appState, status, match, context.getString(R.string.string_start_game_notification),
                        eventId, settings.matchStartSound, true, params, "Kick off!");
                break;
            case "ht":
                helper.notifyTextEvent(appState, status, result, context.getString(R.string.string_halftime_notification),
                        eventId, settings.awaitedSound, true, params, "Half time (HT)");
                break;
            case "2nd":
                helper.notifyTextEvent(appState, status, result, context.getString(R.string.string_second_half),
                        eventId, settings.matchStartSound, true, params, "2nd half kick off!");
                break;
            case "ft":
                helper.notifyTextEvent(appState, status, result, context.getString(R.string.string_fulltime_notification),
                        eventId, settings.finishedSound, true, params, "Full time (FT)");
                break;
            case "lineups":
                helper.notifyTextEvent(appState, status, match, context.getString(R.string.string_lineups_notification),
                        eventId, settings.notificationSound, true, params, "Lineups");
                break;
            case "video":
                helper.notifyTextEvent(appState, status, match, context.getString(R.string.string_videos_notification),
                        eventId, settings.notificationSound, true, params, "New video is available");
                break;
            // Any other change, including a missing one (read as ""), posts a plain score update.
            default:
                helper.notifyMatchUpdate(appState, match, status, score[0] + " - " + score[1], eventId, settings.notificationSound,
                        "", params, "Custom Notifications");
                break;
        }
    }

    /**
     * Never returns null, which the switch on change depends on: switching on a null String throws
     * a NullPointerException.
     */
    private static String text(Intent intent, String key) {
        String value = intent.getStringExtra(key);
        return value == null ? "" : value;
    }

    /** "2:1" as {"2", "1"}; anything else as {"0", "0"}. */
    private static String[] score(String value) {
        // String.split drops trailing empty parts, so "2:" becomes one part and gives zeros.
        // "2:1:0" has three parts and also gives zeros. " 3 : 0 " is trimmed to {"3", "0"}.
        String[] parts = value.split(":");
        if (parts.length != 2) {
            return new String[] {"0", "0"};
        }
        return new String[] {parts[0].trim(), parts[1].trim()};
    }
}
