/*
 * Gson model for a card, each field bound to its JSON key: header text and subtext, their colour
 * strings, short and full body text, an image string and a deep link. Only the deep link, header
 * text colour and image have getters and setters here.
 */
package com.zomato.restaurantkit.newRestaurant.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ZomatoSpecial implements Serializable {

    @Expose
    @SerializedName("deeplink")
    private String deeplink;

    @Expose
    @SerializedName("header_text")
    private String headerText;

    /**
     * The colour is kept as the string received; nothing here parses or checks it.
     */
    @Expose
    @SerializedName("header_text_color")
    private String headerTextColor;

    @Expose
    @SerializedName("header_subtext")
    private String headerSubtext;

    @Expose
    @SerializedName("header_subtext_color")
    private String headerSubtextColor;

    @Expose
    @SerializedName("body_text_short")
    private String bodyTextShort;

    @Expose
    @SerializedName("body_text_full")
    private String bodyTextFull;

    @Expose
    @SerializedName("image")
    private String image;

    public String getDeeplink() {
        return deeplink;
    }

    public String getHeaderTextColor() {
        return headerTextColor;
    }

    public String getImage() {
        return image;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public void setHeaderTextColor(String headerTextColor) {
        this.headerTextColor = headerTextColor;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
