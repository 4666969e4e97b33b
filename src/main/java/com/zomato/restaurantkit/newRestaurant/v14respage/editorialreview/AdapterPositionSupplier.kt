/*
 * Function object that returns the wrapped EditorialReviewVideoVH's adapterPosition, read afresh
 * on each invoke.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.editorialreview

internal class AdapterPositionSupplier(private val viewHolder: EditorialReviewVideoVH) :
    () -> Int {
    override fun invoke(): Int {
        return viewHolder.adapterPosition
    }
}
