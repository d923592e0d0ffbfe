// Stand-in for the display.io SDK: has no ads; called members only.
package io.display.sdk;

public class Placement {

    /** No placement ever holds an ad. */
    public boolean hasAd() {
        return false;
    }
}
