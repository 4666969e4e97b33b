/*
 * Holds the order status timeline items from JSON; the list has no default, so code constructing
 * it must pass one.
 */
package com.calvizo.calvizoCommonsKit.base.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TimelineDataV2(
    @Expose @SerializedName("order_status_timeline_data") val orderStatusTimelineData: List<CrystalSnippetItemsData>?
) : Serializable
