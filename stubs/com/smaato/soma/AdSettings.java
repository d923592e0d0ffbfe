// Stand-in for the Smaato SOMA ads SDK: has no ads; called members only.
package com.smaato.soma;

public class AdSettings {

    /**
     * Ignores the id, unlike the real AdSettings, which stores it for its ad requests.
     */
    public void setPublisherId(long publisherId) {
    }

    public void setAdspaceId(long adspaceId) {
    }
}
