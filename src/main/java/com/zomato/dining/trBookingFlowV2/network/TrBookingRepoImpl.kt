/*
 * Builds the booking page query, sends it through the fetcher on the IO dispatcher, and wraps the
 * result as a success or a generic error Resource. The postback value from one successful response
 * is stored and sent with the next request, so calls on one instance form a chain.
 */
package com.zomato.dining.trBookingFlowV2.network

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.dining.trBookingFlowV2.TrBookingInitModel
import com.zomato.dining.trBookingFlowV2.TrBookingResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TrBookingRepoImpl(
    private val initModel: TrBookingInitModel?,
    private val fetcher: TrBookingFetcher
) : TrBookingRepository {

    /**
     * Starts null, so the first request carries no postback_params entry.
     */
    private var postBackParams: String? = null

    override suspend fun fetchTrBookingPage(queryParams: Map<String, Any?>?): Resource<TrBookingResponse?>? {
        return withContext(Dispatchers.IO) {
            val allParams = HashMap<String, Any?>()

            postBackParams?.let {
                allParams["postback_params"] = it
            }

            // Later puts overwrite earlier keys, so caller query params beat init model values,
            // which beat the stored postback.
            initModel?.map?.let(allParams::putAll)
            queryParams?.let(allParams::putAll)

            try {
                val response = fetcher.fetchSlots(allParams)
                if (!response.isSuccessful) {
                    return@withContext Resource.error(ResourceUtils.getString(R.string.something_went_wrong_generic))
                }

                postBackParams = response.body()?.postBackParams

                Resource.success(response.body())
            } catch (e: Exception) {
                Resource.error(ResourceUtils.getString(R.string.something_went_wrong_generic))
            }
        }
    }
}
