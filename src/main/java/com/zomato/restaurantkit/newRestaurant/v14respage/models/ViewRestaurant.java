/*
 * Holds restaurant-page data that Gson fills from JSON, on top of the fields inherited from
 * Restaurant. The data covers the order of page sections, chef details, status cards, the user's
 * recommendation and its status, similar restaurants with their title, and an editorial review.
 * Chef details arrive wrapped in ChefDetail.Container objects, and the two chef accessors unwrap
 * them so callers deal only with ChefDetail. Every other getter returns the stored field itself,
 * so a caller that edits a returned list edits this object. Only the user recommendation has a
 * setter.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.restaurantkit.newRestaurant.v14respage.editorialreview.models.EditorialReview;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;

import java.util.ArrayList;
import java.util.List;

public class ViewRestaurant extends Restaurant {
    @Expose
    @SerializedName("section_ordering")
    private ArrayList<String> sectionOrdering;
    @Expose
    @SerializedName("chef_details")
    private List<ChefDetail.Container> chefDetailsList;
    @Expose
    @SerializedName("status_cards")
    private ArrayList<StatusCard> statusCardsList;
    @Expose
    @SerializedName("user_recommendation")
    private UserRecommendation userRecommendation;
    @Expose
    @SerializedName("recommendation_status")
    private RecommendationStatus recommendationStatus;
    @Expose
    @SerializedName("similar_restaurants_title")
    public String similarRestaurantTitle;
    @Expose
    @SerializedName("similar_restaurants")
    public ArrayList<RestaurantCompact> similarRestaurants;
    @Expose
    @SerializedName("editorial_review")
    private EditorialReview editorialReview;

    /**
     * Builds a new list on each call by taking the detail out of each container, keeping the JSON
     * order. A null or empty chef_details array gives null rather than an empty list, so callers
     * must check for null.
     */
    public ArrayList<ChefDetail> getChefDetails() {
        if (ListUtils.isNullOrEmpty(chefDetailsList)) return null;

        ArrayList<ChefDetail> chefDetails = new ArrayList<>(chefDetailsList.size());
        for (ChefDetail.Container chefDetailContainer : chefDetailsList) {
            chefDetails.add(chefDetailContainer.getChefDetail());
        }

        return chefDetails;
    }

    public EditorialReview getEditorialReview() {
        return editorialReview;
    }

    public ChefDetail getFirstChefDetail() {
        // Reads the chefDetail field of the first container directly, so later containers are
        // ignored. It is null when there are no containers, and also when the first container
        // holds no detail.
        return ListUtils.isNullOrEmpty(chefDetailsList) ? null : chefDetailsList.get(0).chefDetail;
    }

    public RecommendationStatus getRecommendationStatus() {
        return recommendationStatus;
    }


    public ArrayList<String> getSectionOrdering() {
        return sectionOrdering;
    }

    public String getSimilarRestaurantTitle() {
        return similarRestaurantTitle;
    }

    public ArrayList<RestaurantCompact> getSimilarRestaurants() {
        return similarRestaurants;
    }

    public ArrayList<StatusCard> getStatusCardsList() {
        return statusCardsList;
    }

    public UserRecommendation getUserRecommendation() {
        return userRecommendation;
    }

    public void setUserRecommendation(UserRecommendation userRecommendation) {
        this.userRecommendation = userRecommendation;
    }

}
