/*
 * Describes one photo album: its category id, name, the total photo count the server reports, and
 * a list of photos. Each photo arrives wrapped in a ZPhotoDetails.Container. getPhotoList unwraps
 * these wrappers into a list of plain photo details for callers that do not need them.
 */
package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.helpers.ListUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class PhotoAlbum implements Serializable {

    @Expose
    @SerializedName("category_id")
    private String categoryId;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("total_photo_count")
    private int totalPhotoCount;

    /**
     * Stays null until Gson or setPhotos fills it, so code reading getPhotos must expect null.
     */
    @Expose
    @SerializedName("photos")
    private ArrayList<ZPhotoDetails.Container> photos = null;

    public PhotoAlbum() {

    }

    public String getCategoryId() {
        return this.categoryId;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Always returns a new list, which is empty when photos is null or empty, and skips null
     * wrappers. For example, photos [c1, null, c2] gives a two-item list taken from c1 and c2.
     */
    public ArrayList<ZPhotoDetails> getPhotoList() {
        ArrayList<ZPhotoDetails> zPhotoDetailsArrayList = new ArrayList<>();
        if (ListUtils.isNullOrEmpty(this.photos)) {
            return zPhotoDetailsArrayList;
        }
        for (ZPhotoDetails.Container container : this.photos) {
            if (container == null) {
                continue;
            }
            zPhotoDetailsArrayList.add(container.getPhotoDetails());
        }
        return zPhotoDetailsArrayList;
    }

    /**
     * Returns the stored list itself, which may be null, and not the copy that getPhotoList
     * builds.
     */
    public ArrayList<ZPhotoDetails.Container> getPhotos() {
        return this.photos;
    }

    /**
     * Comes from JSON as reported and is not recomputed from the size of photos.
     */
    public int getTotalPhotoCount() {
        return this.totalPhotoCount;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhotos(ArrayList<ZPhotoDetails.Container> photos) {
        this.photos = photos;
    }

    public void setTotalPhotoCount(int totalPhotoCount) {
        this.totalPhotoCount = totalPhotoCount;
    }
}
