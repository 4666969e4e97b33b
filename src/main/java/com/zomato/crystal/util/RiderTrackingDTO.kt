/*
 * Bundles the four lists sent in the riderMovementTracking payload. Each @SerializedName value,
 * such as rider_ping_list, sets the JSON key Gson writes for that list.
 */
package com.zomato.crystal.util

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RiderTrackingDTO(
    @Expose
    @SerializedName("rider_ping_list")
    val riderPingTrackingList: List<RiderPingTrackingDTO>?,
    @Expose
    @SerializedName("timer_ping_list")
    val timerPingTrackingList: List<TimerPingTrackingDTO>?,
    @Expose
    @SerializedName("poll_data_list")
    val pollDataTrackingList: List<PollDataTrackingDTO>?,
    @Expose
    @SerializedName("start_stop_interval")
    val startStopIntervalList: List<StartStopIntervalTrackingDTO>?
): Serializable
