// Stand-in for the Appnext ads SDK: has no ads; called members only.
package com.appnext.appnextsdk.API;

public class AppnextAPI {

    public void finish() {
    }

    public void destroy() {
    }
}
