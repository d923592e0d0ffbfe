package prinerel.sdk.adnetwork;

import prinerel.sdk.interfaces.PrineRelAdNetworkInitInterface;

import com.inneractive.api.ads.sdk.InneractiveAdManager;

/**
 * Init adapter without its own initialize override; getVersion reports the SDK's own version
 * string.
 */
public class PrineRelInneractiveInitAdapter extends PrineRelAdNetworkInitInterface {

    public PrineRelInneractiveInitAdapter() {
        super(false,0, 14);
    }

    @Override
    public String getVersion() {
        return InneractiveAdManager.getVersion();
    }
}
