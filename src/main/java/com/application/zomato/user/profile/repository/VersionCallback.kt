package com.application.zomato.user.profile.repository

import com.zomato.commons.network.ResourceCallback
import com.zomato.restaurantkit.newRestaurant.data.user.User

/**
 * Receives the full user, fetched with the app's version params.
 */
interface VersionCallback : ResourceCallback<User>
