/*
 * Registers Tappx with the shared network setup, passing fixed constructor arguments and reporting
 * a fixed SDK version string.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.interfaces.PrineRelAdNetworkInitInterface;

public class PrineRelTappxInitAdapter extends PrineRelAdNetworkInitInterface {

    public PrineRelTappxInitAdapter() {
        super(false, 0, 1);
    }

    @Override
    public String getVersion() {
        return "3.0.9";
    }
}
