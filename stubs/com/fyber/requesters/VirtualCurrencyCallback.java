// Stand-in for the Fyber SDK: has no ads; called members only.
package com.fyber.requesters;

import com.fyber.currency.VirtualCurrencyErrorResponse;
import com.fyber.currency.VirtualCurrencyResponse;

public interface VirtualCurrencyCallback {
    void onError(VirtualCurrencyErrorResponse error);

    void onSuccess(VirtualCurrencyResponse response);

    void onRequestError(RequestError error);
}
