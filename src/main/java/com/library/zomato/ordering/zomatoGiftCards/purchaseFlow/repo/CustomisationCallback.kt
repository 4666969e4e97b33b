/*
 * Reports the result of the customisation page request by setting the repository's
 * customisationLiveData to a success holding the parsed body, or to an error.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.repo

import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCardCustomisationApiData
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.APICallback

import retrofit2.Call
import retrofit2.Response

class CustomisationCallback(val repository: GiftCardRepositoryImpl): APICallback<GiftCardCustomisationApiData>() {
    override fun onFailureImpl(call: Call<GiftCardCustomisationApiData>, t: Throwable?) {
        repository.customisationLiveData.value = Resource.error(t?.localizedMessage)
    }

    override fun onResponseImpl(
        call: Call<GiftCardCustomisationApiData>,
        response: Response<GiftCardCustomisationApiData>?
    ) {
        // A null response or a null body becomes an error with no message. Retrofit gives a null
        // body for non-success status codes.
        response?.body()?.let { data ->
            repository.customisationLiveData.value = Resource.success(data)
        } ?: run {
            repository.customisationLiveData.value = Resource.error(null)
        }
    }
}
