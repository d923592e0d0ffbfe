// Stand-in for the AdView (kuaiyou) ads SDK: has no ads; called members only.
package com.kuaiyou.adnative;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kuaiyou.interfaces.NativeAdCallBack;

public class AdViewNative {
    private final NativeAdCallBack callBack;

    public AdViewNative(Context context, String appId, String adSpaceId, NativeAdCallBack callBack) {
        this.callBack = callBack;
    }

    /** There are no ads: the request ends with a failure. */
    public void requestAd() {
        new Handler(Looper.getMainLooper()).post(() -> callBack.onNativeAdReceiveFailed("no ad"));
    }

    public void reportClick(String adId) {
    }

    public void reportImpression(String adId) {
    }
}
