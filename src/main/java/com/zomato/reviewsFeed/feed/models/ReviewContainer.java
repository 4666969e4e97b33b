/*
 * Holds a raw "response" JSON object and turns it into a flat list of reviews on demand.
 * `getReviews` serialises the object back to text and parses it with Gson into the nested
 * `Container`. That container unwraps each `Review.Container` into its `Review`.
 */
package com.zomato.reviewsFeed.feed.models;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.zomato.commonskit.CommonsKitHelper;
import com.zomato.zdatakit.restaurantModals.Review;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public class ReviewContainer implements Serializable {
    @Expose
    @SerializedName("response")
    public JsonObject expert;

    public static class Container implements Serializable {
        @Expose
        @SerializedName("reviews")
        public ArrayList<Review.Container> reviewContainers;

        /**
         * Keeps the order of the "reviews" array and returns an empty list when that array is
         * missing.
         */
        public ArrayList<Review> getReviews() {
            ArrayList<Review> reviews = new ArrayList<>();
            ArrayList<Review.Container> containers = this.reviewContainers;
            if (containers != null) {
                Iterator<Review.Container> it = containers.iterator();
                while (it.hasNext()) {
                    reviews.add(it.next().getReview());
                }
            }
            return reviews;
        }
    }

    public ArrayList<Review> getReviews() {
        // A null `expert` becomes the text "null", which Gson parses to null; the next line turns
        // that into an empty list.
        Container container = (Container) CommonsKitHelper.getGson2().fromJson(String.valueOf(this.expert), Container.class);
        return container != null ? container.getReviews() : new ArrayList<Review>();
    }
}
