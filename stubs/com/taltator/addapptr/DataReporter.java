// Stand-in for the AATKit ad kit (com.taltator.addapptr): has no ads; called members only.
package com.taltator.addapptr;

import com.taltator.addapptr.http.GetRequest;
import com.taltator.addapptr.module.Logger;

import java.util.HashMap;

/** Base of the kit's statistics reporters. */
abstract class DataReporter {

    abstract String getReportUrl();

    /** A report that fails is logged; the kit's reporters send each value once. */
    GetRequest.Listener createRetryListener(final HashMap<String, String> params) {
        return new GetRequest.Listener() {
            @Override
            public void onSuccess(String body) {
            }

            @Override
            public void onFailure(String error) {
                Logger.w(DataReporter.this, "Report to " + getReportUrl() + " failed: " + error);
            }
        };
    }
}
