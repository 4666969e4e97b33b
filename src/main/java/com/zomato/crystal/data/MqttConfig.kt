/*
 * Gson-deserialized set of optional integer thresholds and retry settings, where each field stays
 * null when its JSON key is absent.
 */
package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Implementing Serializable lets instances be passed through Java object serialization.
 */
data class MqttConfig(
    @Expose @SerializedName("retry_time_difference") val retryTimeDiff: Int? = null,
    @Expose @SerializedName("bg_fg_threshold") val bgToFgThreshold: Int? = null,
    @Expose @SerializedName("bg_fg_wait_threshold") val bgToFgWaitThreshold: Int? = null,
    @Expose @SerializedName("crystal_wait_threshold") val crystalWaitThreshold: Int? = null,
    @Expose @SerializedName("retry_count_threshold") val retryCountThreshold: Int? = null
) : Serializable
