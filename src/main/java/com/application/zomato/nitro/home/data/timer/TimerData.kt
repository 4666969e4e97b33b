/*
 * Gson wrapper that pairs the timer's strings with its TimerConfig; both fields are private and
 * stay null when the JSON omits them.
 */
package com.application.zomato.nitro.home.data.timer

import com.application.zomato.nitro.home.actionButton.data.ActionButtonAPIData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TimerData {
    @SerializedName("timer_strings")
    @Expose
    private var timerStrings: ActionButtonAPIData? = null

    @SerializedName("timer_config")
    @Expose
    private var timerConfig: TimerConfig? = null

}
