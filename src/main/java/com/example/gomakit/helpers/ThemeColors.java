/*
 * A lazily created singleton holding every colour as a mutable public string. The module's views
 * read these fields, and host screens overwrite them through setters. Several fields have more
 * than one setter under different names, so the last write wins whichever name a screen used.
 * setTextColor also derives secondary text and the card gradient. setBackgroundColor and
 * setSecondaryBackgroundColor carry their value to related surfaces. A later explicit setter for
 * one of those fields overrides the derived value. Values must be strings Color.parseColor
 * accepts, as PagerSlidingTabStrip and setTextColor parse them.
 */
package com.example.gomakit.helpers;

import android.graphics.Color;

/**
 * The colours the module's screens and cards are drawn with, as strings Color.parseColor reads.
 * The host app may overwrite them to match its theme; the defaults are the dark theme.
 */
public class ThemeColors {

    private static ThemeColors instance;

    public String titleColor = "#FFFFFFFF";
    public String primaryColor = "#FF1B5E20";
    public String secondaryColor = "#FF2E7D32";
    public String tertiaryColor = "#FF455A64";
    /**
     * Colours the selected tab in PagerSlidingTabStrip and serves as selectedColor's fallback.
     */
    public String accentColor = "#FFFFC107";
    public String backgroundColor = "#FF101418";
    public String surfaceColor = "#FF1C2228";
    public String cardColor = "#FF1C2228";
    /**
     * Colours the unselected tabs in PagerSlidingTabStrip.
     */
    public String textColor = "#FFFFFFFF";
    public String primaryTextColor = "#FFFFFFFF";
    public String secondaryTextColor = "#FFB0BEC5";
    public String separatorColor = "#FF37474F";
    public String dividerColor = "#FF37474F";
    public String borderColor = "#FF37474F";
    public String highlightColor = "#FF2E7D32";
    public String statusTextColor = "#FFFFFFFF";
    public String statusBackgroundColor = "#FF1B5E20";
    public String oneOddColor = "#FF4CAF50";
    public String crossOddColor = "#FFFFC107";
    public String twoOddColor = "#FFF44336";
    public String gradientStartColor = "#FF1B5E20";
    public String gradientEndColor = "#FF101418";
    // The host's screen palette (results, secondary surfaces, hints, accents), written by its screens.
    public String winColor = "#ff5ba465";
    public String drawColor = "#fff4c712";
    /**
     * Six-digit values without alpha are also accepted by Color.parseColor and read as fully
     * opaque.
     */
    public String lossColor = "#cc2f2f";
    public String secondaryBackgroundColor = "#FF1C2228";
    /**
     * Also six digits, read as opaque.
     */
    public String hintColor = "#8c96a0";
    public String accentStartColor = "#FFFFC107";
    public String accentEndColor = "#FFFFC107";
    /** The backgrounds of the host's news and web page screens: the screen, and the frame its content sits in. */
    public String layoutBackground = "#FF101418";
    public String frameBackground = "#FF101418";

    public static synchronized ThemeColors getInstance() {
        if (instance == null) {
            instance = new ThemeColors();
        }
        return instance;
    }

    public String getGradientStartColor() {
        return gradientStartColor;
    }

    public String getGradientEndColor() {
        return gradientEndColor;
    }

    public void setWinColor(String color) {
        winColor = color;
    }

    public void setDrawColor(String color) {
        drawColor = color;
    }

    public void setLossColor(String color) {
        lossColor = color;
    }

