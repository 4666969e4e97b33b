/*
 * Fetches the TV show detail page through a Retrofit service and publishes loading, success or
 * error states on resultLiveData. Each fetchDetails call posts loading and cancels the previous
 * in-flight call. It then copies queryParams into a fresh map and enqueues a new call, kept in
 * currentCall so the next fetch can cancel it. Callbacks only post to resultLiveData, which
 * observers read.
 */
package com.library.zomato.ordering.watch.tvShowDetailPage

import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.utils.NonNullMutableLiveData
import com.zomato.commons.network.Resource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TvShowDetailRepository(val queryParams: HashMap<String, String>? = null) {
    var currentCall: Call<TvShowDetailPageData>? = null

    /**
     * Starts as loading, so observers get a state before any fetch finishes.
     */
    val resultLiveData = NonNullMutableLiveData<Resource<TvShowDetailPageData>>(Resource.loading(null))

    fun fetchDetails() {
        resultLiveData.postValue(Resource.loading(null))
        currentCall?.cancel()

        // The request gets its own copy of the entries; a null or empty queryParams yields an
        // empty map.
        val params = HashMap<String, String>()
        queryParams?.let {
            if (it.size > 0) {
                for (entry in it.entries) {
                    params[entry.key] = entry.value
                }
            }
        }

        val call = CommonsKitHelper.createService(TvShowDetailApi::class.java).fetchBingePage(params)
        currentCall = call
        currentCall?.enqueue(object : Callback<TvShowDetailPageData> {
            override fun onFailure(call: Call<TvShowDetailPageData>, t: Throwable) {
                // A cancelled call was replaced by a newer fetch or dropped in onCleared; the call
                // given here is the raw call, not the wrapper held in currentCall.
                if (call.isCanceled) return
                resultLiveData.postValue(Resource.error())
            }

            override fun onResponse(call: Call<TvShowDetailPageData>, response: Response<TvShowDetailPageData>) {
                // A 2xx status with a null body and a non-2xx status both end as error with no
                // payload.
                if (response.isSuccessful) {
                    response.body()?.let {
                        resultLiveData.postValue(Resource.success(it))
                    } ?: kotlin.run {
                        resultLiveData.postValue(Resource.error())
                    }
                } else {
                    resultLiveData.postValue(Resource.error())
                }
            }
        })
    }
}
