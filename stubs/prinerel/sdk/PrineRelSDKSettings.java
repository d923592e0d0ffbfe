// Stand-in for the PrineRel mediation core: the user targeting in the form each network's request takes.
package prinerel.sdk;

import android.app.Activity;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.smaato.soma.internal.requests.settings.UserSettings;

import prinerel.sdk.base.PrineRel;
import prinerel.sdk.base.PrineRelLocation;

public class PrineRelSDKSettings {

    public static PublisherAdRequest.Builder getPublisherAdRequest(Activity activity) {
        return new PublisherAdRequest.Builder();
    }

    /** Age and gender as MoPub keywords, e.g. "m_age:25,m_gender:f". */
    public static String getMopubKeywords() {
        String keys = "";
        if (PrineRel.getInstance().getAge() > 0) {
            keys = "m_age:" + PrineRel.getInstance().getAge();
        }
        switch (PrineRel.getInstance().getGender()) {
            case 0:
                keys += (keys.isEmpty() ? "" : ",") + "m_gender:m";
                break;
            case 1:
                keys += (keys.isEmpty() ? "" : ",") + "m_gender:f";
                break;
            default:
                break;
        }
        return keys;
    }

    /** Location when found, age when positive, gender for codes 0 and 1. */
    public static UserSettings getSmaatoUserSettings() {
        UserSettings userSettings = new UserSettings();
        if (PrineRelLocation.isStarted() && PrineRelLocation.getInstance().isFound()) {
            userSettings.setLatitude(PrineRelLocation.getInstance().latitude());
            userSettings.setLongitude(PrineRelLocation.getInstance().longitude());
        }
        if (PrineRel.getInstance().getAge() > 0) {
            userSettings.setAge(PrineRel.getInstance().getAge());
        }
        switch (PrineRel.getInstance().getGender()) {
            case 0:
                userSettings.setUserGender(UserSettings.Gender.MALE);
                break;
            case 1:
                userSettings.setUserGender(UserSettings.Gender.FEMALE);
                break;
            default:
                break;
        }
        return userSettings;
    }
}
