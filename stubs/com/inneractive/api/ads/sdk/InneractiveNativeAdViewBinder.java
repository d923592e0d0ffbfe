// Stand-in for the Inneractive ads SDK: has no ads; called members only.
package com.inneractive.api.ads.sdk;

import android.content.Context;
import android.view.ViewGroup;

public class InneractiveNativeAdViewBinder {

    private InneractiveNativeAdViewBinder() {
    }

    /** Nothing to bind: no ad was ever loaded. */
    public void bind(InneractiveNativeAd ad) {
    }

    public static class Builder {
        public Builder(Context context, ViewGroup contentView) {
        }

        public Builder setContentHostViewId(int id) {
            return this;
        }

        public Builder setIconViewId(int id) {
            return this;
        }

        public Builder setTitleViewId(int id) {
            return this;
        }

        public Builder setDescriptionViewId(int id) {
            return this;
        }

        public Builder setActionButtonViewId(int id) {
            return this;
        }

        /**
         * All view IDs given to the builder are ignored, and the binder it builds binds nothing.
         */
        public InneractiveNativeAdViewBinder build() {
            return new InneractiveNativeAdViewBinder();
        }
    }
}
