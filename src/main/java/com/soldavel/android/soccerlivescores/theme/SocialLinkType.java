/*
 * Each constant carries its key string; getKey and getValue return the same string.
 */
package com.soldavel.android.soccerlivescores.theme;

/**
 * The social links of a club, by the key that Category.socialLinks stores them under.
 */
public enum SocialLinkType {
    /**
     * Look a link up by getKey, not by the constant's name: FACEBOOK gives "facebook".
     */
    WEB_URL("web"),
    WIKIPEDIA("wikipedia"),
    FACEBOOK("facebook"),
    TWITTER("twitter"),
    YOUTUBE("youtube"),
    VIBER("viber"),
    INSTAGRAM("instagram");

    private final String key;

    SocialLinkType(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    /** The same key: TeamProfile.socialLinks stores the links under it. */
    public String getValue() {
        return key;
    }
}
