// Stand-in for the Unity Ads SDK's ClientProperties: the SDK is never initialized here, so it holds no application context and answers null.
package com.unity3d.services.core.properties;

import android.content.Context;

public class ClientProperties {

    public static Context getApplicationContext() {
        return null;
    }
}
