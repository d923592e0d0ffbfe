/*
 * A subclass of AdBannerView that adds showCampaign and a set of alias methods, each a one-line
 * forward to the base class. showCampaign passes the campaign to showFor, which marks the slot
 * wanted and starts a request. Later refreshes and ads-changed broadcasts repeat that request for
 * the same campaign. The activity argument is not read. setup, init and loadCampaign all call
 * load, and the show/hide and pause/resume pairs map onto show, hide, onPause and onResume.
 * destroy and onDestroy both call release.
 */
package com.soldavel.android.soccerlivescores.views.adBanner;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

/**
 * A banner slot that can also carry a campaign: a promotion that the match data names for the
 * slot (showCampaign). Without a campaign it is a plain banner. It collapses like AdBannerView when
 * nothing comes, and it answers to the lifecycle names the screens use.
 */
public class AdCampaignBannerView extends AdBannerView {

    public AdCampaignBannerView(Context context) {
        super(context);
    }

    public AdCampaignBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Requests the banner of the given campaign for this slot; a null campaign asks for a plain
     * banner. The campaign data is handed on to the ad layer as it is.
     */
    public void showCampaign(Activity activity, Object campaign) {
        showFor(campaign);
    }

    /** Prepares the slot on screen creation: the first banner is requested. */
    public void setup() {
        load();
    }

    public void init() {
        load();
    }

    public void loadCampaign() {
        load();
    }

    public void showAd() {
        show();
    }

    public void hideAd() {
        hide();
    }

    public void showBanner() {
        show();
    }

    public void hideBanner() {
        hide();
    }

    public void pause() {
        onPause();
    }

    public void resume() {
        onResume();
    }

    public void pauseBanner() {
        onPause();
    }

    public void resumeBanner() {
        onResume();
    }

    public void stopRefresh() {
        pauseRefresh();
    }

    public void startRefresh() {
        resumeRefresh();
    }

    public void destroy() {
        release();
    }

    public void onDestroy() {
        release();
    }
}
