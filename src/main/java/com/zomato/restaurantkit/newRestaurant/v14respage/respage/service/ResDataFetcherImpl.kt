/*
 * Loads restaurant master data over the network. The form body combines the caller's params with
 * the tab id and the optional postback params, and the query map carries version and location
 * params. The work runs on an injectable dispatcher, which is IO by default. Every failure becomes
 * an error Resource that still carries the selected tab id.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.service

import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.restaurantkit.newRestaurant.RestaurantUtils
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.MasterResApiResponseData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

class ResDataFetcherImpl(val ioDispatcher: CoroutineDispatcher = Dispatchers.IO) : ResDataFetcher {

    companion object {
        /**
         * A single Retrofit service is shared by all instances of this class.
         */
        private val service: ResDataApi = CommonsKitHelper.createService(ResDataApi::class.java)
    }

    override suspend fun fetchMasterData(
        postBodyParams: Map<String, String>?,
        selectedTabId: String,
        postbackParams: String?,
        resId: Int
    ): Resource<MasterResApiResponseData> = withContext(ioDispatcher) {
        try {
            val body = RestaurantUtils
                .getFormBodyBuilder(postBodyParams)
                .apply {
                    add("tabId", selectedTabId)
                    postbackParams?.let { add("master_postback_params", it) }
                }.build()

            val locationParamMap = NetworkUtils.getVersionMap().apply {
                LocationHelper.getCurrentLocation()?.let { putAll(it.getLocationParams()) }
                // The permission flag is sent as "true" or "false", even when no current location
                // is known.
                put("is_gps_permission_given", LocationHelper.hasLocationPermission().toString())
            }
            val response = service.fetchMasterData(resId, locationParamMap, body)
            // A non-null response gets the tab id written onto it. A null response takes the error
            // branch with an otherwise empty response.
            response?.apply { this.selectedTabId = selectedTabId }?.let { Resource.success(it) }
                ?: Resource.error(data = MasterResApiResponseData(selectedTabId))
        } catch (e: Exception) {
            // Cancellation is not logged, but it still returns an error result instead of being
            // rethrown.
            if (e !is CancellationException) {
                ExceptionLogger.logException(e)
            }
            Resource.error(data = MasterResApiResponseData(selectedTabId))
        }
    }

}
