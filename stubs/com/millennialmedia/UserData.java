// Stand-in for the Millennial Media (Nexage) SDK: has no ads; called members only.
package com.millennialmedia;

public class UserData {

    public enum Gender { MALE, FEMALE }

    public UserData setAge(int age) {
        return this;
    }

    public UserData setGender(Gender gender) {
        return this;
    }

    public UserData setKeywords(String keywords) {
        return this;
    }
}
