package com.zomato.restaurantkit.newRestaurant.data.user;

/**
 * Which content a tab of the user profile shows.
 */
public enum TabType {
    USER_PROFILE_TAB_REVIEWS,
    USER_PROFILE_TAB_BEENTHERE,
    USER_PROFILE_TAB_MEDIA,
    USER_PROFILE_TAB_BLOG
}
