/*
 * Fetches the app config and copies selected backend fields into AttributeRegistry. The primary
 * fetch sends optional lat/lon headers and the app version. On success it stores enabledFeatures
 * under "segment_enabled_features". The secondary fetch forwards backendAnalyticsAttributes
 * unchanged. The repo is created lazily on first use, and network exceptions propagate to the
 * caller.
 */
package com.calvizo.calvizoCommonsCode.common.configCall

import com.calvizo.calvizoCommonsCode.common.models.LatLon
import com.calvizo.calvizoCommonsKit.utils.hostapp.HostAppProvider
import com.daldelia.blinkitanalytics.identification.AttributeRegistry

object ConfigCall {

    private val configRepo : ConfigRepo by lazy { ConfigRepo() }

    suspend fun fetchPrimaryConfig(latLon: LatLon?) {
        val lat = latLon?.lat
        val lon = latLon?.lon
        val params = mutableMapOf<String, String>()
        // Headers are sent only when both coordinates exist. For example, lat "12.9" with lon null
        // sends an empty header map.
        if (lat != null && lon != null) {
            params.put("lat", lat)
            params.put("lon", lon)
        }
        val primaryConfig = configRepo.api.fetchConsumerAppConfig(params.toMap(),
            HostAppProvider.getApiAppVersion()?.toString() ?: "" , false, null, null)
        // A response without isSuccess true leaves the registry unchanged.
        if (primaryConfig?.isSuccess == true) {
            val segmentEnabledFeatures = primaryConfig.enabledFeatures
            val attributes = HashMap<String,Any>()
            attributes["segment_enabled_features"] = segmentEnabledFeatures
            AttributeRegistry.updateBackendAttributes(attributes)
        }
    }

    suspend fun fetchSecondaryConfig(offersLastVisitTsStr: String) {
        val secondaryData = configRepo.api.fetchSecondaryData(offersLastVisitTsStr)
        secondaryData?.backendAnalyticsAttributes?.let {
            AttributeRegistry.updateBackendAttributes(it)
        }
    }
}
