/*
 * Holds the "polling_time" value nested in OrderDetails. Because it has no default, this class
 * gets no no-argument constructor.
 */
package com.calvizo.calvizoCommonsKit.base.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PollingData(

    @Expose
    @SerializedName("polling_time")
    val pollingTime: Long?

) : Serializable
