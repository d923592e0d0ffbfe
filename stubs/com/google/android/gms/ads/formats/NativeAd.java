// Stand-in for the Google Mobile Ads (AdMob) SDK: has no ads; called members only.
package com.google.android.gms.ads.formats;

import android.net.Uri;

public abstract class NativeAd {

    public abstract static class Image {
        public abstract Uri getUri();
    }
}
