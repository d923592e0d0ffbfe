/*
 * Stores and reads the app's settings and user data in the default SharedPreferences. Scalar
 * values go through the typed save helpers, lists and sets are stored as Gson JSON strings, and
 * team subscriptions are stored as one semicolon-joined string. loadAppState rebuilds an AppState,
 * and the AppSettings singleton, from these keys, falling back to defaults and to empty
 * collections when a value is missing or unparsable. syncSettings copies a server SyncResponse
 * into AppState and writes it back through the same keys that loadAppState reads. migrateSettings
 * runs one-time upgrades of stored values, each guarded by its own boolean flag. Most writes use
 * apply(), so they reach disk asynchronously while the in-memory preferences update at once.
 */
package com.soldavel.android.soccerlivescores.network;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.config.AppConfig;
import com.soldavel.android.soccerlivescores.notifications.ExtraRingtonePreference;
import com.soldavel.android.soccerlivescores.profile.photo.PhotoLoader;
import com.soldavel.android.soccerlivescores.theme.NotificationFlags;
import com.soldavel.android.soccerlivescores.theme.PrefKeys;
import com.soldavel.android.soccerlivescores.theme.ThemeColors;
import com.soldavel.android.soccerlivescores.analytics.Analytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.AppSettings;
import lib.sports.live.scores.core.model.Category;
import lib.sports.live.scores.core.model.FavoriteTeam;
import lib.sports.live.scores.core.model.FollowingUser;
import lib.sports.live.scores.core.model.League;
import lib.sports.live.scores.core.model.SyncResponse;

import java.io.File;
import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Holds only static helpers over the default SharedPreferences; callers pass a Context, and the
 * public constructor keeps no state.
 */
public class AppPreferences {
   public AppPreferences() {
   }

   /**
    * Unlike the other list savers, this one builds Gson with serializeNulls, so null League fields
    * are written as explicit JSON nulls. loadAppState reads the list back from the same string
    * resource key.
    */
   public static void saveNotificationList(Context context, List<League> notificationList) {
      GsonBuilder converter = new GsonBuilder();
      converter.serializeNulls();
      String jsonNotificationList = converter.create().toJson(notificationList);
      saveString(context, context.getString(R.string.app_prefs_notification_list), jsonNotificationList);
   }

   /**
    * Returns the JSON it stored so a caller can reuse it. loadAppState parses the same
    * PrefKeys.TEAMS value back into a list of Category objects.
    */
   public static String saveTeamList(final Context context, List<Category> teamList) {
      Gson converter = new Gson();
      String json = converter.toJson(teamList);
      saveString(context, PrefKeys.TEAMS, json);
      return json;
   }

   /**
    * Updates the three colour fields on the given AppState first and then persists them in one
    * editor. Because of that order, in-memory state reflects the new colours even before apply()
    * finishes writing to disk.
    */
   @SuppressLint({"NewApi"})
   public static void saveThemeColors(final Context context, AppState appState, int mainColor, int secondaryColor, int tertiaryColor) {
      SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
      appState.mainColor = mainColor;
      appState.secondaryColor = secondaryColor;
      appState.tertiaryColor = tertiaryColor;
      Editor editor = sharedPrefs.edit();
      editor.putInt(context.getString(R.string.app_prefs_main_color), mainColor);
      editor.putInt(context.getString(R.string.app_prefs_secondary_color), secondaryColor);
      editor.putInt(context.getString(R.string.app_prefs_tertiary_color), tertiaryColor);
      editor.apply();
   }

   /**
    * The stored FavoriteTeam JSON is what the version4_7 migration reserializes. When loadAppState
    * reads it back, it recomputes teamName and leagueName from the stored keys.
    */
   public static String saveReminderList(final Context context, List<FavoriteTeam> reminders) {
      Gson converter = new Gson();
      String json = converter.toJson(reminders);
      saveString(context, context.getString(R.string.app_prefs_reminder_list), json);
      return json;
   }

   /**
    * Stored under PrefKeys.FAVORITE_LEAGUES; loadAppState parses this key back into
    * user.favoriteLeagues.
    */
   public static void saveFavoriteLeagues(final Context context, List<FollowingUser> leagues) {
      Gson converter = new Gson();
      String json = converter.toJson(leagues);
      saveString(context, PrefKeys.FAVORITE_LEAGUES, json);
   }

   /**
    * Stored under PrefKeys.FAVORITE_MATCHES; syncSettings passes user.followingUsers here, and
    * loadAppState assigns the parsed list back to user.followingUsers.
    */
   public static void saveFavoriteMatches(final Context context, List<FollowingUser> favoriteMatches) {
      final Gson converter = new Gson();
      final String json = converter.toJson(favoriteMatches);
      saveString(context, PrefKeys.FAVORITE_MATCHES, json);
   }

   /**
    * Returns its input unchanged so a call can be used inline as the value being stored. apply()
    * only schedules the disk write.
    */
   @SuppressLint({"NewApi"})
   public static int saveInt(Context context, String keyName, int value) {
      SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
      Editor editor = sharedPrefs.edit();
      editor.putInt(keyName, value);
      editor.apply();
      return value;
   }

   /**
    * Stores the list as a JSON array string, for example ["a","b"]. To read it back, a caller must
    * parse it with a matching TypeToken, as loadStringIndexMap does.
    */
   public static void saveStringList(final Context context, String keyName, final List<String> list) {
      Gson converter = new Gson();
      final String jsonList = converter.toJson(list);
      saveString(context, keyName, jsonList);
   }

   /**
    * The Long is unboxed by putLong, so value must be non-null or a NullPointerException is thrown
    * before anything is stored.
    */
   public static long saveLong(Context context, String keyName, Long value) {
      SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
      Editor editor = sharedPrefs.edit();
      editor.putLong(keyName, value);
      editor.apply();
      return value;
   }

   /**
    * Stores a native string set rather than JSON; this is the form the version402 migration uses
    * for PrefKeys.SELECTED_IDS_SET.
    */
   public static void saveStringSet(Context context, String keyName, Set<String> value) {
      SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
      Editor editor = sharedPrefs.edit();
      editor.putStringSet(keyName, value);
      editor.apply();
   }

   /**
    * The general string writer that most other savers in this class delegate to. It returns the
    * stored value so callers can chain it.
    */
   @SuppressLint({"NewApi"})
   public static String saveString(Context context, String p_string_keyName, String p_string_value) {
      SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
      Editor editor = sharedPrefs.edit();
      editor.putString(p_string_keyName, p_string_value);
      editor.apply();
      return p_string_value;
   }

