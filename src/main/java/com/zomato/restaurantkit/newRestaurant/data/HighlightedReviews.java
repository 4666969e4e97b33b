/*
 * Holds a titled set of reviews with a total count. The JSON wraps each Review in a
 * Review.Container, and getReviews unwraps them into plain Review objects.
 */
package com.zomato.restaurantkit.newRestaurant.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.zdatakit.restaurantModals.Review;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public class HighlightedReviews implements Serializable {

    @Expose
    @SerializedName("reviews")
    public ArrayList<Review.Container> reviews = new ArrayList<>();

    @Expose
    @SerializedName("title")
    public String title = "";

    @Expose
    @SerializedName("total_count")
    public int totalCount;

    /**
     * Returns a new list, left empty when ListUtils.isNullOrEmpty is true for reviews. Null
     * containers and containers whose review is null are skipped, so the result has no null
     * entries. For example, [c(r1), null, c(null)] gives [r1]. Its size can differ from
     * totalCount.
     */
    public ArrayList<Review> getReviews() {
        ArrayList<Review> arrayList = new ArrayList<>();
        if (!ListUtils.isNullOrEmpty(this.reviews)) {
            Iterator it = this.reviews.iterator();
            while (it.hasNext()) {
                Review.Container container = (Review.Container) it.next();
                if (!(container == null || container.getReview() == null)) {
                    arrayList.add(container.getReview());
                }
            }
        }
        return arrayList;
    }

    public String getTitle() {
        return this.title;
    }

    public void setReviews(ArrayList<Review.Container> reviews) {
        this.reviews = reviews;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
