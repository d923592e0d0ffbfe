/*
 * A lazily created singleton that works out the feed base URL afresh on every call, so a property
 * set later takes effect at once.
 */
package com.example.gomakit.helpers;

/**
 * Where FeedClient sends its requests. The base URL is a setting: the system property
 * "soccer.feeds.url", else "soccer.server.url" (the same properties the app's config reads). It
 * always ends in "/", because FeedClient appends its paths without a leading slash.
 */
public class ApiConfig {

    private static ApiConfig instance;

    public static synchronized ApiConfig getInstance() {
        if (instance == null) {
            instance = new ApiConfig();
        }
        return instance;
    }

    public String getBaseUrl() {
        // soccer.feeds.url wins over soccer.server.url. With both unset the result is empty, and
        // an empty value gets no slash. Example: "x/api" becomes "x/api/".
        String url = System.getProperty("soccer.feeds.url", System.getProperty("soccer.server.url", ""));
        if (url.length() > 0 && !url.endsWith("/")) {
            url = url + "/";
        }
        return url;
    }
}
