/*
 * Serializable timer ping record: a timestamp plus MQTT and network connection flags, all nullable
 * and exposed to Gson.
 */
package com.zomato.crystal.util

import com.google.gson.annotations.Expose
import java.io.Serializable

data class TimerPingTrackingDTO(
    @Expose
    val timestamp: Long?,

    @Expose
    val isMqttConnected: Boolean?,

    @Expose
    val isNetworkConnected: Boolean?
) : Serializable
