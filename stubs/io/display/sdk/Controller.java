// Stand-in for the display.io SDK: has no ads; called members only.
package io.display.sdk;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

public class Controller {
    private static Controller instance;

    /** The app's placements by id, known once init ran; none holds an ad. */
    public HashMap<String, Placement> placements;
    private boolean initialized;

    public static synchronized Controller getInstance() {
        if (instance == null) instance = new Controller();
        return instance;
    }

    public void init(Activity activity, String appId) {
        initialized = true;
        placements = new HashMap<>();
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setGeoPermRequestEnabled(boolean enabled) {
    }

    public void reportGender(String gender, String extra) {
    }

    /**
     * The listener is dropped, so no callback runs; the real SDK sends ad events to it.
     */
    public void setEventListener(EventListener listener) {
    }

    public void showAd(Context context, String placementId) {
    }
}
