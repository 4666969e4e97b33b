/*
 * Builds calendar request URLs and turns the service's replies into cold flows. Each flow performs
 * its request only when it is collected.
 */
package com.application.zomato.legendsCalendar.repo

import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.reviewsFeed.feed.data.network.safeApiCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class LegendsCalendarRepoImpl(
    val service: LegendsCalendarService,
    private val initModel: LegendsCalendarInitModel? = null
) : LegendsCalendarDataSource {

    companion object {
        @JvmField
        val baseUrl = "${CommonsKitHelper.getApiHost()}v2/intercity/calendar"
    }

    /**
     * Runs the call through safeApiCall and emits its data, which may be null; with no flowOn it
     * runs on the collector's dispatcher.
     */
    fun fetchPageContent(url: String): Flow<LegendsCalendarResponse?> {
        return flow {
            emit(safeApiCall { service.fetchCalendar(url) }.data)
        }
    }

    override fun fetchPageContent(): Flow<LegendsCalendarResponse> {
        // Example: params {a=1, b=2} give baseUrl + "?a=1&b=2&"; with null or empty params the URL
        // ends in "?".
        var url = baseUrl + "?"
        initModel?.queryParams?.forEach {
            url += "${it.key}=${it.value}&"
        }
        return flow {
            val response = service.fetchCalendar(url)
            // A null body emits nothing, so the flow then completes without any value.
            response.body()?.let { emit(it) }
        }.flowOn(Dispatchers.IO)
    }
}
