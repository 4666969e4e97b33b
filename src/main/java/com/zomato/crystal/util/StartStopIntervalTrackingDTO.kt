/*
 * Serializable pair of nullable start and stop timestamps, exposed to Gson.
 */
package com.zomato.crystal.util

import com.google.gson.annotations.Expose
import java.io.Serializable

data class StartStopIntervalTrackingDTO(
    @Expose
    val startTimestamp: Long?,

    @Expose
    val stopTimeStamp: Long?
) : Serializable
