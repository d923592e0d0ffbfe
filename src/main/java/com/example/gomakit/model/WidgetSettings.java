/*
 * Gson model for widget display options: three int values from show_title, show_logo and
 * show_line, plus a title; they are zero or empty when absent.
 */
package com.example.gomakit.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WidgetSettings implements Serializable {
    @SerializedName("show_title")
    public int showTitle = 0;
    @SerializedName("show_logo")
    public int showLogo = 0;
    @SerializedName("show_line")
    public int showLine = 0;
    @SerializedName("title")
    public String title = "";
}
