// Stand-in for the Millennial Media (Nexage) SDK: has no ads; called members only.
package com.millennialmedia;

public class AppInfo {

    public AppInfo setSiteId(String siteId) {
        return this;
    }
}
