// Stand-in for the Avocarrot SDK: has no ads; called members only.
package com.avocarrot.androidsdk;

public class AvocarrotUser {

    public enum Gender { MALE, FEMALE }

    public static void setGender(Gender gender) {
    }

    public static void setAge(int age) {
    }
}
