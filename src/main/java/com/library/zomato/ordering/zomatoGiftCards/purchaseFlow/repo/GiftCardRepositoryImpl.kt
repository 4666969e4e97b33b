/*
 * Implements GiftCardRepository on top of GiftCardApiService, posting to fixed gateway URLs and
 * publishing results in MutableLiveData holders. The customisation, order details and landing page
 * fetches keep their in-flight Call and cancel it before starting another of the same kind. Order
 * details and order summary use the same URL and request type, but return results differently: one
 * through LiveData, the other as a suspending return value.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.repo

import androidx.lifecycle.MutableLiveData

import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.api.GiftCardApiService
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCardCustomisationApiData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCardLandingPageData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCardOrderHistoryApiData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCardOrderSummaryApiData
import com.zomato.commons.network.NetworkConfigHolder
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.APICallback

import java.util.HashMap

import retrofit2.Call
import retrofit2.Response

class GiftCardRepositoryImpl(private val apiService: GiftCardApiService) : GiftCardRepository {

    /**
     * Each URL is built once, when the companion is first initialised, by appending a gateway path
     * to NetworkConfigHolder's base URL. A base URL that changes later is not picked up.
     */
    companion object {
        val customisationUrl =
            NetworkConfigHolder.getBaseUrl("Zomato") +
                "gw/gift-cards/order/customization-page"
        val orderDetailsUrl =
            NetworkConfigHolder.getBaseUrl("Zomato") +
                "gw/gift-cards/order/details"
        val orderHistoryUrl =
            NetworkConfigHolder.getBaseUrl("Zomato") +
                "gw/gift-cards/order/history"
        val landingPageUrl =
            NetworkConfigHolder.getBaseUrl("Zomato") +
                "gw/gift-cards/order/landing-page"
    }

    /**
     * Each field holds the last call of its kind so the next fetch can cancel it. Each is null
     * until its first fetch.
     */
    private var customisationCall: Call<GiftCardCustomisationApiData>? = null
    private var orderSummaryCall: Call<GiftCardOrderSummaryApiData>? = null
    private var landingPageCall: Call<GiftCardLandingPageData>? = null

    override val customisationLiveData: MutableLiveData<Resource<GiftCardCustomisationApiData>> =
        MutableLiveData()
    override val orderSummaryLiveData: MutableLiveData<Resource<GiftCardOrderSummaryApiData>> =
        MutableLiveData()
    override val landingPageLiveData: MutableLiveData<Resource<GiftCardLandingPageData>> =
        MutableLiveData()
    override val orderHistoryLiveData: MutableLiveData<Resource<GiftCardOrderHistoryApiData>> =
        MutableLiveData()

    /**
     * No retryCount is passed, so retry_count goes out as null. The outcome lands in
     * orderSummaryLiveData.
     */
    override fun fetchOrderDetails(orderId: String?, source: String?) {
        // The earlier call must be cancelled before this field is overwritten, because after that
        // it can no longer be reached.
        orderSummaryCall?.cancel()
        val requestData = GiftCardOrderDetailRequest(orderId = orderId, source = source)
        orderSummaryCall = apiService.getOrderDetails(orderDetailsUrl, requestData)
        orderSummaryCall?.enqueue(object : APICallback<GiftCardOrderSummaryApiData>() {
            override fun onFailureImpl(
                call: Call<GiftCardOrderSummaryApiData>,
                t: Throwable?
            ) {
                orderSummaryLiveData.value = Resource.error(t?.localizedMessage)
            }

            override fun onResponseImpl(
                call: Call<GiftCardOrderSummaryApiData>,
                response: Response<GiftCardOrderSummaryApiData>?
            ) {
                response?.body()?.let { data ->
                    orderSummaryLiveData.value = Resource.success(data)
                } ?: run {
                    orderSummaryLiveData.value = Resource.error(null)
                }
            }
        })
    }

    /**
     * Sends the request to orderDetailsUrl and touches no LiveData. There is no try/catch, so any
     * exception from getOrderSummary reaches the caller.
     */
    override suspend fun fetchOrderSummary(
        orderId: String?,
        retryCount: Int?,
        source: String?
    ): GiftCardOrderSummaryApiData {
        // A null retryCount is sent as 0. For example, fetchOrderSummary("42", null, source) sends
        // retry_count 0.
        val requestData = GiftCardOrderDetailRequest(
            orderId = orderId,
            retryCount = retryCount ?: 0,
            source = source
        )
        return apiService.getOrderSummary(orderDetailsUrl, requestData)
    }

    /**
     * The result reaches customisationLiveData through CustomisationCallback, which receives this
     * repository.
     */
    override fun fetchCustomisationPage(map: HashMap<*,*>) {
        customisationCall?.cancel()
        customisationCall = apiService.getCustomisationPage(customisationUrl, map)
        customisationCall?.enqueue(CustomisationCallback(this))
    }

    override fun fetchOrderHistory(postBackParams: String?, source: String?) {
        // Without postback data the history is loaded from the start
        val requestData = GiftCardOrderHistoryRequest(
            freshCall = if (postBackParams.isNullOrEmpty()) 1 else 0
                ,postBackParams = postBackParams.takeIf { !it.isNullOrEmpty() } ?: "", source = source)
        // Unlike the other service calls, this one takes the request before the URL. The call is
        // not stored, so a later history fetch does not cancel it.
        apiService.getOrderHistory(requestData, orderHistoryUrl).enqueue(object :
            APICallback<GiftCardOrderHistoryApiData>() {
            override fun onFailureImpl(call: Call<GiftCardOrderHistoryApiData>, t: Throwable?) {
                orderHistoryLiveData.value = Resource.error(t?.localizedMessage)
            }

            override fun onResponseImpl(call: Call<GiftCardOrderHistoryApiData>, response: Response<GiftCardOrderHistoryApiData>?) {
                response?.body()?.let { data ->
                    orderHistoryLiveData.value = Resource.success(data)
                } ?: run {
                    orderHistoryLiveData.value = Resource.error(null)
                }
            }
        })
    }

    /**
     * Wraps source in GiftCardLandingPageRequest. landingPageLiveData is set to the body on
     * success, to the failure message on failure, or to a message-less error when the body is
     * null.
     */
    override fun fetchLandingPage(source: String?) {
        landingPageCall?.cancel()
        landingPageCall = apiService.getLandingPage(landingPageUrl, GiftCardLandingPageRequest(source = source))
        landingPageCall?.enqueue(object : APICallback<GiftCardLandingPageData>() {
            override fun onFailureImpl(call: Call<GiftCardLandingPageData>, t: Throwable?) {
                landingPageLiveData.value = Resource.error(t?.localizedMessage)
            }

            override fun onResponseImpl(
                call: Call<GiftCardLandingPageData>,
                response: Response<GiftCardLandingPageData>?
            ) {
                response?.body()?.let { data ->
                    landingPageLiveData.value = Resource.success(data)
                } ?: run {
                    landingPageLiveData.value = Resource.error(null)
                }
            }
        })
    }
}
