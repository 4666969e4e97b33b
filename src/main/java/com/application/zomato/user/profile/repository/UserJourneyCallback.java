/*
 * Reports the outcome of a user journey request by updating the shared UserJourneyRepository.
 * Network failures, non-successful HTTP responses and empty bodies go to the repository's listener
 * as errors, if a listener is set. A successful body is added to the repository according to its
 * journeyType. nextCursor and hasMore are then set, so the next page request knows where to
 * continue and whether one is needed.
 */
package com.application.zomato.user.profile.repository;

import com.zomato.commons.network.retrofit.APICallback;
import com.zomato.restaurantkit.newRestaurant.data.user.User;

import okhttp3.HttpUrl;

import retrofit2.Call;
import retrofit2.Response;

public final class UserJourneyCallback extends APICallback<User> {
    public final UserJourneyRepository repository;

    public UserJourneyCallback(UserJourneyRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void onFailureImpl(Call<User> call, Throwable t) {
        if (repository.listener != null) {
            repository.listener.onError("");
        }
    }

    @Override
    public final void onResponseImpl(Call<User> call, Response<User> response) {
        // A non-2xx status and a missing body both count as errors, and the early return leaves
        // the repository's items and cursor unchanged.
        if (!response.raw().isSuccessful() || response.body() == null) {
            if (repository.listener != null) {
                repository.listener.onError("");
            }
            return;
        }

        HttpUrl httpUrl = response.raw().request().url();

        switch (repository.journeyType) {
            case REVIEWS:
                repository.addItems(response.body().get_reviews());
                // Offset paging: the cursor is the item count after addItems runs, and hasMore
                // compares that count with the server total. For example, 20 items against a
                // review count of 45 gives cursor "20" and hasMore true.
                repository.nextCursor = String.valueOf(repository.items.size());
                repository.hasMore = repository.items.size() < response.body().getReviewsCount();
                break;
            case PHOTOS:
                repository.addItems(response.body().getPhotos());
                repository.nextCursor = String.valueOf(repository.items.size());
                repository.hasMore = repository.items.size() < response.body().getPhotosCount();
                break;
            case BLOGS:
                repository.addItems(response.body().get_Blogs());
                repository.nextCursor = String.valueOf(repository.items.size());
                repository.hasMore = repository.items.size() < response.body().getBlogsCount();
                break;
            case DINELINE:
                repository.addItems(response.body().getActivity().getNewsFeed());
                // Score paging: the cursor is the activity's minimum score, and hasMore is true
                // only when getMore() returns 1.
                repository.nextCursor = response.body().getActivity().getMinScore();
                repository.hasMore = (response.body().getActivity().getMore() == 1);
                break;
        }
    }
};
