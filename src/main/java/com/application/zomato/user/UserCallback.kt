package com.application.zomato.user

import com.zomato.commons.network.ResourceCallback
import com.zomato.restaurantkit.newRestaurant.data.user.User

/**
 * Receives the signed-in user's info.
 */
interface UserCallback : ResourceCallback<User>
