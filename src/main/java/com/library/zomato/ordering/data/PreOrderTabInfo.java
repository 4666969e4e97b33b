/*
 * Holds the texts, image link and support contact shown on a pre-order tab, each read from its own
 * JSON key. None of the string fields has an initializer, so each is null until it is read from
 * JSON, set through a setter, or reset by calling PreOrderTabInfo().
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PreOrderTabInfo implements Serializable{

    /**
     * The JSON key is "title_first", while the field and its accessors use the shorter name title.
     */
    @Expose
    @SerializedName("title_first")
    private String title ;
    @Expose
    @SerializedName("subtitle_first")
    private String subtitleFirst ;
    @Expose
    @SerializedName("subtitle_second")
    private String subtitleSecond ;
    @Expose
    @SerializedName("subtitle_third")
    private String subtitleThird ;
    @Expose
    @SerializedName("image_url")
    private String imageUrl ;
    @Expose
    @SerializedName("zomato_support_title")
    private String zomatoSupportTitle ;
    @Expose
    @SerializedName("zomato_support_subtitle")
    private String zomatoSupportSubtitle ;
    /**
     * Kept as a string, so any formatting in the number passes through unchanged.
     */
    @Expose
    @SerializedName("zomato_support_number")
    private String zomatoSupportNumber ;

    /**
     * The void return type makes this an ordinary method that shares the class's name, not a
     * constructor, so creating an instance does not run it. When called, it overwrites all eight
     * fields with empty strings, including any values already read.
     */
    public void PreOrderTabInfo(){
        title = "" ;
         subtitleFirst = "" ;
         subtitleSecond = "" ;
         subtitleThird = "" ;
         imageUrl = "" ;
         zomatoSupportTitle = "" ;
         zomatoSupportSubtitle = "" ;
         zomatoSupportNumber = "" ;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSubtitleFirst() {
        return subtitleFirst;
    }

    public String getSubtitleSecond() {
        return subtitleSecond;
    }

    public String getSubtitleThird() {
        return subtitleThird;
    }

    public String getTitle() {
        return title;
    }

    public String getZomatoSupportNumber() {
        return zomatoSupportNumber;
    }

    public String getZomatoSupportSubtitle() {
        return zomatoSupportSubtitle;
    }

    public String getZomatoSupportTitle() {
        return zomatoSupportTitle;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSubtitleFirst(String subtitleFirst) {
        this.subtitleFirst = subtitleFirst;
    }

    public void setSubtitleSecond(String subtitleSecond) {
        this.subtitleSecond = subtitleSecond;
    }

    public void setSubtitleThird(String subtitleThird) {
        this.subtitleThird = subtitleThird;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setZomatoSupportNumber(String zomatoSupportNumber) {
        this.zomatoSupportNumber = zomatoSupportNumber;
    }

    public void setZomatoSupportSubtitle(String zomatoSupportSubtitle) {
        this.zomatoSupportSubtitle = zomatoSupportSubtitle;
    }

    public void setZomatoSupportTitle(String zomatoSupportTitle) {
        this.zomatoSupportTitle = zomatoSupportTitle;
    }
}
