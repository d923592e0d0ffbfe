// Stand-in for the display.io SDK: has no ads; called members only.
package io.display.sdk;

public abstract class EventListener {

    public void onNoAds(String placementId) {
    }

    public void onAdCompleted(String placementId) {
    }

    public void onAdClose(String placementId) {
    }

    public void onAdClick(String placementId) {
    }
}
