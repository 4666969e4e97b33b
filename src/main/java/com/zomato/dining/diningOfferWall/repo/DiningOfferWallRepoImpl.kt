/*
 * Builds the offer wall form body from the caller's map and the postback params on the IO
 * dispatcher. It sends the body through the fetcher and wraps the outcome in a Resource. Any
 * exception thrown while building or sending the body becomes an error Resource carrying a generic
 * localized message.
 */
package com.zomato.dining.diningOfferWall.repo

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.BaseGsonParser
import com.zomato.commons.network.Resource
import com.zomato.dining.diningOfferWall.data.DiningOfferWallResponse
import com.zomato.dining.diningOfferWall.network.DiningOfferWallFetcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody

class DiningOfferWallRepoImpl(private val fetcher: DiningOfferWallFetcher) : DiningOfferWallRepo {

    private companion object {
        const val BASE_URL_NAMESPACE: String = "DiningSdk"
    }

    override suspend fun fetchDiningOfferWallPage(
        postbackParams: String?,
        map: Map<Any, Any?>
    ): Resource<DiningOfferWallResponse?> =
        withContext(Dispatchers.IO) {
            // Reads go through a HashMap copy, so the caller's map is never changed.
            val mapWithPostbackParams = HashMap<Any, Any?>()
            mapWithPostbackParams.putAll(map)
            val formBodyBuilder = FormBody.Builder()
            // All four fields are always added. A missing or null value is sent as an empty
            // string, for example service_type absent gives service_type=.
            formBodyBuilder.add(
                "service_type",
                mapWithPostbackParams["service_type"]?.toString() ?: ""
            )

            // payment_details is serialized to JSON through BaseGsonParser rather than toString,
            // using the DiningSdk namespace. A null result is sent as empty.
            formBodyBuilder.add(
                "payment_details",
                BaseGsonParser.toJson(
                    mapWithPostbackParams["payment_details"],
                    BASE_URL_NAMESPACE
                ) ?: ""
            )

            formBodyBuilder.add(
                "post_body",
                mapWithPostbackParams["post_body"]?.toString()
                    ?: ""
            )
            formBodyBuilder.add(
                "postback_params",
                postbackParams ?: ""
            )
            try {
                val body = formBodyBuilder.build()
                val response = fetcher.fetchOfferWall(body)
                // Success is returned whatever the HTTP status; on a non-2xx reply Retrofit's
                // body() is null, so the Resource holds null.
                Resource.success(
                    response.body()
                )
            } catch (_: Exception) {
                Resource.error(
                    ResourceUtils.getString(R.string.something_went_wrong_generic)
                )
            }
        }
}
