/*
 * Runs one cart load: it merges the view model's payment params into the request body, posts the
 * overlay from DineUtils.j() and sets refreshing, then fetches the cart. On success it tracks the
 * load and passes the data to handleResult. On error it tracks the failure, posts an overlay built
 * with a lambda that repeats the load, and clears refreshing.
 */
package com.application.zomato.zomatoPayV3

import com.library.zomato.ordering.dine.DineUtils
import com.zomato.commons.network.Resource

class LoadCartAction(
  private val bodyMap: HashMap<String, String>?,
  private val viewModel: ZomatoPayV3CartViewModelImpl
) {
  suspend fun invoke() {
    // The caller's map is changed in place; when bodyMap is null nothing is merged and fetchCart
    // receives null.
    bodyMap?.putAll(viewModel.paymentParams)
    viewModel.overlayLD.postValue(DineUtils.j())
    viewModel.refreshingLD.postValue(true)
    val it = viewModel.cartRepo.fetchCart(bodyMap)
    val data = it.data
    when (it.status) {
      Resource.Status.SUCCESS -> {
        // A success without data returns here, leaving refreshingLD and the overlay as posted
        // above.
        if (data == null) {
          return
        }

        val cartPageResponse = viewModel.cartRepo.cartPageResponse
        val cartParamsMap = viewModel.cartRepo.getMap()
        val previousSearchId: String = cartParamsMap?.get("previous_search_id") ?: ""
        val sdkVersionV2 = viewModel.getSdkVersion()
        val cartParamsMap2 = viewModel.cartRepo.getMap()
        val source = cartParamsMap2?.get("source")
        ZomatoPayTrackingHelper.trackCartLoadSuccess(
          cartPageResponse,
          onlineCart = true,
          source = source,
          previousSearchId = previousSearchId,
          sdkVersion = sdkVersionV2
        )
        viewModel.handleResult(data)
      }

      Resource.Status.ERROR -> {
        val cartPageResponse = viewModel.cartRepo.cartPageResponse
        val resId = viewModel.cartRepo.resId.toString()
        ZomatoPayTrackingHelper.trackCartLoadFailure(resId, true)

        viewModel.overlayLD.postValue(
          DineUtils.d {
            // The retry reuses bodyMap, which already holds the merged payment params.
            viewModel.loadCart(bodyMap)
          }
        )
        viewModel.refreshingLD.postValue(false)
      }

      else -> {}
    }
  }
}
