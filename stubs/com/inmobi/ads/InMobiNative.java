// Stand-in for the InMobi ads SDK: has no ads; called members only.
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONObject;

public class InMobiNative {

    public interface NativeAdListener {
        void onAdLoadSucceeded(InMobiNative ad);

        void onAdLoadFailed(InMobiNative ad, InMobiAdRequestStatus status);

        void onAdFullScreenDismissed(InMobiNative ad);

        void onAdFullScreenWillDisplay(InMobiNative ad);

        void onAdFullScreenDisplayed(InMobiNative ad);

        void onUserWillLeaveApplication(InMobiNative ad);

        void onAdImpressed(InMobiNative ad);

        void onAdClicked(InMobiNative ad);

        void onMediaPlaybackComplete(InMobiNative ad);

        void onAdStatusChanged(InMobiNative ad);
    }

    private final NativeAdListener listener;

    public InMobiNative(Context context, long placementId, NativeAdListener listener) {
        this.listener = listener;
    }

    /** There are no ads: the load ends with no fill. */
    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoadFailed(this, new InMobiAdRequestStatus("NO_FILL")));
    }

    public void pause() {
    }

    public void resume() {
    }

    public JSONObject getCustomAdContent() {
        // An empty object here, while a loaded real ad returns its custom content.
        return new JSONObject();
    }

    public String getAdTitle() {
        return null;
    }

    public String getAdDescription() {
        return null;
    }

    public String getAdCtaText() {
        return null;
    }

    public void reportAdClickAndOpenLandingPage() {
    }

    public View getPrimaryViewOfWidth(Context context, View convertView, ViewGroup parent, int width) {
        // A blank view, while the real SDK returns the ad's primary media view.
        return new View(context);
    }
}
