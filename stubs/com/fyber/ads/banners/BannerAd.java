// Stand-in for the Fyber SDK: has no ads; called members only.
package com.fyber.ads.banners;

public interface BannerAd {
}
