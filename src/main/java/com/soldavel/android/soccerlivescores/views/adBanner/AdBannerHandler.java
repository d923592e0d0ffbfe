/*
 * A single method through which the match details page hands its campaign banner onward.
 */
package com.soldavel.android.soccerlivescores.views.adBanner;

/**
 * Takes the campaign banner of the match details page so the match screen can pause, resume and
 * release it with its own lifecycle.
 */
public interface AdBannerHandler {
    void addBanner(AdCampaignBannerView banner);
}
