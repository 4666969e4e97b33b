package com.application.zomato.legendsCalendar.repo

import com.library.zomato.commonskit.CommonsKitHelper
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

    override fun fetchPageContent(): Flow<LegendsCalendarResponse> {
        // Every query pair ends with "&", so the URL always ends in "?" or "&"; keys and values
        // are not URL-encoded.
        var url = baseUrl + "?"
        initModel?.queryParams?.forEach {
            url += "${it.key}=${it.value}&"
        }
        // A response without a body emits nothing, so collectors see an empty completed flow
        // rather than an error.
        return flow {
            val response = service.fetchCalendar(url)
            response.body()?.let { emit(it) }
        }.flowOn(Dispatchers.IO)
    }
}
