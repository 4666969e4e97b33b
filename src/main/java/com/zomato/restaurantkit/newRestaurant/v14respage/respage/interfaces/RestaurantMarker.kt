package com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces

/**
 * Any interface without methods is a Marker Interface
 */
interface RestaurantMarker
