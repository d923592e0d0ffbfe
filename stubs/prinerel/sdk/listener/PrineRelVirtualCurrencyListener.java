// Stand-in for the PrineRel mediation core: result of spending an offerwall's virtual currency.
package prinerel.sdk.listener;

public interface PrineRelVirtualCurrencyListener {
    void onSuccess(String network, String currencyName, double amount);

    void onError(String network, String message);
}
