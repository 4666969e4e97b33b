package com.application.zomato.user.profile.repository

import com.zomato.commons.network.ResourceCallback
import com.zomato.restaurantkit.newRestaurant.data.user.User

/**
 * Receives the user fetched with an extra query.
 */
interface QueryCallback : ResourceCallback<User>
