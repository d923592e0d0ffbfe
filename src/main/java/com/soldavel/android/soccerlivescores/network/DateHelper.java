package com.soldavel.android.soccerlivescores.network;

import android.content.Context;
import android.graphics.Color;
import android.text.format.DateFormat;

import java.util.Date;
import java.util.Random;
import java.util.TimeZone;

public class DateHelper {

    /** The device's offset from UTC now, in seconds, as the server's offset parameters take it. */
    public static int getUtcOffsetSeconds() {
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000;
    }

    /** A kick-off time (UTC milliseconds) as the device's clock shows it. */
    public static String formatTime(Context context, long utcTime) {
        return DateFormat.getTimeFormat(context).format(new Date(utcTime));
    }

    public static String formatDateTime(Context context, long utcTime) {
        Date date = new Date(utcTime);
        return DateFormat.getDateFormat(context).format(date) + " " + DateFormat.getTimeFormat(context).format(date);
    }

    /** Three random opaque colours: main, secondary and tertiary, for a first start. */
    public static int[] randomKickoffTime() {
        Random random = new Random();
        int[] colors = new int[3];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256));
        }
        return colors;
    }
}
