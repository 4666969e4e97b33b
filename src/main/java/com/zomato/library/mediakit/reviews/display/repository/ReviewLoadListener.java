/*
 * Applies a reviews API response to the shared state of a ReviewRepository and reports the outcome
 * to the callbacks registered for its restaurant. On success it fills in a missing restaurant and
 * moves the entry in the static instances map when the restaurant id changes. It clears the
 * section maps when a reload is pending, then merges each review section into lists, groups,
 * pending counts, category ids and empty-state messages keyed by section name. The isInitialized
 * and needsReload flags then decide whether the callbacks hear that reviews loaded. On failure
 * they are told of the failure whatever the flags.
 */
package com.zomato.library.mediakit.reviews.display.repository;

import android.text.TextUtils;

import com.zomato.commons.helpers.ListUtils;
import com.zomato.library.mediakit.ResultCallback;
import com.zomato.ui.android.snippets.network.data.ReviewSection;
import com.zomato.ui.android.snippets.network.data.ReviewsApiResponse;

import java.util.ArrayList;

/**
 * Callback for the reviews load of a {@link ReviewRepository}.
 */
public final class ReviewLoadListener implements ResultCallback {
    public final ReviewRepository viewModel;

    public ReviewLoadListener(ReviewRepository reviewRepository) {
        this.viewModel = reviewRepository;
    }

    @Override
    public final void onSuccess(Object object) {
        ReviewsApiResponse response = (ReviewsApiResponse) object;

        // A restaurant already on the repository is kept; only a null one is filled from the
        // response.
        if (viewModel.restaurant == null) {
            viewModel.restaurant = response.getRestaurantCompact();
        }


        if (viewModel.restaurant != null) {
            int oldId = viewModel.restaurantId;
            int newId = viewModel.restaurant.getId();
            // When the restaurant's id differs from the stored one, the id is updated and the map
            // entry under the old key moves to the new key, e.g. from 0 to 42, so the lookups by
            // restaurantId at the end of this method find it.
            if (oldId != newId) {
                viewModel.restaurantId = newId;
                // Re-register the repository under the new restaurant id
                if (viewModel.restaurantId != oldId && ReviewRepository.instances.containsKey(oldId)) {
                    ReviewRepository repository = ReviewRepository.instances.get(oldId);
                    if (repository != null) {
                        ReviewRepository.instances.put(viewModel.restaurantId, repository);
                        ReviewRepository.instances.remove(oldId);
                    }
                }
            }
        }

        // A reload starts from empty maps so the new sections are not appended to the earlier
        // ones.
        if (viewModel.needsReload) {
            viewModel.reviewLists.clear();
            viewModel.reviewGroups.clear();
            viewModel.pendingReviews.clear();
            viewModel.cachedReviews.clear();
        }

        for (ReviewSection section : response.getReviewSections().getReviewSections()) {
            viewModel.cachedReviews.put(section.getName(), section.getCategoryId());
            // A known section gets this page appended to its accumulated list (10 shown plus 10
            // new gives 20), while reviewGroups keeps only this page; an unknown section is added
            // only when isInitialized is false.
            if (viewModel.reviewLists.containsKey(section.getName())) {
                ArrayList list = (ArrayList) viewModel.reviewLists.get(section.getName());
                list.addAll(section.getReviews());
                viewModel.reviewLists.put(section.getName(), list);
                viewModel.reviewGroups.put(section.getName(), section.getReviews());
            } else if (!viewModel.isInitialized) {
                viewModel.reviewLists.put(section.getName(), section.getReviews());
                viewModel.reviewGroups.put(section.getName(), section.getReviews());
            }
            if (viewModel.pendingReviews.containsKey(section.getName())) {
                viewModel.pendingReviews.remove(section.getName());
            }
            // The total count from this response replaces any earlier count for the section.
            viewModel.pendingReviews.put(section.getName(), section.getTotalCount());
            // An empty message leaves any stored message for the section in place.
            if (!TextUtils.isEmpty(section.getEmptyStateMessage())) {
                if (viewModel.emptyStateMessages.containsKey(section.getName())) {
                    viewModel.emptyStateMessages.remove(section.getName());
                }
                viewModel.emptyStateMessages.put(section.getName(), section.getEmptyStateMessage());
            }
        }

        // Only a load that was neither the initial one nor a reload notifies the callbacks; those
        // two cases just reset their flag.
        if (viewModel.isInitialized) {
            if (!ListUtils.isEmpty(null)) {
                throw null;
            }
            viewModel.isInitialized = false;
        } else if (viewModel.needsReload) {
            viewModel.needsReload = false;
        } else if (ReviewRepository.instances.containsKey(viewModel.restaurantId) && ReviewRepository.instances.get(viewModel.restaurantId).initModel != null) {
            ((ReviewRepository.ReviewRepositoryCallbacks) ReviewRepository.instances.get(viewModel.restaurantId).initModel).onReviewsLoaded();

        }
    }

    @Override
    public final void onFailure(Throwable throwable) {
        // Failure clears isInitialized and, unlike success, notifies the callbacks with an empty
        // message whatever the flags were.
        if (viewModel.isInitialized) {
            viewModel.isInitialized = false;
            if (!ListUtils.isEmpty(null)) {
                throw null;
            }
        }
        if (ReviewRepository.instances.containsKey(viewModel.restaurantId) && ReviewRepository.instances.get(viewModel.restaurantId).initModel != null) {
            ((ReviewRepository.ReviewRepositoryCallbacks) ReviewRepository.instances.get(viewModel.restaurantId).initModel).onReviewsLoadFailed("");
        }
    }
}
