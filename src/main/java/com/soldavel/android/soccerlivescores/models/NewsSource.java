/*
 * Holds only the title of a news feed, read from the JSON key title.
 */
package com.soldavel.android.soccerlivescores.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewsSource implements Serializable {
    @SerializedName("title")
    public String sourceTitle = "";
}
