// Stand-in for the Inneractive ads SDK: has no ads; called members only.
package com.inneractive.api.ads.sdk;

public class InneractiveVideoConfig {

    public void setMaxWifiBitrate(int bitrate) {
    }

    public void setMax3gBitrate(int bitrate) {
    }
}
