// Stand-in for the Smart AdServer SDK (names as the code uses them): called members only.
package com.smartadserver.android.library.components.remotelogger;

import android.util.Log;

import com.smartadserver.android.library.components.remotelogger.node.SASLogOpenMeasurementNode;

/** The SDK's remote log: its server can't be had, so the entries go to the local log. */
public class SASRemoteLoggerManager {
    private static final String TAG = "SASRemoteLogger";

    /** An Open Measurement session that failed to start. */
    public void p(Exception e, String vendor, String scriptUrl, SASLogOpenMeasurementNode.ImplementationType type) {
        Log.w(TAG, "OM session failed (" + type + ", " + vendor + ", " + scriptUrl + "): " + e);
    }

    /** An Open Measurement session that started. */
    public void q(String vendor, String scriptUrl, SASLogOpenMeasurementNode.ImplementationType type) {
        Log.d(TAG, "OM session started (" + type + ", " + vendor + ", " + scriptUrl + ")");
    }
}
