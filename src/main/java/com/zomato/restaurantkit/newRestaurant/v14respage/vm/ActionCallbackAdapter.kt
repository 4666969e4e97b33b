/*
 * Turns a click into the view model's item-action callback, which fires only once the view model
 * holds data.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vm

import com.zomato.ui.android.internal.listeners.OnClickListenerAdapter

class ActionCallbackAdapter(val viewModel: ActionItemViewModel) : OnClickListenerAdapter.Action {
    override fun execute() {
        // Clicks that arrive before setItem, or when no callback was given, do nothing.
        if (viewModel.data != null) viewModel.callback?.onItemAction()
    }
}