   /**
    * Returns the stored flag. syncSettings uses this method for each verified, privacy and
    * notification flag it copies from the server.
    */
   @SuppressLint({"NewApi"})
   public static boolean saveBoolean(Context context, String p_string_keyName, boolean p_bool_value) {
      SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
      Editor editor = sharedPrefs.edit();
      editor.putBoolean(p_string_keyName, p_bool_value);
      editor.apply();
      return p_bool_value;
   }

   /**
    * The set becomes a JSON array; loadAppState reads it back as a HashSet, so the order in the
    * stored array has no meaning.
    */
   public static void saveSelectedIds(Context context, final Set<String> selectedIdsSet) {
      Gson converter = new Gson();
      String jsonList = converter.toJson(selectedIdsSet);
      saveString(context, PrefKeys.SELECTED_IDS, jsonList);
   }

   /**
    * Nothing happens when response is null or its status is "FAIL". Otherwise the response
    * overwrites the user profile, lists and notification flags in appState and persists each one.
    * The response's string and list fields are dereferenced directly, so they must be non-null.
    */
   public static void syncSettings(final SyncResponse response, final AppState appState, final Context context) {

      if (response != null && !response.status.equals("FAIL")) {

         // photoUrl is assigned before the isEmpty check, so an empty URL clears the photo field
         // and skips PhotoLoader.load.
         appState.user.photoUrl = response.photoUrl;
         if (!appState.user.photoUrl.isEmpty()) {
            PhotoLoader.load(context, appState.user.photoUrl);
         }

         appState.user.countryLabel = response.countryLabel;
         appState.user.rank = response.rank;

         appState.user.isPrivate = response.isPrivate;
         appState.user.verified = response.verified;
         saveBoolean(context, context.getString(R.string.app_prefs_is_verified), appState.user.verified);
         saveBoolean(context, context.getString(R.string.app_prefs_site_privacy), appState.user.isPrivate);

         appState.user.level = response.level;
         appState.user.points = response.points;

         // Display name and avatar URL are written to storage only when they differ from the
         // current in-memory values, which avoids redundant writes on repeated syncs.
         if (!response.displayName.equals(appState.user.displayName)) {
            appState.user.displayName = response.displayName;
            saveString(context, context.getString(R.string.app_prefs_display_name), appState.user.displayName);
         }
         if (!response.avatarUrl.equals(appState.user.avatarUrl)) {
            appState.user.avatarUrl = response.avatarUrl;
            saveString(context, context.getString(R.string.app_prefs_avatar_url), appState.user.avatarUrl);
         }
         // The lists below are replaced wholesale, with no merge, and each is saved under the key
         // that loadAppState later reads.
         appState.user.leagues = response.leagues;
         saveNotificationList(context, appState.user.leagues);

         appState.user.favoriteTeams = response.favoriteTeams;
         saveReminderList(context, appState.user.favoriteTeams);

         appState.user.teams = response.teams;
         saveTeamList(context, appState.user.teams);

         appState.user.followingUsers = response.followingUsers;
         saveFavoriteMatches(context, appState.user.followingUsers);

         // notification flags sent by the server
         appState.notificationSettings.notifyKickoff = (response.notificationFlags.longValue() & NotificationFlags.NOTIFICATION_SART.getMask()) != 0;
         // Each setting is one bit of notificationFlags: the flag is true when ANDing with that
         // setting's mask gives a non-zero result. For example, flags 5 with a mask of 4 gives 4,
         // so the setting is on.
         saveBoolean(context, context.getString(R.string.app_prefs_notify_kickoff), appState.notificationSettings.notifyKickoff);
         appState.notificationSettings.notifyHalfTime = (response.notificationFlags.longValue() & NotificationFlags.NOTIFICATION_HT.getMask()) != 0;
         saveBoolean(context, context.getString(R.string.app_prefs_notify_half_time), appState.notificationSettings.notifyHalfTime);
         appState.notificationSettings.notifyFullTime = (response.notificationFlags.longValue() & NotificationFlags.NOTIFICATION_FT.getMask()) != 0;
         saveBoolean(context, context.getString(R.string.app_prefs_notify_full_time), appState.notificationSettings.notifyFullTime);
         appState.notificationSettings.notifyGoals = (response.notificationFlags.longValue() & NotificationFlags.NOTIFICATION_GOALS.getMask()) != 0;
         saveBoolean(context, context.getString(R.string.app_prefs_notify_goals), appState.notificationSettings.notifyGoals);
         appState.notificationSettings.notifyRedCard = (response.notificationFlags.longValue() & NotificationFlags.NOTIFICATION_REDCARD.getMask()) != 0;
         saveBoolean(context, context.getString(R.string.app_prefs_notify_red_card), appState.notificationSettings.notifyRedCard);
         appState.notificationSettings.notifyLineups = (response.notificationFlags.longValue() & NotificationFlags.NOTIFICATION_LINEUPS.getMask()) != 0;
         saveBoolean(context, context.getString(R.string.app_prefs_notify_lineups), appState.notificationSettings.notifyLineups);
         appState.notificationSettings.notifyVideo = (response.notificationFlags.longValue() & NotificationFlags.NOTIFICATION_VIDEO.getMask()) != 0;
         saveBoolean(context, context.getString(R.string.app_prefs_notify_video), appState.notificationSettings.notifyVideo);

         // The local list is sorted in place before the comparison because ArrayList.equals
         // compares elements in order; the response list itself is not sorted here. Storage is
         // rewritten only when the two lists differ.
         Collections.sort(appState.teamSubscriptions);
         if (!response.teamSubscriptions.equals(appState.teamSubscriptions)) {
            appState.teamSubscriptions = response.teamSubscriptions;
            saveTeamSubscriptions(context, appState.teamSubscriptions);
         }

         appState.user.favoriteLeagues = response.favoriteLeagues;
         saveFavoriteLeagues(context, appState.user.favoriteLeagues);

         // Analytics.trackSync is reached only after a successful, non-null response has been
         // applied.
         Analytics.trackSync(context);
      }
   }

