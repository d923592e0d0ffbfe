// Stand-in for the Smart AdServer SDK (names as the code uses them): called members only.
package com.smartadserver.android.coresdk.util;

import android.os.Handler;
import android.os.Looper;

public class SCSUtil {

    /** The main thread's handler. */
    public static Handler h() {
        return new Handler(Looper.getMainLooper());
    }
}
