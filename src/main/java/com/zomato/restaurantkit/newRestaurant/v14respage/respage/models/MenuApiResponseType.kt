/*
 * Enumerates two menu API response types, V1 and V2, carrying no data.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

enum class MenuApiResponseType {
    V1,
    V2
}