   /** The daily reminder's time (and options) chosen in the settings; the reminder is on from now. */
   public static void saveReminderTime(Context context, AppSettings settings, int hour, int minute, int options) {
      // These assignments update the in-memory settings; the three following saveInt calls persist
      // hour, minute and options under the keys that loadSettings reads.
      settings.reminderHour = hour;
      settings.reminderMinute = minute;
      settings.reminderOptions = options;
      settings.reminderEnabled = true;
      saveInt(context, context.getString(R.string.app_prefs_reminder_hour), hour);
      saveInt(context, context.getString(R.string.app_prefs_reminder_minute), minute);
      saveInt(context, context.getString(R.string.app_prefs_reminder_options), options);
   }

   /**
    * Writes under PrefKeys.SECONDARY_COLOR; getSecondaryColor reads this key back, with a resource
    * colour as its default.
    */
   public static void saveSecondaryColor(Context context, int value) {

      Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
      editor.putInt(PrefKeys.SECONDARY_COLOR, value);
      editor.apply();
   }

   public static void saveMainColor(Context context, int value) {

      Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
      editor.putInt(PrefKeys.MAIN_COLOR, value);
      editor.apply();
   }

   /**
    * getLastSyncText reads this value back; while it is 0 or missing, that method shows the label
    * without a date.
    */
   public static void saveLastSyncTime(Context context, Long value) {

      Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
      editor.putLong(PrefKeys.LAST_SYNC_TIME, value);
      editor.apply();
   }

   /**
    * loadAppState parses this JSON back into user.followedIds, falling back to an empty list.
    */
   public static void saveFollowedIds(Context context, List<String> followedIds) {
      Gson converter = new Gson();
      String jsonList = converter.toJson(followedIds);
      saveString(context, PrefKeys.FOLLOWED_IDS, jsonList);
   }

   /**
    * Round trip with splitSemicolon in loadAppState: ["12","7"] is stored as "12;7" and read back
    * as ["12","7"]. An element that contains ';' would come back split into two entries.
    */
   public static void saveTeamSubscriptions(final Context context, ArrayList<String> p_teamSubscriptions) {
      String data = joinWithSemicolon(p_teamSubscriptions);
      saveString(context, context.getString(R.string.app_prefs_team_subscriptions), data);
   }

   /**
    * A missing theme value counts as dark, and any non-dark value gets the light style. setTheme
    * must run before the activity's views are created to take effect. ThemeColors.textColor, the
    * text colour of the views that paint themselves (standings), follows the theme.
    */
   public static void applyTheme(Activity act) {
      // The dark resource string doubles as the default, so a fresh install with no stored theme
      // takes the dark branch.
      SharedPreferences appPrefs = PreferenceManager.getDefaultSharedPreferences(act);
      String mainTheme = appPrefs.getString(act.getString(R.string.app_prefs_theme_type), act.getString(R.string.app_prefs_theme_type_dark));
      if (mainTheme.equals(act.getString(R.string.app_prefs_theme_type_dark))) {
         act.setTheme(R.style.AppThemeDark);
         ThemeColors.textColor = ThemeColors.darkThemeTextColor;
         ThemeColors.upperColors = ThemeColors.darkThemeUpperColors;
         ThemeColors.lowerColors = ThemeColors.darkThemeLowerColors;
      } else {
         act.setTheme(R.style.AppThemeLight);
         ThemeColors.textColor = ThemeColors.lightThemeTextColor;
         ThemeColors.upperColors = ThemeColors.lightThemeUpperColors;
         ThemeColors.lowerColors = ThemeColors.lightThemeLowerColors;
      }
   }

   /**
    * Stores the default ringtone when the preference is still empty.
    */
   private static void putDefaultIfEmpty(Context context, SharedPreferences sharedPreferences, int defaultValKeyId) {
      // An empty stored string counts the same as a missing key, so a preference cleared to "" is
      // also reset to ExtraRingtonePreference's default URI.
      String prefKey = context.getString(defaultValKeyId);
      String value = sharedPreferences.getString(prefKey, "");
      if (value.isEmpty()) {
         saveString(context, prefKey, ExtraRingtonePreference.getDefaultUriString());
      }
   }

   public static void migrateSettings(Context ctx) {

      // Each block below runs once per install: it checks its flag, and the flag is written in the
      // same editor as that block's changes, so the flag and the migrated values are stored
      // together.
      SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(ctx);
      if (!sharedPreferences.getBoolean("version292", false)) {
         Editor editor = sharedPreferences.edit();
         editor.putBoolean("version292", true);
         // This block uses commit(), which writes synchronously, so the flag is on disk before the
         // cache directories are emptied.
         editor.commit();
         deleteCachedFiles(ctx, "flags");
         deleteCachedFiles(ctx, "teamlogo");
         deleteCachedFiles(ctx, "playerpics");
         deleteCachedFiles(ctx, "channels");
         deleteCachedFiles(ctx, "oddproviders");
      }

      if (!sharedPreferences.getBoolean("version399", false)) {
         Editor editor = sharedPreferences.edit();
         editor.putBoolean("version399", true);

         // theme migration
         String val = sharedPreferences.getString(ctx.getString(R.string.app_prefs_theme_type), ctx.getString(R.string.app_prefs_theme_type_dark));
         if (val.equals(ctx.getString(R.string.app_prefs_theme_type_dark)) || val.equals(ctx.getString(R.string.app_prefs_theme_type_moonlight))) {
            // keep values
         } else {
            if (val.equals(ctx.getString(R.string.app_prefs_default_value_theme))) {
               editor.putString(ctx.getString(R.string.app_prefs_theme_type), ctx.getString(R.string.app_prefs_theme_type_dark));
            } else {
               editor.putString(ctx.getString(R.string.app_prefs_theme_type), ctx.getString(R.string.app_prefs_theme_type_moonlight));
            }
         }

         //gui theme migration
         String guiTheme = sharedPreferences.getString(ctx.getString(R.string.app_prefs_theme_gui), "");
         if (guiTheme.equals(ctx.getString(R.string.app_prefs_theme_gui_flatty)) || guiTheme.equals(ctx.getString(R.string.app_prefs_theme_gui_colorful))) {
            // keep values
         } else {
            if (guiTheme.equals(ctx.getString(R.string.app_prefs_default_val_gui_theme))) {
               editor.putString(ctx.getString(R.string.app_prefs_theme_gui), ctx.getString(R.string.app_prefs_theme_gui_flatty));
            } else {
               editor.putString(ctx.getString(R.string.app_prefs_theme_gui), ctx.getString(R.string.app_prefs_theme_gui_colorful));
            }
         }
         editor.apply();
      }

      if (!sharedPreferences.getBoolean("version402", false)) {
         Editor editor = sharedPreferences.edit();
         editor.putBoolean("version402", true);
         // Resets the selection to an empty native string set and clears the legacy string key, so
         // the selection starts empty after this upgrade.
         Set<String> list = new HashSet<>();
         editor.putStringSet(PrefKeys.SELECTED_IDS_SET, list);
         editor.putString(PrefKeys.SELECTED_IDS_LEGACY, "");
         editor.apply();
      }

      if (!sharedPreferences.getBoolean("version4_1", false)) {
         Editor editor = sharedPreferences.edit();
         editor.putBoolean("version4_1", true);
         String startTabKey = ctx.getString(R.string.app_prefs_start_tab);
         // Only a stored start tab of 2 is remapped, to 3. A missing key reads 0 and is left
         // untouched, and other values stay as they are.
         int startTab = sharedPreferences.getInt(startTabKey, 0);
         if (startTab == 2) {
            editor.putInt(startTabKey, 3);
         }
         editor.apply();
      }

      if (!sharedPreferences.getBoolean("version4_7", false)) {
         Editor editor = sharedPreferences.edit();
         editor.putBoolean("version4_7", true);
         String reminderListKey = ctx.getString(R.string.app_prefs_reminder_list);
         // An empty reminder list is skipped. Otherwise the stored JSON is replaced with
         // JsonReserializer's output under the same key.
         String jsonData = sharedPreferences.getString(reminderListKey, "");
         if (!jsonData.isEmpty()) {
            String newJsonData = JsonReserializer.reserialize(jsonData);
            editor.putString(reminderListKey, newJsonData);
         }
         editor.apply();
      }
   }

