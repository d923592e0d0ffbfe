/*
 * Initialises IronSource, answers offerwall credit queries, and forwards pause and resume.
 * initialize marks the adapter initialised and sets the stored GUID as user id, plus age and
 * gender from PrineRel. It then starts the SDK with the first id. Three seconds later, on the main
 * thread, it sets isInitCompleted and notifies the init listeners; the full-screen adapter's
 * rewarded video load reads that flag. spendVirtualCurrency installs its own offerwall listener
 * and requests credits, reporting positive amounts and errors to the caller.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.base.PrineRel;
import prinerel.sdk.base.PrineRelPreferences;
import prinerel.sdk.interfaces.PrineRelAdNetworkInitInterface;
import prinerel.sdk.interfaces.PrineRelOfferwallSpendInterface;
import prinerel.sdk.listener.PrineRelVirtualCurrencyListener;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.OfferwallListener;

public class PrineRelIronsourceInitAdapter extends PrineRelAdNetworkInitInterface implements PrineRelOfferwallSpendInterface{

    public PrineRelIronsourceInitAdapter() {
        super(true, 1, 11, true);
    }

    @Override
    public void initialize(Activity context, String[] ids) {
        // Marked initialised before the SDK starts; isInitCompleted becomes true only after the
        // delay below.
        setAsInitialized();
        IronSource.setUserId(PrineRelPreferences.getInstance().getGUID());
        if (PrineRel.getInstance().getAge() > 0)
            IronSource.setAge(PrineRel.getInstance().getAge());

        // Gender 0 becomes "male" and 1 becomes "female"; any other value sets no gender.
        switch (PrineRel.getInstance().getGender()) {
            case 0:
                IronSource.setGender("male");
                break;
            case 1:
                IronSource.setGender("female");
                break;
        }

        // ids must have at least one element, or ids[0] throws ArrayIndexOutOfBoundsException.
        IronSource.init(context, ids[0]);

        // Completion is a fixed 3000 ms timer, not a response from the SDK.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                isInitCompleted = true;
                sendSuccessToInitListeners();
            }
        }, 3000);

    }

    @Override
    public void spendVirtualCurrency(final PrineRelVirtualCurrencyListener listener) {
        IronSource.removeOfferwallListener();
        IronSource.setOfferwallListener(new OfferwallListener() {
            @Override
            public void onOfferwallAvailable(boolean b) {

            }

            @Override
            public void onOfferwallOpened() {

            }

            @Override
            public void onOfferwallClosed() {

            }

            @Override
            public boolean onOfferwallAdCredited(int i, int i1, boolean b) {
                // Only a positive i is passed on as the amount, with an empty middle argument.
                // Zero or a negative value produces no listener callback, yet true is returned in
                // every case.
                if (i > 0)
                    listener.onSuccess("IRONSOURCE", "", i);
                return true;
            }

            @Override
            public void onOfferwallShowFailed(IronSourceError ironsourceError) {
                listener.onError("IRONSOURCE", ironsourceError.toString());
            }

            @Override
            public void onGetOfferwallCreditsFailed(IronSourceError ironsourceError) {
                listener.onError("IRONSOURCE", ironsourceError.toString());
            }
        });
        IronSource.getOfferwallCredits();
    }

    @Override
    public void onPause(Activity activity) {
        // Activities that ignoreInLifeCycle rejects are not forwarded to IronSource.
        if (ignoreInLifeCycle(activity))
            return;
        IronSource.onPause(activity);
    }

    @Override
    public void onResume(Activity activity) {
        if (ignoreInLifeCycle(activity))
            return;
        IronSource.onResume(activity);
    }
}
