// Stand-in for com.PinkiePie, the marker left where the ad kit's and adapters' SDK load/show calls were taken out: does nothing, and shows nothing.
package com;

public class PinkiePie {

    public static void DianePie() {
    }

    /** Nothing was shown. */
    public static boolean DianePieNull() {
        return false;
    }
}