   /**
    * Each byte becomes two lowercase hex digits. For a Byte argument, %02x formats the unsigned
    * value, so -1 becomes "ff" and 10 becomes "0a"; n bytes give 2n characters.
    */
   private static String bytesToHex(byte[] bytes) {
      StringBuilder sb = new StringBuilder();
      for (byte b : bytes) {
         sb.append(String.format("%02x", b));
      }
      return sb.toString();
   }

   /**
    * Each supported type, namely -1, -2, 0, 1 and 2, has its own key, mirrored by
    * loadNotificationList. For any other type nothing is put, and apply() commits an empty edit.
    * An OutOfMemoryError while serializing a large list goes to ErrorLogger instead of crashing.
    */
   public static void saveNotificationListByType(final Context context, int notificationType, final ArrayList<League> leagues) {
      try {
         final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
         final Editor editor = sharedPrefs.edit();
         final Gson converter = new Gson();
         final String jsonNotificationList = converter.toJson(leagues);
         switch (notificationType) {
            case -1:
               editor.putString(PrefKeys.NOTIFICATION_LIST_NEG1, jsonNotificationList);
               break;
            case -2:
               editor.putString(PrefKeys.NOTIFICATION_LIST_NEG2, jsonNotificationList);
               break;
            case 0:
               editor.putString(PrefKeys.NOTIFICATION_LIST_0, jsonNotificationList);
               break;
            case 1:
               editor.putString(PrefKeys.NOTIFICATION_LIST_1, jsonNotificationList);
               break;
            case 2:
               editor.putString(PrefKeys.NOTIFICATION_LIST_2, jsonNotificationList);
               break;
         }
         editor.apply();
      } catch (OutOfMemoryError e) {
         ErrorLogger.handleOutOfMemory();
      }
   }

   /**
    * Deletes only the direct entries of the directory under getFilesDir(). File.delete fails on
    * non-empty subdirectories, so those entries remain.
    */
   private static void deleteCachedFiles(Context context, String directoryName) {
      final File directory = new File(context.getFilesDir() + "/" + directoryName + "/");
      if (directory.exists()) {
         for (File item : directory.listFiles()) {
            item.delete();
         }
      }
   }

   /**
    * Maps each string to its position in the list. For a duplicate, the later index wins:
    * ["a","b","a"] gives a→2 and b→1. An empty list gives an empty map.
    */
   public static HashMap<String, Integer> toIndexMap(final List<String> list) {
      final HashMap<String, Integer> indexMap = new HashMap<>();
      int i = 0;
      for (final String id : list) {
         indexMap.put(id, i);
         ++i;
      }
      return indexMap;
   }

