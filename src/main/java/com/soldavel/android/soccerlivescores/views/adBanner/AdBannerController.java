/*
 * A single method through which a page hands its campaign banner slot to the screen.
 */
package com.soldavel.android.soccerlivescores.views.adBanner;

/**
 * Takes the campaign banner of a page so the hosting screen can pause, resume and release it with
 * its own lifecycle.
 */
public interface AdBannerController {
    void register(AdCampaignBannerView banner);
}
