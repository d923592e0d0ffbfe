// Stand-in for the Smart AdServer SDK (names as the code uses them): called members only.
package com.smartadserver.android.coresdk.util;

import java.net.URL;

public class SCSFileUtil {

    /** Downloads a text file: the SDK's file server can't be had, so there is none (null). */
    public static String b(URL url) {
        return null;
    }
}
