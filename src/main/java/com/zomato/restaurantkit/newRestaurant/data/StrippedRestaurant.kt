package com.zomato.restaurantkit.newRestaurant.data

import com.zomato.zdatakit.restaurantModals.StrippedRestaurantCompact

/**
 * The small copy of a restaurant (id, name, location) that is passed between screens.
 */
class StrippedRestaurant(restaurant: RestaurantKitRestaurant) : StrippedRestaurantCompact(restaurant)
