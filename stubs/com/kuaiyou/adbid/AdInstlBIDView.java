// Stand-in for the AdView (kuaiyou) ads SDK: has no ads; called members only.
package com.kuaiyou.adbid;

import android.app.Activity;
import android.content.Context;

import com.kuaiyou.interfaces.OnAdViewListener;

/** Loads nothing by itself: no ad ever arrives. */
public class AdInstlBIDView {
    private OnAdViewListener listener;

    public AdInstlBIDView(Context context, String appId, boolean flag) {
    }

    public void setOnAdInstlListener(OnAdViewListener listener) {
        this.listener = listener;
    }

    public void showInstl(Activity activity) {
    }

    public void destroy() {
        listener = null;
    }
}
