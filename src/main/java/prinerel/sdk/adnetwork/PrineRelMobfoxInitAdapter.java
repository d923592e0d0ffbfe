/*
 * Registers Mobfox with the PrineRel network setup by passing fixed values to the base constructor
 * and reporting a fixed SDK version string.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.interfaces.PrineRelAdNetworkInitInterface;

public class PrineRelMobfoxInitAdapter extends PrineRelAdNetworkInitInterface {


    public PrineRelMobfoxInitAdapter() {
        super(false, 0, 16);
    }

    @Override
    public String getVersion() {
        return "3.3.0";
    }
}
