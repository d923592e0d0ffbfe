// Stand-in for the MoPub SDK: has no ads; called members only.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL
}
