/*
 * Describes one review highlight section: a numeric score with its color, titles, type, size and
 * description. The fields start at 0 or an empty string, and Gson replaces them only for the keys
 * the JSON contains.
 */
package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReviewHighlightsSection implements Serializable {

    /**
     * A float that defaults to 0 when the "score" key is missing.
     */
    @Expose
    @SerializedName("score")
    public float score = 0f;

    @Expose
    @SerializedName("title")
    public String sectionTitle = "";

    @Expose
    @SerializedName("tag_title")
    public String sectionTagTitle = "";

    /**
     * sectionType and sectionTagTitle are public fields with no getters here, so callers read them
     * directly.
     */
    @Expose
    @SerializedName("type")
    public String sectionType = "";

    @Expose
    @SerializedName("size")
    public String size = "";

    @Expose
    @SerializedName("description")
    public String sectionDescription = "";

    /**
     * The only private field. getColor is its sole accessor, and it is read only from the
     * "score_color" key.
     */
    @Expose
    @SerializedName("score_color")
    private String color = "";

    public ReviewHighlightsSection() {
    }

    public String getColor() {
        return color;
    }

    public float getScore() {
        return score;
    }

    public String getSectionDescription() {
        return sectionDescription;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public String getSize() {
        return size;
    }
}
