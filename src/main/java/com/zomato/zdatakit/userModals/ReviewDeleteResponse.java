/*
 * Carries the status, message and affected Review of a reply parsed with Gson; the nested
 * Container reads it from the "response" key.
 */
package com.zomato.zdatakit.userModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.zdatakit.restaurantModals.Review;

import java.io.Serializable;

public class ReviewDeleteResponse implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("review")
    @Expose
    private Review review;

    /**
     * The fields have no defaults, so status, message or review stay null when the JSON omits
     * them.
     */
    public ReviewDeleteResponse() {
    }

    public ReviewDeleteResponse(String status, String message, Review review) {
        this.status = status;
        this.message = message;
        this.review = review;
    }

    public String getMessage() {
        return message;
    }

    public Review getReview() {
        return review;
    }

    public String getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setReview(Review review) {
        this.review = review;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public static class Container implements Serializable {

        @SerializedName("response")
        @Expose
        private ReviewDeleteResponse response;

        /**
         * Starts with an empty response, so getResponse is non-null when the JSON has no
         * "response" key, though its own fields are still null.
         */
        public Container() {
            this.response = new ReviewDeleteResponse();
        }

        /**
         * Stores the given response as it is, including null.
         */
        public Container(ReviewDeleteResponse response) {
            this.response = response;
        }

        public ReviewDeleteResponse getResponse() {
            return response;
        }

        public void setResponse(ReviewDeleteResponse response) {
            this.response = response;
        }
    }



}
