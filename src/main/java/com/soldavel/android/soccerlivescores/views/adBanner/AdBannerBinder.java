/*
 * A single method through which a page hands any AdBannerView to its screen's holder.
 */
package com.soldavel.android.soccerlivescores.views.adBanner;

/**
 * Takes the banners of a page so the hosting screen can pause, resume and release them with its
 * own lifecycle.
 */
public interface AdBannerBinder {
    void bind(AdBannerView banner);
}
