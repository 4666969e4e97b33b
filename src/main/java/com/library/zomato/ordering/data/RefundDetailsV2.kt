/*
 * Refund section data for a recycler list: an optional title plus a timeline of refund items, each
 * a TimelineDataType2.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.CustomRecyclerViewData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.organisms.snippets.timeline.type2.TimelineDataType2

import java.io.Serializable

/**
 * Passes the fixed argument 16 to CustomRecyclerViewData, so every instance carries that same
 * value.
 */
data class RefundDetailsV2(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("refund_items") val refundItems: List<TimelineDataType2>? = null
) : CustomRecyclerViewData(16), Serializable
