/*
 * Callback the review uploader drives for one UploadObject. Start, success and failure are each
 * wrapped in a runnable and posted to the service handler, so UploadManager and the observers are
 * reached on that handler's thread. After posting, success cancels the review notification and
 * failure calls the service's checkAndDie.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.upload;

import com.zomato.restaurantkit.newRestaurant.v14respage.models.UploadObject;

public final class ReviewUploadState implements ReviewUploader.UploadCallback {
    public final UploadObject uploadObject;
    public final UploadService service;

    public ReviewUploadState(UploadService service, UploadObject uploadObject) {
        this.service = service;
        this.uploadObject = uploadObject;
    }

    public long progress;
    public long startTime;

    @Override
    public void success(com.zomato.restaurantkit.newRestaurant.uploadManager.upload.ReviewUploader.Result result) {
        // The Result's uploadObject is overwritten with this state's object, so the finish
        // runnable reports against the upload this callback was built for.
        result.uploadObject = uploadObject;
        service.handler.post(new ReviewUploadFinishRunnable(result));
        service.cancelReviewNotification(this);
    }

    @Override
    public void failure(com.zomato.restaurantkit.newRestaurant.uploadManager.upload.ReviewUploader.Result result) {
        result.uploadObject = uploadObject;
        service.handler.post(new ReviewUploadFinishRunnable(result));
        service.checkAndDie();
    }

    @Override
    public void update(long total, long uploaded) {
    }

    @Override
    public void start() {
        ReviewUploader.Result result = new ReviewUploader.Result();
        result.uploadObject = uploadObject;
        service.handler.post(new ReviewUploadStartRunnable(result));
    }
}
