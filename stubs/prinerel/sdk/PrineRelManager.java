// Stand-in for the PrineRel mediation core: the facade the app calls to request, show and release a zone's ads and to forward the activity lifecycle.
package prinerel.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import prinerel.sdk.base.PrineRelAdNetworkManager;
import prinerel.sdk.base.PrineRelLog;
import prinerel.sdk.base.PrineRel;
import prinerel.sdk.base.PrineRelWaterfall;
import prinerel.sdk.interfaces.PrineRelAdNetworkInitInterface;
import prinerel.sdk.interfaces.PrineRelOfferwallSpendInterface;
import prinerel.sdk.listener.PrineRelAdListener;
import prinerel.sdk.listener.PrineRelVirtualCurrencyListener;

public class PrineRelManager {

    private static PrineRelManager instance;

    /** Ad objects kept alive while their network loads them. */
    private final List<Object> dummyReferences = new ArrayList<>();
    private final Map<ViewGroup, PrineRelWaterfall> banners = new WeakHashMap<>();
    private final Map<String, PrineRelWaterfall> fullScreens = new HashMap<>();

    public static synchronized PrineRelManager getInstance() {
        if (instance == null) instance = new PrineRelManager();
        return instance;
    }

    public synchronized void addToDummyReference(Object reference) {
        dummyReferences.add(reference);
    }

    public synchronized void removeFromDummyReference(Object reference) {
        dummyReferences.remove(reference);
    }

    /** Fills container with the zone's banner or native ad; binder describes the native layout (null for banners). */
    public void loadBanner(Activity activity, String zoneId, ViewGroup container, PrineRelViewBinder binder, PrineRelAdListener listener) {
        destroyBanner(container);
        PrineRelWaterfall waterfall = PrineRelWaterfall.start(zoneId, false, activity, container, binder, listener);
        if (waterfall != null) banners.put(container, waterfall);
    }

    public void destroyBanner(ViewGroup container) {
        PrineRelWaterfall old = banners.remove(container);
        if (old != null) old.destroy();
    }

    /** Loads the zone's interstitial, rewarded video or offerwall; listener.onReady tells it can be shown. */
    public void loadFullScreen(Activity activity, String zoneId, PrineRelAdListener listener) {
        PrineRelWaterfall old = fullScreens.remove(zoneId);
        if (old != null) old.destroy();
        PrineRelWaterfall waterfall = PrineRelWaterfall.start(zoneId, true, activity, null, null, listener);
        if (waterfall != null) fullScreens.put(zoneId, waterfall);
    }

    /** Shows the zone's loaded full-screen ad; false when none is ready. */
    public boolean showFullScreen(String zoneId) {
        PrineRelWaterfall waterfall = fullScreens.get(zoneId);
        if (waterfall == null || !waterfall.isReady()) return false;
        fullScreens.remove(zoneId);
        return waterfall.show();
    }

    /** Spends the network's offerwall currency (networks whose init adapter has one). */
    public void spendVirtualCurrency(final String network, final PrineRelVirtualCurrencyListener listener) {
        PrineRelAdNetworkInitInterface adapter = PrineRelAdNetworkManager.getInstance().getInitAdapter(network);
        if (adapter instanceof PrineRelOfferwallSpendInterface && adapter.isInitialized) {
            ((PrineRelOfferwallSpendInterface) adapter).spendVirtualCurrency(listener);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(network, "no offerwall currency for " + network));
        }
    }

    public void onStart(Activity activity) {
        for (PrineRelAdNetworkInitInterface a : PrineRelAdNetworkManager.getInstance().startedInitAdapters()) a.onStart(activity);
    }

    public void onResume(Activity activity) {
        PrineRel.getInstance().setActivity(activity);
        for (PrineRelAdNetworkInitInterface a : PrineRelAdNetworkManager.getInstance().startedInitAdapters()) a.onResume(activity);
        for (PrineRelWaterfall w : banners.values()) w.resume();
    }

    public void onPause(Activity activity) {
        for (PrineRelWaterfall w : banners.values()) w.pause();
        for (PrineRelAdNetworkInitInterface a : PrineRelAdNetworkManager.getInstance().startedInitAdapters()) a.onPause(activity);
    }

    public void onStop(Activity activity) {
        for (PrineRelAdNetworkInitInterface a : PrineRelAdNetworkManager.getInstance().startedInitAdapters()) a.onStop(activity);
    }

    public void onDestroy(Activity activity) {
        for (ViewGroup container : new ArrayList<>(banners.keySet())) {
            if (container.getContext() == activity) destroyBanner(container);
        }
        for (PrineRelAdNetworkInitInterface a : PrineRelAdNetworkManager.getInstance().startedInitAdapters()) a.onDestroy(activity);
    }

    /** True when a network consumed the back press. */
    public boolean onBackPressed(Activity activity) {
        boolean consumed = false;
        for (PrineRelAdNetworkInitInterface a : PrineRelAdNetworkManager.getInstance().startedInitAdapters()) {
            try {
                consumed |= a.onBackPressed(activity);
            } catch (Throwable t) {
                PrineRelLog.log(a.getClass().getSimpleName() + " back press threw " + t);
            }
        }
        return consumed;
    }
}
