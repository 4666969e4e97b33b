/*
 * Links an API action's result back to the restaurant page: a successful response refreshes the
 * interaction's view model data if one is present, while the start and failure callbacks do
 * nothing.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils

import com.zomato.restaurantkit.newRestaurant.v14respage.respage.repo.SnippetRestaurantViewModel
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import okhttp3.Request

class ApiActionRefreshListener(private val interaction: RestaurantAdapterInteractionImpl) : ActionCallback {
    override fun onStarted() {
    }

    override fun onFailure(response: ApiCallActionResponse?, request: Request?) {
    }

    override fun onSuccess(response: ApiCallActionResponse?) {
        val model: SnippetRestaurantViewModel? = interaction.viewModel
        model?.refreshData()
    }
}