   /**
    * Fills appState from stored preferences and returns the same object. Each JSON list falls back
    * to an empty collection when it is missing or unparsable. Gson returns null for an empty
    * string, which is why every parse is followed by a null check.
    */
   public static AppState loadAppState(Context context, AppState appState) {
      try {
         // If the package lookup fails, versionName and versionCode keep whatever values appState
         // already held.
         PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
         appState.versionName = pInfo.versionName;
         appState.versionCode = String.valueOf(pInfo.versionCode);
      } catch (Exception e) {
         // noop
      }

      // deviceId must be computed before uniqueId is read further down, because
      // prefixDeviceId(deviceId) is the default for uniqueId.
      appState.deviceId = computeDeviceId(context);
      appState.largeScreen = context.getResources().getBoolean(R.bool.large_screen_mode);
      DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
      appState.densityDpi = displayMetrics.densityDpi;
      appState.density = displayMetrics.density;
      SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
      // When the config asks for default ringtones, each listed sound key that is still empty is
      // seeded with the default URI. The string reads further down then return that URI instead of
      // "".
      if (AppConfig.getInstance().useDefaultRingtones()) {
         putDefaultIfEmpty(context, sharedPrefs, R.string.app_prefs_site_match_reminder);
         putDefaultIfEmpty(context, sharedPrefs, R.string.app_prefs_match_list_reminder);
         putDefaultIfEmpty(context, sharedPrefs, R.string.app_prefs_notifications_scores);
         putDefaultIfEmpty(context, sharedPrefs, R.string.app_prefs_match_squades_reminder);
         putDefaultIfEmpty(context, sharedPrefs, R.string.app_prefs_site_match_sound);
         putDefaultIfEmpty(context, sharedPrefs, R.string.app_prefs_notifications_sortcountry);
         putDefaultIfEmpty(context, sharedPrefs, R.string.app_prefs_notifications_sortmatch);
         putDefaultIfEmpty(context, sharedPrefs, R.string.app_prefs_notifications_sortrank);
         putDefaultIfEmpty(context, sharedPrefs, R.string.app_prefs_site_match_sound_unused_pref);
         putDefaultIfEmpty(context, sharedPrefs, R.string.app_prefs_notifications_sortteam);
         putDefaultIfEmpty(context, sharedPrefs, R.string.app_prefs_notifications_sortleague);
         putDefaultIfEmpty(context, sharedPrefs, R.string.app_prefs_notification_tones);
      }
      // The default start tab is 3, which matches the target of the version4_1 migration. It is the
      // scores screen's selection (0 highlights, 1 favourites, 2 watchlist, 3 all).
      appState.selectedDay = sharedPrefs.getInt(context.getString(R.string.app_prefs_start_tab), 3);
      appState.favoritesOnly = sharedPrefs.getBoolean(context.getString(R.string.key_show_favorites_only), false);
      appState.showAds = sharedPrefs.getBoolean(context.getString(R.string.app_prefs_show_ads), false);
      appState.offlineMode = sharedPrefs.getBoolean(context.getString(R.string.app_prefs_offline_mode), false);
      String theme = sharedPrefs.getString(context.getString(R.string.app_prefs_theme_gui), context.getString(R.string.app_prefs_theme_gui_colorful));
      appState.darkTheme = theme.equals(context.getString(R.string.app_prefs_theme_gui_flatty));
      appState.showMatchStatus = sharedPrefs.getBoolean(context.getString(R.string.app_prefs_show_match_status), true);
      String sort = sharedPrefs.getString(context.getString(R.string.app_prefs_match_sort_order), context.getString(R.string.app_prefs_match_sort_order_0));
      appState.sortAscending = sort.equals(context.getString(R.string.app_prefs_match_sort_order_1));
      appState.userKey = sharedPrefs.getString(context.getString(R.string.app_prefs_user_key), "");
      appState.uniqueId = sharedPrefs.getString(context.getString(R.string.app_network_uniqie_id), prefixDeviceId(appState.deviceId));
      // The pre-match and odds notifications default to off.
      appState.notificationSettings.notifyPreMatch = sharedPrefs.getBoolean(context.getString(R.string.app_prefs_notifications_prematch), false);
      appState.notificationSettings.notifyOdds = sharedPrefs.getBoolean(context.getString(R.string.app_prefs_notifications_odds), false);

      // notification prefs
      appState.notificationSettings.notifyKickoff = sharedPrefs.getBoolean(context.getString(R.string.app_prefs_notify_kickoff), true);
      appState.notificationSettings.notifyHalfTime = sharedPrefs.getBoolean(context.getString(R.string.app_prefs_notify_half_time), true);
      appState.notificationSettings.notifyFullTime = sharedPrefs.getBoolean(context.getString(R.string.app_prefs_notify_full_time), true);
      appState.notificationSettings.notifyGoals = sharedPrefs.getBoolean(context.getString(R.string.app_prefs_notify_goals), true);
      appState.notificationSettings.notifyRedCard = sharedPrefs.getBoolean(context.getString(R.string.app_prefs_notify_red_card), false);
      appState.notificationSettings.notifyLineups = sharedPrefs.getBoolean(context.getString(R.string.app_prefs_notify_lineups), false);
      appState.notificationSettings.notifyVideo = sharedPrefs.getBoolean(context.getString(R.string.app_prefs_notify_video), true);
      // Fills the AppSettings singleton rather than appState, so its fields are refreshed on every
      // call to loadAppState.
      loadSettings(context, sharedPrefs, AppSettings.getInstance());

      // A missing or blank value yields an empty list; empty segments such as the one in "a;;b"
      // are dropped.
      String teamSubPrefs = sharedPrefs.getString(context.getString(R.string.app_prefs_team_subscriptions), "");
      appState.teamSubscriptions = splitSemicolon(teamSubPrefs); //teamsubs

      appState.leaguePrefs = sharedPrefs.getString(context.getString(R.string.app_prefs_site_match_sound), "");
      appState.matchPrefs = sharedPrefs.getString(context.getString(R.string.app_prefs_site_match_sound_unused_pref), "");
      appState.countryPrefs = sharedPrefs.getString(context.getString(R.string.app_prefs_notification_tones), "");
      appState.hasPurchase = sharedPrefs.getBoolean(context.getString(R.string.app_prefs_has_purchase), false);
      appState.showTips = sharedPrefs.getBoolean(context.getString(R.string.app_prefs_show_tips), true);
      appState.sortTeam = sharedPrefs.getString(context.getString(R.string.app_prefs_notifications_sortteam), "");
      appState.sortLeague = sharedPrefs.getString(context.getString(R.string.app_prefs_notifications_sortleague), "");
      appState.sortCountry = sharedPrefs.getString(context.getString(R.string.app_prefs_notifications_sortcountry), "");
      appState.sortMatch = sharedPrefs.getString(context.getString(R.string.app_prefs_notifications_sortmatch), "");
      appState.sortRank = sharedPrefs.getString(context.getString(R.string.app_prefs_notifications_sortrank), "");
      appState.tvPrefs = sharedPrefs.getString(context.getString(R.string.app_prefs_site_match_reminder), "");
      appState.rulesPrefs = sharedPrefs.getString(context.getString(R.string.app_prefs_match_list_reminder), "");
      appState.rankPrefs = sharedPrefs.getString(context.getString(R.string.app_prefs_notifications_scores), "");
      appState.statsPrefs = sharedPrefs.getString(context.getString(R.string.app_prefs_match_squades_reminder), "");

      String string_values = sharedPrefs.getString(PrefKeys.TEAMS, "");
      List<Category> teams = null;
      try {
         Type collectionType = new TypeToken<ArrayList<Category>>() {
         }.getType();
         Gson gson = new Gson();
         teams = gson.fromJson(string_values, collectionType);
      } catch (final Exception | AssertionError e) {
      }
      if (teams == null) {
         teams = new ArrayList<>();
      }
      appState.user.teams = teams;

      string_values = sharedPrefs.getString(PrefKeys.FAVORITE_MATCHES, "");
      List<FollowingUser> favoriteMatches = null;
      try {
         Type collectionType = new TypeToken<ArrayList<FollowingUser>>() {
         }.getType();
         Gson gson = new Gson();
         favoriteMatches = gson.fromJson(string_values, collectionType);
      } catch (final Exception | AssertionError e) {
         e.printStackTrace();
      }
      if (favoriteMatches == null) {
         favoriteMatches = new ArrayList<>();
      }
      appState.user.followingUsers = favoriteMatches;

      string_values = sharedPrefs.getString(PrefKeys.FOLLOWED_IDS, "");
      List<String> followedIds = null;
      try {
         Type collectionType = new TypeToken<ArrayList<String>>() {
         }.getType();
         Gson gson = new Gson();
         followedIds = gson.fromJson(string_values, collectionType);
      } catch (final Exception | AssertionError e) {
         e.printStackTrace();
      }
      if (followedIds == null) {
         followedIds = new ArrayList<>();
      }
      appState.user.followedIds = followedIds;

      string_values = sharedPrefs.getString(PrefKeys.FAVORITE_LEAGUES, "");
      List<FollowingUser> followingUsers = null;
      try {
         Type collectionType = new TypeToken<ArrayList<FollowingUser>>() {
         }.getType();
         Gson gson = new Gson();
         followingUsers = gson.fromJson(string_values, collectionType);
      } catch (final Exception | AssertionError e) {
         e.printStackTrace();
      }
      if (followingUsers == null) {
         followingUsers = new ArrayList<>();
      }
      appState.user.favoriteLeagues = followingUsers;

      string_values = sharedPrefs.getString(context.getString(R.string.app_prefs_reminder_list), "");
      List<FavoriteTeam> reminders = null;
      try {
         // Any exception during parsing or name translation discards the whole reminder list and
         // leaves an empty list. The translated teamName and leagueName are derived from the keys
         // at each load.
         final Type collectionType = new TypeToken<ArrayList<FavoriteTeam>>() {
         }.getType();
         final Gson gson = new Gson();
         reminders = gson.fromJson(string_values, collectionType);
         if (reminders != null) {
            for (final FavoriteTeam reminder : reminders) {
               reminder.teamName = NameTranslator.translate(reminder.teamKey, context);
               reminder.leagueName = NameTranslator.translate(reminder.leagueKey, context);
            }
         }
      } catch (final Exception | AssertionError e) {
         e.printStackTrace();
         reminders = null;
      }
      if (reminders == null) {
         reminders = new ArrayList<>();
      }
      appState.user.favoriteTeams = reminders;

      //colors and theme
      appState.mainColor = sharedPrefs.getInt(context.getString(R.string.app_prefs_main_color), -1);
      appState.secondaryColor = sharedPrefs.getInt(context.getString(R.string.app_prefs_secondary_color), -1);
      appState.tertiaryColor = sharedPrefs.getInt(context.getString(R.string.app_prefs_tertiary_color), -1);
      if (appState.mainColor == -1 && appState.secondaryColor == -1 && appState.tertiaryColor == -1) {
         int[] colors = DateHelper.randomKickoffTime();
         saveThemeColors(context, appState, colors[0], colors[1], colors[2]);
      }
      appState.autoRefresh = sharedPrefs.getBoolean(context.getString(R.string.app_prefs_autorefresh), true);
      appState.extraNotifications.settings.notifyNews = sharedPrefs.getBoolean(context.getString(R.string.app_prefs_notifications_news), true);
      appState.debugMode = sharedPrefs.getBoolean(context.getString(R.string.app_prefs_debug_mode), false);
      Log.e("eee", appState.debugMode + "  nn");
      appState.soundOn = sharedPrefs.getBoolean(context.getString(R.string.app_prefs_sound), true);
      appState.extraNotifications.settings.notifyVibrate = sharedPrefs.getBoolean(context.getString(R.string.app_prefs_notifications_vibrate), false);
      appState.showLogos = sharedPrefs.getBoolean(context.getString(R.string.app_prefs_show_logos), true);
      appState.showFlags = sharedPrefs.getBoolean(context.getString(R.string.app_prefs_show_flags), true);
      // Read back with the same serializeNulls builder used by saveNotificationList. After
      // parsing, each League's countryName is recomputed from its countryKey for the current
      // locale.
      string_values = sharedPrefs.getString(context.getString(R.string.app_prefs_notification_list), "");
      ArrayList<League> notificationList = null;
      try {
         Type collectionType = new TypeToken<ArrayList<League>>() {
         }.getType();
         GsonBuilder gson = new GsonBuilder();
         gson.serializeNulls();
         notificationList = gson.create().fromJson(string_values, collectionType);
      } catch (final Exception | AssertionError e) {
         e.printStackTrace();
         notificationList = null;
      }
      if (notificationList == null) {
         notificationList = new ArrayList<>();
      } else {
         for (League dumpCt : notificationList) {
            dumpCt.countryName = CountryLocalizer.localizeCountry(dumpCt.countryKey, context);
         }
      }
      appState.user.leagues = notificationList;
      appState.user.avatarUrl = sharedPrefs.getString(context.getString(R.string.app_prefs_avatar_url), "");
      appState.user.displayName = sharedPrefs.getString(context.getString(R.string.app_prefs_display_name), "");

      appState.language = sharedPrefs.getString(context.getString(R.string.app_prefs_language), context.getString(R.string.app_none));

      // firstRun is set to true on every load; it is never read from storage.
      appState.firstRun = true;

      appState.ready = sharedPrefs.getBoolean(context.getString(R.string.app_prefs_ready), false);

      // Privacy defaults to true, matching the value clearUserData writes.
      appState.user.isPrivate = sharedPrefs.getBoolean(context.getString(R.string.app_prefs_site_privacy), true);
      appState.user.verified = sharedPrefs.getBoolean(context.getString(R.string.app_prefs_is_verified), false);

      string_values = sharedPrefs.getString(PrefKeys.SELECTED_IDS, "");
      HashSet<String> selection = null;
      try {
         Type collectionType = new TypeToken<HashSet<String>>() {
         }.getType();
         Gson gson = new Gson();
         selection = gson.fromJson(string_values, collectionType);
      } catch (final Exception | AssertionError e) {
         e.printStackTrace();
      }
      if (selection == null) {
         selection = new HashSet<>();
      }
      appState.selectedIds = selection;

      // Both index maps come from JSON string arrays and map each id to its position; see
      // toIndexMap for how duplicates are handled.
      appState.matchIndex = loadStringIndexMap(context, PrefKeys.MATCH_INDEX_MAP);
      appState.teamIndex = loadStringIndexMap(context, PrefKeys.TEAM_INDEX_MAP);

      return appState;
   }

