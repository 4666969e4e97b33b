/*
 * Response for a review operation that keeps the source type and whether the operation STARTED or
 * FINISHED.
 */
package com.zomato.ui.android.observables.response;

import com.zomato.ui.android.snippets.network.observable.ObservableSourceType;
import com.zomato.zdatakit.restaurantModals.Review;

public final class ReviewResponse {
    public ObservableSourceType sourceType;
    public ReviewResponse.Type responseType;

    public ReviewResponse(Review review, ObservableSourceType sourceType, Type responseType) {
        this.sourceType = sourceType;
        this.responseType = responseType;
    }

    /**
     * The two phases a response can report, stored in responseType.
     */
    public enum Type {
        STARTED,
        FINISHED;
    }
}
