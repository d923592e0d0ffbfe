// Stand-in for the Tappx SDK: has no ads; called members only.
package com.tappx.sdk.android;

public enum TappxAdError {
    NO_FILL
}
