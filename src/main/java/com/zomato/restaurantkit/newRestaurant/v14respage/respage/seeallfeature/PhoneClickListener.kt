/*
 * A click listener that, on each click, builds a RestaurantContactNextPageData holding the phone
 * numbers string it was constructed with.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.seeallfeature

import android.view.View
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantContactNextPageData

class PhoneClickListener(
    private val resNumbers: String,
    private val activity: SeeAllHelperActivity,
    flag: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val contactNextPageData = RestaurantContactNextPageData()
        contactNextPageData.phone = resNumbers
    }
}
