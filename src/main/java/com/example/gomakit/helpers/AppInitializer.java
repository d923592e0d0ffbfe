/*
 * A lazily created singleton of plain fields that the host app fills at start-up. It holds push
 * token, premium flag, access token, tablet flag, the current competition's id, name and image
 * sizes, and the host's ad objects. Its public fields are read and written directly. The
 * competition and ad fields are private and have setters only. SessionHelper copies deviceToken
 * from here each time its own instance is fetched.
 */
package com.example.gomakit.helpers;

/**
 * State the host app hands the module at start-up (push token, premium account) and the
 * competition the competition screen shows now.
 */
public class AppInitializer {

    private static AppInitializer instance;

    /** A premium ("elite") account; sent at guest login as notifications_contents "1". */
    public boolean elite = false;
    /**
     * Copied into SessionHelper's deviceToken and pushToken on every SessionHelper.getInstance
     * call.
     */
    public String deviceToken = "";
    public boolean needsReload = false;
    public boolean active = false;
    /** The feed server's bearer token the host's guest login got, and whether the host runs its tablet layouts. */
    public String accessToken = "";
    public boolean isTablet = false;
    /**
     * The competition's id, name and three image sizes, each set separately by its own setter
     * below.
     */
    private String competitionId;
    private String competitionName;
    private String competitionLarge;
    private String competitionMedium;
    private String competitionSmall;
    /**
     * Typed as Object, so the host can pass any ad type without the module naming one.
     */
    private Object bannerAd;
    private Object interstitialAd;
    private Object nativeAd;

    public static synchronized AppInitializer getInstance() {
        if (instance == null) {
            instance = new AppInitializer();
        }
        return instance;
    }

    /** Makes sure the shared state exists before a view reads it. */
    public static void initialize() {
        // Creating the instance is the whole initialisation.
        getInstance();
    }

    /** The ads a host screen hands the module's cards (banner, interstitial, native); null clears a slot. */
    public void setBannerAd(Object ad) {
        bannerAd = ad;
    }

    public void setInterstitialAd(Object ad) {
        interstitialAd = ad;
    }

    public void setNativeAd(Object ad) {
        nativeAd = ad;
    }

    public void setCompetitionId(String competitionId) {
        this.competitionId = competitionId;
    }

    public void setCompetitionName(String competitionName) {
        this.competitionName = competitionName;
    }

    public void setCompetitionLarge(String competitionLarge) {
        this.competitionLarge = competitionLarge;
    }

    public void setCompetitionMedium(String competitionMedium) {
        this.competitionMedium = competitionMedium;
    }

    public void setCompetitionSmall(String competitionSmall) {
        this.competitionSmall = competitionSmall;
    }
}
