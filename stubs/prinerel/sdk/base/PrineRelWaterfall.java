// Stand-in for the PrineRel mediation core: one request for a zone; tries the zone's networks in order through their adapters until one reports ready.
package prinerel.sdk.base;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

import prinerel.sdk.PrineRelViewBinder;
import prinerel.sdk.interfaces.PrineRelBannerInterface;
import prinerel.sdk.interfaces.PrineRelFullScreenInterface;
import prinerel.sdk.listener.PrineRelAdListener;
import prinerel.sdk.model.PrineRelBannerResponse;
import prinerel.sdk.model.PrineRelBannerResponseItem;

public class PrineRelWaterfall {

    /** Every network of the zone failed. */
    public static final int ERROR_NO_FILL = 204;
    /** No waterfall is stored for the zone. */
    public static final int ERROR_UNKNOWN_ZONE = 404;
    /** A network that neither reports ready nor failed in this time counts as failed. */
    public static final long NETWORK_TIMEOUT_MS = 10_000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PrineRelBannerResponse zone;
    private final WeakReference<Activity> activity;
    private final ViewGroup container;
    private final PrineRelViewBinder binder;
    private final PrineRelAdListener listener;

    private int index = -1;
    private Object current;
    private String currentNetwork;
    /** The current network has answered (ready or failed): later reports of this attempt are dropped. */
    private boolean answered;
    private boolean finished;
    private Object readyAdapter;
    private View shownView;
    private final Runnable timeout = () -> fail(current);

    PrineRelWaterfall(PrineRelBannerResponse zone, Activity activity, ViewGroup container, PrineRelViewBinder binder, PrineRelAdListener listener) {
        this.zone = zone;
        this.activity = new WeakReference<>(activity);
        this.container = container;
        this.binder = binder;
        this.listener = listener;
    }

