/*
 * Initializes the Vungle SDK once and routes its ad events to listeners registered per placement.
 * The first params entry is passed as the first init argument and the rest as placement ids, so
 * {a, p1, p2} gives placements {p1, p2}. Activity pause and resume are forwarded unless
 * ignoreInLifeCycle says to skip that activity.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.base.PrineRelLog;
import prinerel.sdk.interfaces.PrineRelAdNetworkInitInterface;

import android.app.Activity;

import com.vungle.publisher.VungleAdEventListener;
import com.vungle.publisher.VungleInitListener;
import com.vungle.publisher.VunglePub;

public class PrineRelVungleInitAdapter extends PrineRelAdNetworkInitInterface {
    public PrineRelVungleInitAdapter() {
        super(true, 2, 14, true);
    }

    /**
     * Guards against repeated init; it is reset on failure so a later initialize call can retry.
     */
    private boolean isInitStarted;

    @Override
    public void initialize(Activity activity, String[] params) {
        if (!isInitStarted) {
            // The adapter is marked initialized before the SDK answers; init listeners learn the
            // outcome through the success or failure callback.
            setAsInitialized();
            isInitStarted = true;
            // params must hold at least one entry, since an empty array gives a negative array
            // size here.
            String[] placements = new String[params.length - 1];
            for (int i = 0; i < params.length - 1; i++) {
                placements[i] = params[i + 1];
            }
            VunglePub.getInstance().init(activity, params[0], placements, new VungleInitListener() {
                @Override
                public void onSuccess() {
                    sendSuccessToInitListeners();
                }

                @Override
                public void onFailure(Throwable throwable) {
                    PrineRelLog.log(throwable.getMessage());
                    isInitStarted = false;
                    sendFailToInitListeners();
                }
            });
            setNetworkDelegate();
        }
    }

    public void setNetworkDelegate() {
        // Clearing first keeps a single event listener registered even when this runs more than
        // once.
        VunglePub.getInstance().clearEventListeners();
        VunglePub.getInstance().addEventListeners(new VungleAdEventListener[]{new VungleAdEventListener() {

            @Override
            public void onAdEnd(String placementId, boolean completed_view, boolean isCTAClicked) {
                // At the end of an ad, completion and click are reported before dismiss, and the
                // listener is then removed, so the placement needs a fresh registration for its
                // next load.
                if (placementListeners.containsKey(placementId)) {
                    if (completed_view)
                        placementListeners.get(placementId).onComplete("VUNGLE");
                    if (isCTAClicked)
                        placementListeners.get(placementId).onClicked("VUNGLE");
                    placementListeners.get(placementId).onDismiss("");
                    removeListenerForPlacement(placementId);
                }
            }

            @Override
            public void onAdAvailabilityUpdate(String placementId, boolean isAdAvailable) {
                if (placementListeners.containsKey(placementId)) {
                    // Every availability change is forwarded; a lost ad is reported as fail code
                    // 400.
                    if (isAdAvailable)
                        placementListeners.get(placementId).onReady("VUNGLE");
                    else
                        placementListeners.get(placementId).onFail(400);
                }
            }

            @Override
            public void onAdStart(String placementId) {
            }

            @Override
            public void onUnableToPlayAd(String placementId, String reason) {
            }

        }});
    }

    @Override
    public void onPause(Activity activity) {
        if (!ignoreInLifeCycle(activity))
            VunglePub.getInstance().onPause();
    }

    @Override
    public void onResume(Activity activity) {
        if (!ignoreInLifeCycle(activity))
            VunglePub.getInstance().onResume();
    }

    @Override
    public String getVersion() {
        return "5.3.2";
    }
}
