/*
 * Gson model for a timer tag. It holds start and end times and the end state, plus unannotated
 * fields for runtime tracking.
 */
package com.zomato.ui.lib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData

data class TimerData(
    @SerializedName(value = "start_time_duration", alternate = arrayOf("start_time"))
    @Expose
    var startTime: Long? = null,

    @SerializedName(value = "end_time_duration", alternate = arrayOf("end_time"))
    @Expose
    val endTime: Long? = null,

    @SerializedName(value = "end_state")
    @Expose
    val timerEndText: TimerEndState? = null,

    var lastCurrentTime: Long? = null,

    @SerializedName(value = "initial_start_time")
    @Expose
    var initialStartTime: Long? = null,

    var currentTimerStateId: String? = null,

    @SerializedName(value = "should_show_timer")
    @Expose
    var shouldShowTimer: Boolean? = null) : TagData()
