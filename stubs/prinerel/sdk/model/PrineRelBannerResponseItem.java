// Stand-in for the PrineRel mediation core: one entry of a zone's waterfall (the network and its ad space).
package prinerel.sdk.model;

import org.json.JSONObject;

public class PrineRelBannerResponseItem {
    /** Network key, e.g. "ADMOB", "MOPUB", "UNITYAD" (see PrineRelAdNetworkManager). */
    public String Network;
    /** The network's id of the ad space (placement, ad unit, zone...). */
    public String AdSpaceId;
    /** Banner height class in dp: 50, 90 or 250. */
    public int ZoneSize;
    /**
     * What to load: for a banner zone "banner", "native" or "nativeinstall"; for a full-screen zone
     * "banner" (interstitial), "video" (rewarded) or "offerwall".
     */
    public String Type;

    public static PrineRelBannerResponseItem fromJson(JSONObject json) {
        PrineRelBannerResponseItem item = new PrineRelBannerResponseItem();
        item.Network = json.optString("Network", "").toUpperCase(java.util.Locale.ROOT);
        item.AdSpaceId = json.optString("AdSpaceId", "");
        item.ZoneSize = json.optInt("ZoneSize", 50);
        item.Type = json.optString("Type", "banner");
        return item;
    }
}
