package com.zomato.restaurantkit.newRestaurant.uploadManager.upload;

import com.zomato.restaurantkit.newRestaurant.v14respage.models.UploadObject;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

import java.io.Serializable;

/**
 * statusCode is 0 until it is set. Serializing this needs UploadObject and ZPhotoDetails to be
 * serializable.
 */
class PhotoUploader$Result implements Serializable {
    public int statusCode;
    public UploadObject uploadObject;
    public ZPhotoDetails photo;

    public PhotoUploader$Result() {}
}
