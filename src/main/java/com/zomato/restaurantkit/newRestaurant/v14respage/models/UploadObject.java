/*
 * Mutable Serializable holder for one photo or review upload: the image location, rating, review
 * text, tags, selected, existing and removed photos, the target restaurant and prompt flags. Most
 * fields are public and are read and written directly. Only the image location and a few ids go
 * through accessors, and only getImageUri changes the stored value on read.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models;

import com.google.gson.annotations.SerializedName;
import com.zomato.android.zmediakit.utils.FileUtils;
import com.zomato.library.mediakit.model.SelectedPhoto;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;
import com.zomato.zdatakit.restaurantModals.ReviewTag;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class UploadObject implements Serializable {
    /**
     * Stored under the JSON key "imagePath" although the field is named imageUri; the constructor
     * sets it to an empty string, and getImageUri needs it non-null because it calls contains on
     * it.
     */
    @SerializedName(value = "imagePath")
    private String imageUri;
    private String ratingId;
    private String experience;
    private String jumboTrigger;
    public String reviewUUID;
    public String photoId;
    public String caption;
    public String filter;
    public double rating;
    public String review;
    public String resName;
    public int resId;
    public int requestCode;
    public int revId;
    public long timeStamp;
    public int feedbackId;
    public ArrayList<SelectedPhoto> selectedPhotos;
    public int selectedPhotoCount;
    public HashMap<String, ArrayList<? extends ReviewTag>> reviewTags;
    public HashMap<Integer, String> tagReviewMap;
    public HashMap<Integer, String> tagWithUserMap;
    public int position;
    public int uploadId;
    public ArrayList<String> existingPhotos;
    public ArrayList<String> removedPhotos;
    public String instagramPhotos;
    public String withUserReview;
    public RestaurantCompact restaurant;
    public boolean isHardPromptOne;
    public boolean isHardPromptTwo;
    public int shareFb;

    /**
     * Only these fields get explicit values; selectedPhotos, removedPhotos, the tag maps and
     * restaurant stay null, while existingPhotos starts as an empty list.
     */
    public UploadObject() {
        imageUri = "";
        photoId = "";
        caption = "";
        filter = "";
        resName = "";
        existingPhotos = new ArrayList<>();
        isHardPromptOne = false;
        isHardPromptTwo = false;
    }

    public String getImageUri() {
        return !imageUri.contains("file://") && !imageUri.contains("content://") ? FileUtils.toFileUrl(imageUri) : imageUri;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public String getRatingId() {
        return ratingId;
    }

    public void setRatingId(String ratingId) {
        this.ratingId = ratingId;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getJumboTrigger() {
        return jumboTrigger;
    }

    public void setJumboTrigger(String jumboTrigger) {
        this.jumboTrigger = jumboTrigger;
    }
}
