/*
 * Holds one action button's data as Gson parses it. Each field is filled from the JSON key named
 * in its @SerializedName, and @Expose keeps the field when Gson is built to require that
 * annotation. Renaming a field leaves parsing unchanged, but editing a key string stops that value
 * from being read. No field has an initializer, so any key missing from the JSON leaves its field
 * null. Getters expose ten of the fields, and setters let callers overwrite the texts, types and
 * colors after parsing.
 */
package com.zomato.restaurantkit.newRestaurant.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ActionButton implements Serializable {
    @SerializedName("action_type")
    @Expose
    private String actionType;

    @SerializedName("button_deeplink")
    @Expose
    private String buttonDeeplink;

    @SerializedName("button_subtext")
    @Expose
    private String buttonSubtext;

    @SerializedName("button_text")
    @Expose
    private String buttonText;

    @SerializedName("button_type")
    @Expose
    private String buttonType;

    /**
     * The field keeps the JSON key's snake_case name, and its getter getImage_url follows it. Like
     * buttonDeeplink and buttonSubtext, it has no setter, so only deserialization fills it.
     */
    @SerializedName("image_url")
    @Expose
    private String image_url;

    @SerializedName("subtitle")
    @Expose
    private String subtitle;

    @SerializedName("subtitle_color")
    @Expose
    private String subtitleColor;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("title_color")
    @Expose
    private String titleColor;

    @SerializedName("tracking_impression_name")
    @Expose
    private String trackingImpressionName;

    @SerializedName("tracking_tap_name")
    @Expose
    private String trackingTapName;

    public String getActionType() {
        return actionType;
    }

    public String getButtonDeeplink() {
        return buttonDeeplink;
    }

    public String getButtonSubtext() {
        return buttonSubtext;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getButtonType() {
        return buttonType;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSubtitleColor() {
        return subtitleColor;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setButtonType(String buttonType) {
        this.buttonType = buttonType;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setSubtitleColor(String subtitleColor) {
        this.subtitleColor = subtitleColor;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }
}
