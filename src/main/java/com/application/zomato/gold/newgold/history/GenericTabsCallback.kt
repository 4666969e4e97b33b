/*
 * Posts the outcome of the tabs request to the history repository's live data. Any non-null body
 * is a success, whatever it contains, while a null body or a failed call posts an error.
 */
package com.application.zomato.gold.newgold.history

import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.APICallback
import retrofit2.Call
import retrofit2.Response

class GenericTabsCallback(val repository: GoldHistoryRepository) :
    APICallback<GenericTabsResponse>() {
    override fun onFailureImpl(call: Call<GenericTabsResponse>?, t: Throwable?) {
        repository.resultLiveData.value = Resource.error()
    }

    override fun onResponseImpl(call: Call<GenericTabsResponse>?, response: Response<GenericTabsResponse>?) {
        val result = response?.body()
        if(result != null) {
            repository.resultLiveData.value = Resource.success(result)
        } else {
            repository.resultLiveData.value = Resource.error()
        }
    }
}
