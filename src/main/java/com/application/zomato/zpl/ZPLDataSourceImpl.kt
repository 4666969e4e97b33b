/*
 * Loads the page through Retrofit and publishes each stage as a Resource on one LiveData. A
 * loading state is posted when the request is queued, followed by success or error. Only one call
 * is tracked in pendingCall, and starting a new fetch cancels the previous one first.
 */
package com.application.zomato.zpl

import androidx.lifecycle.MutableLiveData
import com.application.zomato.zpl.ZPLFragment.InitModel
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.APICallback
import com.zomato.commons.network.utils.NetworkUtils
import retrofit2.Response
import java.util.HashMap

class ZPLDataSourceImpl(val apiService: ZPLApiService) : ZPLDataSource {

    val resultLiveData = MutableLiveData<Resource<ZPLApiData>>()
    /**
     * Holds the latest enqueued call, so the next fetchPageData can cancel it.
     */
    var pendingCall: retrofit2.Call<ZPLApiData?>? = null
    override fun getLiveData() = resultLiveData

    override fun fetchPageData(initModel: InitModel?) {
        // Cancels any request still in flight before this one replaces it as pendingCall.
        pendingCall?.cancel()
        val url = CommonsKitHelper.getApiHost() + initModel?.apiData?.url
        val source = initModel?.deeplinkQueryParams
        // The deeplink query params are copied into a new map, which becomes the POST body.
        val map = HashMap<String, Any?>()
        source?.forEach {
            map[it.key] = it.value
        }

        // The version map goes out as query parameters, because the service binds it with
        // @QueryMap.
        val headers = NetworkUtils.getVersionMap()
        pendingCall = apiService.fetchZplData(url, map, headers)
        // Loading is posted before the call is enqueued.
        resultLiveData.postValue(Resource.loading())
        pendingCall?.enqueue(object : APICallback<ZPLApiData?>() {

            override fun onFailureImpl(call: retrofit2.Call<ZPLApiData?>, throwable: Throwable?) {
                // A failure reports the throwable's localized message, or null when the throwable
                // or its message is absent.
                resultLiveData.value = Resource.error(throwable?.localizedMessage)

            }

            override fun onResponseImpl(call: retrofit2.Call<ZPLApiData?>, response: Response<ZPLApiData?>?) {
                with(resultLiveData) {
                    response?.body()?.let {
                        value = Resource.success(it)
                    } ?: run {
                        value = Resource.error(null)
                    }
                }
            }
        })
    }
}
