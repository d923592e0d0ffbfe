/*
 * Schedules two kinds of broadcasts to UpdateReceiver through AlarmManager: one repeating daily
 * reminder and one-shot alarms at match kick-off. Each alarm is tied to a PendingIntent whose
 * request code, action and data pick it out again later. updateAlarms either replaces the reminder
 * or cancels it, depending on the settings. scheduleEventAlarm and cancelAlarm build their intents
 * through eventIntent, so both of them match the same PendingIntent for a given event id.
 */
package com.soldavel.android.soccerlivescores.network;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.soldavel.android.soccerlivescores.broadcast.UpdateReceiver;

import java.util.Calendar;

import lib.sports.live.scores.core.AppSettings;
import lib.sports.live.scores.core.model.Event;

/**
 * The app's alarms, delivered to UpdateReceiver: the daily reminder of the day's matches of the
 * favourite teams, and one alarm per watchlisted match at its kick-off.
 */
public final class AlarmHelper {
    /**
     * The action tells the receiver which alarm fired. It also keeps event intents apart from the
     * reminder's, because PendingIntent matching compares actions.
     */
    public static final String ACTION_DAILY_REMINDER = "com.soldavel.android.soccerlivescores.ACTION_DAILY_REMINDER";
    public static final String ACTION_EVENT_ALARM = "com.soldavel.android.soccerlivescores.ACTION_EVENT_ALARM";
    /**
     * Extra keys the receiver reads: the match id and the alarm kind.
     */
    public static final String EXTRA_EVENT_ID = "eventId";
    public static final String EXTRA_ALARM_TYPE = "alarmType";

    /**
     * Fixed request code, so every call looks up the same reminder PendingIntent.
     */
    private static final int DAILY_REMINDER_REQUEST = 0;

    private AlarmHelper() {
    }

    /**
     * Sets the daily reminder to the settings' time when the reminder is on, cancels it otherwise.
     *
     * @param force whether the caller changed the time; the alarm is set anew in any case
     */
    public static void updateAlarms(Context context, AppSettings settings, boolean force) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, UpdateReceiver.class).setAction(ACTION_DAILY_REMINDER);
        // FLAG_NO_CREATE returns the existing PendingIntent, or null, without creating one. It is
        // only used to cancel the reminder.
        PendingIntent existing = PendingIntent.getBroadcast(context, DAILY_REMINDER_REQUEST, intent,
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (!settings.reminderEnabled) {
            if (existing != null) {
                alarmManager.cancel(existing);
                // Cancelling the PendingIntent as well as the alarm means a later FLAG_NO_CREATE
                // lookup finds nothing.
                existing.cancel();
            }
            return;
        }
        // Today at the settings' hour and minute, with seconds cleared. For example, 08:30 asked
        // at 09:00 is already past and moves to tomorrow's 08:30.
        Calendar next = Calendar.getInstance();
        next.set(Calendar.HOUR_OF_DAY, settings.reminderHour);
        next.set(Calendar.MINUTE, settings.reminderMinute);
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        // "<=" means a time equal to now also moves to the next day, so the first trigger is
        // always in the future.
        if (next.getTimeInMillis() <= System.currentTimeMillis()) {
            next.add(Calendar.DAY_OF_YEAR, 1);
        }
        // Same request code and same intent give the same PendingIntent, so setRepeating replaces
        // the earlier reminder instead of adding a second one.
        PendingIntent pending = PendingIntent.getBroadcast(context, DAILY_REMINDER_REQUEST, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // RTC_WAKEUP uses wall-clock time and wakes the device; the alarm then repeats every 24
        // hours from the first trigger.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, next.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pending);
    }

    /**
     * Sets the alarm of a match at its kick-off; a match that has started gets none.
     *
     * @param type   the kind of alarm (0: kick-off), handed to the receiver
     * @param extras more values for the receiver, or null
     */
    public static void scheduleEventAlarm(AlarmManager alarmManager, int type, Event event, Bundle extras, Context context) {
        // A kick-off at or before now gets no alarm at all; nothing is scheduled for matches
        // already under way.
        if (event.utcStartTime <= System.currentTimeMillis()) {
            return;
        }
        // event.id must be non-null, because its hashCode is the request code. The "event:" data
        // URI keeps two ids with equal hash codes in separate PendingIntents.
        Intent intent = eventIntent(context, event.id).putExtra(EXTRA_ALARM_TYPE, type);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // FLAG_UPDATE_CURRENT replaces the extras of a PendingIntent that already exists, and
        // AlarmManager.set then replaces that match's earlier alarm.
        PendingIntent pending = PendingIntent.getBroadcast(context, event.id.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, event.utcStartTime, pending);
    }

    /**
     * Rebuilds the intent without the type or extra values. Extras are not part of PendingIntent
     * matching, so this still finds the alarm that scheduleEventAlarm set. It does nothing when
     * there is none.
     */
    public static void cancelAlarm(AlarmManager alarmManager, String eventId, Context context) {
        PendingIntent pending = PendingIntent.getBroadcast(context, eventId.hashCode(), eventIntent(context, eventId),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (pending != null) {
            alarmManager.cancel(pending);
            pending.cancel();
        }
    }

    /**
     * Shared by scheduling and cancelling; the action, component and data must stay the same in
     * both for cancelAlarm to find the alarm.
     */
    private static Intent eventIntent(Context context, String eventId) {
        return new Intent(context, UpdateReceiver.class)
                .setAction(ACTION_EVENT_ALARM)
                .setData(android.net.Uri.parse("event:" + eventId))
                .putExtra(EXTRA_EVENT_ID, eventId);
    }
}
