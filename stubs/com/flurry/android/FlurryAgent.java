// Stand-in for the Flurry SDK (analytics agent and ads): has no ads; called members only.
package com.flurry.android;

import android.content.Context;

public class FlurryAgent {

    public static void setVersionName(String versionName) {
    }

    public static void setLocation(float latitude, float longitude) {
    }

    public static void setGender(byte gender) {
    }

    public static void setAge(int age) {
    }

    public static String getReleaseVersion() {
        return "stand-in";
    }

    public static class Builder {
        public Builder withLogEnabled(boolean enabled) {
            return this;
        }

        public Builder withListener(FlurryAgentListener listener) {
            return this;
        }

        /**
         * Starts no session, so the listener's onSessionStarted is never called.
         */
        public void build(Context context, String apiKey) {
        }
    }
}
