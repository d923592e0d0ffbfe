// Stand-in for the Millennial Media (Nexage) SDK: has no ads; called members only.
package com.millennialmedia;

public class MMLog {

    public static void setLogLevel(int level) {
    }
}
