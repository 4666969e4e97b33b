/*
 * Builds three dining search endpoint URLs once, on first access, from the base URL registered for
 * DiningSdk.
 */
package com.zomato.dining.network

import com.zomato.commons.network.NetworkConfigHolder

object DiningSearchUrls {

    @JvmField
    val searchResultsUrl: String

    @JvmField
    val searchResultsV2Url: String

    @JvmField
    val goOutEventsSearchUrl: String

    init {
        // Without a registered base URL, each value is only its path suffix.
        val baseUrl = NetworkConfigHolder.getBaseUrl("DiningSdk") ?: ""
        val searchPrefix = baseUrl + "gateway/search/"
        searchResultsUrl = searchPrefix + "v1/get_search_results"
        searchResultsV2Url = searchPrefix + "v1/get_search_results_v2"
        goOutEventsSearchUrl = baseUrl + "gw/goout/events/search"
    }
}
