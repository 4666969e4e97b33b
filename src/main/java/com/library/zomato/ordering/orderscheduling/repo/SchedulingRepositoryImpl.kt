/*
 * Fetches scheduling timings through Retrofit and publishes each outcome into a LiveData that
 * observers read. fetchTimings cancels any call still in flight, builds a request body from
 * location, the caller's post body, deeplink params and contextual params, and then enqueues it.
 * The callback then writes a success or an error Resource. Only currentCall links one fetch to the
 * next, so a newer fetch replaces the older one.
 */
package com.library.zomato.ordering.orderscheduling.repo

import androidx.lifecycle.MutableLiveData
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.orderscheduling.api.SchedulingApi
import com.library.zomato.ordering.orderscheduling.data.SchedulingTimeResponseData
import com.library.zomato.ordering.utils.ContextualParamsHolder
import com.zomato.android.zcommons.search.LatitudeLongitude
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.APICallback
import java.util.HashMap
import retrofit2.Call
import retrofit2.Response

class SchedulingRepositoryImpl(
    val apiService: SchedulingApi
) : SchedulingRepository {
    companion object {}

    private val timingsEndpoint = "gw/order/scheduling/timings"

    override val timingsLiveData = MutableLiveData<Resource<SchedulingTimeResponseData>>()

    /**
     * Holds the most recently enqueued call so that the next fetch can cancel it; it is null if
     * the API returned no call.
     */
    private var currentCall: Call<SchedulingTimeResponseData>? = null
    override fun fetchTimings(path: String?, postBody: String?, params: HashMap<String, String>?) {

        // Only the latest request is kept running
        currentCall?.cancel()
        // A null or empty path falls back to the default endpoint, so path "" gives the API host
        // followed by "gw/order/scheduling/timings".
        val apiPath = when {
            path.isNullOrEmpty() -> timingsEndpoint
            else -> path
        }
        // The host and path are joined by plain concatenation with no separator added, so path is
        // appended exactly as given.
        currentCall = apiService.fetchSchedulingTimes(
            CommonsKitHelper.getApiHost() + apiPath,
            hashMapOf<String, Any?>().apply {
                put("location", LatitudeLongitude.requestLatitudeLongitude())
                put("post_body", postBody)
                put("deeplink_params", params)
                put("app_contextual_params", ContextualParamsHolder.toJsonOrNull())
            }
        )?.apply {
            enqueue(object : APICallback<SchedulingTimeResponseData>() {
                override fun onResponseImpl(
                    call: Call<SchedulingTimeResponseData>,
                    response: Response<SchedulingTimeResponseData>?
                ) {
                    // A null response or a null body is published as an error with a null message,
                    // so a success always carries data.
                    timingsLiveData.value = response?.body()?.let {
                        Resource.success(it)
                    } ?: Resource.error(null)
                }

                override fun onFailureImpl(call: Call<SchedulingTimeResponseData>?, t: Throwable?) {
                    // A failure publishes an error carrying the throwable's localized message,
                    // which may be null.
                    timingsLiveData.value = Resource.error(t?.localizedMessage)
                }
            })
        }
    }
}
