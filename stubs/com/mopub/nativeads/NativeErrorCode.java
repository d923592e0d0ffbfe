// Stand-in for the MoPub SDK: has no ads; called members only.
package com.mopub.nativeads;

public enum NativeErrorCode {
    NETWORK_NO_FILL
}
