// Stand-in for the Fyber SDK: has no ads; called members only.
package com.fyber.ads;

public enum AdFormat {
    INTERSTITIAL, REWARDED_VIDEO, OFFER_WALL
}
