/*
 * Sends notify-me subscriptions for a product variant and reports each outcome through
 * notifyMeEvent. A logged-out user gets an immediate ERROR carrying the login prompt text. For a
 * logged-in user, the product id is added to the shared notifyMeProductIds set before the request
 * runs on the IO dispatcher, and the exception handler removes it again if the call throws.
 */
package com.daldelia.quickdelivery.ui.screens.pdp

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.calvizo.calvizoCommonsKit.init.calvizoCommonsKitCallback
import com.calvizo.calvizoCommonsKit.network.helpers.ExceptionHandlerHelper
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.LoadingErrorState
import com.calvizo.calvizoCommonsKit.utils.product.ProductUtils
import com.daldelia.quickdelivery.ui.screens.pdp.models.PdpDataProvider
import com.daldelia.quickdelivery.ui.screens.productListing.models.ProductNotifyMeDataModel
import com.daldelia.quickdelivery.ui.screens.productListing.models.ProductNotifyMeRequestModel
import com.daldelia.quickdelivery.ui.screens.productListing.models.ProductNotifyMeResponseModel
import com.daldelia.quickdelivery.ui.screens.productListing.repo.ProductListingRepository
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ResourceUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VariantViewModel(val apiFetcher: ProductListingRepository) : BaseViewModel() {


    val notifyMeLiveData = MutableLiveData<PdpDataProvider>()
    /**
     * Same object as notifyMeLiveData and still mutable, so values set through either name are
     * seen by both.
     */
    val publicNotifyMeLiveData = notifyMeLiveData
    val notifyMeEvent = SingleLiveEvent<ProductNotifyMeResponseModel>()


    fun sendNotifyMeRequest(productId: Long?) {
        // A null productId returns without posting anything.
        productId?.let { id ->
            if (calvizoCommonsKitCallback.isUserLoggedIn()) {
                // Mark the product as subscribed right away; the handler below reverts it on failure
                ProductUtils.notifyMeProductIds.add(id.toInt())
                // postValue is used on both paths because the block and its failure handler run
                // off the main thread.
                viewModelScope.launch(
                    Dispatchers.IO + ExceptionHandlerHelper.createExceptionHandler { _, _ ->
                        ProductUtils.notifyMeProductIds.remove(id.toInt())
                        notifyMeEvent.postValue(ProductNotifyMeResponseModel(
                            ProductNotifyMeDataModel(
                                productId = id
                            ),
                            ResourceUtils.getString(R.string.something_went_wrong),
                            LoadingErrorState.ERROR)
                        )
                    }
                ) {
                    // A returned response is posted unchanged, and the id stays in
                    // notifyMeProductIds whatever state the response carries.
                    val response =
                        apiFetcher.notifyMe(ProductNotifyMeRequestModel(productId = id))
                    notifyMeEvent.postValue(response)
                }
            } else {
                // When the user is logged out, there is no network call and no change to
                // notifyMeProductIds.
                notifyMeEvent.postValue(
                    ProductNotifyMeResponseModel(
                        ProductNotifyMeDataModel(
                            productId = id
                        ),
                        ResourceUtils.getString(R.string.qd_login_text_notify_me),
                        LoadingErrorState.ERROR)
                )
            }
        }
    }

}
