/*
 * Holds one cell's data read from JSON: texts, colors, a background color or image, a tag, a
 * deeplink, ad metadata as KeyValue pairs and a creative type. Several fields are marked
 * @Deprecated but keep @Expose, so Gson still fills them when their keys are present. Besides the
 * parsed fields, the class keeps a local isTracked flag that callers read and set.
 */
package com.zomato.restaurantkit.newRestaurant.data;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.atomiclib.uitracking.TrackingData;
import com.zomato.zdatakit.restaurantModals.KeyValue;

import java.io.Serializable;
import java.util.ArrayList;

public class MagicCell implements Serializable {

    /**
     * The default for subtitleColor and tagTextColor, a hex color string for white. It is kept
     * whenever the JSON omits those keys.
     */
    public static final String DEFAULT_TEXT_COLOR = "#FFFFFF";

    @SerializedName("action_text")
    @Expose
    private String actionText;

    @SerializedName("action_text_color")
    @Expose
    private String actionTextColor;

    @SerializedName("ads_meta_data")
    @Expose
    private ArrayList<KeyValue> adsMetaDeta;

    @SerializedName("alignment")
    @Deprecated
    @Expose
    private String alignment;

    @SerializedName("bg_color")
    @Expose
    private String bgColor;

    @SerializedName("bg_image")
    @Expose

    private String bgImage;

    @SerializedName("bottom_image")
    @Deprecated
    @Expose
    private String bottomImage;

    @SerializedName("button_text")
    @Deprecated
    @Expose
    private String buttonText;

    /**
     * Defaults to "text", so getCreativeType has a value when the key is missing, and no setter
     * can replace it.
     */
    @SerializedName("creative_type")
    @Expose
    private String creativeType = "text";

    @SerializedName("deeplink_url")
    @Expose
    private String deeplinkUrl;

    private boolean isTracked = false;

    @SerializedName("position")
    @Deprecated
    @Expose
    private Integer position;

    @SerializedName("thumb_image_right")
    @Deprecated
    @Expose
    private String rightThumbImage;

    @SerializedName("subtitle")
    @Expose
    private String subtitle;

    @SerializedName("subtitle_color")
    @Expose
    private String subtitleColor = DEFAULT_TEXT_COLOR;

    /**
     * Has no default and stays null when its key is missing, while tagTextColor below starts
     * white. tagBgColor also has no setter.
     */
    @SerializedName("tag_bg_color")
    @Expose
    private String tagBgColor;

    @SerializedName("tag_text_color")
    @Expose
    private String tagTextColor = DEFAULT_TEXT_COLOR;

    @SerializedName("tag_title")
    @Expose
    private String tagTitle;

    @SerializedName("thumb_image")
    @Deprecated
    @Expose
    private String thumbImage;

    @SerializedName("title")
    @Deprecated
    @Expose
    private String title;

    @SerializedName("title_color")
    @Deprecated
    @Expose
    private String titleColor;

    @SerializedName("tracking_data")
    @Deprecated
    @Expose
    private TrackingData trackingData;

    public String getActionText() {
        return actionText;
    }

    public String getActionTextColor() {
        return actionTextColor;
    }

    public ArrayList<KeyValue> getAdsMetaDeta() {
        return adsMetaDeta;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getBgImage() {
        return bgImage;
    }

    /**
     * The annotation holds only while creativeType is non-null; the field's default covers a
     * missing key.
     */
    @NonNull
    public String getCreativeType() {
        return creativeType;
    }

    public String getDeeplinkUrl() {
        return deeplinkUrl;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSubtitleColor() {
        return subtitleColor;
    }

    public String getTagBgColor() {
        return tagBgColor;
    }

    public String getTagTextColor() {
        return tagTextColor;
    }

    public String getTagTitle() {
        return tagTitle;
    }

    @Deprecated
    public String getThumbImage() {
        return thumbImage;
    }

    @Deprecated
    public String getTitle() {
        return title;
    }

    public boolean isTracked() {
        return isTracked;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setSubtitleColor(String subtitleColor) {
        this.subtitleColor = subtitleColor;
    }

    public void setTagTextColor(String tagTextColor) {
        this.tagTextColor = tagTextColor;
    }

    public void setTagTitle(String tagTitle) {
        this.tagTitle = tagTitle;
    }

    @Deprecated
    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    public void setTracked(boolean isTracked) {
        this.isTracked = isTracked;
    }
}
