package com.application.zomato.newRestaurant.view

import android.view.View
import com.application.zomato.databinding.NewRestaurantBinding
import com.zomato.restaurantkit.newRestaurant.v14respage.models.UserActionButton

/**
 * Binds one navigation action into a header action slot and shows the slot, which
 * NavActionsObserver hides before rebinding. The slot's position is not used by the binding.
 */
fun NewRestaurantBinding.setActionItem(item: UserActionButton, position: Int) {
    viewModel?.setItem(item)
    actionView.visibility = View.VISIBLE
}
