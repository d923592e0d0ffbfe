/*
 * Each constant is a single distinct bit, so flags can be combined with | and tested with (flags &
 * getMask()) != 0.
 */
package com.soldavel.android.soccerlivescores.theme;

/**
 * The notification settings as bits of the flags the server sends in a sync; the order is that of
 * AppPreferences.getNotificationFlags, whose last character is the lowest bit.
 */
public enum NotificationFlags {
    NOTIFICATION_GOALS(1L),
    NOTIFICATION_HT(1L << 1),
    NOTIFICATION_REDCARD(1L << 2),
    NOTIFICATION_FT(1L << 3),
    NOTIFICATION_SART(1L << 4),
    NOTIFICATION_LINEUPS(1L << 5),
    /**
     * Seven bits, with masks from 1 to 64. For example, goals and full time together are 1 | 8 =
     * 9.
     */
    NOTIFICATION_VIDEO(1L << 6);

    private final long mask;

    NotificationFlags(long mask) {
        this.mask = mask;
    }

    public long getMask() {
        return mask;
    }
}
