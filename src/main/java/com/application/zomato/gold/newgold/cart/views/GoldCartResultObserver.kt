/*
 * Forwards each observed cart result, cast to a cart resource, to the fragment's view model along
 * with the refresh flag.
 */
package com.application.zomato.gold.newgold.cart.views

import androidx.lifecycle.Observer
import com.application.zomato.gold.newgold.cart.models.GoldCartDataContainer
import com.zomato.commons.network.Resource

class GoldCartResultObserver(
    private val fragment: GoldCartFragment,
    private val isRefresh: Boolean
) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        // Null passes through this cast unchanged.
        val parsedData = it as Resource<GoldCartDataContainer>?
        fragment.viewModel.handleCartResponse(parsedData, isRefresh)
    }
}
