package com.example.gomakit.helpers;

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
    public String accentColor = "#FFFFC107";
    public String backgroundColor = "#FF101418";
    public String surfaceColor = "#FF1C2228";
    public String cardColor = "#FF1C2228";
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

    /** The text colour of a selected (voted) choice. */
    public String selectedColor() {
        return accentColor;
    }
}
