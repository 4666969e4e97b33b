/*
 * Gson fills the six string fields from their serialized names. When Gson is built to require
 * @Expose, only the marked fields are read. The class offers getters only, and any key missing
 * from the JSON leaves its field null.
 */
package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A promotional showcase: its image and the page its tap opens.
 */
public class Showcase implements Serializable {

    @SerializedName("image")
    @Expose
    private String image;

    @SerializedName("url")
    @Expose
    private String url;

    /**
     * Colour string for the action button, returned unparsed; parsing it and choosing a fallback
     * are up to the caller.
     */
    @SerializedName("action_button_color")
    @Expose
    private String actionButtonColor;

    @SerializedName("showcase_title")
    @Expose
    private String showcaseTitle;

    @SerializedName("showcase_description")
    @Expose
    private String showcaseDescription;

    @SerializedName("action_button_text")
    @Expose
    private String actionButtonText;

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public String getActionButtonColor() {
        return actionButtonColor;
    }

    public String getShowcaseTitle() {
        return showcaseTitle;
    }

    public String getShowcaseDescription() {
        return showcaseDescription;
    }

    public String getActionButtonText() {
        return actionButtonText;
    }
}
