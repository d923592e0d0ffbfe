// Stand-in for the Avocarrot SDK: has no ads; called members only.
package com.avocarrot.androidsdk;

public class Avocarrot {

    public static String getSDKVersion() {
        return "stand-in";
    }
}
