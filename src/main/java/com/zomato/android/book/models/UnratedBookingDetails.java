/*
 * Gson builds this from the "booking_details" object of UnratedBookingsResponse and from its two
 * nested types. A caller picks either the visited branch, whose rating list is indexed by star
 * rating, or the single not-visited RatingDetails. PreRatingPopDetails supplies the text shown
 * before either.
 */
package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A past booking waiting for a rating: the questions asked when the diner visited (one entry per
 * star rating, 1 first) or did not, and the text shown before rating.
 */
public class UnratedBookingDetails implements Serializable {

    /**
     * A string here, while UserSeated declares its order_id as Integer; Gson parses each according
     * to its own field type.
     */
    @Expose
    @SerializedName("order_id")
    private String orderId;

    @Expose
    @SerializedName("restaurant")
    private Restaurant restaurant;

    @Expose
    @SerializedName("visited_rating_details")
    private VisitedRatingDetails visitedRatingDetails;

    /**
     * Unlike the visited branch, a single set of reasons serves every rating, with no per-star
     * list.
     */
    @Expose
    @SerializedName("not_visited_rating_details")
    private RatingDetails notVisitedRatingDetails;

    @Expose
    @SerializedName("pre_rating_pop_details")
    private PreRatingPopDetails preRatingPopDetails;

    public String getOrderId() {
        return orderId;
    }

    public Restaurant getRestaurant() {
        return restaurant;
    }

    public VisitedRatingDetails getVisitedRatingDetails() {
        return visitedRatingDetails;
    }

    public RatingDetails getNotVisitedRatingDetails() {
        return notVisitedRatingDetails;
    }

    public PreRatingPopDetails getPreRatingPopDetails() {
        return preRatingPopDetails;
    }

    public static class VisitedRatingDetails implements Serializable {

        @Expose
        @SerializedName("feedback_description")
        private String feedbackDescription;

        @Expose
        @SerializedName("feedback_placeholder")
        private String feedbackPlaceholder;

        /**
         * Index is star rating minus one, so a 4-star rating reads get(3); a rating past the list
         * size throws IndexOutOfBoundsException.
         */
        @Expose
        @SerializedName("rating_details")
        private ArrayList<RatingDetails> ratingDetailsArrayList;

        public String getFeedbackDescription() {
            return feedbackDescription;
        }

        public String getFeedbackPlaceholder() {
            return feedbackPlaceholder;
        }

        public ArrayList<RatingDetails> getRatingDetailsArrayList() {
            return ratingDetailsArrayList;
        }
    }

    /**
     * Wraps a single string so that the "pre_rating_pop_details" object maps onto it; the parent
     * field is null when that object is absent.
     */
    public static class PreRatingPopDetails implements Serializable {

        @Expose
        @SerializedName("feedback_description")
        private String feedbackDescription;

        public String getFeedbackDescription() {
            return feedbackDescription;
        }
    }
}