   /** The settings screens' choices as stored; each default is the one the screen's switch shows. */
   private static void loadSettings(Context context, SharedPreferences sharedPrefs, AppSettings settings) {
      // The reminder hour, minute and options default to 0 and are read from the same keys that
      // saveReminderTime writes; the sound values default to the empty string.
      settings.liveScoreEnabled = sharedPrefs.getBoolean(context.getString(R.string.settingsKeyLiveScore), false);
      settings.highlightsEnabled = sharedPrefs.getBoolean(context.getString(R.string.settingsKeyToggleHighlights), true);
      settings.notifications.matchAlerts.allMatches = sharedPrefs.getBoolean(context.getString(R.string.settingsKeyMatchesAlert), true);
      settings.notifications.matchAlerts.favoriteTeamMatches = sharedPrefs.getBoolean(context.getString(R.string.settingsKeyNotificationEnabled), false);
      settings.reminderEnabled = sharedPrefs.getBoolean(context.getString(R.string.settingsKeyReminder), false);
      settings.reminderHour = sharedPrefs.getInt(context.getString(R.string.app_prefs_reminder_hour), 0);
      settings.reminderMinute = sharedPrefs.getInt(context.getString(R.string.app_prefs_reminder_minute), 0);
      settings.reminderOptions = sharedPrefs.getInt(context.getString(R.string.app_prefs_reminder_options), 0);
      settings.goalSound = sharedPrefs.getString(context.getString(R.string.settingsKeyGoal), "");
      settings.notificationSound = sharedPrefs.getString(context.getString(R.string.settingsKeyNotificationSound), "");
      settings.awaitedSound = sharedPrefs.getString(context.getString(R.string.settingsKeyAwaited), "");
      settings.redCardSound = sharedPrefs.getString(context.getString(R.string.settingsKeyRedCardSound), "");
      settings.finishedSound = sharedPrefs.getString(context.getString(R.string.settingsKeyFinished), "");
      settings.matchStartSound = sharedPrefs.getString(context.getString(R.string.settingsKeyMatchStartSound), "");
   }

