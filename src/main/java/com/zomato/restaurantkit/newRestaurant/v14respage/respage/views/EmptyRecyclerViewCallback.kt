/*
 * A single shared callback that accepts a RecyclerView and does nothing with it.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.views

import androidx.recyclerview.widget.RecyclerView

internal object EmptyRecyclerViewCallback : Function1<RecyclerView, Unit> {
    override fun invoke(recyclerView: RecyclerView) {}
}
