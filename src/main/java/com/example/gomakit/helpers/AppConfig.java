/*
 * A lazily created singleton holding the module's session state in mutable public fields: token,
 * guest and device ids, user id, caches and the login flag. The ids are random UUIDs drawn once
 * when the singleton is created, so they are new in every process. imageBaseUrl is derived from
 * ApiConfig at creation and again on load, so a changed server property reaches team logos only
 * after load runs.
 */
package com.example.gomakit.helpers;

import com.example.gomakit.model.Widget;

import java.util.ArrayList;
import java.util.UUID;

/**
 * The module's session: the bearer token FeedClient sends (a guest token from LoginTask, or the
 * user's once the app has signed in), the device and guest ids sent at login, the signed-in user
 * and the base of the team logo URLs.
 */
public class AppConfig {

    private static AppConfig instance;

    public String token;
    /**
     * Two independent random UUIDs, fixed for the life of this instance.
     */
    public String guestId = UUID.randomUUID().toString();
    public String deviceId = UUID.randomUUID().toString();
    public String userId;
    /** Team logos are this base followed by the team's id. */
    public String imageBaseUrl;
    public ArrayList<Integer> cachedIds = new ArrayList<>();
    public ArrayList<Widget> cachedItems = new ArrayList<>();
    /** Ids of the upcoming games this user voted on in this session. */
    public ArrayList<Integer> votedIds = new ArrayList<>();
    private boolean loggedIn = false;

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    private AppConfig() {
        imageBaseUrl = ApiConfig.getInstance().getBaseUrl() + "soccer/teamlogo/2?id=";
    }

    /** Reads the config again: the team logos' base follows the module's current server URL. */
    public void load() {
        imageBaseUrl = ApiConfig.getInstance().getBaseUrl() + "soccer/teamlogo/2?id=";
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /** The token of a signed-in user; null for a guest, who may not vote. */
    public String getUserToken() {
        // Guests and users share the token field; only loggedIn decides whether it counts as a
        // user token.
        return loggedIn ? token : null;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getImageBaseUrl() {
        return imageBaseUrl;
    }
}
