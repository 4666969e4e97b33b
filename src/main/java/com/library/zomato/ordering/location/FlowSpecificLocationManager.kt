/*
 * Keeps an in-memory map from flow type to LocationFlowParams. The map is filled from a JSON copy
 * in preferences and updated by flow-param actions, which also rewrite that copy in the
 * background. Lookups return a flow's location, or the device's current location when the flow or
 * its location is absent, and can copy flow details into analytics data. Stored flows are found
 * only after initFlowSpecificLocationParamsFromCache has run.
 */
package com.library.zomato.ordering.location

import com.library.zomato.ordering.action.LocationFlowParams
import com.library.zomato.ordering.action.UpdateFlowParamsActionData
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.locationkit.utils.LocationKitConfig
import com.zomato.android.zcommons.search.SearchLocationHelper
import com.zomato.android.zcommons.search.network.BaseSearchAPIInterface.Companion.LocationPostBody
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.BaseGsonParser
import com.library.zomato.commonskit.communicator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

object FlowSpecificLocationManager {

    /**
     * A plain HashMap with no locking; the cache loader and updateFlowParams write it, and
     * getFlowParams reads it.
     */
    @JvmField
    val cachedFlowParams: HashMap<String, LocationFlowParams?> = HashMap()

    fun buildLocationPostBody(locationFlowParams: LocationFlowParams?): LocationPostBody {
        // If the params or their location are null, the default search body is used. Missing
        // place, city and poi fields become empty strings, and the poi name and status come from
        // the first poi marked selected.
        return locationFlowParams?.location?.run {
            LocationPostBody(
                    entityType
                    , this.entityId.toString()
                    , place?.placeType ?: ""
                    , place?.placeId ?: ""
                    , place?.placeName ?: ""
                    , place?.placeCellId ?: ""
                    , this.cityId?.toString() ?: ""
                    , this.addressId.toString()
                    , this.poiId?.toString() ?: ""
                    , pois?.firstOrNull { it.isSelected == true }?.name ?: ""
                    , pois?.firstOrNull { it.isSelected == true }?.poiStatus ?: ""
            )
        } ?: SearchLocationHelper.getLocationPostBody()
    }

    fun getFlowParams(flowType: String?): LocationFlowParams? {
        return cachedFlowParams[flowType]
    }

    fun getFlowLocation(flowType: String?, analyticsData: MutableMap<String, String>?): ZomatoLocation? {

        // The flow's own location wins over the current location; an unknown flowType skips
        // analytics and returns the current location.
        return getFlowParams(flowType)?.let {
            val location = it.location ?: LocationHelper.instance.getCurrentLocation()
            if (it.flowIdentifier != null)
                analyticsData?.set("flow_identifier", it.flowIdentifier)
            if (it.fulfillmentType != null)
                analyticsData?.set("fulfillment_type", it.fulfillmentType)
            location
        } ?: LocationHelper.instance.getCurrentLocation()
    }

    // Init LocationFlowSpecificParams from the cached data so that we have some default data
    fun initFlowSpecificLocationParamsFromCache() {
        // The caller blocks while the load runs on the IO dispatcher. Read, parse and timeout
        // errors are logged, not thrown.
        runBlocking(Dispatchers.IO) {
            try {
                withTimeout(2500) {
                    try {
                        val json = BasePreferencesManager.getString("cached_flow_specific_params", null)
                        var gsonKey: String? = null
                        // When the location kit is configured, parsing uses a keyed Gson that
                        // needs communicator; without it, the throw is logged and nothing loads.
                        if (LocationKitConfig.instance != null) {
                            // Location kit's gson key needs an initialised communicator
                            if (communicator == null) {
                                throw UninitializedPropertyAccessException("communicator")
                            }
                            gsonKey = "Zomato"
                        }
                        val token = LocationFlowParamsMapToken()
                        val map = BaseGsonParser.getGson(gsonKey).fromJson(json, token.type) as HashMap<String, LocationFlowParams>?
                        if (map.isNullOrEmpty().not()) {
                            map?.let {
                                cachedFlowParams.putAll(it)
                            }
                        }
                    } catch (e: Exception) {
                        ExceptionLogger.logException(e)
                    }
                }

            } catch (e: Exception) {
                ExceptionLogger.logException(e)
            }
        }
    }

    /**
     * A null flowType skips the in-memory update, but each call still starts a new thread that
     * serialises and stores the whole map.
     */
    fun updateFlowParams(flowParamsActionData: UpdateFlowParamsActionData) {
        flowParamsActionData.flowType?.let {
            cachedFlowParams[it] = flowParamsActionData.flowParams
        }

        Thread(Runnable {
            try {
                val json = BaseGsonParser.getGson(null).toJson(cachedFlowParams)
                if (json.isNullOrEmpty().not()) {
                    BasePreferencesManager.putString("cached_flow_specific_params", json)
                }
            } catch (e: Exception) {
                ExceptionLogger.logException(e)
            }
        }).start()
    }
}
