// Stand-in for the AATKit ad kit (com.taltator.addapptr): has no ads; called members only.
package com.taltator.addapptr.http;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class GetRequest {

    public interface Listener {
        void onSuccess(String body);

        void onFailure(String error);
    }

    /** The kit's servers can't be had: the request ends with a failure. */
    public GetRequest(String url, HashMap<String, String> params, final Listener listener) {
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onFailure("no server for " + url));
    }
}
