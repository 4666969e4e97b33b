/*
 * Implements the repository by posting the map to one fixed gateway path through the service.
 */
package com.zomato.dining.resPageV2

import com.zomato.commons.network.utils.NetworkUtils
import retrofit2.Response

class ResPageV2RepositoryImpl(
    val service: ResPageV2Service
) : ResPageV2Repository {
    val url = "/gw/goout/restaurant/info"

    companion object {}

    override suspend fun fetchResPageV2(map: HashMap<String, String>): Response<ResPageV2Response> {
        // The map from getVersionMap is sent as query parameters.
        return service.postResPage(url, map, NetworkUtils.getVersionMap())
    }

}
