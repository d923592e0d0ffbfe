/*
 * A lazily created singleton that holds one ServerConfig and one settings object. getServerConfig
 * refreshes the server fields from system properties on every call and returns that same shared
 * object, so callers see later property changes. getState and reload delegate to AppManager and
 * AppPreferences.
 */
package com.soldavel.android.soccerlivescores.config;

import com.soldavel.android.soccerlivescores.manager.AppManager;

/**
 * The app's configuration. The server config points the network layer at the backend: its base
 * URLs come from the system properties soccer.server.url and soccer.feeds.url (the start command
 * and the tests set them to the backend they start), else from this machine's default port.
 */
public class AppConfig {
    static final String DEFAULT_SERVER_URL = "http://localhost:8080/";

    private static AppConfig instance;

    private final ServerConfig serverConfig = new ServerConfig();
    /**
     * Created with the singleton; getSettings always returns this same object.
     */
    private final core.shared.data.app.state.model.AppSettings settings = new core.shared.data.app.state.model.AppSettings();

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public ServerConfig getServerConfig() {
        // soccer.feeds.url falls back to the chosen base URL, so setting only soccer.server.url
        // moves both.
        serverConfig.baseUrl = System.getProperty("soccer.server.url", DEFAULT_SERVER_URL);
        serverConfig.feedsBaseUrl = System.getProperty("soccer.feeds.url", serverConfig.baseUrl);
        // apiKey is always the same string as baseUrl.
        serverConfig.apiKey = serverConfig.baseUrl;
        return serverConfig;
    }

    /** The remote config the server last sent (ConfigSyncTask). */
    public AppManager.Config getState() {
        return AppManager.getInstance().getConfig();
    }

    /** The paid, ad and video features the server's remote config switches on (all off until it does). */
    public core.shared.data.app.state.model.AppSettings getSettings() {
        return settings;
    }

    /** Reads the app's settings again from what is stored (after the notification settings were reset). */
    public void reload(android.content.Context context) {
        com.soldavel.android.soccerlivescores.network.AppPreferences.loadAppState(context, lib.sports.live.scores.core.AppState.getInstance());
    }

    /** Empty ringtone settings get the device's default notification sound. */
    public boolean useDefaultRingtones() {
        // Always true.
        return true;
    }

    public static class ServerConfig {
        public String baseUrl;
        public String feedsBaseUrl;
        /** The base of image URLs (flags, logos, pictures); the backend serves them too. */
        public String apiKey;
    }
}
