// Stand-in for the Flurry SDK (analytics agent and ads): has no ads; called members only.
package com.flurry.android.ads;

public enum FlurryGender {
    MALE(1), FEMALE(0);

    private final int code;

    FlurryGender(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
