/*
 * Fetches the cart page from the repository and drives overlay and shimmer state around the
 * request. A loading overlay and shimmer are posted before the fetch; an error posts an error
 * overlay whose retry runs refreshCartCall through RefreshCartCallRetry, while a success with
 * non-null data is tracked and passed to handleResult.
 */
package com.zomato.dining.zomatoPayV3

import com.zomato.android.zcommons.utils.OverlayUtils
import com.zomato.commons.network.Resource
import com.zomato.dining.zomatoPayV3.data.ZomatoPayV3CartPageResponse

internal suspend fun ZomatoPayV3CartViewModelImpl.loadCartPage(bodyMap: HashMap<String, String>?) {
    // Stored cart params are merged in only when bodyMap is non-null; a null map sends none of
    // them.
    bodyMap?.putAll(cartParams)
    overlayEvent.postValue(OverlayUtils.loadingOverlay())
    getShimmerLD().postValue(true)

    val resource = repository.fetchCart(extraParams = bodyMap)

    when (resource.status) {
        Resource.Status.ERROR -> {
            ZomatoPayTrackingHelper.trackCartLoadFailure(
                repository.cartPageResponse,
                repository.resId.toString()
            )
            overlayEvent.postValue(OverlayUtils.errorOverlay(RefreshCartCallRetry(this)))
            getShimmerLD().postValue(false)
        }

        Resource.Status.SUCCESS -> {
            val cartPageResponse = resource.data as ZomatoPayV3CartPageResponse?
            if (cartPageResponse != null) {
                ZomatoPayTrackingHelper.trackCartLoadSuccess(
                    repository.cartPageResponse,
                    repository.map?.get("previous_search_id") ?: "",
                    getSdkVersion(),
                    repository.map?.get("source")
                )
                handleResult(cartPageResponse)
            }
        }

        else -> {
            // Do Nothing
        }
    }
}
