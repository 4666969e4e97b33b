/*
 * Pairs a user id with its profile tabs; the list and its entries are nullable.
 */
package com.application.zomato.user.profile.model

import com.zomato.restaurantkit.newRestaurant.data.user.UserPageTab

class UserProfileTabs(val userId: Int, val tabs: List<UserPageTab?>?)
