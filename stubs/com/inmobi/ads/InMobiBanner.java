// Stand-in for the InMobi ads SDK: has no ads; called members only.
package com.inmobi.ads;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.Map;

public class InMobiBanner extends FrameLayout {

    public interface BannerAdListener {
        void onAdLoadSucceeded(InMobiBanner banner);

        void onAdLoadFailed(InMobiBanner banner, InMobiAdRequestStatus status);

        void onAdDisplayed(InMobiBanner banner);

        void onAdDismissed(InMobiBanner banner);

        void onAdInteraction(InMobiBanner banner, Map<Object, Object> params);

        void onUserLeftApplication(InMobiBanner banner);

        void onAdRewardActionCompleted(InMobiBanner banner, Map<Object, Object> rewards);
    }

    /**
     * The placement ID is ignored and the view stays empty.
     */
    public InMobiBanner(Context context, long placementId) {
        super(context);
    }
}
