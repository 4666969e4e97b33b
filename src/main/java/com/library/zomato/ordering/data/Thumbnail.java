package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model for an image thumbnail, holding its url and photo id as strings.
 */
public class Thumbnail implements Serializable {

    @SerializedName("url")
    @Expose
    private String url;
    /**
     * Kept as a String, so ids of any format pass through unchanged.
     */
    @SerializedName("photo_id")
    @Expose
    private String photoId;

    /**
     * 
     * @return
     *     The url
     */
    public String getUrl() {
        return url;
    }

    /**
     * 
     * @param url
     *     The url
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     *
     * @return
     *     The photo id
     */
    public String getPhotoId() {
        return photoId;
    }

    /**
     *
     * @param photoId
     *     The photo id
     */
    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

}
