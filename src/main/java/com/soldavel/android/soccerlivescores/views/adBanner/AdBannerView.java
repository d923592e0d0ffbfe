/*
 * A FrameLayout slot that stays GONE unless the screen wants it and an ad view is attached.
 * request cancels any running fill and then calls requestAdView, which starts an asynchronous fill
 * of a new container and returns null. The slot keeps its current state until the listener's
 * onReady passes that container to showAdView. A main-thread Handler re-runs request every
 * REFRESH_INTERVAL_MS while an ad view exists and neither paused nor refreshEnabled blocks it. A
 * receiver registered while attached reacts to ads being switched off or on. The alias methods
 * only forward to load, release and the refresh switches.
 */
package com.soldavel.android.soccerlivescores.views.adBanner;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import lib.sports.live.scores.core.AppState;
import prinerel.sdk.PrineRelManager;
import prinerel.sdk.listener.PrineRelAdListener;

/**
 * A banner slot of a screen. It asks the ad layer for a banner (requestAdView, the one place that
 * talks to the ad layer) and shows it; when no banner comes, or the user may not see ads ("remove
 * ads" bought or subscribed, AppState.hasSubscription()), the slot collapses (GONE) and takes no
 * room. While the screen runs, a shown banner is renewed every minute; pausing the
 * screen or the refresh stops that. A change of the "remove ads" state (the SHOW_ADS_CHANGED
 * broadcast) is answered at once: the slot collapses when ads were removed, and asks again when
 * they are back.
 */
public class AdBannerView extends FrameLayout {

    /**
     * 60000 ms, one minute between renewals.
     */
    static final long REFRESH_INTERVAL_MS = 60000L;