    /**
     * The secondary text and the cards' gradient follow the text, until a screen sets them: dark
     * secondary text and a light card with dark text, light ones with light text.
     */
    public void setTextColor(String color) {
        // textColor and primaryTextColor always move together through this setter.
        textColor = color;
        primaryTextColor = color;
        // Luminance below 0.5 counts as dark text. Example: "#FFFFFFFF" has luminance 1.0, so it
        // gets the light-text set, which equals the initial secondary text and gradient values.
        boolean darkText = Color.luminance(Color.parseColor(color)) < 0.5f;
        // These writes replace any earlier setSecondaryTextColor, setMutedTextColor or gradient
        // setter, so those must run after setTextColor to stick.
        secondaryTextColor = darkText ? "#FF616161" : "#FFB0BEC5";
        gradientStartColor = darkText ? "#FFC8E6C9" : "#FF1B5E20";
        gradientEndColor = darkText ? "#FFF1F8E9" : "#FF101418";
    }

    public void setSecondaryTextColor(String color) {
        secondaryTextColor = color;
    }

    /** The background of the module's screens; the host's content frame follows it. */
    public void setBackgroundColor(String color) {
        backgroundColor = color;
        // frameBackground follows, while layoutBackground keeps its own value.
        frameBackground = color;
    }

    public void setSecondaryBackgroundColor(String color) {
        // One value for three surfaces; a later setSurfaceColor or setCardColor splits them apart
        // again.
        secondaryBackgroundColor = color;
        surfaceColor = color;
        cardColor = color;
    }

    public void setTitleColor(String color) {
        titleColor = color;
    }

    public void setHintColor(String color) {
        hintColor = color;
    }

    public void setAccentStartColor(String color) {
        accentStartColor = color;
    }

    public void setAccentEndColor(String color) {
        accentEndColor = color;
    }

    public void setGradientStartColor(String color) {
        gradientStartColor = color;
    }

    public void setGradientEndColor(String color) {
        gradientEndColor = color;
    }

    // The scores screen's palette, set by the host when it starts (light or dark).
    public String alertColor = "#cc2f2f";
    public String onPrimaryColor = "#FFFFFFFF";
    public String onSurfaceColor = "#FFFFFFFF";
    public String subtitleColor = "#FFFFFFFF";
    public String descriptionColor = "#FFFFFFFF";
    public String linkColor = "#FFFFFFFF";

    public void setPrimaryColor(String color) {
        // Same field as setPrimary and setMainColor.
        primaryColor = color;
    }

    public void setAccentColor(String color) {
        // Same field as setAccent. Because selectedColor reads accentColor when it is unset, this
        // also moves selections that have no colour of their own.
        accentColor = color;
    }

    public void setAlertColor(String color) {
        // alertColor is also written by setRedColor and setNegativeColor.
        alertColor = color;
    }

    public void setOnPrimaryColor(String color) {
        // Same field as setTextOnPrimary.
        onPrimaryColor = color;
    }

    public void setOnSurfaceColor(String color) {
        onSurfaceColor = color;
    }

    public void setSurfaceColor(String color) {
        // Writes surfaceColor alone, leaving cardColor and secondaryBackgroundColor as they are.
        surfaceColor = color;
    }

    public void setCardColor(String color) {
        cardColor = color;
    }

    public void setDividerColor(String color) {
        dividerColor = color;
    }

    public void setSubtitleColor(String color) {
        subtitleColor = color;
    }

    public void setDescriptionColor(String color) {
        descriptionColor = color;
    }

    public void setLinkColor(String color) {
        linkColor = color;
    }

    // The team and player profiles' palette: the text on the secondary colour, icons, the tab strip and the separators' shadow.
    public String onSecondaryColor = "#FFFFFFFF";
    public String iconColor = "#FFFFFFFF";
    public String iconColorAlt = "#FFFFFFFF";
    public String tabInactiveColor = "#FFFFFFFF";
    public String tabIndicatorColor = "#FFFFFFFF";
    public String separatorShadowColor = "#FF37474F";
    /** The spinners' (pull to refresh) colour. */
    public String progressColor = "#FFFFC107";

    public void setPrimary(String color) {
        // Same field as setPrimaryColor and setMainColor.
        primaryColor = color;
    }

    public void setSecondary(String color) {
        // Same field as setSecondaryColor.
        secondaryColor = color;
    }

