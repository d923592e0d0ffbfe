/*
 * Keeps one lazily created shared instance whose setters write sign-in state straight into
 * AppConfig's shared instance, so the module's later calls run as that user; it holds no state of
 * its own.
 */
package com.example.gomakit.helpers;

/**
 * What the app tells the module when its user signs in: from then on the module's calls (votes,
 * favourites) are made as that user. The state is the module's session (AppConfig).
 */
public class UserSession {

    private static UserSession instance;

    public static synchronized UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    public void setLoggedIn(boolean loggedIn) {
        AppConfig.getInstance().setLoggedIn(loggedIn);
    }

    public void setUserId(String userId) {
        AppConfig.getInstance().setUserId(userId);
    }
}
