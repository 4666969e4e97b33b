/*
 * Turns one tab's data reply into a Resource on the tab repository's live data. A non-empty result
 * list is a success. An empty one is an error, carrying the server's error text when there is one.
 * A missing body or a failed call is a plain error.
 */
package com.application.zomato.gold.newgold.history

import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.APICallback
import retrofit2.Call
import retrofit2.Response

class GenericTabCallback(val tabRepository: GoldHistoryTabRepository) :
    APICallback<GenericTabResponse>() {
    override fun onFailureImpl(call: Call<GenericTabResponse>?, t: Throwable?) {
        tabRepository.resultLiveData.value = Resource.error()
    }

    override fun onResponseImpl(call: Call<GenericTabResponse>?, response: Response<GenericTabResponse>?) {
        val result = response?.body()
        tabRepository.run {
            // The body is stored before any checks, so a null or empty reply also replaces the
            // previous response.
            this.response = result
            if(result != null) {
                if (!ListUtils.isCollectionEmpty(result.getResult())) {
                    resultLiveData.value = Resource.success(result)
                } else {
                    resultLiveData.value = result.getErrorMessage()?.let { Resource.error(it.getText()) } ?: Resource.error()
                }
            } else {
                resultLiveData.value = Resource.error()
            }
        }
    }
}