    /**
     * Starts a request for the zone's stored waterfall; without one the listener is told
     * ERROR_UNKNOWN_ZONE and null is returned.
     */
    public static PrineRelWaterfall start(String zoneId, boolean fullScreen, Activity activity, ViewGroup container,
                                          PrineRelViewBinder binder, final PrineRelAdListener listener) {
        PrineRelBannerResponse zone = null;
        try {
            if (PrineRelPreferences.getInstance() == null) PrineRelPreferences.newInstance(activity);
            zone = PrineRelPreferences.getInstance().getCache(zoneId);
        } catch (Exception e) {
            PrineRelLog.log("zone " + zoneId + ": " + e.getMessage());
        }
        if (zone == null || zone.FullScreen != fullScreen) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener != null) listener.onFail(ERROR_UNKNOWN_ZONE);
            });
            return null;
        }
        PrineRelWaterfall waterfall = new PrineRelWaterfall(zone, activity, container, binder, listener);
        waterfall.handler.post(waterfall::next);
        return waterfall;
    }

    private void next() {
        if (finished) return;
        index++;
        if (index >= zone.Items.size()) {
            finished = true;
            PrineRelLog.log("zone " + zone.ZoneId + ": no network had an ad");
            if (listener != null) listener.onFail(ERROR_NO_FILL);
            return;
        }
        PrineRelBannerResponseItem item = zone.Items.get(index);
        currentNetwork = item.Network;
        answered = false;
        current = null;
        PrineRelLog.log("zone " + zone.ZoneId + ": trying " + item.Network + " (" + item.Type + ")");
        try {
            PrineRelAdNetworkManager manager = PrineRelAdNetworkManager.getInstance();
            if (zone.FullScreen) {
                PrineRelFullScreenInterface adapter = manager.getFullScreenAdapter(item);
                current = adapter;
                if (adapter == null) {
                    PrineRelLog.log(item.Network + ": no full-screen adapter");
                    fail(null);
                    return;
                }
                adapter.requestAd(this, item, activity);
            } else {
                PrineRelBannerInterface adapter = manager.createBannerAdapter(item);
                current = adapter;
                if (adapter == null) {
                    PrineRelLog.log(item.Network + ": no banner adapter");
                    fail(null);
                    return;
                }
                if (!adapter.requestAd(this, binder, activity)) {
                    PrineRelLog.log(item.Network + ": started no request");
                    fail(adapter);
                    return;
                }
            }
        } catch (Throwable t) {
            // an adapter that throws (missing init ids, absent init adapter, ...) fails its turn
            PrineRelLog.log(item.Network + " threw " + t);
            fail(current);
            return;
        }
        if (!answered) handler.postDelayed(timeout, NETWORK_TIMEOUT_MS);
    }

    private boolean isCurrent(Object adapter) {
        return !finished && !answered && adapter == current;
    }

    /** Ends the current network's turn as failed and moves on (posted: adapters may report from inside their load). */
    private void fail(Object adapter) {
        if (!isCurrent(adapter)) return;
        answered = true;
        handler.removeCallbacks(timeout);
        handler.post(this::next);
    }

    public void onFail(Object adapter) {
        fail(adapter);
    }

    public void onReady(Object adapter) {
        if (!isCurrent(adapter)) return;
        answered = true;
        handler.removeCallbacks(timeout);
        if (adapter instanceof PrineRelBannerInterface) {
            PrineRelBannerInterface banner = (PrineRelBannerInterface) adapter;
            View view;
            try {
                Activity a = activity.get();
                LayoutInflater inflater = LayoutInflater.from(a != null ? a : PrineRel.getInstance().getContext());
                view = banner.createAdView(inflater, activity);
            } catch (Throwable t) {
                PrineRelLog.log(currentNetwork + " view threw " + t);
                view = null;
            }
            if (view == null) {
                answered = false;
                fail(adapter);
                return;
            }
            shownView = view;
            if (container != null) {
                container.removeAllViews();
                if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
                container.addView(view);
            }
        }
        finished = true;
        readyAdapter = adapter;
        if (listener != null) listener.onReady(currentNetwork);
    }

    public void onClick(Object adapter) {
        if (adapter == readyAdapter && listener != null) listener.onClicked(currentNetwork);
    }

    /** A dismissed full-screen ad is released. */
    public void onDismiss(Object adapter) {
        if (adapter != readyAdapter) return;
        if (listener != null) listener.onDismiss(currentNetwork);
        handler.post(this::destroy);
    }

    public void onComplete(Object adapter) {
        if (adapter == readyAdapter && listener != null) listener.onComplete(currentNetwork);
    }

    /** True once a network has reported ready. */
    public boolean isReady() {
        return readyAdapter != null;
    }

    public boolean show() {
        if (!(readyAdapter instanceof PrineRelFullScreenInterface)) return false;
        ((PrineRelFullScreenInterface) readyAdapter).showAd();
        if (listener != null) listener.onShown(currentNetwork);
        return true;
    }

    public void pause() {
        if (readyAdapter instanceof PrineRelBannerInterface) ((PrineRelBannerInterface) readyAdapter).pauseAd();
    }

    public void resume() {
        if (readyAdapter instanceof PrineRelBannerInterface) ((PrineRelBannerInterface) readyAdapter).resumeAd();
    }

    /** Stops the request and releases the shown ad. */
    public void destroy() {
        finished = true;
        handler.removeCallbacksAndMessages(null);
        Object adapter = readyAdapter != null ? readyAdapter : current;
        readyAdapter = null;
        try {
            if (adapter instanceof PrineRelBannerInterface) {
                ((PrineRelBannerInterface) adapter).destroyAd(shownView);
            } else if (adapter instanceof PrineRelFullScreenInterface) {
                ((PrineRelFullScreenInterface) adapter).destroyAd();
            }
        } catch (Throwable t) {
            PrineRelLog.log(currentNetwork + " destroy threw " + t);
        }
        if (container != null && shownView != null) container.removeView(shownView);
        shownView = null;
    }
}
