// Stand-in for the PrineRel mediation core: base of the network init adapters (start-up, per-placement listeners, activity lifecycle).
package prinerel.sdk.interfaces;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import prinerel.sdk.listener.PrineRelAdListener;
import prinerel.sdk.listener.PrineRelInitializationListener;

public abstract class PrineRelAdNetworkInitInterface {

    /** The network has a start-up of its own, fed with its init ids. */
    public final boolean requiresInit;
    /** How many init ids the start-up reads. */
    public final int minInitIdCount;
    /** The lowest Android API level the network's SDK runs on. */
    public final int minApiLevel;
    /** Fourth constructor flag: kept as given, its meaning is not shown by the callers. */
    public final boolean flag;

    /** Set by setAsInitialized once the start-up has been made. */
    public boolean isInitialized;
    /** Set by the adapters whose SDK tells (or is assumed to tell) when it has finished. */
    public boolean isInitCompleted;

    protected final Map<String, PrineRelAdListener> placementListeners = new HashMap<>();
    private final List<PrineRelInitializationListener> initListeners = new ArrayList<>();

    public PrineRelAdNetworkInitInterface(boolean requiresInit, int minInitIdCount, int minApiLevel) {
        this(requiresInit, minInitIdCount, minApiLevel, false);
    }

    public PrineRelAdNetworkInitInterface(boolean requiresInit, int minInitIdCount, int minApiLevel, boolean flag) {
        this.requiresInit = requiresInit;
        this.minInitIdCount = minInitIdCount;
        this.minApiLevel = minApiLevel;
        this.flag = flag;
    }

    public void initialize(Activity activity, String[] ids, PrineRelInitializationListener listener) {
        if (listener != null) initListeners.add(listener);
        initialize(activity, ids);
    }

    /** Networks without a start-up of their own are only marked initialized. */
    public void initialize(Activity activity, String[] ids) {
        setAsInitialized();
    }

    public String getVersion() {
        return "";
    }

    protected void setAsInitialized() {
        isInitialized = true;
    }

    protected void sendSuccessToInitListeners() {
        List<PrineRelInitializationListener> listeners = new ArrayList<>(initListeners);
        initListeners.clear();
        for (PrineRelInitializationListener l : listeners) l.onInitialized();
    }

    protected void sendFailToInitListeners() {
        List<PrineRelInitializationListener> listeners = new ArrayList<>(initListeners);
        initListeners.clear();
        for (PrineRelInitializationListener l : listeners) l.onError(getClass().getSimpleName() + " failed to initialize");
    }

    /** Lifecycle events reach the network only once it has been started. */
    protected boolean ignoreInLifeCycle(Activity activity) {
        return !isInitialized || activity == null;
    }

    public void setListenerForPlacement(String placementId, PrineRelAdListener listener) {
        placementListeners.put(placementId, listener);
    }

    public void removeListenerForPlacement(String placementId) {
        placementListeners.remove(placementId);
    }

    public void onStart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    /** True when the network consumed the back press. */
    public boolean onBackPressed(Activity activity) {
        return false;
    }
}
