/*
 * Static helpers that screens call around navigation, titles and ads. Most ad notices, including
 * the several names that just forward to resetAds, only write a debug log. loadFullScreenAd is the
 * one that acts: after checking AppState.shouldShowAds, it asks the mediation manager for a
 * full-screen ad and shows it when the listener reports it ready. The title helpers all end in
 * setTitle, which prefers the support action bar.
 */
package com.soldavel.android.soccerlivescores.network;

import android.app.Activity;
import android.util.Log;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.soldavel.android.soccerlivescores.utils.FragmentUtils;

import lib.sports.live.scores.core.AppState;
import prinerel.sdk.PrineRelManager;
import prinerel.sdk.listener.PrineRelAdListener;

/**
 * What screens do around their ads and their place in the navigation: clearing the back stack,
 * setting the title, telling the ad layer about screen changes (the AATKit stand-in has no ad
 * networks, so these notices are only logged) and asking the mediation core for full-screen ads.
 */
public final class AdsUtils {
    /**
     * Tag for every debug line these helpers write.
     */
    private static final String TAG = "AdsUtils";

    private AdsUtils() {
    }

    /** Pops every screen off the back stack, so the next screen becomes the base one. */
    public static void clearBackStack(FragmentManager fragmentManager) {
        FragmentUtils.clearBackStack(fragmentManager);
    }

    /** A new screen replaces the detail pane: its banners start fresh. */
    public static void resetAds(FragmentManager fragmentManager) {
        Log.d(TAG, "reset ads");
    }

    /** The same as resetAds, before a user's profile. */
    public static void clearAds(FragmentManager fragmentManager) {
        resetAds(fragmentManager);
    }

    /** The same as resetAds, before an event's details. */
    public static void refreshAds(FragmentManager fragmentManager) {
        resetAds(fragmentManager);
    }

    /** The same as resetAds, before the moderator chat. */
    public static void prepare(FragmentManager fragmentManager) {
        resetAds(fragmentManager);
    }

    /** The same as resetAds, before a favourites picker. */
    public static void showAd(FragmentManager fragmentManager) {
        resetAds(fragmentManager);
    }

    /** The scores list gives way to one day's games: its banners go. */
    public static void clearBanners(FragmentManager fragmentManager) {
        Log.d(TAG, "clear banners");
    }

    /** The screen's banners may show (placement: the screen's ad name, "" for the default). */
    public static void showBanners(Activity activity, String placement) {
        Log.d(TAG, "show banners " + placement);
    }

    /**
     * Asks the mediation core for a full-screen ad of the unit (its zone) and shows it once a network
     * has it ready; with "remove ads" bought or subscribed none is asked for.
     */
    public static void loadFullScreenAd(Activity activity, final String adUnitId) {
        Log.d(TAG, "full-screen ad " + adUnitId);
        // Checked before any request, so when shouldShowAds is false no mediation call is made;
        // the log line above is still written.
        if (!AppState.getInstance().shouldShowAds()) {
            return;
        }
        // A new listener is made per call and captures adUnitId, so onReady shows the same unit
        // that this call loaded.
        PrineRelManager.getInstance().loadFullScreen(activity, adUnitId, new PrineRelAdListener() {
            @Override
            public void onReady(String network) {
                PrineRelManager.getInstance().showFullScreen(adUnitId);
            }

            @Override
            public void onFail(int error) {
                // A failure only logs the error code; nothing is retried and the caller is not
                // told.
                Log.d(TAG, "no full-screen ad " + adUnitId + ": " + error);
            }

            // These callbacks are required by the listener interface and are left empty.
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
    }

    /** Tells the ad layer which screen is shown (for its targeting). */
    public static void trackScreen(Activity activity, String screenName) {
        Log.d(TAG, "screen " + screenName);
    }

    public static void setScreenName(Activity activity, String screenName) {
        // Another name for trackScreen, with the same log-only effect.
        trackScreen(activity, screenName);
    }

    /** Sets the title of the activity's action bar (of the activity when it has none). */
    public static void setTitle(Activity activity, String title) {
        // A null activity is ignored rather than causing a failure.
        if (activity == null) {
            return;
        }
        if (activity instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            // An AppCompatActivity with no support action bar falls through to Activity.setTitle,
            // like any other activity.
            if (actionBar != null) {
                actionBar.setTitle(title);
                return;
            }
        }
        activity.setTitle(title);
    }

    public static void setToolbarTitle(Activity activity, String title) {
        // setToolbarTitle and updateTitle both forward to setTitle and behave the same.
        setTitle(activity, title);
    }

    public static void updateTitle(Activity activity, String title) {
        setTitle(activity, title);
    }
}
