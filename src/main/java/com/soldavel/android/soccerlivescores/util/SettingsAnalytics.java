/*
 * Reports the user's current look-and-feel and behaviour settings to analytics. reportSettings
 * sends at most one pair of summary events per day. Their labels join setting fragments with "/",
 * and fragments for disabled flags are empty and skipped. reportSetting sends one changed setting
 * both as a settings_change Analytics event and as a tracker event. Values are read from the
 * shared AppState and the theme preference at call time. Tracker events go through
 * trackEventAlways, so sampling never drops them.
 */
package com.soldavel.android.soccerlivescores.util;

import android.content.Context;
import android.text.format.DateUtils;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.analytics.Analytics;
import com.soldavel.android.soccerlivescores.analytics.AnalyticsParams;
import com.soldavel.android.soccerlivescores.network.AppPreferences;

import lib.sports.live.scores.core.AppState;

public class SettingsAnalytics {

    private static String enabledLabel(boolean isEnabled) {
        return isEnabled ? "Enabled" : "Disabled";
    }

    /**
     * The flag labels give "" when off, so joinPath leaves them out of the summary.
     */
    private static String chatLabel() {
        return AppState.getInstance().chatEnabled ? "Chat" : "";
    }

    private static String forceUtcLabel() {
        return AppState.getInstance().forceUtc ? "Force_UTC" : "";
    }

    private static String oddsLabel() {
        return AppState.getInstance().oddsEnabled ? "Odds" : "";
    }

    private static String oddsFormatLabel() {
        // The odds format is reported only while odds are enabled.
        return AppState.getInstance().oddsEnabled ? AppState.getInstance().oddsFormat : "";
    }

    private static String orientationLabel() {
        return AppState.getInstance().verticalLayout ? "Vertical" : "Horizontal";
    }

    private static String navigationLabel() {
        return AppState.getInstance().bottomBar ? "Bottom_Bar" : "Side_Menu";
    }

    private static String teamLogosLabel() {
        return AppState.getInstance().showLogos ? "Team_Logos" : "";
    }

    private static String themeLabel(Context context) {
        return AppPreferences.isNonDefaultTheme(context) ? "Dark" : "Light";
    }

    public static void reportSettings(Context context) {
        final long lastReport = AppPreferences.getLong2(context, context.getString(R.string.settings_last_reported));
        final long now = System.currentTimeMillis();

        // Skips when the last report is under 24 hours old. For example, a report at 10:00
        // followed by a call at 09:59 the next day is 23h59m apart and sends nothing.
        if (now - lastReport < DateUtils.DAY_IN_MILLIS) {
            return;
        }

        // The time is saved before sending, so the next report waits a day even if sending fails.
        AppPreferences.saveLong(context, context.getString(R.string.settings_last_reported), now);

        String labels = "";
        // Example: vertical layout, light theme, side menu and logos off give
        // "Vertical/Light/Side_Menu".
        labels = joinPath(labels, orientationLabel());
        labels = joinPath(labels, themeLabel(context));
        labels = joinPath(labels, navigationLabel());
        labels = joinPath(labels, teamLogosLabel());

        AnalyticsTracker.trackEventAlways(context,
                "App",
                "Settings_Look&Feel",
                labels
        );

        // With chat, odds and UTC all off this stays "", and the event is still sent with an empty
        // label.
        String behaviorLabels = "";
        behaviorLabels = joinPath(behaviorLabels, chatLabel());
        behaviorLabels = joinPath(behaviorLabels, oddsLabel());
        behaviorLabels = joinPath(behaviorLabels, forceUtcLabel());
        behaviorLabels = joinPath(behaviorLabels, oddsFormatLabel());

        AnalyticsTracker.trackEventAlways(context,
                "App",
                "Settings_Behavior",
                behaviorLabels
        );
    }

    public static void reportSetting(Context context, int settingType) {

        String firebaseCategory = "";
        String firebaseName = "";
        String value = "";
        String category = "";
        String action = "";

        // Types 0 to 10 are handled. Any other value leaves every field empty, so nothing is sent.
        switch (settingType) {
            case 0: {

                firebaseCategory = "look&feel";
                firebaseName = "layout";

                category = "Layout";
                action = orientationLabel();
                break;
            }

            case 1: {

                firebaseCategory = "look&feel";
                firebaseName = "theme";

                category = "Theme";
                action = themeLabel(context);
                break;
            }

            case 2: {

                firebaseCategory = "look&feel";
                firebaseName = "show logos";

                category = "Team_Logos";
                action = enabledLabel(AppState.getInstance().showLogos);
                break;
            }

            case 3: {

                firebaseCategory = "look&feel";
                firebaseName = "navigation";

                category = "Navigation";
                action = navigationLabel();
                break;
            }

            case 4: {

                firebaseCategory = "behaviour";
                firebaseName = "social";

                category = "Chat";
                action = enabledLabel(AppState.getInstance().chatEnabled);
                break;
            }

            case 5: {

                firebaseCategory = "behaviour";
                firebaseName = "odds";

                category = "Odds";
                action = enabledLabel(AppState.getInstance().oddsEnabled);
                break;
            }

            case 6: {

                firebaseCategory = "behaviour";
                firebaseName = "odds format";

                category = "Odds_Format";
                action = AppState.getInstance().oddsFormat;
                break;
            }

            case 7: {

                firebaseCategory = "behaviour";
                // The empty name means type 7 reaches only the tracker.
                firebaseName = "";

                category = "Force_UTC";
                action = enabledLabel(AppState.getInstance().forceUtc);
                break;
            }

            case 8: {

                firebaseCategory = "notifications";
                firebaseName = "teams to watchlist";

                category = "Watchlist_Teams";
                action = enabledLabel(AppState.getInstance().notificationSettings.watchlist.teams);
                break;
            }

            case 9: {

                firebaseCategory = "notifications";
                firebaseName = "leagues to watchlist";

                category = "Watchlist_Leagues";
                action = enabledLabel(AppState.getInstance().notificationSettings.watchlist.leagues);
                break;
            }

            case 10: {

                firebaseCategory = "notifications";
                firebaseName = "check if playing";

                // The empty category means type 10 reaches only the Analytics event.
                category = "";
                action = enabledLabel(AppState.getInstance().checkIfPlaying);
                break;
            }

        }

        // Each destination sends only when both of its strings are set. An empty action, such as
        // an empty odds format, still reaches Analytics.
        if (!firebaseCategory.isEmpty() && !firebaseName.isEmpty()) {
            sendSettingChange(context, firebaseCategory, firebaseName, action);
        }

        if (!category.isEmpty() && !action.isEmpty()) {
            AnalyticsTracker.trackEventAlways(context, "Settings", category, action);
        }

    }

    private static void sendSettingChange(final Context context, final String category, final String item, final String value) {
        // An anonymous subclass whose initializer fills the three parameters before logging.
        Analytics.logEvent(context, "settings_change", new AnalyticsParams() {{
            put("category", category);
            put("item", item);
            put("value", value);
        }});
    }

    /**
     * Examples: ("", "A") gives "A", ("A", "") gives "A", and ("A", "B") gives "A/B".
     */
    private static String joinPath(String path, String component) {
        if (component.isEmpty()) {
            return path;
        }

        if (path.isEmpty()) {
            return component;
        }

        return path + "/" + component;
    }

}
