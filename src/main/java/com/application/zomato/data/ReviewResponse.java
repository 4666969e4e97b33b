/*
 * Carries a reviews response: per-tab counts and tab labels, and a nested container holding one
 * review list per tab. getReviews picks a single list from that container by a fixed priority,
 * unwraps it into plain Review objects and caches the result in a private field. Counts default to
 * 0 and labels to empty strings, so a response missing those keys still reads without nulls.
 */
package com.application.zomato.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.zdatakit.restaurantModals.Review;

import java.io.Serializable;
import java.util.ArrayList;

public class ReviewResponse implements Serializable {

    @Expose
    @SerializedName("top_reviews_count")
    public int popularReviewsCount = 0;

    @Expose
    @SerializedName("network_reviews_count")
    public int networkReviewsCount = 0;

    @Expose
    @SerializedName("total_reviews_count")
    public int totalReviewsCount = 0;

    @Expose
    @SerializedName("blog_posts_count")
    public int blogReviewsCount = 0;

    @Expose
    @SerializedName("popular_tab_text")
    public String popularTabText = "";

    @Expose
    @SerializedName("network_tab_text")
    public String networkTabText = "";

    @Expose
    @SerializedName("everyone_tab_text")
    public String totalTabText = "";

    @Expose
    @SerializedName("blog_tab_text")
    public String blogsTabText = "";

    /**
     * Initialised to an empty container so a missing "filtered_reviews" key still gives non-null
     * lists. An explicit JSON null can still replace it, which getReviews guards against.
     */
    @Expose
    @SerializedName("filtered_reviews")
    public FilteredReviewsContainer Filteredreviews = new FilteredReviewsContainer();

    private ArrayList<Review> reviews;

    public int getBlogReviewsCount() {
        return blogReviewsCount;
    }

    public String getBlogsTabText() {
        return blogsTabText;
    }

    public int getNetworkReviewsCount() {
        return networkReviewsCount;
    }

    public String getNetworkTabText() {
        return networkTabText;
    }

    public int getPopularReviewsCount() {
        return popularReviewsCount;
    }

    public String getPopularTabText() {
        return popularTabText;
    }

    /**
     * Delegates to the nested container and stores the result in the reviews field before
     * returning it. With no container it stores and returns a new empty list, so this method never
     * returns null.
     */
    public ArrayList<Review> getReviews() {
        if(Filteredreviews != null) {
            reviews = Filteredreviews.getReviews();
            return reviews;
        }
        else {
            reviews = new ArrayList<>();
            return reviews;
        }
    }

    public int getTotalReviewsCount() {
        return totalReviewsCount;
    }

    public String getTotalTabText() {
        return totalTabText;
    }

    public void setBlogReviewsCount(int blogReviewsCount) {
        this.blogReviewsCount = blogReviewsCount;
    }

    public void setBlogsTabText(String blogsTabText) {
        this.blogsTabText = blogsTabText;
    }

    public void setNetworkReviewsCount(int networkReviewsCount) {
        this.networkReviewsCount = networkReviewsCount;
    }

    public void setNetworkTabText(String networkTabText) {
        this.networkTabText = networkTabText;
    }

    public void setPopularReviewsCount(int popularReviewsCount) {
        this.popularReviewsCount = popularReviewsCount;
    }

    public void setPopularTabText(String popularTabText) {
        this.popularTabText = popularTabText;
    }

    public void setReviews(ArrayList<Review> reviews) {
        this.reviews = reviews;
    }

    public void setTotalReviewsCount(int totalReviewsCount) {
        this.totalReviewsCount = totalReviewsCount;
    }

    public void setTotalTabText(String totalTabText) {
        this.totalTabText = totalTabText;
    }

    /**
     * Mirrors the four review tabs, each a list of wrapped reviews. Every list starts empty so
     * absent keys don't leave nulls.
     */
    public static class FilteredReviewsContainer implements  Serializable {

        @Expose
        @SerializedName("top_reviews")
        public ArrayList<Review.Container> topReviews = new ArrayList<>();

        @Expose
        @SerializedName("network_reviews")
        public ArrayList<Review.Container> networkReviews = new ArrayList<>();

        @Expose
        @SerializedName("everyone_reviews")
        public ArrayList<Review.Container> everyoneReviews = new ArrayList<>();

        @Expose
        @SerializedName("blog_posts")
        public ArrayList<Review.Container> blogPosts = new ArrayList<>();

        /**
         * Returns the unwrapped reviews of the first non-empty list in the order top, network,
         * everyone, blog; later lists are ignored even if filled. For example, with top empty and
         * network holding 3 entries, the result is those 3 network reviews. If all four are null
         * or empty, the result is an empty list.
         */
        public ArrayList<Review> getReviews() {

            ArrayList<Review> reviews = new ArrayList<>();

            if(topReviews!=null && topReviews.size()>0){
                for (Review.Container container: topReviews) {
                    reviews.add(container.getReview());
                }
                return reviews;

            } else if(networkReviews!=null && networkReviews.size()>0) {
                for (Review.Container container : networkReviews) {
                    reviews.add(container.getReview());
                }
                return reviews;

            } else if(everyoneReviews!=null && everyoneReviews.size()>0) {
                for (Review.Container container : everyoneReviews) {
                    reviews.add(container.getReview());
                }
                return reviews;
            } else if(blogPosts!=null && blogPosts.size()>0) {
                for (Review.Container container : blogPosts) {
                    reviews.add(container.getReview());
                }
                return reviews;
            }
            return reviews;
        }
    }
}