   // fallback unique id when none has been stored yet
   private static String prefixDeviceId(String deviceId) {
      // Example: the device id "ab12" becomes "XX ab12" without the space, "XXab12". This value is
      // used only as the getString default when no unique id is stored.
      return "XX" + deviceId;
   }

   /**
    * The string hashed is android_id, or "" when that is null, followed by Build.SERIAL. SHA-1
    * gives 20 bytes, which becomes 40 hex characters. If the digest is unavailable, the raw bytes
    * are hex-encoded instead and cut to their last 40 characters when longer. getBytes uses the
    * platform charset.
    */
   private static String computeDeviceId(Context context) {
      String uniqueId = Settings.Secure.getString(context.getContentResolver(), "android_id");

      if (uniqueId == null) {
         uniqueId = "";
      }
      uniqueId += Build.SERIAL;
      String output = uniqueId;
      try {
         MessageDigest digest = MessageDigest.getInstance("SHA-1");
         byte[] bytes = uniqueId.getBytes();
         digest.update(bytes, 0, bytes.length);
         bytes = digest.digest();
         output = bytesToHex(bytes);
      } catch (Exception e) {
         output = bytesToHex(uniqueId.getBytes());
         if (output.length() >= 40) {
            output = output.substring(output.length() - 40, output.length());
         }
      }
      return output;
   }

   /**
    * Returns the package's first install time in epoch milliseconds, or 0 when the lookup fails;
    * any Throwable is caught and printed.
    */
   private static long getFirstInstallTime(final Context context) {
      long firstInstallDate = 0;

      try {
         final PackageManager pm = context.getPackageManager();
         if (pm != null) {
            final PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            if (pi != null) {
               firstInstallDate = pi.firstInstallTime;
            }
         }
      } catch (final Throwable th) {
         th.printStackTrace();
      }

      return firstInstallDate;
   }

   /**
    * A stored time of 0 means the app has never synced. In that case the label is cut at its first
    * ':' (for a label of the form "X:", the result is "X"); otherwise a local date in dd.MM.yy
    * HH:mm format is appended after a space.
    */
   public static String getLastSyncText(Context ctx) {
      long time = PreferenceManager.getDefaultSharedPreferences(ctx).getLong(PrefKeys.LAST_SYNC_TIME, 0);
      String lastSyncStr = ctx.getString(R.string.str_last_sync);
      if (time == 0) {
         String[] tt = lastSyncStr.split(":");
         lastSyncStr = tt[0];
      } else {
         lastSyncStr += " " + new SimpleDateFormat("dd.MM.yy HH:mm", Locale.getDefault()).format(new Date(time));
      }
      return lastSyncStr;
   }

   /**
    * A missing key or malformed JSON yields an empty map rather than null, so callers can use the
    * result directly.
    */
   public static HashMap<String, Integer> loadStringIndexMap(Context context, String key) {
      String jsonStrIds = PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
      List<String> ids = null;
      try {
         Type collectionType = new TypeToken<ArrayList<String>>() {
         }.getType();
         Gson gson = new Gson();
         ids = gson.fromJson(jsonStrIds, collectionType);
      } catch (final Exception | AssertionError e) {
         e.printStackTrace();
      }
      if (ids == null) {
         ids = new ArrayList<>();
      }

      return toIndexMap(ids);
   }

   /**
    * A missing key yields the empty string.
    */
   public static String getString2(Context context, String p_string_prefKey) {
      SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
      String value = sharedPrefs.getString(p_string_prefKey, "");

      return value;
   }

   public static boolean getBoolean2(Context context, String p_string_prefKey, boolean defValue) {
      SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
      boolean value = sharedPrefs.getBoolean(p_string_prefKey, defValue);

      return value;
   }

   /**
    * A missing key yields 0, the same default that getLastSyncText treats as never synced.
    */
   public static long getLong2(Context context, String p_string_prefKey) {
      SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
      long value = sharedPrefs.getLong(p_string_prefKey, 0);

      return value;
   }

   // one bit per notification setting, read as a binary number
   public static long getNotificationFlags() {
      // The flags are built as a string of eight '0'/'1' characters, so the first appended setting
      // is bit 7 and the last one, goals, is bit 0. The result is always in the range 0 to 255;
      // for example, "00000001" gives 1.
      AppState appState = AppState.getInstance();
      String flags = "";
      flags += appState.notificationSettings.notifyKickoff ? "1" : "0";
      flags += appState.notificationSettings.notifyVideo ? "1" : "0";
      flags += appState.notificationSettings.notifyLineups ? "1" : "0";
      flags += appState.notificationSettings.notifyKickoff ? "1" : "0";
      flags += appState.notificationSettings.notifyFullTime ? "1" : "0";
      flags += appState.notificationSettings.notifyRedCard ? "1" : "0";
      flags += appState.notificationSettings.notifyHalfTime ? "1" : "0";
      flags += appState.notificationSettings.notifyGoals ? "1" : "0";
      return Long.parseLong(flags, 2);
   }

