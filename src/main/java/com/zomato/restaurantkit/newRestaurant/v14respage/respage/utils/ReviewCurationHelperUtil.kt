/*
 * Declares a class whose companion object holds no members at all.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils

class ReviewCurationHelperUtil {

    companion object {

    }

}