    public void setAccent(String color) {
        // Same field as setAccentColor.
        accentColor = color;
    }

    public void setTextOnPrimary(String color) {
        // Same field as setOnPrimaryColor.
        onPrimaryColor = color;
    }

    public void setTextOnSecondary(String color) {
        onSecondaryColor = color;
    }

    public void setIconColor(String color) {
        iconColor = color;
    }

    public void setIconColorAlt(String color) {
        iconColorAlt = color;
    }

    public void setRedColor(String color) {
        // Same field as setAlertColor and setNegativeColor.
        alertColor = color;
    }

    public void setSectionTitleColor(String color) {
        // Same field as setTitleColor and setTitleTextColor.
        titleColor = color;
    }

    public void setTabInactiveColor(String color) {
        tabInactiveColor = color;
    }

    public void setTabIndicatorColor(String color) {
        tabIndicatorColor = color;
    }

    public void setSeparatorLineColor(String color) {
        // Same field as setSeparatorColor.
        separatorColor = color;
    }

    public void setSeparatorShadowColor(String color) {
        separatorShadowColor = color;
    }

    // The league, playoff and competition screens' palette: toolbar, tabs, table rows and headers.
    public String toolbarColor = "#FF1B5E20";
    public String tabColor = "#FF1C2228";
    public String selectedTabColor = "#FF1C2228";
    public String rowColor = "#FF1C2228";
    public String rowTextColor = "#FFFFFFFF";
    public String headerTextColor = "#FFFFFFFF";
    public String primaryDarkColor = "#FF0D3311";
    /** The colour of a selected (voted) choice; the accent colour until a screen sets one. */
    public String selectedChoiceColor;

    public void setMainColor(String color) {
        // Same field as setPrimaryColor and setPrimary.
        primaryColor = color;
    }

    public void setPrimaryDarkColor(String color) {
        primaryDarkColor = color;
    }

    public void setSecondaryColor(String color) {
        secondaryColor = color;
    }

    public void setHighlightColor(String color) {
        highlightColor = color;
    }

    public void setToolbarColor(String color) {
        toolbarColor = color;
    }

    public void setTabColor(String color) {
        tabColor = color;
    }

    public void setSelectedTabColor(String color) {
        selectedTabColor = color;
    }

    public void setRowColor(String color) {
        rowColor = color;
    }

    public void setRowTextColor(String color) {
        rowTextColor = color;
    }

    public void setHeaderTextColor(String color) {
        headerTextColor = color;
    }

    public void setMutedTextColor(String color) {
        // Same field as setSecondaryTextColor; a later setTextColor overwrites it.
        secondaryTextColor = color;
    }

    public void setBorderColor(String color) {
        borderColor = color;
    }

    public void setSeparatorColor(String color) {
        separatorColor = color;
    }

    public void setSelectedColor(String color) {
        // Until this is called, selectedChoiceColor is null, unlike every other colour, so
        // selectedColor can fall back.
        selectedChoiceColor = color;
    }

    /** The text colour of a selected (voted) choice. */
    public String selectedColor() {
        // Reads accentColor at call time, so an accent change also recolours selections that have
        // no colour of their own.
        return selectedChoiceColor != null ? selectedChoiceColor : accentColor;
    }

    // The names the app's feed panel (TrendsView) writes the same colours under.
    public void setNegativeColor(String color) {
        // Alias of setAlertColor.
        alertColor = color;
    }

    public void setPrimaryIconColor(String color) {
        // Alias of setIconColor.
        iconColor = color;
    }

    public void setSecondaryIconColor(String color) {
        // Alias of setIconColorAlt.
        iconColorAlt = color;
    }

    public void setTitleTextColor(String color) {
        // Alias of setTitleColor.
        titleColor = color;
    }

    public void setSubtitleTextColor(String color) {
        // Alias of setSubtitleColor.
        subtitleColor = color;
    }
}
