package com.zomato.ui.android.snippets.network.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.zdatakit.restaurantModals.Review;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One section (tab) of a restaurant's reviews: its name, category id, the page of reviews loaded,
 * the total number of reviews in it and the message shown when it is empty.
 */
public class ReviewSection implements Serializable {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("category_id")
    @Expose
    private String categoryId;

    @SerializedName("reviews")
    @Expose
    private ArrayList<Review> reviews;

    @SerializedName("total_count")
    @Expose
    private int totalCount;

    @SerializedName("empty_state_message")
    @Expose
    private String emptyStateMessage;

    public String getName() {
        return name;
    }

    public String getCategoryId() {
        return categoryId;
    }

    /** Never null; a missing list is empty. */
    public ArrayList<Review> getReviews() {
        return reviews != null ? reviews : new ArrayList<>();
    }

    public int getTotalCount() {
        return totalCount;
    }

    public String getEmptyStateMessage() {
        return emptyStateMessage;
    }
}
