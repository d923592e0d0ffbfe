/*
 * Registers this network's initializer, passing fixed settings to its base and reporting a
 * constant SDK version string.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.interfaces.PrineRelAdNetworkInitInterface;

public class PrineRelFacebookInitAdapter extends PrineRelAdNetworkInitInterface {
    public PrineRelFacebookInitAdapter() {
        super(false, 0, 15);
    }

    @Override
    public String getVersion() {
        return "4.27.0";
    }
}
