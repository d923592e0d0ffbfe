// Stand-in for the MobFox SDK: has no ads; called members only.
package com.mobfox.sdk.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Native {
    private NativeListener listener;

    public Native(Context context) {
    }

    public void setListener(NativeListener listener) {
        this.listener = listener;
    }

    /** There are no ads: the load ends with an error. */
    public void load(String inventoryHash) {
        final NativeListener l = listener;
        if (l != null) new Handler(Looper.getMainLooper()).post(() -> l.onNativeError(new Exception("no fill")));
    }
}
