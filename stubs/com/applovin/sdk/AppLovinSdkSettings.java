// Stand-in for the AppLovin SDK: has no ads; called members only.
package com.applovin.sdk;

public class AppLovinSdkSettings {

    /**
     * Keeps nothing, unlike AppLovin's settings, which hold the value.
     */
    public void setMuted(boolean muted) {
    }

    public void setBannerAdRefreshSeconds(long seconds) {
    }
}
