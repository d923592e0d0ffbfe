/*
 * Starts the Fyber SDK and asks Fyber for newly earned virtual currency, passing the results to a
 * PrineRelVirtualCurrencyListener. initialize starts Fyber with the first adSpaces entry and uses
 * the second as the security token, so the array needs at least two entries. Every result is
 * tagged "FYBER" when it reaches the listener.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.base.PrineRel;
import prinerel.sdk.interfaces.PrineRelAdNetworkInitInterface;
import prinerel.sdk.interfaces.PrineRelOfferwallSpendInterface;
import prinerel.sdk.listener.PrineRelVirtualCurrencyListener;

import android.app.Activity;

import com.fyber.Fyber;
import com.fyber.currency.VirtualCurrencyErrorResponse;
import com.fyber.currency.VirtualCurrencyResponse;
import com.fyber.requesters.RequestError;
import com.fyber.requesters.VirtualCurrencyCallback;
import com.fyber.requesters.VirtualCurrencyRequester;

public class PrineRelFyberInitAdapter extends PrineRelAdNetworkInitInterface implements PrineRelOfferwallSpendInterface {

	public PrineRelFyberInitAdapter() {
		super(true, 2, 14);
	}

	@Override
	public void initialize(Activity activity, String[] adSpaces) {
		// The adapter is marked initialized before Fyber.start is called, so the flag is already
		// set even if starting throws.
		setAsInitialized();
		Fyber.with(adSpaces[0], activity).withSecurityToken(adSpaces[1]).start();
	}

	@Override
	public void spendVirtualCurrency(final PrineRelVirtualCurrencyListener prineRelVirtualCurrencyListener) {
		VirtualCurrencyCallback callback = new VirtualCurrencyCallback() {
			@Override
			public void onError(VirtualCurrencyErrorResponse error) {
				// Both error routes report the message text taken from their own response type.
				prineRelVirtualCurrencyListener.onError("FYBER", error.getErrorMessage());
			}

			@Override
			public void onSuccess(VirtualCurrencyResponse response) {
				// Only a positive coin delta is reported. A delta of zero or below produces no
				// callback at all, neither success nor error.
				double coins = response.getDeltaOfCoins();
				if (coins > 0.0) {
					prineRelVirtualCurrencyListener.onSuccess("FYBER", response.getCurrencyName(), coins);
				}
			}

			@Override
			public void onRequestError(RequestError error) {
				prineRelVirtualCurrencyListener.onError("FYBER", error.getDescription());
			}
		};
		// The request runs against the current activity held by PrineRel.
		VirtualCurrencyRequester.create(callback).request(PrineRel.getInstance().getActivity());
	}
}
