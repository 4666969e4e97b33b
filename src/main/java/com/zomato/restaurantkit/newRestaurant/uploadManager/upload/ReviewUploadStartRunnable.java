/*
 * Runnable posted when a review upload begins. It first tells UploadManager which UploadObject has
 * started, then tells ReviewUserActionObservable that a write-review upload started.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.upload;

import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager;
import com.zomato.restaurantkit.newRestaurant.v14respage.models.UploadObject;
import com.zomato.ui.android.snippets.network.observable.ObservableSourceType;
import com.zomato.ui.android.snippets.network.observable.ReviewUserActionObservable;

public final class ReviewUploadStartRunnable implements Runnable {
    public final ReviewUploader.Result result;

    public ReviewUploadStartRunnable(ReviewUploader.Result result) {
        this.result = result;
    }

    @Override
    public void run() {
        // Only the Result's uploadObject is read; ReviewUploadState.start sets it on a fresh
        // Result before posting this runnable.
        UploadObject uploadObject = result.uploadObject;
        int uploadType = UploadService.DEFAULT_UPLOAD_TYPE;
        UploadManager.getInstance().onReviewUploadStarted(uploadObject);
        ReviewUserActionObservable.getInstance().notifyUploadStarted(ObservableSourceType.WRITE_REVIEW);
    }
}
