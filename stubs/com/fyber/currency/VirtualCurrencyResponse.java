// Stand-in for the Fyber SDK: has no ads; called members only.
package com.fyber.currency;

public interface VirtualCurrencyResponse {
    double getDeltaOfCoins();

    String getCurrencyName();
}
