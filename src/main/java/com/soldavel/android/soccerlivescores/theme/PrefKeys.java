/*
 * Only the key strings live here; the values are stored under these exact strings, so changing a
 * string leaves the data already saved under the old one unread.
 */
package com.soldavel.android.soccerlivescores.theme;

/**
 * Keys of the values AppPreferences keeps in the default SharedPreferences.
 */
public final class PrefKeys {
    public static final String FAVORITE_LEAGUES = "favorite_leagues";
    public static final String FAVORITE_LEAGUES_ORDER = "favorite_leagues_order";
    public static final String FAVORITE_MATCHES = "favorite_matches";
    public static final String FOLLOWED_IDS = "followed_ids";
    public static final String LAST_LOGO_UPDATE = "last_logo_update";
    public static final String LAST_SYNC_TIME = "last_sync_time";
    public static final String LEAGUES_ORDER = "leagues_order";
    public static final String MAIN_COLOR = "main_color";
    public static final String MATCH_INDEX_MAP = "match_index_map";
    public static final String NOTIFICATIONS_ENABLED = "notifications_enabled";
    /**
     * Five separate keys that differ only by their suffix, so each list is read and written on its
     * own.
     */
    public static final String NOTIFICATION_LIST_0 = "notification_list_0";
    public static final String NOTIFICATION_LIST_1 = "notification_list_1";
    public static final String NOTIFICATION_LIST_2 = "notification_list_2";
    public static final String NOTIFICATION_LIST_NEG1 = "notification_list_neg1";
    public static final String NOTIFICATION_LIST_NEG2 = "notification_list_neg2";
    public static final String SECONDARY_COLOR = "secondary_color";
    /**
     * Three distinct keys: writing one never changes the other two.
     */
    public static final String SELECTED_IDS = "selected_ids";
    public static final String SELECTED_IDS_LEGACY = "selected_ids_legacy";
    public static final String SELECTED_IDS_SET = "selected_ids_set";
    public static final String TEAMS = "teams";
    public static final String TEAM_INDEX_MAP = "team_index_map";
    public static final String TEAM_LOGO_IDS = "team_logo_ids";
    public static final String UPDATED_LOGO_IDS = "updated_logo_ids";

    private PrefKeys() {
    }
}
