/*
 * Describes a top banner read from JSON: an id, a type, a title and a subheading, a list of
 * subtitle lines, a deep link and two images. The two images sit under separate keys, bg_image_url
 * and bg_img. Fields are public and also exposed through getters. Nothing gets a default, so any
 * key missing from the JSON leaves its field null.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.atomiclib.data.text.TextData;

import java.io.Serializable;
import java.util.List;

public class TopBanner implements Serializable {

    /**
     * Unlike the other fields this one is private, read from the JSON "id" key and exposed only
     * through getBannerID.
     */
    @Expose
    @SerializedName("id")
    private String bannerID;

    @Expose
    @SerializedName("type")
    public String type;

    @Expose
    @SerializedName("bg_image_url")
    public String backgroundImageURL;

    @Expose
    @SerializedName("title")
    public TextData textDataTitle;

    @Expose
    @SerializedName("subheading")
    public TextData textDataSubHeading;

    @Expose
    @SerializedName("subtitle")
    public List<TextData> subTitleList;

    @Expose
    @SerializedName("deep_link")
    public String deepLink;

    @Expose
    @SerializedName("bg_img")
    public String image;

    public TextData getTextDataSubHeading() {
        return textDataSubHeading;
    }

    public TextData getTextDataTitle() {
        return textDataTitle;
    }

    public List<TextData> getSubTitleList() {
        return subTitleList;
    }

    public String getBackgroundImageURL() {
        return backgroundImageURL;
    }

    public String getBannerID() {
        return bannerID;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public String getImage() {
        return image;
    }

    public String getType() {
        return type;
    }
}
