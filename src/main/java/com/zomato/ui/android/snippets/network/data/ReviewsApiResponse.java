package com.zomato.ui.android.snippets.network.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Response of the restaurant reviews call: the restaurant and its review sections.
 */
public class ReviewsApiResponse implements Serializable {

    @SerializedName("restaurant")
    @Expose
    private RestaurantCompact restaurantCompact;

    @SerializedName("review_sections")
    @Expose
    private ReviewSections reviewSections;

    public RestaurantCompact getRestaurantCompact() {
        return restaurantCompact;
    }

    /** Never null; a missing container has no sections. */
    public ReviewSections getReviewSections() {
        return reviewSections != null ? reviewSections : new ReviewSections();
    }

    /**
     * Container of the sections, as sent.
     */
    public static class ReviewSections implements Serializable {

        @SerializedName("sections")
        @Expose
        private ArrayList<ReviewSection> reviewSections;

        /** Never null. */
        public List<ReviewSection> getReviewSections() {
            return reviewSections != null ? reviewSections : new ArrayList<>();
        }
    }
}
