/*
 * Holds the Review under the "review" key, and the nested Container reads it from the "response"
 * key.
 */
package com.zomato.zdatakit.userModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.zdatakit.restaurantModals.Review;

import java.io.Serializable;

public class ReviewLikeResponse implements Serializable {

    @SerializedName("review")
    @Expose
    public Review review;

    public ReviewLikeResponse() {
    }

    public Review getReview() {
        return review;
    }

    public static class Container implements Serializable {

        /**
         * An empty ReviewLikeResponse keeps getResp non-null when "response" is missing; getReview
         * then returns null.
         */
        public Container() {
            this.resp = new ReviewLikeResponse();
        }

        @SerializedName("response")
        @Expose
        private ReviewLikeResponse resp;

        public ReviewLikeResponse getResp() {
            return resp;
        }
    }
}
