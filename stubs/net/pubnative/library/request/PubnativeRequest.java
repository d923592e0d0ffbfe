// Stand-in for the PubNative SDK: has no ads; called members only.
package net.pubnative.library.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import net.pubnative.library.request.model.PubnativeAdModel;

import java.util.List;

public class PubnativeRequest {

    public interface Listener {
        void onPubnativeRequestSuccess(PubnativeRequest request, List<PubnativeAdModel> ads);

        void onPubnativeRequestFailed(PubnativeRequest request, Exception exception);
    }

    /**
     * Dropped here; the real request sends the parameters along when it asks for ads.
     */
    public void setParameter(String key, String value) {
    }

    public void setParameterArray(String key, String[] values) {
    }

    /** There are no ads: the request ends with a failure. */
    public void start(Context context, final Listener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onPubnativeRequestFailed(this, new Exception("no fill")));
    }
}
