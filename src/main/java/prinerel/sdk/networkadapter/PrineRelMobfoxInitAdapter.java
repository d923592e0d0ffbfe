/*
 * Describes Mobfox to the PrineRel init layer. The base constructor gets fixed arguments plus four
 * format keys, two full-screen and two banner, and the getters return fixed version strings.
 */
package prinerel.sdk.networkadapter;

import prinerel.sdk.interfaces.PrineRelAdNetworkInitInterface;

public class PrineRelMobfoxInitAdapter extends PrineRelAdNetworkInitInterface {

    public PrineRelMobfoxInitAdapter() {
        super(false, 0, 19, false,
                "fullscreen_banner",
                "fullscreen_video",
                "banner_banner",
                "banner_native");
    }

    @Override
    public String getAdapterVersion() {
        return ".a6";
    }

    @Override
    public String getMinSdkVersion() {
        return "1.7.7";
    }
}
