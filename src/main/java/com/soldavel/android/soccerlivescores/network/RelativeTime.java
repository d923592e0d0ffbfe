/*
 * Turns a last-seen value into a short phrase, using the first time bucket that fits, from minutes
 * up to years. The caller passes now in milliseconds. Each bucket divides by its unit with integer
 * division, so every count rounds down.
 */
package com.soldavel.android.soccerlivescores.network;

import android.content.Context;

import com.soldavel.android.soccerlivescores.R;

/**
 * When a user was last seen, as the profile shows it: "online", "5 min ago", "yesterday",
 * "3 weeks ago"... The server's value is 0 when unknown, -1 when online, else a time in seconds
 * (or milliseconds) since the epoch.
 */
public final class RelativeTime {
    /**
     * Units are in milliseconds, to match elapsed.
     */
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private RelativeTime() {
    }

    /** "" when the time is unknown. */
    public static String formatRelative(Context context, long now, long timestamp) {
        if (timestamp == 0) {
            return "";
        }
        if (timestamp < 0) {
            return context.getString(R.string.string_online);
        }
        // Values below 100000000000 are taken as seconds, so 1700000000 becomes 1700000000000 ms.
        // Millisecond timestamps are already far above that limit.
        long millis = timestamp < 100000000000L ? timestamp * 1000 : timestamp;
        // A time in the future clamps to 0 elapsed and shows as 1 min ago.
        long elapsed = Math.max(0, now - millis);
        if (elapsed < HOUR) {
            // Under a minute still shows 1, so 30 s gives "1 min ago". 59 minutes gives 59.
            return Math.max(1, elapsed / MINUTE) + " " + context.getString(R.string.string_min_ago);
        }
        if (elapsed < DAY) {
            return elapsed / HOUR + " " + context.getString(R.string.string_hours_ago);
        }
        // Whole days, rounded down: 13 days gives 1 week, 45 days gives 1 month (months count as
        // 30 days), and 400 days gives 1 year.
        long days = elapsed / DAY;
        if (days == 1) {
            return context.getString(R.string.string_yesterday);
        }
        if (days < 7) {
            return days + " " + context.getString(R.string.string_days_ago);
        }
        if (days < 30) {
            return days / 7 + " " + context.getString(R.string.string_weeks_ago);
        }
        if (days < 365) {
            return days / 30 + " " + context.getString(R.string.string_months_ago);
        }
        return days / 365 + " " + context.getString(R.string.string_years_ago);
    }
}
