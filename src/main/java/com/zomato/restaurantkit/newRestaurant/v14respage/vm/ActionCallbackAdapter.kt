package com.zomato.restaurantkit.newRestaurant.v14respage.vm

import com.zomato.ui.android.internal.listeners.OnClickListenerAdapter

class ActionCallbackAdapter(val viewModel: ActionItemViewModel) : OnClickListenerAdapter.OnClickListener {
    override fun onClick() {
        // No callback fires until setItem has given the model data.
        if (viewModel.data != null) viewModel.callback?.onItemAction()
    }
}
