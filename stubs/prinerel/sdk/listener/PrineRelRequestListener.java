// Stand-in for the PrineRel mediation core: listener of PrineRelRequestGet (a zone's waterfall).
package prinerel.sdk.listener;

import prinerel.sdk.model.PrineRelBannerResponse;

public interface PrineRelRequestListener {
    void onResponse(PrineRelBannerResponse response);

    void onError(String msg);
}
