package com.zomato.restaurantkit.newRestaurant.initialise

/**
 * Settings of the restaurant kit; extraParams go with the kit's own API calls.
 */
class RestaurantKitSettings(
    @JvmField
    var extraParams: HashMap<String, String>? = HashMap()  // empty by default: Retrofit rejects a null @QueryMap
)
