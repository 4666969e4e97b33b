/*
 * Wraps a review-delete listener as a ResultCallback. Each outcome first posts an UploadEvent for
 * the review id to the UploadManagerObservable singleton and then passes the same result to the
 * delegate. Observers of that singleton therefore hear about the delete before the delegate runs.
 */
package com.zomato.library.mediakit.reviews.display.network;

import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.library.mediakit.ResultCallback;
import com.zomato.library.mediakit.reviews.display.common.ReviewCommonUtils;
import com.zomato.ui.android.snippets.network.observable.UploadEvent;
import com.zomato.ui.android.snippets.network.observable.UploadManagerObservable;
import com.zomato.zdatakit.restaurantModals.Review;
import com.zomato.zdatakit.userModals.ReviewDeleteResponse;

public final class DeleteReviewCallback implements ResultCallback {

    public final ResultCallback delegate;
    public final int reviewId;

    public DeleteReviewCallback(int reviewId, ReviewCommonUtils.Companion.ReviewDeleteListener delegate) {
        this.delegate = delegate;
        this.reviewId = reviewId;
    }

    @Override
    public void onFailure(Throwable error) {
        UploadEvent uploadEvent = new UploadEvent(102,
                BasePreferencesManager.getUserId(),
                reviewId, null, 0, false, "", null);
        UploadManagerObservable.INSTANCE.postEvent(uploadEvent);
        delegate.onFailure(error);
    }

    @Override
    public void onSuccess(Object o) {
        // The cast throws if another type arrives. A null container or null inner response gives a
        // null review, so the event reports failure while the delegate still receives onSuccess
        // with the container as it came.
        ReviewDeleteResponse.Container response = (ReviewDeleteResponse.Container) o;
        Review review = response != null && response.getResponse() != null ? response.getResponse().getReview() : null;
        boolean success = review != null;
        UploadEvent uploadEvent = new UploadEvent(102, BasePreferencesManager.getUserId(), reviewId, review, 0, success, "", review);
        UploadManagerObservable.INSTANCE.postEvent(uploadEvent);
        delegate.onSuccess(response);
    }
}
