// Stand-in for the Millennial Media (Nexage) SDK: has no ads; called members only.
package com.millennialmedia;

public class InlineAd {

    public static class InlineErrorStatus {
    }

    public interface InlineListener {
        void onRequestSucceeded(InlineAd ad);

        void onRequestFailed(InlineAd ad, InlineErrorStatus status);

        void onClicked(InlineAd ad);

        void onResize(InlineAd ad, int width, int height);

        void onResized(InlineAd ad, int width, int height, boolean toOriginalSize);

        void onExpanded(InlineAd ad);

        void onCollapsed(InlineAd ad);

        void onAdLeftApplication(InlineAd ad);
    }

    public void destroy() {
    }
}
