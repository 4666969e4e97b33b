/*
 * Works as a Map-to-Unit callback: it clears the applied text, merges the received params into the
 * view model's paymentParams and asks for a full-page cart refresh.
 */
package com.application.zomato.zomatoPayV3

import androidx.lifecycle.MediatorLiveData
import com.zomato.android.zcommons.refreshAction.data.ZomatoPayLoaderType
import com.zomato.android.zcommons.refreshAction.data.ZomatoPayRefreshCartActionData
import com.zomato.ui.atomiclib.data.text.ZTextData

class PlaceOrderInProgressCallback(
  private val applyData: MediatorLiveData<ZTextData?>,
  private val viewModel: ZomatoPayV3CartViewModelImpl
) : (Map<String, String>) -> Unit {

  override fun invoke(placeData: Map<String, String>) {
    applyData.postValue(null)
    // putAll overwrites keys already present, and it runs before refreshCart, so the params are in
    // place when that refresh starts.
    viewModel.paymentParams.putAll(placeData)
    viewModel.refreshCart(
      ZomatoPayRefreshCartActionData(loaderType = ZomatoPayLoaderType.full_page)
    )
  }
}
