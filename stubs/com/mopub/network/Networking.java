// Stand-in for the MoPub SDK: has no ads; called members only.
package com.mopub.network;

public class Networking {

    public static void useHttps(boolean https) {
    }
}
