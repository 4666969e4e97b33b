/*
 * Retrofit callback for the awards home request that turns each outcome into a Resource set on the
 * repository's awardsLiveData, so observers of that LiveData see either an error or the parsed
 * response.
 */
package com.library.zomato.ordering.zomatoAwards.repo

import com.library.zomato.ordering.zomatoAwards.data.ZomatoAwardsApiData
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.APICallback
import retrofit2.Call
import retrofit2.Response

class ZomatoAwardsCallback(val repo: ZomatoAwardsRepoImpl) : APICallback<ZomatoAwardsApiData>() {

    override fun onFailureImpl(call: Call<ZomatoAwardsApiData>, t: Throwable?) {
        // Only the throwable's localized message is kept; a null throwable gives an error with a
        // null message.
        repo.awardsLiveData.value = Resource.error(t?.localizedMessage)
    }

    override fun onResponseImpl(call: Call<ZomatoAwardsApiData>, response: Response<ZomatoAwardsApiData>?) {
        val storeAPIResponse = response?.body()
        // A response without a body is reported as an error with no message rather than as a
        // success holding null.
        if (storeAPIResponse == null) {
            repo.awardsLiveData.value = Resource.error(null)
        } else {
            repo.awardsLiveData.value = Resource.success(storeAPIResponse)
        }
    }

}
