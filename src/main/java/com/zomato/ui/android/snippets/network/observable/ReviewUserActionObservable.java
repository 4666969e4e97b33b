package com.zomato.ui.android.snippets.network.observable;

import com.zomato.ui.android.observables.response.ObservableIndexedResponse;
import com.zomato.ui.android.observables.response.PhotoDetailsResponse;
import com.zomato.ui.android.observables.response.ReviewResponse;
import com.zomato.ui.android.observables.response.ReviewTranslationFeedbackParams;
import com.zomato.zdatakit.restaurantModals.Review;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;
import com.zomato.zdatakit.userModals.ReviewTranslationFeedbackResponse;

import java.util.Observable;

/**
 * One app-wide observable of what the user does to reviews, photos and people (uploads,
 * translations, likes, follows), so every open screen can update its copies. Each notification
 * carries one response object from com.zomato.ui.android.observables.response.
 */
public class ReviewUserActionObservable extends Observable {

    private static volatile ReviewUserActionObservable instance;

    public static ReviewUserActionObservable getInstance() {
        if (instance == null) {
            synchronized (ReviewUserActionObservable.class) {
                if (instance == null) {
                    instance = new ReviewUserActionObservable();
                }
            }
        }
        return instance;
    }

    private void send(Object response) {
        setChanged();
        notifyObservers(response);
    }

    public void notifyUploadStarted(ObservableSourceType sourceType) {
        send(new ReviewResponse(null, sourceType, ReviewResponse.Type.STARTED));
    }

    public void notifyUploadSucceeded(Review review, ObservableSourceType sourceType) {
        send(new ReviewResponse(review, sourceType, ReviewResponse.Type.FINISHED));
    }

    /**
     * A failed upload finishes with FAILURE as its source.
     */
    public void notifyUploadFailed(ObservableSourceType sourceType) {
        send(new ReviewResponse(null, ObservableSourceType.FAILURE, ReviewResponse.Type.FINISHED));
    }

    /**
     * The user with userId is now followed or not, and has followersCount followers.
     */
    public void notifyFollowStatusChanged(int userId, boolean followed, int followersCount, ObservableSourceType sourceType) {
        send(new ObservableIndexedResponse(userId, followed, followersCount, sourceType));
    }

    public void notifyPhotoChanged(ZPhotoDetails photo, ObservableSourceType sourceType, int position, int total) {
        send(new PhotoDetailsResponse(photo, sourceType, position, total));
    }

    /**
     * Feedback on the translation of a review; without a review the id is 0.
     */
    public void notifyTranslationFeedback(Review review, ReviewTranslationFeedbackResponse response) {
        int reviewId = review != null ? review.getReviewId() : 0;
        send(new ReviewTranslationFeedbackParams(reviewId, ObservableSourceType.REVIEW_DETAILS, response));
    }
}
