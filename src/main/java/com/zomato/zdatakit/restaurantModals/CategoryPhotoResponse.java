/*
 * Holds one photo category parsed by Gson (its id, display name and album list) behind read-only
 * getters.
 */
package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CategoryPhotoResponse {

    @Expose
    @SerializedName("id")
    private String categoryId;

    @Expose
    @SerializedName("display_photo_category")
    private String displayPhotoCategory;

    /**
     * Gson fills this from either photo_albums or merchant_albums. If neither key is present it
     * stays null, and getPhotoAlbums returns that null.
     */
    @Expose
    @SerializedName(value = "photo_albums", alternate = {"merchant_albums"})
    private ArrayList<PhotoAlbum> photoAlbums = null;

    @Expose
    @SerializedName("switch_to_order_menu")
    private int switchToOrderMenu;

    public final String getDisplayPhotoCategory() {
        return this.displayPhotoCategory;
    }

    public final String getCategoryId() {
        return this.categoryId;
    }

    /**
     * The "id" key, as callers that read it by that name see it.
     */
    public final String getId() {
        return this.categoryId;
    }

    /**
     * Returns the same value as getDisplayPhotoCategory under a second name.
     */
    public final String getDisplayCategory() {
        return this.displayPhotoCategory;
    }

    public final ArrayList<PhotoAlbum> getPhotoAlbums() {
        return this.photoAlbums;
    }

}
