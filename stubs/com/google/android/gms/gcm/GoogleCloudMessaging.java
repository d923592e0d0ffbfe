// Stand-in for Google Cloud Messaging (Play services): registers the token a test gives it; without one the service is unavailable.
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;

public class GoogleCloudMessaging {
    public static final String ERROR_SERVICE_NOT_AVAILABLE = "SERVICE_NOT_AVAILABLE";

    private static GoogleCloudMessaging instance;
    private static String testToken;

    private String registrationId;

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleCloudMessaging();
        }
        return instance;
    }

    /** Test hook: registration returns this token (null: the service is unavailable). */
    public static synchronized void setTokenForTest(String token) {
        testToken = token;
    }

    /**
     * Sender IDs are only checked for presence, and every call returns the one test token without
     * the real network registration.
     */
    public synchronized String register(String... senderIds) throws IOException {
        if (senderIds == null || senderIds.length == 0) {
            throw new IllegalArgumentException("No senderIds");
        }
        synchronized (GoogleCloudMessaging.class) {
            if (testToken == null) {
                throw new IOException(ERROR_SERVICE_NOT_AVAILABLE);
            }
            registrationId = testToken;
        }
        return registrationId;
    }

    public synchronized void unregister() throws IOException {
        registrationId = null;
    }
}
