package com.zomato.restaurantkit.newRestaurant.data.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One tab of the user profile: its type picks the tab's page, its title labels it.
 */
public class UserPageTab implements Serializable {

    @Expose
    @SerializedName("id")
    private TabType id;

    @Expose
    @SerializedName("title")
    private String title;

    public TabType getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
