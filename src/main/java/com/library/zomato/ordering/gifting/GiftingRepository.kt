/*
 * Serialises the gift params, wrapped in AppContextualParams, to one JSON string and sends it
 * through GiftingApi as a single form field. The answer arrives in the enqueued callback on
 * resultLiveData. Only the latest Call is held, so a new fetch can cancel the previous one.
 */
package com.library.zomato.ordering.gifting

import androidx.lifecycle.MutableLiveData
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.data.AppContextualParams
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.APICallback
import retrofit2.Call
import retrofit2.Response

/**
 * Fetches the gifting page; every fetch posts loading, then success or error, to resultLiveData.
 */
class GiftingRepository(private val apiService: GiftingApi) {

    val resultLiveData: MutableLiveData<Resource<GiftingPageFetchResponse>> = MutableLiveData()
    private var pageCall: Call<GiftingPageFetchResponse>? = null

    fun fetchPage(params: GiftingContextualParamsData) {
        resultLiveData.value = Resource.loading()
        // An older fetch is cancelled so its late response cannot replace the newer page.
        pageCall?.cancel()
        pageCall = apiService.fetchPage(CommonsKitHelper.toJson(AppContextualParams(gift = params)))
        pageCall?.enqueue(object : APICallback<GiftingPageFetchResponse>() {
            override fun onFailureImpl(call: Call<GiftingPageFetchResponse>, t: Throwable?) {
                // Uses the throwable's localized message, which is null when no throwable is
                // given.
                resultLiveData.value = Resource.error(t?.localizedMessage)
            }

            override fun onResponseImpl(call: Call<GiftingPageFetchResponse>, response: Response<GiftingPageFetchResponse>?) {
                val body = response?.body()
                // A response with a null body is posted as an error with a null message, not as a
                // success.
                resultLiveData.value = if (body == null) Resource.error(null) else Resource.success(body)
            }
        })
    }
}
