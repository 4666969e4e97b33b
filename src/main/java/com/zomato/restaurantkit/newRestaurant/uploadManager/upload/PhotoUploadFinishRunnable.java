/*
 * Runnable run at the end of a multi-photo upload that reports the outcome to the UploadManager
 * singleton. The outcome is judged only by whether the Result's wrapper has any UploadObjects
 * left.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.upload;

import com.library.zomato.ordering.common.OrderSDK;
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager;

public final class PhotoUploadFinishRunnable implements Runnable {
    public final UploadService service;
    public final MultiplePhotoUploader.Result result;

    public PhotoUploadFinishRunnable(UploadService service, MultiplePhotoUploader.Result result) {
        this.service = service;
        this.result = result;
    }

    @Override
    public void run() {
        service.getClass();
        // With an empty list, the uploaded photo details and TRUE are passed on, and the order SDK
        // is told that content was uploaded. Otherwise the photo list is null and the flag is
        // FALSE.
        if (result.uploadObjectWrapper.getUploadObjects().isEmpty()) { // Upload Successful
            UploadManager.getInstance().onPhotosUploaded(result.uploadObjectWrapper, result.uploadedPhotos, Boolean.TRUE);
            UploadManager.getInstance().communicator.getClass();
            OrderSDK.getInstance().sdkCommunicator.onContentUploaded(3);
        } else { // Some uploads failed
            UploadManager.getInstance().onPhotosUploaded(result.uploadObjectWrapper, null, Boolean.FALSE);
        }

    }
}
