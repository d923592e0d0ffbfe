// Stand-in for the Vungle SDK 6 (warren): has no ads; called members only.
package com.vungle.warren;

public interface LoadAdCallback {
    void onAdLoad(String placementId);

    void onError(String placementId, Throwable throwable);
}
