/*
 * Runnable that reports a finished review upload. It hands the upload object, review details and
 * status flag to UploadManager, and shows any message as a short toast. It then tells
 * ReviewUserActionObservable whether the write-review upload succeeded or failed.
 * ReviewUploadState posts it on the service handler for both outcomes.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.upload;

import android.widget.Toast;

import com.library.zomato.ordering.common.OrderSDK;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.helpers.Strings;
import com.zomato.restaurantkit.newRestaurant.uploadManager.helpers.ImageFileUtils;
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager;
import com.zomato.ui.android.snippets.network.observable.ObservableSourceType;
import com.zomato.ui.android.snippets.network.observable.ReviewUserActionObservable;

public final class ReviewUploadFinishRunnable implements Runnable {
    public final ReviewUploader.Result result;

    public ReviewUploadFinishRunnable(ReviewUploader.Result result) {
        this.result = result;
    }

    @Override
    public void run() {
        int uploadType = UploadService.DEFAULT_UPLOAD_TYPE;
        // UploadManager is told first, whatever the status. The toast appears only when
        // getMessage() is non-empty, and its text is shortened by
        // ImageFileUtils.truncateFailureText.
        UploadManager.getInstance().onReviewUploaded(result.uploadObject, result.reviewDetails, result.status);
        if (!Strings.isEmpty(result.getMessage())) {
            Toast.makeText(ResourceUtils.getApplicationContext(), ImageFileUtils.truncateFailureText(result.getMessage()), Toast.LENGTH_SHORT).show();
        }
        // Only a true status also calls the order SDK's onContentUploaded.
        if (result.status) {
            ReviewUserActionObservable.getInstance().notifyUploadSucceeded(result.reviewDetails, ObservableSourceType.WRITE_REVIEW);
            UploadManager.getInstance().communicator.getClass();
            OrderSDK.getInstance().sdkCommunicator.onContentUploaded(2);
        } else {
            ReviewUserActionObservable.getInstance().notifyUploadFailed(ObservableSourceType.WRITE_REVIEW);
        }
    }
}
