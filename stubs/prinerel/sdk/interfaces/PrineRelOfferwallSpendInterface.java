// Stand-in for the PrineRel mediation core: an init adapter whose network has an offerwall currency to spend.
package prinerel.sdk.interfaces;

import prinerel.sdk.listener.PrineRelVirtualCurrencyListener;

public interface PrineRelOfferwallSpendInterface {
    void spendVirtualCurrency(PrineRelVirtualCurrencyListener listener);
}
