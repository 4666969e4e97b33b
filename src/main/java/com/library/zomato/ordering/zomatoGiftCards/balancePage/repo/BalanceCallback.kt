/*
 * Turns the result of a gift card balance request into a Resource on the repository's
 * balanceLiveData, which the repository has already set to loading. A missing body or a transport
 * failure becomes an error. A body's status string, compared with the repository's success and
 * failure constants, selects success or error.
 */
package com.library.zomato.ordering.zomatoGiftCards.balancePage.repo

import com.library.zomato.ordering.zomatoGiftCards.balancePage.data.GiftCardBalanceApiData
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.APICallback
import retrofit2.Call
import retrofit2.Response

class BalanceCallback(
    private val repository: GiftCardRepositoryImpl
) : APICallback<GiftCardBalanceApiData>() {
    override fun onResponseImpl(
        call: Call<GiftCardBalanceApiData>?,
        response: Response<GiftCardBalanceApiData>?
    ) {
        // A null response or null body posts an error with no message.
        when (val resBody = response?.body()) {
            null -> {
                repository.balanceLiveData.value = Resource.error()
            }

            else -> {
                // Statuses are matched exactly and are case-sensitive; any other status posts
                // nothing, so observers keep seeing the earlier loading value.
                when (resBody.status) {
                    repository.successStatus -> {
                        repository.balanceLiveData.value = Resource.success(resBody)
                    }

                    repository.failureStatus -> {
                        repository.balanceLiveData.value = (Resource.error(resBody.message))
                    }
                }
            }
        }
    }

    /**
     * The throwable's localized message, or null when absent, becomes the error text.
     */
    override fun onFailureImpl(call: Call<GiftCardBalanceApiData>?, t: Throwable?) {
        repository.balanceLiveData.value = Resource.error(t?.localizedMessage)
    }
}
