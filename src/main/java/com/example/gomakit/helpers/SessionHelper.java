/*
 * A lazily created singleton that shows the session through the names the app's panels use. Every
 * getInstance call refreshes its public fields from AppConfig (guest id, login state, user id) and
 * AppInitializer (push token). The token and user setters write through to AppConfig, so AppConfig
 * remains the one store and FeedClient sees the same values.
 */
package com.example.gomakit.helpers;

/**
 * The module's session as the app's feed panels and menu see it: the bearer token, the user (by
 * hash) and the ids sent at guest login. It reads and writes the module's one session state
 * (AppConfig and AppInitializer), so a token stored here is the one FeedClient sends.
 */
public class SessionHelper {

    private static SessionHelper instance;

    /** The guest's device uuid, sent at login. */
    public String deviceId;
    /** The login's session id: the same guest uuid. */
    public String sessionId;
    /** The push token, sent at login. */
    public String deviceToken;
    public String pushToken;
    /** The signed-in user's hash; null for a guest. */
    public String user;

    public static synchronized SessionHelper getInstance() {
        if (instance == null) {
            instance = new SessionHelper();
        }
        // Refreshes every public field on each call, so values written to them directly are
        // replaced by the next getInstance.
        AppConfig config = AppConfig.getInstance();
        // Device and session id are both the guest UUID.
        instance.deviceId = config.guestId;
        instance.sessionId = config.guestId;
        instance.deviceToken = AppInitializer.getInstance().deviceToken;
        instance.pushToken = AppInitializer.getInstance().deviceToken;
        // user is null unless AppConfig is logged in, even if a user id is stored.
        instance.user = config.isLoggedIn() ? config.getUserId() : null;
        return instance;
    }

    public String getAccessToken() {
        // No copy is kept here, so this always matches AppConfig.
        return AppConfig.getInstance().getToken();
    }

    public void setAccessToken(String token) {
        AppConfig.getInstance().setToken(token);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getUserId() {
        return AppConfig.getInstance().getUserId();
    }

    public void setUserHash(String userHash) {
        // Sets the user id only; the login flag is set separately through setLoggedIn.
        AppConfig.getInstance().setUserId(userHash);
        user = userHash;
    }

    public void setLoggedIn(Boolean loggedIn) {
        AppConfig.getInstance().setLoggedIn(loggedIn);
        // Logging out clears the local user field, but AppConfig's user id stays, so getUserId may
        // still return it.
        if (!loggedIn) {
            user = null;
        }
    }
}
