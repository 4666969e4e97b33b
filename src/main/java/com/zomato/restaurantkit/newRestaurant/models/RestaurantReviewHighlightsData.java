/*
 * Holds the review highlights block: a list of ReviewHighlightViewModel rows, a UserRating, and a
 * flag saying whether that rating is shown. All three fields are final, set once in the
 * constructor and only read back through getters. The list is stored as passed, so the caller
 * still holds it, and later changes to it show through getReviewHighlightViewModels.
 */
package com.zomato.restaurantkit.newRestaurant.models;

import com.zomato.restaurantkit.newRestaurant.viewmodel.ReviewHighlightViewModel;
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData;
import com.zomato.zdatakit.userModals.UserRating;

import java.util.List;

/**
 * The review highlights block: its highlight rows and the restaurant's rating, shown when
 * showUserRating is set.
 */
public class RestaurantReviewHighlightsData implements UniversalRvData {

    private final List<ReviewHighlightViewModel> reviewHighlightViewModels;
    private final UserRating rating;
    /**
     * Kept apart from rating, so a rating can be carried while the flag says not to show it.
     */
    private final boolean showUserRating;

    public RestaurantReviewHighlightsData(List<ReviewHighlightViewModel> reviewHighlightViewModels,
                                          UserRating rating, boolean showUserRating) {
        this.reviewHighlightViewModels = reviewHighlightViewModels;
        this.rating = rating;
        this.showUserRating = showUserRating;
    }

    public List<ReviewHighlightViewModel> getReviewHighlightViewModels() {
        return reviewHighlightViewModels;
    }

    public UserRating getRating() {
        return rating;
    }

    public boolean isShowUserRating() {
        return showUserRating;
    }
}
