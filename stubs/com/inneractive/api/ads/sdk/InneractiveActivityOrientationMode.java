// Stand-in for the Inneractive ads SDK: has no ads; called members only.
package com.inneractive.api.ads.sdk;

public enum InneractiveActivityOrientationMode {
    FULL_USER, SENSOR_LANDSCAPE
}
