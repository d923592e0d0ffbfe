package com.soldavel.android.soccerlivescores.views.adBanner;

/**
 * The banner registry of a screen as the playoff page receives it. The page keeps its own banner
 * and calls nothing on it; AdBannerHelper is the implementation.
 */
public interface AdBannerConfig {
}
