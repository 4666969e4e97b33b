package com.application.zomato.legendsCalendar.repo

import com.zomato.reviewsFeed.feed.data.network.safeApiCall
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LegendsCalendarRepoImpl(private val service: LegendsCalendarService) {

    fun fetchPageContent(url: String?): Flow<LegendsCalendarResponse?> {
        // A cold flow: each collection makes the call again and emits one value, which may be
        // null.
        return flow {
            emit(safeApiCall { service.fetchCalendar(url) }.data)
        }
    }
}
