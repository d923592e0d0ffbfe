// Stand-in for Play services' GooglePlayServicesUtil: the stand-in services (sign-in, GCM) are present.
package com.google.android.gms.common;

import android.content.Context;

public class GooglePlayServicesUtil {
    /**
     * The context is ignored, while the real method checks the Play services installed on the
     * device.
     */
    public static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
