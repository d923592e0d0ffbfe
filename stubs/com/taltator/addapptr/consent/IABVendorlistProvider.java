// Stand-in for the AATKit ad kit (com.taltator.addapptr): has no ads; called members only.
package com.taltator.addapptr.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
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

    /**
     * The IAB vendor list server can't be had: the list comes empty (no IAB purposes, features or
     * vendors), so the consent screen offers the kit's own "more partners" choice only.
     */
    public void downloadTranslatedVendorlist(String language, boolean forceDownload) {
        final IABConsentData empty = new IABConsentData() {
            @Override
            public List<Purpose> getPurposes() {
                return Collections.emptyList();
            }

            @Override
            public List<Feature> getFeatures() {
                return Collections.emptyList();
            }

            @Override
            public List<String> getVendors() {
                return Collections.emptyList();
            }
        };
        new Handler(Looper.getMainLooper()).post(() -> delegate.onVendorlistReady(empty));
    }
}
