/*
 * Keeps an ordered list of banner slots that several page-facing interfaces fill through one
 * private add. add drops null and already listed banners, so each slot gets exactly one pause,
 * resume or release per call. The screen calls pause, resume and destroy, or the on-prefixed
 * versions that only forward to them. destroy releases every slot and clears the list, so banners
 * handed in afterwards start a new list.
 */
package com.soldavel.android.soccerlivescores.views.adBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen's list of the banners its pages show. Pages hand their banners in (bind, register,
 * addBanner); the screen passes its pause, resume and destroy on to all of them.
 */
public class AdBannerHelper implements AdBannerBinder, AdBannerController, AdBannerHandler, AdBannerConfig, AdBannerListener {

    private final List<AdBannerView> banners = new ArrayList<>();

    @Override
    public void bind(AdBannerView banner) {
        add(banner);
    }

    @Override
    public void register(AdCampaignBannerView banner) {
        add(banner);
    }

    @Override
    public void addBanner(AdCampaignBannerView banner) {
        add(banner);
    }

    private void add(AdBannerView banner) {
        if (banner != null && !banners.contains(banner)) {
            banners.add(banner);
        }
    }

    public void pause() {
        for (AdBannerView banner : banners) {
            banner.onPause();
        }
    }

    public void resume() {
        for (AdBannerView banner : banners) {
            banner.onResume();
        }
    }

    /** Releases every banner and forgets them. */
    public void destroy() {
        for (AdBannerView banner : banners) {
            banner.release();
        }
        banners.clear();
    }

    public void onPause() {
        pause();
    }

    public void onResume() {
        resume();
    }

    public void onDestroy() {
        destroy();
    }
}
