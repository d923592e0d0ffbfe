// Stand-in for the PrineRel mediation core: a zone's waterfall, the networks to try in order.
package prinerel.sdk.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PrineRelBannerResponse {
    public final String ZoneId;
    /** True for an interstitial/rewarded/offerwall zone, false for a banner zone. */
    public final boolean FullScreen;
    /** True when the answer came from the HTTP cache rather than the network. */
    public final boolean FromCache;
    public final List<PrineRelBannerResponseItem> Items;

    private PrineRelBannerResponse(String zoneId, boolean fullScreen, boolean fromCache, List<PrineRelBannerResponseItem> items) {
        ZoneId = zoneId;
        FullScreen = fullScreen;
        FromCache = fromCache;
        Items = Collections.unmodifiableList(items);
    }

    /** {"ZoneId": "...", "FullScreen": false, "Items": [{"Network": ..., "AdSpaceId": ..., "ZoneSize": ..., "Type": ...}]} */
    public static PrineRelBannerResponse fromJson(JSONObject json, boolean fromCache) throws JSONException {
        String zoneId = json.getString("ZoneId");
        JSONArray array = json.getJSONArray("Items");
        List<PrineRelBannerResponseItem> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            items.add(PrineRelBannerResponseItem.fromJson(array.getJSONObject(i)));
        }
        return new PrineRelBannerResponse(zoneId, json.optBoolean("FullScreen", false), fromCache, items);
    }
}
