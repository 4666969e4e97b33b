/*
 * Gson model of the countdown settings sent by the server; CountDownTimerView.CountDownData copies
 * its end time and labels and parses its colors.
 */
package com.application.zomato.nitro.home.data.timer

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TimerConfig {

    /**
     * In seconds: CountDownTimerView.setData multiplies it by 1000 before comparing it with
     * millisecond clock times.
     */
    @Expose
    @SerializedName("end_time")
    var endTime: Long = 0
        private set

    @SerializedName("current_time")
    @Expose
    private var currentTime: Long = 0

    @SerializedName("digit_text_color")
    @Expose
    val digitTextColor: String = ""

    @SerializedName("digit_bg_color")
    @Expose
    val digitBgColor: String = ""

    @SerializedName("hr_text")
    @Expose
    val hrText: String = ""

    @SerializedName("min_text")
    @Expose
    val minText: String = ""

    @SerializedName("sec_text")
    @Expose
    val secText: String = ""
}
