/*
 * Been-here block data whose title and subtitle are rebuilt from isBeenHereMarked and
 * beenHereCount on each read.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.newRestaurant.models.BaseRestaurantData
import com.zomato.restaurantkit.newRestaurant.models.CustomRestaurantData

class ResBeenHereData(var isBeenHereMarked: Boolean, var beenHereCount: Int):
    BaseRestaurantData(), CustomRestaurantData {
    override fun getType(): Int = 144

    val subTitle: String
        get() {
            // Zero or negative counts pick be_first_one_been_here; 1 picks person_been_here and
            // larger counts people_been_here, with the count as second argument, e.g. 3 uses
            // people_been_here with 3.
            return if (beenHereCount <= 0) ResourceUtils.m(R.string.be_first_one_been_here)
            else ResourceUtils.n(if (beenHereCount == 1) R.string.person_been_here else R.string.people_been_here,
                beenHereCount)
        }

    val title: String
        get() = if (isBeenHereMarked) {
            ResourceUtils.m(R.string.you_have_been_here)
        } else ResourceUtils.m(R.string.have_you_been_here)


}
