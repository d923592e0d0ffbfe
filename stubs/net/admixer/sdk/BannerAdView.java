// Stand-in for the Admixer ads SDK: has no ads; called members only.
package net.admixer.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class BannerAdView extends AdView {
    private AdListener listener;

    public BannerAdView(Context context) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** There are no ads: the request ends unfilled. */
    public void loadAd() {
        final AdListener l = listener;
        if (l != null) new Handler(Looper.getMainLooper()).post(() -> l.onAdRequestFailed(this, ResultCode.UNABLE_TO_FILL));
    }
}
