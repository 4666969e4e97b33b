/*
 * Read-only Gson model of five text fields: icon URL, know-more text, score, subtext and title.
 * Score stays a string and is returned exactly as sent, and any missing key reads as null.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Hyperpure implements Serializable {

    @Expose @SerializedName("icon_url") private String icon_url;
    @Expose @SerializedName("know_more_text") private String know_more_text;
    @Expose @SerializedName("score") private String score;
    @Expose @SerializedName("subtext") private String subtext;
    @Expose @SerializedName("title") private String title;

    public String getIcon_url() { return icon_url; }
    public String getKnow_more_text() { return know_more_text; }
    public String getScore() { return score; }
    public String getSubtext() { return subtext; }
    public String getTitle() { return title; }
}
