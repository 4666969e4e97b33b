/*
 * Holds one page of an events listing parsed by Gson, with the events and the has-more flag nested
 * in a payload object beside a ctl list, its title and callback data. The merge constructor grows
 * a running list by appending a new page to the one already held, and the empty constructor gives
 * an empty state titled from the events string resource.
 */
package com.application.zomato.search.events.model

import com.application.zomato.R
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.commons.helpers.ResourceUtils

open class EventCollectionData {

    @SerializedName("events")
    @Expose
    private val eventsData: InnerEventsData?

    @SerializedName("ctls")
    @Expose
    val ctls: List<EventCtl>?

    @SerializedName("ctl_title")
    @Expose
    val ctlTitle: String?

    @SerializedName("callback_data")
    @Expose
    val callbackData: CallbackData?

    val events: List<EventData>?
        get() = eventsData?.payload

    /**
     * Both getters read through the nested object, so they return null whenever eventsData is
     * null.
     */
    val hasMore: Int?
        get() = eventsData?.hasMore

    constructor(
        eventsData: InnerEventsData?,
        ctls: List<EventCtl>?,
        ctlTitle: String?,
        callbackData: CallbackData?
    ) {
        this.eventsData = eventsData
        this.ctls = ctls
        this.ctlTitle = ctlTitle
        this.callbackData = callbackData
    }

    constructor() {
        eventsData = InnerEventsData()
        ctls = null
        ctlTitle = ResourceUtils.m(R.string.events)
        callbackData = null
    }

    // Appends the events of data2 to those of data1; paging info and title come from data2
    constructor(data1: EventCollectionData?, data2: EventCollectionData?) {
        // hasMore comes only from data2, and a null data2 passes null explicitly, so it becomes
        // null rather than the default 0.
        eventsData = InnerEventsData(data2?.hasMore, mergeEvents(data1, data2))
        ctls = mergeCtls(data1, data2)
        ctlTitle = data2?.ctlTitle ?: ResourceUtils.m(R.string.events)
        callbackData = data2?.callbackData
    }

    companion object {
        private fun mergeEvents(
            data1: EventCollectionData?,
            data2: EventCollectionData?
        ): List<EventData> {
            val result = ArrayList<EventData>()
            result.addAll(data1?.events ?: emptyList())
            result.addAll(data2?.events ?: emptyList())
            return result
        }

        private fun mergeCtls(
            data1: EventCollectionData?,
            data2: EventCollectionData?
        ): List<EventCtl>? {
            // The ctls of data1 win unless they are null or empty, so a later page without ctls
            // keeps the earlier ones.
            return if (data1?.ctls.isNullOrEmpty()) {
                data2?.ctls
            } else {
                data1?.ctls
            }
        }
    }

    class InnerEventsData(
        @SerializedName("has_more") @Expose val hasMore: Int? = 0,
        @SerializedName("payload") @Expose val payload: List<EventData>? = null
    )

    class CallbackData {
        @Expose
        @SerializedName("start")
        private val startIndex: Int? = 0

        override fun toString(): String {
            // Builds the JSON by hand, so a start of 20 gives {"start":20} and a null index prints
            // {"start":null}.
            return "{\"start\":" + startIndex + "}"
        }
    }
}
