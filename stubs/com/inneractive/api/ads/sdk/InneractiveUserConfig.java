// Stand-in for the Inneractive ads SDK: has no ads; called members only.
package com.inneractive.api.ads.sdk;

public class InneractiveUserConfig {

    public enum Gender { MALE, FEMALE }

    public void setAge(int age) {
    }

    public void setGender(Gender gender) {
    }
}
