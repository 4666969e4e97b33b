/*
 * Gson-mapped polling settings that give an interval, the API action to call and a retry limit.
 */
package com.zomato.gamification.trivia.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ApiActionData
import java.io.Serializable

/**
 * All three fields default to null, so absent keys parse to null rather than zero.
 */
data class TriviaPollingData(
    @Expose @SerializedName("polling_time") val pollingInterval: Long? = null,
    @Expose @SerializedName("api") val apiData: ApiActionData? = null,
    @Expose @SerializedName("max_retry_count") val maxRetryCount: Int? = null
) : Serializable
