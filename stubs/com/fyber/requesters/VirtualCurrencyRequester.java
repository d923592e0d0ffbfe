// Stand-in for the Fyber SDK: has no ads; called members only.
package com.fyber.requesters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class VirtualCurrencyRequester {
    private final VirtualCurrencyCallback callback;

    private VirtualCurrencyRequester(VirtualCurrencyCallback callback) {
        this.callback = callback;
    }

    public static VirtualCurrencyRequester create(VirtualCurrencyCallback callback) {
        return new VirtualCurrencyRequester(callback);
    }

    /** No currency server: the request ends with an error. */
    public void request(Context context) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onRequestError(new RequestError("no currency server")));
    }
}
