/*
 * Gson model holding a per-session impression cap from "max_impression_count_per_session", left
 * null when that key is absent.
 */
package com.application.zomato.appconfig

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MenuInterstitialConfig(
    @Expose
    @SerializedName("max_impression_count_per_session")
    val maxImpressionCountPerSession: Int? = null
) : Serializable
