// Stand-in for the PrineRel mediation core: listener of PrineRelRequestPost and PrineRelRequestCountryGet.
package prinerel.sdk.listener;

import org.json.JSONObject;

public interface PrineRelImpressionRequestListener {
    void onResponse(JSONObject response);

    void onError(String msg, Exception e);
}
