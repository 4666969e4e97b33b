/*
 * Sends the balance and claim requests through the API service and publishes each outcome as a
 * Resource on its own live data. Each request cancels the earlier call of the same kind, posts
 * loading, builds the URL from the base URL and a fixed path, and enqueues a callback. Balance
 * results go through BalanceCallback, and claim results through an inline callback that follows
 * the same rules. The status strings are public because BalanceCallback reads them. Results are
 * posted with LiveData value assignment, so these methods must be called on the main thread.
 */
package com.library.zomato.ordering.zomatoGiftCards.balancePage.repo

import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.zomatoGiftCards.balancePage.api.GiftCardBalanceApi
import com.library.zomato.ordering.zomatoGiftCards.balancePage.data.GiftCardBalanceApiData
import com.library.zomato.ordering.zomatoGiftCards.giftCardClaimFragmentData.GiftCardClaimResponseWrapper
import com.zomato.commons.network.NetworkConfigHolder
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.APICallback
import java.util.HashMap
import retrofit2.Call
import retrofit2.Response

class GiftCardRepositoryImpl(private val apiService: GiftCardBalanceApi) : GiftCardRepository {
    override val balanceLiveData = MutableLiveData<Resource<GiftCardBalanceApiData?>>()
    override val claimLiveData = MutableLiveData<Resource<GiftCardClaimResponseWrapper?>>()
    /**
     * Resolved once when the repository is built, so every request reuses it; each path is
     * appended directly, giving baseUrl + "gw/gift-cards/landing-page" for balance.
     */
    private val baseUrl: String? = NetworkConfigHolder.run {
        // Fails fast when the communicator has not been initialized yet
        communicator
        getBaseUrl("Zomato")
    }
    private val landingPagePath = "gw/gift-cards/landing-page"
    private val claimPagePath = "gw/gift-cards/claim-page"
    /**
     * Compared exactly against the response status by both callbacks to choose success or error.
     */
    val successStatus = "success"
    val failureStatus = "failure"

    /**
     * Keep the latest call of each kind so that the next request can cancel it; at most one call
     * per kind is tracked.
     */
    private var balanceCall: Call<GiftCardBalanceApiData>? = null
    private var claimCall: Call<GiftCardClaimResponseWrapper>? = null

    override fun fetchBalance(params: HashMap<String, String>?) {
        // Cancels the earlier balance call before its reference is overwritten.
        balanceCall?.cancel()
        // Loading is posted before the request starts, so observers see it before any result.
        balanceLiveData.value = Resource.loading()
        balanceCall = apiService.fetchGiftCardBalance(
            baseUrl + landingPagePath,
            copyParams(params)
        )
        balanceCall?.enqueue(BalanceCallback(this))
    }

    override fun claimGiftCard(params: HashMap<String, String>?) {
        claimCall?.cancel()
        claimLiveData.value = Resource.loading()
        claimCall = apiService.claimGiftCard(
            baseUrl + claimPagePath,
            copyParams(params)
        )
        claimCall?.enqueue(object : APICallback<GiftCardClaimResponseWrapper>() {
            override fun onResponseImpl(
                call: Call<GiftCardClaimResponseWrapper>?,
                response: Response<GiftCardClaimResponseWrapper>?
            ) {
                when (val body = response?.body()) {
                    null -> {
                        claimLiveData.value = Resource.error()
                    }

                    else -> {
                        // Matches BalanceCallback: any status other than the two constants leaves
                        // claimLiveData at loading.
                        when (body.status) {
                            successStatus -> claimLiveData.value = Resource.success(body)
                            failureStatus -> claimLiveData.value = Resource.error(body.message)
                        }
                    }
                }
            }

            override fun onFailureImpl(call: Call<GiftCardClaimResponseWrapper>?, t: Throwable?) {
                claimLiveData.value = Resource.error(t?.localizedMessage)
            }
        })
    }

    /**
     * Copies into a new map typed for the API; null params give an empty map, and the caller's map
     * is never changed.
     */
    private fun copyParams(params: HashMap<String, String>?): HashMap<String, Any> {
        val newParams = HashMap<String, Any>()
        params?.let { newParams.putAll(it) }
        return newParams
    }
}
