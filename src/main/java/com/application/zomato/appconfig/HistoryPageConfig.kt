/*
 * Gson model that reads the "type" key into pageVersion as a raw nullable string, not as an enum.
 */
package com.application.zomato.appconfig

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class HistoryPageConfig(
    @Expose
    @SerializedName("type")
    val pageVersion: String? = null
) : Serializable
