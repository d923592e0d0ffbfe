// Stand-in for the LoopMe SDK: has no ads; called members only.
package com.loopme;

import com.loopme.common.LoopMeError;

public class LoopMeBanner {

    public interface Listener {
        void onLoopMeBannerLoadSuccess(LoopMeBanner banner);

        void onLoopMeBannerLoadFail(LoopMeBanner banner, LoopMeError error);

        void onLoopMeBannerShow(LoopMeBanner banner);

        void onLoopMeBannerHide(LoopMeBanner banner);

        void onLoopMeBannerClicked(LoopMeBanner banner);

        void onLoopMeBannerLeaveApp(LoopMeBanner banner);

        void onLoopMeBannerVideoDidReachEnd(LoopMeBanner banner);

        void onLoopMeBannerExpired(LoopMeBanner banner);
    }

    /**
     * This is empty here, so nothing appears; in the LoopMe SDK it shows a loaded banner.
     */
    public void show() {
    }

    public void destroy() {
    }
}
