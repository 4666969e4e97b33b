/*
 * Retrofit definition of the GET request for events that EventsRepository builds and enqueues.
 * Dates are epoch seconds; null @Query values are left out of the URL, the coordinates are always
 * sent, and the map adds extra parameters.
 */
package com.application.zomato.search.events.repository.network

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface EventsApi {
    @GET("tabbed/event")
    fun fetchEvents(
        @Query("start_date") startDate: Long?,
        @Query("end_date") endDate: Long?,
        @Query("ctl_id") ctlId: String?,
        @Query("entity_id") entityId: String?,
        @Query("entity_type") entityType: String?,
        @Query("callback_data") callbackData: String?,
        @Query("presentlat") latitude: Double,
        @Query("presentlon") longitude: Double,
        @QueryMap map: Map<String, String>
    ): Call<EventCollectionResponse>
}
