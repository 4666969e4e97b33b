package com.zomato.restaurantkit.newRestaurant.uploadManager.upload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

public class PhotoUploader$PhotoUploadResponse {
    @Expose
    @SerializedName("photo_id")
    public String photoId;

    @Expose
    @SerializedName("subzone_id")
    public int subzoneId;

    @Expose
    @SerializedName("user_photos_count")
    public int userPhotosCount;

    @Expose
    @SerializedName("new_expert")
    public boolean newExpert;

    @Expose
    @SerializedName("new_expert_str")
    public String newExpertStr;

    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("photo")
    public ZPhotoDetails photo;

    @Expose
    @SerializedName("restaurant_zomato_photos_count")
    public int restaurantZomatoPhotosCount;

    @Expose
    @SerializedName("restaurant_user_photos_count")
    public int restaurantUserPhotosCount;

    @Expose
    @SerializedName("restaurant_zomato_insta_photos_count")
    public int restaurantZomatoInstaPhotosCount;
}
