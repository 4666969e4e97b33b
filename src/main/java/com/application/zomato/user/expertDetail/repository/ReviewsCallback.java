/*
 * Handles a reviews-only page for ExpertDetailRepository. It adds the number of reviews received
 * to loadedCount, works out hasMore again against the subzone's total review count, and appends
 * the reviews to the feed. A failed call, a status that is not successful or a null body each
 * report onError with an empty message to the repository's listener, if one is set.
 */
package com.application.zomato.user.expertDetail.repository;

import com.application.zomato.app.GsonParser;
import com.application.zomato.user.profile.repository.NewsFeedRepositoryListener;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.network.retrofit.APICallback;
import com.zomato.ui.android.mvvm.repository.Repository;
import com.zomato.zdatakit.userModals.ExpertSubzone;

import retrofit2.Call;
import retrofit2.Response;

public final class ReviewsCallback extends APICallback<GsonParser.ReviewContainer> {
    public final ExpertDetailRepository repository;

    public ReviewsCallback(ExpertDetailRepository expertDetailRepository) {
        this.repository = expertDetailRepository;
    }

    @Override
    public final void onFailureImpl(Call<GsonParser.ReviewContainer> call, Throwable throwable) {
        ExpertDetailRepository expertDetailRepository = this.repository;
        // The listener may be null; when set, the cast needs it to be a
        // NewsFeedRepositoryListener.
        Repository.Callback callback = expertDetailRepository.listener;
        if (callback != null) {
            ((NewsFeedRepositoryListener) callback).onError("");
        }
    }

    @Override
    public final void onResponseImpl(Call<GsonParser.ReviewContainer> call, Response<GsonParser.ReviewContainer> response) {
        if (response.isSuccessful()) {
            Object body = response.body();
            if (body != null) {
                GsonParser.ReviewContainer reviewContainer = (GsonParser.ReviewContainer) body;
                ExpertDetailRepository expertDetailRepository = this.repository;
                // A null or empty list adds 0, e.g. loadedCount 10 plus 10 new reviews gives 20.
                expertDetailRepository.loadedCount += ListUtils.isNullOrEmpty(reviewContainer.getReviews()) ? 0 : reviewContainer.getReviews().size();
                ExpertDetailRepository expertDetailRepository2 = this.repository;
                ExpertSubzone expertSubzone = expertDetailRepository2.expertSubzone;
                // With a total of 25 and loadedCount 20, hasMore stays true; without a loaded
                // expertSubzone it is false and paging stops.
                expertDetailRepository2.hasMore = expertSubzone != null && expertSubzone.getReviewsCount() > this.repository.loadedCount;
                // The counters are updated before the items are added.
                this.repository.addItems(reviewContainer.getReviews());
                return;
            }
        }
        // Reached when the status is not successful or the body is null.
        Repository.Callback callback = this.repository.listener;
        if (callback != null) {
            ((NewsFeedRepositoryListener) callback).onError("");
        }
    }
}
