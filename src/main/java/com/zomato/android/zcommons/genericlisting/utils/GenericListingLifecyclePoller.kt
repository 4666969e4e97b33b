/*
 * Polls a listing endpoint with a fixed POST body and publishes each successful, non-null response
 * to the given LiveData. The base poller receives each doWork result, and both overrides below
 * read the polling data from that result.
 */
package com.zomato.android.zcommons.genericlisting.utils

import androidx.lifecycle.MutableLiveData
import com.zomato.android.zcommons.genericlisting.api.GenericListingApi
import com.zomato.android.zcommons.genericlisting.data.GenericListingResponse
import com.zomato.android.zcommons.init.CommonsConfigRegistry
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.commons.polling.LifecycleAwarePoller
import okhttp3.RequestBody
import java.util.concurrent.TimeUnit

class GenericListingLifecyclePoller(
    commonsKitTag: String,
    private val url: String,
    private val postBody: RequestBody,
    private val pollerResponseLD: MutableLiveData<Resource<GenericListingResponse>>
) : LifecycleAwarePoller<GenericListingResponse?>() {
    private val api: GenericListingApi = RetrofitHelper.createRetrofitService(GenericListingApi::class.java, CommonsConfigRegistry.getConfigTagValue(commonsKitTag))
    private var pollCount: Int = 0

    override suspend fun doWork(): GenericListingResponse? {
        val response = api.postListingSuspend(url, postBody)

        // Every request is counted, failed ones included, because the count rises before the
        // success check.
        pollCount++

        var responseData: GenericListingResponse? = null

        if (response.isSuccessful) {
            responseData = response.body()

            responseData?.let {
                pollerResponseLD.postValue(Resource.success(it))
            }
        }

        return responseData
    }

    /**
     * A missing polling time gives a zero delay.
     */
    override fun nextIntervalDelayInMillis(input: GenericListingResponse?): Long =
        TimeUnit.SECONDS.toMillis(input?.genericListingResponseData?.pollingData?.pollingTime ?: 0L)

    /**
     * With maxPollCount 3, polling continues after counts 1 to 3 and stops after the fourth. A
     * missing response or count gives 0, which stops after the first.
     */
    override fun shouldContinuePolling(input: GenericListingResponse?): Boolean =
        pollCount <= (input?.genericListingResponseData?.pollingData?.maxPollCount ?: 0)
}
