/*
 * Holds timer display data parsed by Gson: header and time texts, total and remaining time as
 * integers, and five colors, two of them under separate end_ keys.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * totalTime and remainingTime are nullable Int, so a missing or null key yields null rather than
 * zero; callers must handle null before doing arithmetic on them.
 */
data class TimerData(

        @SerializedName("middle_header_text")
        @Expose
        val middleHeaderText: TextData?,

        @SerializedName("middle_time_text")
        @Expose
        val middleTimeText: TextData?,

        @SerializedName("total_time")
        @Expose
        val totalTime: Int?,

        @SerializedName("remaining_time")
        @Expose
        val remainingTime: Int?,

        @SerializedName("track_color")
        @Expose
        val trackColor: ColorData?,

        @SerializedName("indicator_color")
        @Expose
        val indicatorColor: ColorData?,

        @SerializedName("bg_color")
        @Expose
        val bgColor: ColorData?,

        @SerializedName("end_track_color")
        @Expose
        val endTrackColor: ColorData?,

        @SerializedName("end_bg_color")
        @Expose
        val endBgColor: ColorData?
) : Serializable
