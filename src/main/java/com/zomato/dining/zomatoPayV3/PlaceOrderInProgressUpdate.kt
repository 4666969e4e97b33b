/*
 * Callback that clears a text LiveData, stores the given parameters in the view model's
 * cartParams, and then refreshes the cart with a full-page loader.
 */
package com.zomato.dining.zomatoPayV3

import androidx.lifecycle.MediatorLiveData
import com.zomato.android.zcommons.refreshAction.data.ZomatoPayLoaderType
import com.zomato.android.zcommons.refreshAction.data.ZomatoPayRefreshCartActionData
import com.zomato.ui.atomiclib.data.text.ZTextData

class PlaceOrderInProgressUpdate(
    private val liveData: MediatorLiveData<ZTextData>,
    private val viewModel: ZomatoPayV3CartViewModelImpl
) : (Map<String, String>) -> Unit {
    override fun invoke(parameters: Map<String, String>) {
        liveData.postValue(null)
        // Kept in cartParams so later loadCartPage calls merge them into the request body.
        viewModel.cartParams.putAll(parameters)
        viewModel.refreshCart(ZomatoPayRefreshCartActionData(loaderType = ZomatoPayLoaderType.full_page))
    }
}
