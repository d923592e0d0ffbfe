// Stand-in for the Avocarrot SDK: has no ads; called members only.
package com.avocarrot.androidsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.avocarrot.androidsdk.ui.AdChoicesView;

public class AvocarrotCustom {
    private AvocarrotCustomListener listener;

    public AvocarrotCustom(Context context, String apiKey, String placementKey) {
    }

    public void setSandbox(boolean sandbox) {
    }

    public void setLogger(boolean enabled, String level) {
    }

    public void setListener(AvocarrotCustomListener listener) {
        this.listener = listener;
    }

    /** There are no ads: the request ends with an error. */
    public void loadAd() {
        final AvocarrotCustomListener l = listener;
        // The error reaches the listener on a later turn of the main looper, after loadAd has
        // returned; with no listener set, nothing is posted.
        if (l != null) new Handler(Looper.getMainLooper()).post(() -> l.onAdError(new AdError("no fill")));
    }

    public void handleClick(CustomModel ad) {
    }

    public void loadMedia(CustomModel ad, ImageView image, VideoView video) {
    }

    public void bindView(CustomModel ad, View view, AdChoicesView adChoicesView) {
    }
}
