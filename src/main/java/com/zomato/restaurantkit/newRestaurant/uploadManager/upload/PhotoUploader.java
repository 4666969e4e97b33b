/*
 * Three plain data holders for photo uploads. Result pairs a status code with the upload object
 * and photo details. PhotoUploadResponse maps the server's JSON keys onto public fields through
 * Gson annotations, and PhotoUploadResponseContainer unwraps it from the top-level "response" key.
 * The types share no state and need no call order.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.upload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.restaurantkit.newRestaurant.v14respage.models.UploadObject;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;
import java.io.Serializable;

/**
 * Holds the photo upload result and the server response types read by UploadService.
 */
public class PhotoUploader {

    /**
     * Package-private, so only this package can create or read a result; callers fill its public
     * fields after the no-argument constructor.
     */
    static class Result implements Serializable {
        public int statusCode;
        public UploadObject uploadObject;
        public ZPhotoDetails photo;

        public Result() {}
    }

    public static class PhotoUploadResponse {
        @Expose
        @SerializedName("photo_id")
        public String photoId;

        /**
         * When a numeric or boolean key is missing from the JSON, Gson leaves the field at 0 or
         * false.
         */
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

    /**
     * The server nests the payload under "response", so parse into this container and read its
     * field, which stays null if the key is absent.
     */
    public static class PhotoUploadResponseContainer {
        @Expose
        @SerializedName("response")
        public PhotoUploadResponse response;
    }
}
