/*
 * Contract for the gift card purchase flow's data source. The four fetch methods that return
 * nothing deliver their result by setting one of the exposed MutableLiveData holders to a Resource
 * success or error, so observers attach to a holder and then trigger its fetch. fetchOrderSummary
 * differs: it suspends and returns the summary to its caller.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.repo

import androidx.lifecycle.MutableLiveData

import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCardCustomisationApiData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCardLandingPageData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCardOrderHistoryApiData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCardOrderSummaryApiData
import com.zomato.commons.network.Resource

import java.util.HashMap

interface GiftCardRepository {
    val customisationLiveData: MutableLiveData<Resource<GiftCardCustomisationApiData>>
    val orderSummaryLiveData: MutableLiveData<Resource<GiftCardOrderSummaryApiData>>
    val landingPageLiveData: MutableLiveData<Resource<GiftCardLandingPageData>>
    val orderHistoryLiveData: MutableLiveData<Resource<GiftCardOrderHistoryApiData>>

    /**
     * The raw map is sent as the customisation request without being converted.
     */
    fun fetchCustomisationPage(map: HashMap<*,*>)
    fun fetchOrderDetails(orderId: String?, source: String?)
    fun fetchLandingPage(source: String?)
    fun fetchOrderHistory(postBackParams: String?, source: String?)
    suspend fun fetchOrderSummary(
        orderId: String?,
        retryCount: Int?,
        source: String?
    ): GiftCardOrderSummaryApiData
}
