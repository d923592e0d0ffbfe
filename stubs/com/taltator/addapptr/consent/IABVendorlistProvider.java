// Stand-in for the AATKit ad kit (com.taltator.addapptr): has no ads; called members only.
package com.taltator.addapptr.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class IABVendorlistProvider {

    public interface Delegate {
        void onVendorlistReady(IABConsentData consentData);

        void onFailedToGetVendorlist();

        Context getContext();
    }

    /** The vendor list's purposes, features and vendor names. */
    public interface IABConsentData {
        List<Purpose> getPurposes();

        List<Feature> getFeatures();

        List<String> getVendors();
    }

    private final Delegate delegate;

    public IABVendorlistProvider(Delegate delegate) {
        this.delegate = delegate;
    }

    /** The IAB vendor list server can't be had: the download fails. */
    public void downloadTranslatedVendorlist(String language, boolean forceDownload) {
        new Handler(Looper.getMainLooper()).post(delegate::onFailedToGetVendorlist);
    }
}
