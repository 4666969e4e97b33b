package com.application.zomato.user.profile.model;

import com.zomato.restaurantkit.newRestaurant.data.user.User;

/**
 * The profile page header's data: the user shown and the id of the user browsing, which tells
 * whether the page is the browser's own profile.
 */
public class UserHeaderData {

    private final User user;
    private final int browserId;

    public UserHeaderData(User user, int browserId) {
        this.user = user;
        this.browserId = browserId;
    }

    public User getUser() {
        return user;
    }

    public int getBrowserId() {
        return browserId;
    }
}
