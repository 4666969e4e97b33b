/*
 * Holds a list of ZCFTObject entries with a tooltip text, extra text lines and an icon. An
 * instance is either read from JSON or built through the constructor.
 */
package com.zomato.restaurantkit.newRestaurant.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GenericCFT implements Serializable {
    @SerializedName("cft_objects")
    @Expose
    private List<ZCFTObject> cftObjects;

    @SerializedName("extra_text")
    @Expose
    private List<String> extraTextList;

    @SerializedName("icon")
    @Expose
    private String icon;

    @SerializedName("tooltip_text")
    @Expose
    private String tooltipText;

    /**
     * Stores the given list references as passed. icon is not a parameter, so it stays null on
     * instances built here.
     */
    public GenericCFT(List<ZCFTObject> cftObjects, String tooltipText, List<String> extraTextList) {
        this.cftObjects = cftObjects;
        this.tooltipText = tooltipText;
        this.extraTextList = extraTextList;
    }

    public List<ZCFTObject> getCftObjects() {
        return this.cftObjects;
    }

    public String getIcon() {
        return this.icon;
    }
}
