/*
 * Lists three choices for forcing which address endpoint is used.
 */
package com.zomato.restaurantkit.newRestaurant.utils

enum class AddressEndpointConfig {
    FORCE_GATEWAY, FORCE_OLD, DONT_FORCE
}
