/*
 * Gson model for one participant in a feed item: a type string plus several payload fields.
 * NewsFeed reads restaurant or user only after matching type against "restaurant" or "user". The
 * nested Container wraps a FeedObject under one of the keys subject, actor or object. NewsFeed
 * keeps its subjects, actors and objects as lists of these Containers and unwraps each one through
 * the getter for the matching role. The fields are public and also have getters, so callers can
 * reach them either way.
 */
package com.zomato.restaurantkit.newRestaurant.data.feed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.restaurantkit.newRestaurant.data.user.User;
import com.zomato.restaurantkit.newRestaurant.v14respage.models.Restaurant;
import com.zomato.restaurantkit.newRestaurant.v14respage.models.UserCollection;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;
import com.zomato.zdatakit.restaurantModals.Review;
import com.zomato.zdatakit.restaurantModals.ZEvent;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;
import com.zomato.zdatakit.restaurantModals.ZPromo;
import com.zomato.zdatakit.restaurantModals.ZSpecialMenu;
import com.zomato.zdatakit.userModals.ExpertSubzone;
import com.zomato.zdatakit.userModals.UserCompact;
import com.zomato.zdatakit.userModals.UserRating;

import java.io.Serializable;

public class FeedObject implements Serializable {

    /**
     * NewsFeed.getRestaurant and getUser compare this with string literals, so those lookups
     * depend on these exact lowercase values.
     */
    @Expose
    @SerializedName("type")
    public String type;

    @Expose
    @SerializedName("event")
    public ZEvent merchantEvent;

    @Expose
    @SerializedName("promo")
    public ZPromo merchantPromo;

    @Expose
    @SerializedName("menu")
    public ZSpecialMenu merchantSpecialMenu;

    /**
     * Typed as Restaurant, which getrestaurant returns as RestaurantCompact, so Restaurant must be
     * assignable to RestaurantCompact for this to compile.
     */
    @Expose
    @SerializedName("restaurant")
    public Restaurant restaurant;

    @Expose
    @SerializedName("review")
    public Review review;

    /**
     * getuser returns this as UserCompact, so User is assignable to UserCompact.
     */
    @Expose
    @SerializedName("user")
    public User user;

    @Expose
    @SerializedName("subzone")
    public ExpertSubzone expertSubzone;

    @Expose
    @SerializedName("user_collection")
    public UserCollection userCollection;

    @Expose
    @SerializedName("photo")
    public ZPhotoDetails photo;

    /**
     * Has no setter; it is filled from JSON or by assigning the public field.
     */
    @Expose
    @SerializedName("rate")
    public UserRating rating;


    public ExpertSubzone getExpertSubzone() {
        return expertSubzone;
    }

    public ZEvent getMerchantEvent() {
        return merchantEvent;
    }

    public ZPromo getMerchantPromo() {
        return merchantPromo;
    }

    public ZSpecialMenu getMerchantSpecialMenu() {
        return merchantSpecialMenu;
    }

    public ZPhotoDetails getPhoto() {
        return photo;
    }

    public UserRating getRating() {
        return rating;
    }

    public Restaurant getRestaurant() {
        return restaurant;
    }

    public Review getReview() {
        return review;
    }

    public String getType() {
        return type;
    }

    public User getUser() {
        return user;
    }

    public UserCollection getUserCollection() {
        return userCollection;
    }

    /**
     * Returns the same field as getRestaurant, typed as the wider RestaurantCompact that
     * NewsFeed.getRestaurant returns.
     */
    public RestaurantCompact getrestaurant() {
        return restaurant;
    }

    public Review getreview() {
        return review;
    }

    /**
     * Returns the same field as getUser, widened to UserCompact for NewsFeed.getUser.
     */
    public UserCompact getuser() {
        return user;
    }

    public void setExpertSubzone(ExpertSubzone expertSubzone) {
        this.expertSubzone = expertSubzone;
    }

    public void setMerchantEvent(ZEvent merchantEvent) {
        this.merchantEvent = merchantEvent;
    }

    public void setMerchantPromo(ZPromo merchantPromo) {
        this.merchantPromo = merchantPromo;
    }

    public void setMerchantSpecialMenu(ZSpecialMenu merchantSpecialMenu) {
        this.merchantSpecialMenu = merchantSpecialMenu;
    }

    public void setPhoto(ZPhotoDetails photo) {
        this.photo = photo;
    }

    public void setRestaurant(Restaurant restaurant) {
        this.restaurant = restaurant;
    }

    public void setReview(Review review) {
        this.review = review;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setUserCollection(UserCollection userCollection) {
        this.userCollection = userCollection;
    }

    /**
     * Static, so NewsFeed can create it with new FeedObject.Container(). The NewsFeed setters fill
     * only the role that matches their list and leave the other two fields null, so reading a
     * container through the wrong role's getter gives null.
     */
    public static class Container implements Serializable {

        @Expose
        @SerializedName("subject")
        public FeedObject subject;

        @Expose
        @SerializedName("actor")
        public FeedObject actor;

        @Expose
        @SerializedName("object")
        public FeedObject object;


        public FeedObject getActor() {
            return actor;
        }

        public FeedObject getObject() {
            return object;
        }

        public FeedObject getSubject() {
            return subject;
        }

        public void setActor(FeedObject actor) {
            this.actor = actor;
        }

        public void setObject(FeedObject object) {
            this.object = object;
        }

        public void setSubject(FeedObject subject) {
            this.subject = subject;
        }
    }

}
