/*
 * Sorts users into three lists by relationship, read from the JSON keys "not_following",
 * "following" and "not_signed_up". Each list starts empty, and each getter returns the live list,
 * so adding to a returned list changes this object.
 */
package com.application.zomato.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.restaurantkit.newRestaurant.data.user.User;

import java.io.Serializable;
import java.util.ArrayList;

public class FriendsCollection implements Serializable {
    @Expose
    @SerializedName("not_following")
    public ArrayList<User> notFollowingContainer = new ArrayList<>();

    @Expose
    @SerializedName("following")
    public ArrayList<User> followingContainer = new ArrayList<>();

    @Expose
    @SerializedName("not_signed_up")
    public ArrayList<User> notSignedUpContainer = new ArrayList<>();

    public ArrayList<User> getFollowingUsers() {
        return followingContainer;
    }

    public ArrayList<User> getNotFollowingUsers() {
        return notFollowingContainer;
    }

    public ArrayList<User> getNotSignedUpUsers() {
        return notSignedUpContainer;
    }
}
