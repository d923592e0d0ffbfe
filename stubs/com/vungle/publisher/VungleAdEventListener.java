// Stand-in for the Vungle SDK 5 (publisher): has no ads; called members only.
package com.vungle.publisher;

public interface VungleAdEventListener {
    void onAdStart(String placementId);

    void onAdEnd(String placementId, boolean wasSuccessfulView, boolean wasCallToActionClicked);

    void onAdAvailabilityUpdate(String placementId, boolean isAdAvailable);

    void onUnableToPlayAd(String placementId, String reason);
}