    /**
     * Bound to the main looper, so refreshTask and the view changes it makes run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // scheduleRefresh removes any queued post before adding one, so the call here and the
            // one inside request never queue two runs.
            refresh();
            scheduleRefresh();
        }
    };

    /**
     * The view currently added as a child, normally a filled container. While it is null the slot
     * stays collapsed and no refresh is posted.
     */
    private View adView;
    /** The container the mediation core is filling for the running request, or null. */
    private FrameLayout pending;
    /** The screen wants the slot shown (show) rather than hidden (hide). */
    private boolean wanted = true;
    /**
     * Set by onPause and cleared by onResume. While it is true, scheduleRefresh posts nothing.
     */
    private boolean paused = false;
    /**
     * Cleared by pauseRefresh and set again by resumeRefresh. It is independent of paused, and
     * both must allow it before a refresh is posted.
     */
    private boolean refreshEnabled = true;
    /** The campaign the last request was made for, or null for a plain banner. */
    private Object campaign;
    private final BroadcastReceiver adsChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // When ads are off, the slot is emptied and collapsed at once. When they are back on,
            // a new request for the last campaign is made only if the screen still wants the slot.
            if (!adsAllowed()) {
                release();
            } else if (wanted) {
                request(campaign);
            }
        }
    };

    public AdBannerView(Context context) {
        super(context);
        // The slot starts collapsed until a banner is attached and wanted.
        setVisibility(GONE);
    }

    public AdBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    /** Requests a banner now, unless one is already shown. */
    public void load() {
        // With a banner already attached, load makes no new request and only re-applies
        // visibility, for example when show follows hide.
        if (adView == null) {
            request(campaign);
        } else {
            updateVisibility();
        }
    }

    /** Lets the slot appear again; a banner is requested if none is loaded yet. */
    public void show() {
        wanted = true;
        // wanted is set before load, so a kept banner becomes visible right away.
        load();
    }

    /** Collapses the slot; a loaded banner is kept for a later show. */
    public void hide() {
        wanted = false;
        updateVisibility();
    }

    /** Requests a new banner in place of the current one. */
    public void refresh() {
        request(campaign);
    }

    /** Drops the banner and stops refreshing; a later load starts over. */
    public void release() {
        handler.removeCallbacks(refreshTask);
        // The refresh is stopped first so it cannot start a new request. Then the running fill is
        // dropped and the shown banner removed, which leaves the slot GONE.
        cancelPending();
        removeAdView();
        updateVisibility();
    }

    public void onPause() {
        paused = true;
        handler.removeCallbacks(refreshTask);
    }

    /** The screen runs again: a slot without a banner asks for one (the screens resume, not load, it). */
    public void onResume() {
        paused = false;
        // load may start a request. scheduleRefresh re-arms the refresh only when an ad view is
        // already attached.
        load();
        scheduleRefresh();
    }

    public void pauseRefresh() {
        refreshEnabled = false;
        // Only stops the refresh; the shown banner stays visible.
        handler.removeCallbacks(refreshTask);
    }

    public void resumeRefresh() {
        refreshEnabled = true;
        scheduleRefresh();
    }

    public void loadAd() {
        load();
    }

    public void removeAd() {
        release();
    }

    public void stop() {
        pauseRefresh();
    }

    public void start() {
        resumeRefresh();
        // resumeRefresh posts only when an ad view exists; load then requests one if there is
        // none.
        load();
    }

    /** True when the user may see ads: "remove ads" was not bought (nor subscribed). */
    protected boolean adsAllowed() {
        return AppState.getInstance().shouldShowAds();
    }

    /** Lets the slot appear and requests a banner for the campaign (null for a plain banner). */
    void showFor(Object forCampaign) {
        wanted = true;
        request(forCampaign);
    }

    void request(Object forCampaign) {
        // Remembered because refreshTask and the ads-changed receiver both call request(campaign).
        campaign = forCampaign;
        // Only one fill runs per slot at a time, so a new request destroys the previous container.
        cancelPending();
        // adsAllowed is checked before asking, so no fill is started for a user who must not see
        // ads.
        View banner = adsAllowed() ? requestAdView(forCampaign) : null;
        if (banner == null) {
            // None allowed: the slot collapses; while a new ad is awaited, a shown banner stays.
            if (!adsAllowed()) {
                removeAdView();
            }
            // This class's requestAdView returns null even when a fill has started, so this branch
            // also covers the normal asynchronous case. Here scheduleRefresh keeps the shown
            // banner's refresh going.
            updateVisibility();
            scheduleRefresh();
        } else {
            showAdView(banner);
        }
    }

    /** Puts the banner into the slot, shows the slot and keeps the banner renewed. */
    private void showAdView(View banner) {
        // When the same view comes back, only visibility and the refresh are re-applied.
        if (banner != adView) {
            // removeAdView detaches and destroys the old container before the new one takes its
            // place.
            removeAdView();
            // A view can have only one parent, so the banner is detached from any previous one
            // before addView.
            ViewGroup oldParent = (ViewGroup) banner.getParent();
            if (oldParent != null) {
                oldParent.removeView(banner);
            }
            adView = banner;
            addView(banner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        updateVisibility();
        scheduleRefresh();
    }

    /**
     * Asks the ad layer for a banner view for this slot, for the given campaign or, with null, a
     * plain banner. Returns null when no banner is available now. The mediation core
     * (PrineRelManager) is asked for the banner of the slot's zone, the first of the app's ad units
     * (AppState.adUnits, from the remote settings); it tries the zone's networks in order and fills
     * a container, which joins the slot when a network is ready. A campaign carries no zone of its
     * own, so it gets the zone's banner. Without a zone or an activity, no banner comes.
     */
    protected View requestAdView(Object forCampaign) {
        AppState state = AppState.getInstance();
        Activity activity = findActivity();
        // Only the first ad unit is used. With an empty list, or a context that wraps no Activity,
        // nothing is started and the slot stays as it is.
        if (state.adUnits.isEmpty() || activity == null) {
            return null;
        }
        final FrameLayout container = new FrameLayout(getContext());
        // Kept so that cancelPending can destroy this container and so that callbacks from a
        // replaced container are ignored.
        pending = container;
        PrineRelManager.getInstance().loadBanner(activity, state.adUnits.get(0), container, null, new PrineRelAdListener() {
            @Override
            public void onReady(String network) {
                // A later request or release replaces or clears pending. If request A is followed
                // by a refresh that starts B, A's onReady sees pending == B and does nothing.
                if (pending == container) {
                    pending = null;
                    // The filled container itself becomes the slot's ad view.
                    showAdView(container);
                }
            }

            @Override
            public void onFail(int error) {
                // Every network of the zone failed (or the zone is unknown): a shown banner stays,
                // an empty slot stays collapsed.
                if (pending == container) {
                    pending = null;
                }
            }

            @Override
            public void onDismiss(String network) {
            }

            @Override
            public void onComplete(String network) {
            }

            @Override
            public void onClicked(String network) {
            }

            @Override
            public void onAction(int status) {
            }

            @Override
            public void onShown(String network) {
            }
        });
        // The banner arrives later through onReady, so this method always returns null.
        return null;
    }

    /** Stops the core's running request for this slot, if any. */
    private void cancelPending() {
        if (pending != null) {
            PrineRelManager.getInstance().destroyBanner(pending);
            pending = null;
        }
    }

    private Activity findActivity() {
        Context context = getContext();
        // Follows the chain of base contexts through wrappers until an Activity turns up. A
        // context that is not a ContextWrapper ends the walk with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private void removeAdView() {
        if (adView != null) {
            removeView(adView);
            if (adView instanceof ViewGroup) {
                // the core releases the network's ad shown in this container
                PrineRelManager.getInstance().destroyBanner((ViewGroup) adView);
            }
            adView = null;
        }
    }

    private void updateVisibility() {
        // The slot is visible only when the screen wants it and a banner is attached; if either is
        // missing it collapses to GONE.
        setVisibility(wanted && adView != null ? VISIBLE : GONE);
    }

    private void scheduleRefresh() {
        // Removing first keeps at most one refreshTask queued.
        handler.removeCallbacks(refreshTask);
        if (adView != null && refreshEnabled && !paused) {
            handler.postDelayed(refreshTask, REFRESH_INTERVAL_MS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The local broadcast receiver is registered on attach and unregistered on detach, so a
        // detached slot ignores changes to the ads setting.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(adsChangedReceiver, new IntentFilter("BROADCAST_ACTION_SHOW_ADS_CHANGED"));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching stops the refresh and any running fill but keeps the shown banner; only
        // release removes it.
        handler.removeCallbacks(refreshTask);
        cancelPending();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(adsChangedReceiver);
        super.onDetachedFromWindow();
    }
}
