/*
 * Process-wide singleton holding the foreground flag and the parsed remote config. Config.update
 * applies a config JSON in several steps. The maintenance, logo and odds switches are copied into
 * its own fields. Gson merges the whole JSON into AppConfig's existing AppSettings object.
 * subscriptions.enabled goes to AppState's features. Readers use the public fields directly, so
 * every change is visible at once.
 */
package com.soldavel.android.soccerlivescores.manager;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.soldavel.android.soccerlivescores.config.AppConfig;

import core.shared.data.app.state.model.AppSettings;
import lib.sports.live.scores.core.AppState;

import org.json.JSONObject;

import shared.core.app.common.base.model.config.odds.OddsSettings;

/**
 * Process-wide: the remote app config that ConfigSyncTask loads, and whether the app is in the
 * foreground.
 */
public class AppManager {
    private static AppManager instance;

    private Context context;
    private boolean foreground;
    private final Config config = new Config();

    /**
     * synchronized ensures the lazy creation happens once, even when two threads make the first
     * call together.
     */
    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void init(Context context) {
        // Only the first call stores a context; later calls are ignored.
        if (this.context == null) {
            this.context = context.getApplicationContext();
        }
    }

    public void onAppPaused() {
        foreground = false;
    }

    public void onAppResumed() {
        foreground = true;
    }

    public boolean isForeground() {
        return foreground;
    }

    /** Screens refresh by themselves only while the user keeps auto refresh on. */
    public boolean isRefreshEnabled() {
        // Read from AppState on each call; nothing is cached here.
        return AppState.getInstance().autoRefresh;
    }

    public Config getConfig() {
        return config;
    }

    public static class Config {
        public final Maintenance maintenance = new Maintenance();
        public final Settings settings = new Settings();
        public final Events events = new Events();

        /** Takes the values of the config JSON the backend sends; missing parts keep their values. */
        public void update(JSONObject json) {
            JSONObject m = json.optJSONObject("maintenance");
            if (m != null) {
                // optBoolean without a default gives false, so a maintenance object lacking
                // "enabled" turns maintenance off. A missing message becomes "".
                maintenance.enabled = m.optBoolean("enabled");
                maintenance.message = m.optString("message", "");
            }
            JSONObject logos = json.optJSONObject("logos");
            if (logos != null) {
                // Unlike maintenance and odds, logos default to true, so a "logos" object without
                // "enabled" keeps logos on.
                settings.logos.enabled = logos.optBoolean("enabled", true);
            }
            JSONObject events = json.optJSONObject("events");
            // Odds change only when both "events" and its nested "odds" object are present.
            JSONObject odds = events == null ? null : events.optJSONObject("odds");
            if (odds != null) {
                this.events.odds.enabled = odds.optBoolean("enabled");
            }
            // the settings the screens read (AppConfig.getSettings()) take the config's parts of
            // their names (subscription, monetization, remoteConfig, analytics, features), in place
            final AppSettings remote = AppConfig.getInstance().getSettings();
            // The InstanceCreator hands Gson the existing settings object instead of a new one.
            // fromJson therefore fills the matching fields of remote in place and leaves fields
            // absent from the JSON unchanged, so the returned value need not be kept.
            new GsonBuilder().registerTypeAdapter(AppSettings.class, (InstanceCreator<AppSettings>) type -> remote)
                    .create().fromJson(json.toString(), AppSettings.class);
            // whether the store's remove-ads subscriptions are offered (SubscriptionManager)
            JSONObject subscriptions = json.optJSONObject("subscriptions");
            if (subscriptions != null) {
                AppState.getInstance().features.subscriptionsEnabled = subscriptions.optBoolean("enabled");
            }
        }
    }

    /** The match screens' part of the config: whether they show the odds page. */
    public static class Events {
        public final OddsSettings odds = new OddsSettings();
    }

    public static class Settings {
        public final Switch logos = new Switch();
    }

    public static class Switch {
        public boolean enabled = true;
    }

    public static class Maintenance {
        public boolean enabled;
        public String message = "";
    }
}
