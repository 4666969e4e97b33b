/*
 * Holds a date range picker's limits and button, and checks a chosen start and end pair against
 * the day-count bounds. selectedPair is set after construction, and isEmpty and isValid both read
 * it.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.util.concurrent.TimeUnit

data class ChatInputDateRangePickerData(
    @SerializedName("min_start_date")
    @Expose
    val maxStartDate: String?,
    @SerializedName("max_end_date")
    @Expose
    val maxEndDate: String?,
    @SerializedName("min_days")
    @Expose
    val minDays: Int?,
    @SerializedName("max_days")
    @Expose
    val maxDays: Int?,
    @SerializedName("button")
    @Expose
    val buttonData: ButtonData?,
    @SerializedName(ChatInputFieldData.METADATA)
    @Expose
    override val metaData: Map<String, String>? = null,
) : ChatInputFieldData {
    /**
     * Outside the constructor, so equals, hashCode and copy ignore it.
     */
    var selectedPair: DateRangePair? = null

    override fun isEmpty(): Boolean = selectedPair == null
    override fun isValid(): Boolean {
        val pair = selectedPair ?: return false
        // The difference is checked against millisecond day lengths, so the pair's dates must be
        // in milliseconds.
        val diff = pair.endDate - pair.startDate

        // The lower bound allows one day less, since a range of N days spans N - 1 full days
        if (minDays != null && diff < (minDays - 1) * TimeUnit.DAYS.toMillis(1)) return false
        // With minDays 3 and maxDays 7, the difference must lie from 172,800,000 to 604,800,000
        // ms, both ends included.
        if (maxDays != null && diff > maxDays * TimeUnit.DAYS.toMillis(1)) return false

        return true
    }
}
