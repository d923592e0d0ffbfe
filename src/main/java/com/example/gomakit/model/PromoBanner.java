package com.example.gomakit.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Gson shape of a promotional banner: type, title, subtitle, description, logo and image urls, and
 * the _light color strings for each text part and the border. It also holds two buttons. Every
 * field starts as an empty string, so a missing key gives empty text rather than null.
 */
public class PromoBanner implements Serializable {
    @SerializedName("type")
    public String type = "";
    @SerializedName("background_color_light")
    public String backgroundColorLight = "";
    @SerializedName("title")
    public String title = "";
    @SerializedName("title_color_light")
    public String titleColorLight = "";
    @SerializedName("subtitle")
    public String subtitle = "";
    @SerializedName("subtitle_color_light")
    public String subtitleColorLight = "";
    @SerializedName("logo_url")
    public String logoUrl = "";
    @SerializedName("img_url")
    public String imgUrl = "";
    @SerializedName("description")
    public String description = "";
    @SerializedName("description_color_light")
    public String descriptionColorLight = "";
    /**
     * The btn1 and btn2 keys run in parallel. Each button has a label, a text color, a background
     * color, an action and a link, and its border color key comes further down.
     */
    @SerializedName("btn1_label")
    public String btn1Label = "";
    @SerializedName("btn1_color_light")
    public String btn1ColorLight = "";
    @SerializedName("btn1_background_color_light")
    public String btn1BackgroundColorLight = "";
    /**
     * The action and link are raw strings, and nothing in this class checks or parses them.
     */
    @SerializedName("btn1_action")
    public String btn1Action = "";
    @SerializedName("btn1_link")
    public String btn1Link = "";
    @SerializedName("btn2_label")
    public String btn2Label = "";
    @SerializedName("btn2_color_light")
    public String btn2ColorLight = "";
    @SerializedName("btn2_background_color_light")
    public String btn2BackgroundColorLight = "";
    @SerializedName("btn2_action")
    public String btn2Action = "";
    @SerializedName("btn2_link")
    public String btn2Link = "";
    /**
     * border_color_light is for the banner itself, separate from the two button border colors
     * after it.
     */
    @SerializedName("border_color_light")
    public String borderColorLight = "";
    @SerializedName("btn1_border_color_light")
    public String btn1BorderColorLight = "";
    @SerializedName("btn2_border_color_light")
    public String btn2BorderColorLight = "";

    public PromoBanner() {

    }
}
