// Stand-in for the Fyber SDK: has no ads; called members only.
package com.fyber;

import android.app.Activity;

public class Fyber {

    private Fyber() {
    }

    public static Fyber with(String appId, Activity activity) {
        return new Fyber();
    }

    public Fyber withSecurityToken(String token) {
        return this;
    }

    public void start() {
    }
}
