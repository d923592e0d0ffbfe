/*
 * Singleton that sends a stored consent choice as a single GET request. setConsent records the
 * choice; report sends it with the common ad request parameters and then clears it. Each choice is
 * therefore sent at most once, and calling report without a prior setConsent sends nothing.
 */
package com.taltator.addapptr;

import android.util.Log;

import com.taltator.addapptr.http.AdRequestParams;
import com.taltator.addapptr.http.GetRequest;
import com.taltator.addapptr.module.Logger;

import java.util.HashMap;

public class CMPStatisticsReporter extends DataReporter {

    private static final String REPORT_URL = "http://=";

    private static final CMPStatisticsReporter ourInstance = new CMPStatisticsReporter();

    //-----------------------------Initialization-----------------------------

    private CMPStatisticsReporter() {
    }

    public static CMPStatisticsReporter getInstance() {
        return ourInstance;
    }

    //-----------------------------CMP-----------------------------

    private Boolean consent = null;

    void setConsent(boolean consent) {
        this.consent = consent;
    }

    @Override
    String getReportUrl() {
        return REPORT_URL;
    }

    void report() {
        if (consent != null) {
            // Report.
            if (Logger.isLoggable(Log.INFO)) {
                Logger.i(this, "Reporting CMP statistics.");
            }

            String sConsent = consent ? "1" : "0";
            // The common request parameters are reused with "app" removed and consent added as "1"
            // or "0". For example, a withheld consent is sent as consent=0. The retry listener
            // receives the same map.
            final HashMap<String, String> allParams = AdRequestParams.toHashMap(true);
            allParams.remove("app");
            allParams.put("consent", sConsent);

            new GetRequest(REPORT_URL, allParams, createRetryListener(allParams));
        }

        // Reset.
        consent = null;
    }
}
