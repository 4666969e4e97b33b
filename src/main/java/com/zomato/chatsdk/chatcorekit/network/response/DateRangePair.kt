/*
 * Holds a start and end instant as Long values and converts them to an androidx Pair.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import androidx.core.util.Pair
import java.io.Serializable

data class DateRangePair(val startDate: Long, val endDate: Long) : Serializable {
    /**
     * First holds startDate and second holds endDate, so DateRangePair(100, 200) gives a Pair with
     * first 100 and second 200.
     */
    fun toPair(): Pair<Long, Long> = Pair(startDate, endDate)
}
