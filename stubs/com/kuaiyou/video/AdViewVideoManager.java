// Stand-in for the AdView (kuaiyou) ads SDK: has no ads; called members only.
package com.kuaiyou.video;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AdViewVideoManager {

    /** Requests a video at once; there are no ads, so the request ends with a failure. */
    public AdViewVideoManager(Context context, String appId, String adSpaceId, AdViewVideoInterface listener, boolean flag) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onFailedReceivedVideo("no ad"));
    }

    public void playVideo(Activity activity) {
    }
}
