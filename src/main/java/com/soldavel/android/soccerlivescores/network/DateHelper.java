/*
 * Formats times and day labels for the UI from UTC milliseconds, always in the device's default
 * time zone and locale. It also gives the UTC offset that the server requests take. getDayLabel
 * maps the scores pager's positions to days around today. randomKickoffTime returns three colour
 * values from ThemeColors.
 */
package com.soldavel.android.soccerlivescores.network;

import android.content.Context;
import android.text.format.DateFormat;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.theme.ThemeColors;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateHelper {

    /** The device's offset from UTC now, in seconds, as the server's offset parameters take it. */
    public static int getUtcOffsetSeconds() {
        // getOffset at the current instant includes daylight saving: a device at UTC+2 gives 7200.
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000;
    }

    /** A kick-off time (UTC milliseconds) as the device's clock shows it. */
    public static String formatTime(Context context, long utcTime) {
        // Android's DateFormat follows the user's 12-hour or 24-hour setting.
        return DateFormat.getTimeFormat(context).format(new Date(utcTime));
    }

    public static String formatDateTime(Context context, long utcTime) {
        Date date = new Date(utcTime);
        // The device's short date form and time form, joined by one space.
        return DateFormat.getDateFormat(context).format(date) + " " + DateFormat.getTimeFormat(context).format(date);
    }

    /**
     * The day of a time (UTC milliseconds) as "EEE, dd MMM yyyy" in the device's locale and time
     * zone; the callers append " HH:mm" and parse the two back into a time.
     */
    public static String formatDate(Context context, long utcTime) {
        // A new SimpleDateFormat each call, since the class is not thread-safe. Weekday and month
        // names are localized, so parsing back must use the same default locale.
        return new SimpleDateFormat("EEE, dd MMM yyyy", Locale.getDefault()).format(new Date(utcTime));
    }

    /**
     * The title of a scores day page: pages 0..4 are the days -2..+2 from today; yesterday, today
     * and tomorrow are named, the other two show their weekday and date.
     */
    public static String getDayLabel(int position, Context context) {
        // Example: position 4 gives day 2, shown as that date's "EEE d MMM". Position 2 gives day
        // 0, today.
        int day = position - 2;
        if (day == -1) return context.getString(R.string.day_label_yesterday);
        if (day == 0) return context.getString(R.string.day_label_today);
        if (day == 1) return context.getString(R.string.day_label_tomorrow);
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, day);
        return new SimpleDateFormat("EEE d MMM", Locale.getDefault()).format(calendar.getTime());
    }

    /**
     * The colours of a first start: main, secondary and tertiary, the app's own (app_main_color and
     * app_secondary_color, which white text reads on and which tell a match's two sides apart).
     */
    public static int[] randomKickoffTime() {
        return new int[]{ThemeColors.MAIN_COLOR, ThemeColors.accentColor, ThemeColors.primaryHighlightColor};
    }
}
