/*
 * Gson model of the calendar page: an optional header, the snippet list under "results" and the
 * page config. Every field defaults to null, so a missing JSON key leaves it null. Tracking data
 * comes from BaseTrackingData.
 */
package com.application.zomato.legendsCalendar.repo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.snippets.SnippetResponseData

data class LegendsCalendarResponse(
    @SerializedName("header")
    @Expose
    val headerData: LegendsCalendarHeaderData? = null,
    @SerializedName("results")
    @Expose
    val results: List<SnippetResponseData>? = null,
    @SerializedName("page_config")
    @Expose
    val pageConfig: PageConfigData? = null
) : BaseTrackingData()
