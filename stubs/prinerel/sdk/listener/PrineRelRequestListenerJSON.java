// Stand-in for the PrineRel mediation core: listener of PrineRelRequest (JSON body).
package prinerel.sdk.listener;

import org.json.JSONObject;

public interface PrineRelRequestListenerJSON {
    void onResponse(JSONObject response);

    void onError(String msg, Exception e);
}
