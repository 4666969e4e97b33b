/*
 * Describes a referral card: background color, referral code, image, share text, subtitle,
 * tap-to-copy label and title.
 */
package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReferralBlock implements Serializable {

    /**
     * Background color, image and tap-to-copy label have no setters and are filled only from JSON.
     * The code, share text, subtitle and title can also be replaced in code.
     */
    @Expose
    @SerializedName("bg_color")
    private String backgroundColor;

    @Expose
    @SerializedName("code")
    private String code;

    @Expose
    @SerializedName("image")
    private String image;

    @Expose
    @SerializedName("share_text")
    private String shareText;

    @Expose
    @SerializedName("subtitle")
    private String subtitle;

    @Expose
    @SerializedName("tap_to_copy")
    private String tapToCopy;

    @Expose
    @SerializedName("title")
    private String title;

    public ReferralBlock() {
    }

    public String getBackgroundColor() {
        return this.backgroundColor;
    }

    public String getCode() {
        return this.code;
    }

    public String getImage() {
        return this.image;
    }

    public String getShareText() {
        return this.shareText;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getTapToCopy() {
        return this.tapToCopy;
    }

    public String getTitle() {
        return this.title;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
