// Stand-in for the Flurry SDK (analytics agent and ads): has no ads; called members only.
package com.flurry.android.ads;

public class FlurryAdBanner {

    public void destroy() {
    }
}
