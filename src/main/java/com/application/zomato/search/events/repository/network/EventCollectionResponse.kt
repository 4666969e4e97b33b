/*
 * Gson model of the response body; the exposed data field holds the EventCollectionData that
 * EventsRepository combines with what it already holds.
 */
package com.application.zomato.search.events.repository.network

import com.application.zomato.search.events.model.EventCollectionData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EventCollectionResponse {
    @SerializedName("data")
    @Expose
    val data: EventCollectionData? = null
}