   public static int getSecondaryColor(Context context) {
      SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
      // When no colour is stored, the default comes from the app_secondary_color resource.
      // resetColors writes that same resource colour back.
      int value = sharedPrefs.getInt(PrefKeys.SECONDARY_COLOR, context.getResources().getColor(R.color.app_secondary_color));

      return value;
   }

   public static int getMainColor(Context context) {
      SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);

      int value = sharedPrefs.getInt(PrefKeys.MAIN_COLOR, context.getResources().getColor(R.color.app_main_color));

      return value;
   }

   /** True on the large-screen (tablet) layouts, the same flag AppState.largeScreen holds. */
   public static boolean isTablet(final Context context) {
      return context.getResources().getBoolean(R.bool.large_screen_mode);
   }

   /** True while the dark theme is chosen (also when none is stored), as isNonDefaultTheme. */
   public static boolean isDarkTheme(final Context context) {
      return isNonDefaultTheme(context);
   }

   /**
    * This is true for the dark theme, the screens' "dark" (AppThemeDark). A missing value counts as dark.
    */
   public static boolean isNonDefaultTheme(final Context context) {
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
      return prefs.getString(context.getString(R.string.app_prefs_theme_type), context.getString(R.string.app_prefs_theme_type_dark)).equals(context.getString(R.string.app_prefs_theme_type_dark));
   }

   /**
    * Places ';' only between items: ["a","b","c"] gives "a;b;c", one item gives the item itself,
    * and an empty list gives "".
    */
   public static String joinWithSemicolon(ArrayList<String> items) {
      String joined = "";
      int itemCount = items.size();
      for (int i = 0; i < itemCount; i++) {
         joined += items.get(i);
         if (i + 1 < itemCount) {
            joined += ";";
         }
      }
      return joined;
   }

   /**
    * A blank input, even one of only spaces, returns an empty list. Otherwise the input is split
    * on ';' and empty pieces are skipped, so "a;;b;" gives ["a","b"]; pieces are not trimmed.
    */
   public static ArrayList<String> splitSemicolon(String inputStr) {
      ArrayList<String> splitList = new ArrayList<>();
      if (inputStr.trim().equals("")) {
         return splitList;
      }
      String[] tt = inputStr.split(";");
      for (String t : tt) {
         if (!t.equals("")) {
            splitList.add(t);
         }
      }

      return splitList;
   }

   /**
    * An unsupported sortType leaves data as "", which Gson parses to null, so the result is an
    * empty list. Parse errors are swallowed silently and also give an empty list.
    */
   public static ArrayList<League> loadNotificationList(Context context, int sortType) {
      final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);

      String data = "";
      switch (sortType) {
         case -1:
            data = sharedPrefs.getString(PrefKeys.NOTIFICATION_LIST_NEG1, "");
            break;
         case -2:
            data = sharedPrefs.getString(PrefKeys.NOTIFICATION_LIST_NEG2, "");
            break;
         case 0:
            data = sharedPrefs.getString(PrefKeys.NOTIFICATION_LIST_0, "");
            break;
         case 1:
            data = sharedPrefs.getString(PrefKeys.NOTIFICATION_LIST_1, "");
            break;
         case 2:
            data = sharedPrefs.getString(PrefKeys.NOTIFICATION_LIST_2, "");
            break;
      }
      List<League> notificationList = null;
      try {
         Type collectionType = new TypeToken<ArrayList<League>>() {
         }.getType();
         Gson gson = new Gson();
         notificationList = gson.fromJson(data.trim(), collectionType);
      } catch (final Exception | AssertionError e) {
      }
      if (notificationList == null) {
         notificationList = new ArrayList<>();
      }

      return (ArrayList<League>) notificationList;
   }

   /**
    * Returns true until one hour (3,600,000 ms) after the first install time. If that time could
    * not be read, it is 0, so the check is false for any real current clock.
    */
   public static boolean isRecentlyInstalled(final Context context) {
      long maxTolerance = TimeUnit.HOURS.toMillis(1); // 1 hour
      long installEndTime = getFirstInstallTime(context) + maxTolerance;
      long currentTime = System.currentTimeMillis();

      return currentTime <= installEndTime;
   }

   public static boolean isInstalledFromPlayStore(final Context context) {
      final String expected = "com.android.vending";
      boolean isValid = false;

      try {
         final PackageManager pm = context.getPackageManager();
         if (pm != null) {
            pm.getInstallerPackageName(context.getPackageName());
            if (expected != null) {
               isValid = expected.equals(expected);
            }
         }
      } catch (final Throwable th) {
         th.printStackTrace();
      }

      return isValid;
   }

   /**
    * Writes the resource default colours under the PrefKeys keys that getMainColor and
    * getSecondaryColor read.
    */
   public static void resetColors(Context context) {

      Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
      editor.putInt(PrefKeys.MAIN_COLOR, context.getResources().getColor(R.color.app_main_color));
      editor.putInt(PrefKeys.SECONDARY_COLOR, context.getResources().getColor(R.color.app_secondary_color));
      editor.apply();
   }

   /**
    * Writes empty or default values instead of removing the keys. On the next loadAppState, each
    * emptied JSON key parses to null and becomes an empty collection, and the emptied team
    * subscriptions string becomes an empty list.
    */
   public static void clearUserData(Context context) {

      saveString(context, context.getString(R.string.app_prefs_display_name), "");
      saveString(context, context.getString(R.string.app_prefs_avatar_url), "");
      saveString(context, context.getString(R.string.app_prefs_reminder_list), "");
      saveString(context, PrefKeys.TEAMS, "");
      saveString(context, PrefKeys.FAVORITE_MATCHES, "");
      saveBoolean(context, PrefKeys.NOTIFICATIONS_ENABLED, false);

      saveBoolean(context, context.getString(R.string.app_prefs_is_verified), false);
      saveBoolean(context, context.getString(R.string.app_prefs_site_privacy), true);
      saveString(context, context.getString(R.string.app_prefs_country_label), "");
      saveString(context, context.getString(R.string.app_prefs_notification_list), "");
      saveString(context, context.getString(R.string.app_prefs_team_subscriptions), "");
      saveString(context, PrefKeys.SELECTED_IDS, "");
      saveString(context, PrefKeys.TEAM_INDEX_MAP, "");
      saveString(context, PrefKeys.MATCH_INDEX_MAP, "");
   }
}
