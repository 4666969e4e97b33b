/*
 * Holds a user's uploaded photos as read by Gson: two counts and a list that stores each photo
 * inside a ZPhotoDetails.Container. Callers work with bare ZPhotoDetails, so getPhotos unwraps the
 * containers and setPhotos wraps them again. The counts are separate fields and are not changed
 * when the list changes.
 */
package com.application.zomato.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

import java.io.Serializable;
import java.util.ArrayList;

public class ZUploadedPhotos implements Serializable {

    @SerializedName("photos_count")
    @Expose
    public int photosCount = 0;

    @SerializedName("restaurant_photos_count")
    @Expose
    public int restaurantPhotosCount = 0;

    @SerializedName("photos")
    @Expose
    public ArrayList<ZPhotoDetails.Container> photos;

    public ZUploadedPhotos() {
               new ArrayList<ZPhotoDetails>();
        photosCount = 0;
        photos = null;
    }

    public int getPhotoCount() {
        return photosCount;
    }

    /**
     * Builds a new list on each call by unwrapping the containers in order; when photos is null,
     * as after the constructor, it returns an empty list rather than null.
     */
    public ArrayList<ZPhotoDetails> getPhotos() {
        ArrayList<ZPhotoDetails> arrayList = new ArrayList<ZPhotoDetails>();
        if (photos != null) {
             for (ZPhotoDetails.Container element : photos) {
                 arrayList.add(element.getPhotoDetails());
             }
        }
        return arrayList;
    }

    public int getRestaurantPhotosCount() {
        return restaurantPhotosCount;
    }

    /**
     * Replaces the stored list with fresh containers in the same order. A null argument throws
     * NullPointerException only after the field has been reset to an empty list.
     */
    public void setPhotos(ArrayList<ZPhotoDetails> photos) {
        this.photos = new ArrayList<ZPhotoDetails.Container>();
        for (ZPhotoDetails element : photos) {
            ZPhotoDetails.Container container = new ZPhotoDetails.Container();
            container.setPhotoDetails(element);
            this.photos.add(container);
        }
    }

    public void setPhotosCount(int photosCount) {
        this.photosCount = photosCount;
    }

    public void setRestaurantPhotosCount(int restaurantPhotosCount) {
        this.restaurantPhotosCount = restaurantPhotosCount;
    }
}
