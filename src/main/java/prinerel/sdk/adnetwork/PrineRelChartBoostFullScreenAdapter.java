/*
 * Chartboost adapter serving interstitials and rewarded videos from the fixed "Default" location.
 * Each load installs a new delegate so callbacks reach this instance, resets willDisplay, and
 * reports ready only if an ad is already cached; otherwise it starts caching and fails at once, so
 * a later load can succeed. Delegate callbacks map clicks, rewarded completion, closes and load
 * failures onto the adapter's signals.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.interfaces.PrineRelFullScreenInterface;
import prinerel.sdk.model.PrineRelBannerResponseItem;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

public class PrineRelChartBoostFullScreenAdapter extends PrineRelFullScreenInterface {

    /**
     * Set once Chartboost is about to show a video and cleared on every load; it blocks rewarded
     * load failures from being reported after display has started.
     */
    private boolean willDisplay = false;

    public PrineRelChartBoostFullScreenAdapter(PrineRelBannerResponseItem item) {
        super(item);

        isSingleton = true;
        isSingletonForIntAndRewardedBoth = true;
    }

    @Override
    protected void loadInterstitial() {
        // The delegate is global to Chartboost, so this replaces any delegate installed by another
        // adapter.
        Chartboost.setDelegate(setListener());
        willDisplay = false;
        if (Chartboost.hasInterstitial("Default")) {
            onAmrReady();
            Chartboost.onStart(mActivity.get());
            Chartboost.onResume(mActivity.get());
        } else {
            // The cache request does not delay the result: failure is reported now and the next
            // load checks the cache again.
            Chartboost.cacheInterstitial("Default");
            onAmrFail();
        }
    }

    @Override
    protected void showInterstitial() {
        Chartboost.showInterstitial("Default");
    }

    @Override
    protected void destroyInterstitial() {

    }

    @Override
    protected void loadVideo() {
        Chartboost.setDelegate(setListener());
        willDisplay = false;
        // Same flow as loadInterstitial, using the rewarded-video cache.
        if (Chartboost.hasRewardedVideo("Default")) {
            onAmrReady();
            Chartboost.onStart(mActivity.get());
            Chartboost.onResume(mActivity.get());
        } else {
            Chartboost.cacheRewardedVideo("Default");
            onAmrFail();
        }
    }

    @Override
    protected void showVideo() {
        Chartboost.showRewardedVideo("Default");
    }

    @Override
    protected void destroyVideo() {

    }

    private ChartboostDelegate setListener() {
        return new ChartboostDelegate() {
            @Override
            public void didClickInterstitial(String location) {
                onAmrClick();
            }

            @Override
            public void didClickRewardedVideo(String location) {
                onAmrClick();
            }

            @Override
            public void didCompleteRewardedVideo(String location, int reward) {
                onAmrComplete();
            }

            @Override
            public void didCloseInterstitial(String location) {
                onAmrDismiss();
            }

            @Override
            public void didCloseRewardedVideo(String location) {
                onAmrDismiss();
            }

            @Override
            public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
                onAmrFail();
            }

            @Override
            public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
                // A failure arriving after willDisplayVideo is not treated as a load failure.
                if(!willDisplay){
                    onAmrFail();
                }
            }

            @Override
            public boolean shouldDisplayRewardedVideo(String location) {
                return super.shouldDisplayRewardedVideo(location);
            }

            @Override
            public void willDisplayVideo(String location) {
                willDisplay = true;
                super.willDisplayVideo(location);
            }


        };
    }

}
