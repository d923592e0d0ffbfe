// Stand-in for the Vungle SDK 5 (publisher): has no ads; called members only.
package com.vungle.publisher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VunglePub {
    private static VunglePub instance;
    /**
     * Listeners are kept but never called here; the SDK calls them on ad events.
     */
    private final List<VungleAdEventListener> listeners = new ArrayList<>();

    public static synchronized VunglePub getInstance() {
        if (instance == null) instance = new VunglePub();
        return instance;
    }

    /** No ad server to register with: the start-up fails. */
    public void init(Context context, String appId, String[] placementIds, final VungleInitListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onFailure(new Exception("Vungle ad server unavailable")));
    }

    public void clearEventListeners() {
        listeners.clear();
    }

    public void addEventListeners(VungleAdEventListener... eventListeners) {
        listeners.addAll(Arrays.asList(eventListeners));
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
