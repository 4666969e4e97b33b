package com.zomato.restaurantkit.newRestaurant.uploadManager.upload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The response JSON nests the payload under "response". If that key is missing, response stays
 * null.
 */
public class PhotoUploader$PhotoUploadResponseContainer {
    @Expose
    @SerializedName("response")
    public PhotoUploader$PhotoUploadResponse response;
}
