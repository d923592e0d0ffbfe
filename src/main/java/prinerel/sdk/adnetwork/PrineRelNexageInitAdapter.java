/*
 * Initializes the Millennial Media SDK once and passes user targeting to it. Only when MMSDK
 * reports that it is not yet initialized, it sets the log level, initializes with the application,
 * and builds UserData from the PrineRel singleton's age, gender and interests. When init ids exist
 * for "NEXTAGE", it also sets the site id from initIds[0] and marks the adapter initialized. Any
 * exception is printed and swallowed.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.base.PrineRel;
import prinerel.sdk.base.PrineRelUtil;
import prinerel.sdk.interfaces.PrineRelAdNetworkInitInterface;

import android.app.Activity;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.millennialmedia.AppInfo;
import com.millennialmedia.MMLog;
import com.millennialmedia.MMSDK;
import com.millennialmedia.UserData;

public class PrineRelNexageInitAdapter extends PrineRelAdNetworkInitInterface {

    public PrineRelNexageInitAdapter() {
        super(true, 0, 16);
    }

    @Override
    public void initialize(Activity activity, String[] initIds) {
        boolean isInit = MMSDK.isInitialized();
        try {
            if (!isInit) {
                MMLog.setLogLevel(2);
                MMSDK.initialize(activity.getApplication());
                UserData myUserData = new UserData();
                // Only a positive age is sent; 0 or below is left out.
                if (PrineRel.getInstance().getAge() > 0)
                    myUserData.setAge(PrineRel.getInstance().getAge());
                // Gender code 0 maps to MALE and 1 maps to FEMALE; any other value leaves the
                // gender unset.
                switch (PrineRel.getInstance().getGender()) {
                    case 0:
                        myUserData.setGender(UserData.Gender.MALE);
                        break;
                    case 1:
                        myUserData.setGender(UserData.Gender.FEMALE);
                        break;
                }
                if (PrineRel.getInstance().getInterests() != null)
                    myUserData.setKeywords(PrineRel.getInstance().getInterests());

                MMSDK.setUserData(myUserData);
                // Without init ids, the SDK is still initialized and given user data, but no site
                // id is set and setAsInitialized is not called.
                if (PrineRelUtil.hasInitIds("NEXTAGE")) {
                    AppInfo appInfo = new AppInfo();
                    // initIds must hold at least one entry here; otherwise the index throws, and
                    // the exception is swallowed by the catch below.
                    appInfo.setSiteId(initIds[0]);
                    MMSDK.setAppInfo(appInfo);
                    setAsInitialized();
                }
            }
        } catch (Exception ex) {
            ThrowableExtension.printStackTrace(ex);
        }

    }
}
