/*
 * Gson model describing an image block: whether it is a brand and whether it is an icon, a
 * background colour string and a list of image strings.
 */
package com.application.zomato.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ImageData implements Serializable{

    @Expose
    @SerializedName("is_brand")
    private boolean isBrand;

    @Expose
    @SerializedName("bg_color")
    private String bgColor;

    /**
     * Starts null rather than empty, so getImages returns null when the JSON has no "images" key
     * and callers must check before iterating.
     */
    @Expose
    @SerializedName("images")
    private List<String> images = null;


    @Expose
    @SerializedName("is_icon")
    private boolean isIcon;

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public boolean getIsBrand() {
        return isBrand;
    }

    /**
     * Takes a boxed Boolean and unboxes it into the primitive field, so passing null throws
     * NullPointerException; setIsIcon behaves the same way.
     */
    public void setIsBrand(Boolean isBrand) {
        this.isBrand = isBrand;
    }

    public boolean getIsIcon() {
        return isIcon;
    }

    public void setIsIcon(Boolean isIcon) {
        this.isIcon = isIcon;
    }

}
