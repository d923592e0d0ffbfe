// Stand-in for the AATKit ad kit (com.taltator.addapptr): has no ads; called members only.
package com.taltator.addapptr.ad.networkhelpers;

import android.app.Application;

public class InLocoHelper {

    /** adId is "appId:adUnitId"; returns the ad unit, throws for an id without both parts. */
    public static String initAndExtractAdUnit(String adId, Application application) {
        String[] parts = adId.split(":");
        if (parts.length < 2 || parts[1].isEmpty()) {
            throw new IllegalArgumentException("In Loco adId needs appId:adUnitId, got " + adId);
        }
        return parts[1];
    }
}
