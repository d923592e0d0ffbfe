/*
 * Describes a promotional banner read from JSON: its id, type and an interval, its title,
 * subtitle, description, logo and image, and two buttons with labels and colours. Every field
 * starts at zero or an empty string, so keys the JSON omits leave no nulls behind.
 */
package com.soldavel.android.soccerlivescores.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PromoBanner implements Serializable {
    @SerializedName("id")
    public int id = 0;

    @SerializedName("type")
    public String type = "";

    /**
     * Read from the key interval_time_min as a whole number; zero when absent.
     */
    @SerializedName("interval_time_min")
    public int intervalTimeMin = 0;

    /**
     * Colour fields hold raw strings in pairs, one for light and one for dark theme; nothing in
     * this class parses or checks them.
     */
    @SerializedName("background_color_light")
    public String backgroundColorLight = "";

    @SerializedName("background_color_dark")
    public String backgroundColorDark = "";

    @SerializedName("title")
    public String title = "";

    @SerializedName("title_color_light")
    public String titleColorLight = "";

    @SerializedName("title_color_dark")
    public String titleColorDark = "";

    @SerializedName("subtitle")
    public String subtitle = "";

    @SerializedName("subtitle_color_light")
    public String subtitleColorLight = "";

    @SerializedName("subtitle_color_dark")
    public String subtitleColorDark = "";

    @SerializedName("logo_url")
    public String logoUrl = "";

    @SerializedName("img_url")
    public String imgUrl = "";

    @SerializedName("description")
    public String description = "";

    @SerializedName("description_color_light")
    public String descriptionColorLight = "";

    @SerializedName("description_color_dark")
    public String descriptionColorDark = "";

    /**
     * The first button has a label and colours but, unlike the second, no action or link field and
     * no dark text colour.
     */
    @SerializedName("btn1_label")
    public String btn1Label = "";

    @SerializedName("btn1_color_light")
    public String btn1ColorLight = "";

    @SerializedName("btn1_background_color_light")
    public String btn1BackgroundColorLight = "";

    @SerializedName("btn1_background_color_dark")
    public String btn1BackgroundColorDark = "";

    @SerializedName("btn2_label")
    public String btn2Label = "";

    @SerializedName("btn2_color_light")
    public String btn2ColorLight = "";

    @SerializedName("btn2_color_dark")
    public String btn2ColorDark = "";

    @SerializedName("btn2_background_color_light")
    public String btn2BackgroundColorLight = "";

    @SerializedName("btn2_background_color_dark")
    public String btn2BackgroundColorDark = "";

    /**
     * Only the second button carries an action and a link, both raw strings.
     */
    @SerializedName("btn2_action")
    public String btn2Action = "";

    @SerializedName("btn2_link")
    public String btn2Link = "";

    /**
     * Border colours for the banner and for each button also come in light and dark pairs.
     */
    @SerializedName("border_color_light")
    public String borderColorLight = "";

    @SerializedName("border_color_dark")
    public String borderColorDark = "";

    @SerializedName("btn1_border_color_light")
    public String btn1BorderColorLight = "";

    @SerializedName("btn1_border_color_dark")
    public String btn1BorderColorDark = "";

    @SerializedName("btn2_border_color_light")
    public String btn2BorderColorLight = "";

    @SerializedName("btn2_border_color_dark")
    public String btn2BorderColorDark = "";
}
