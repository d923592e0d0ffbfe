// Stand-in for the Flurry SDK (analytics agent and ads): has no ads; called members only.
package com.flurry.android;

public interface FlurryAgentListener {
    void onSessionStarted();
}
