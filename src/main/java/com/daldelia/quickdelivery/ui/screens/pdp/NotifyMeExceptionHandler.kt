/*
 * Failure callback for a product notify-me coroutine. It drops the product from the shared
 * ProductUtils.notifyMeProductIds set, then posts an ERROR result with a generic message to the
 * PdpViewModel's notify-me LiveData.
 */
package com.daldelia.quickdelivery.ui.screens.pdp

import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.LoadingErrorState
import com.calvizo.calvizoCommonsKit.utils.product.ProductUtils
import com.daldelia.quickdelivery.ui.screens.productListing.models.ProductNotifyMeDataModel
import com.daldelia.quickdelivery.ui.screens.productListing.models.ProductNotifyMeResponseModel
import com.zomato.commons.helpers.ResourceUtils

import kotlin.coroutines.CoroutineContext

internal class NotifyMeExceptionHandler(
    private val productId: Long?,
    private val viewModel: PdpViewModel
) : (CoroutineContext, Throwable) -> Unit {
    /**
     * The context and throwable are ignored, so every failure yields the same generic message. A
     * null productId skips the set removal but still posts the error, with a null id.
     */
    override fun invoke(context: CoroutineContext, e: Throwable) {
        // Undo the pending subscription before reporting the failure
        productId?.toInt()?.let { ProductUtils.notifyMeProductIds.remove(it) }
        viewModel._productNotifyMeLiveData.postValue(
            ProductNotifyMeResponseModel(
                ProductNotifyMeDataModel(
                    productId = productId
                ),
                ResourceUtils.getString(R.string.something_went_wrong),
                LoadingErrorState.ERROR
            )
        )
    }
}
