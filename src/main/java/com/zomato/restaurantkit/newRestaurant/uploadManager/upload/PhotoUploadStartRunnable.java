/*
 * Runnable that tells the UploadManager singleton a photo upload has begun, passing the wrapper
 * held in the Result it was built with.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.upload;

import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager;

public final class PhotoUploadStartRunnable implements Runnable {
    public final MultiplePhotoUploader.Result result;

    public PhotoUploadStartRunnable(MultiplePhotoUploader.Result result) {
        this.result = result;
    }

    @Override
    public void run() {
        UploadManager.getInstance().onPhotoUploadStarted(result.uploadObjectWrapper);
    }
}
