/*
 * Holds restaurant timing settings parsed by Gson, each property bound to its JSON key by
 * @SerializedName.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

/**
 * All fields default to null, so a missing key gives null; only timeRangeTexts is a var and can be
 * replaced after parsing.
 */
data class ResTimingConfig(@SerializedName("time_remaining") @Expose val timeRemaining: Int? = null, @SerializedName("threshold_duration") @Expose val thresholdDuration: Int? = null, @SerializedName("close_action") @Expose val closeAction: ActionItemData? = null, @SerializedName("time_range_texts") @Expose var timeRangeTexts: List<TimeRangeText>? = null) : Serializable{
    override fun toString(): String {
        return "ResTimingConfig(timeRemaining=$timeRemaining, thresholdDuration=$thresholdDuration, closeAction=$closeAction, timeRangeTexts=$timeRangeTexts)"
    }
}
