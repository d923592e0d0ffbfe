/*
 * Initializes the Avocarrot network by marking itself initialized at once and passing the user
 * gender and age stored in the SDK to AvocarrotUser. The init ids and listener passed in are not
 * used.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.base.PrineRel;
import prinerel.sdk.interfaces.PrineRelAdNetworkInitInterface;
import prinerel.sdk.listener.PrineRelInitializationListener;

import android.app.Activity;

import com.avocarrot.androidsdk.Avocarrot;
import com.avocarrot.androidsdk.AvocarrotUser;

public class PrineRelAvocarrotInitAdapter extends PrineRelAdNetworkInitInterface {

    public PrineRelAvocarrotInitAdapter() {
        super(true, 1, 16, true);
    }

    @Override
    public void initialize(Activity activity, String[] initIds, PrineRelInitializationListener listener) {
        setAsInitialized();

        // Gender code 0 maps to male and 1 to female; any other value leaves the gender unset.
        switch (PrineRel.getInstance().getGender()) {
            case 0:
                AvocarrotUser.setGender(AvocarrotUser.Gender.MALE);
                break;
            case 1:
                AvocarrotUser.setGender(AvocarrotUser.Gender.FEMALE);
                break;
            default:
                break;
        }

        // Age is passed only when positive, so a zero or negative age is never sent to the
        // network.
        if (PrineRel.getInstance().getAge() > 0) {
            AvocarrotUser.setAge(PrineRel.getInstance().getAge());
        }
    }

    @Override
    public String getVersion() {
        return Avocarrot.getSDKVersion();
    }
}
