/*
 * Registers Smaato as supporting fullscreen banner, fullscreen video, banner and native banner
 * types. initialize only marks the adapter initialized, and the banner and full-screen adapters
 * read the SMAATO publisher id on each request instead.
 */
package prinerel.sdk.networkadapter;

import prinerel.sdk.interfaces.PrineRelAdNetworkInitInterface;

import android.app.Activity;

public class PrineRelSmaatoInitAdapter extends PrineRelAdNetworkInitInterface {

    public PrineRelSmaatoInitAdapter() {
        super(true, 1, 16, false,
                "fullscreen_banner",
                "fullscreen_video",
                "banner_banner",
                "banner_native");
    }

    @Override
    public String getMinSdkVersion() {
        return "1.7.7";
    }

    @Override
    public String getAdapterVersion() {
        return ".a6";
    }

    @Override
    public void initialize(Activity activity, String[] initIDs) {
        setAsInitialized();
    }

}
