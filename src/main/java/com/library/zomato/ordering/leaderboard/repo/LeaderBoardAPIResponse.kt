/*
 * Models the leaderboard API envelope: status, code and message strings, plus the payload from the
 * "response" key, which the code reads as data.
 */
package com.library.zomato.ordering.leaderboard.repo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

data class LeaderBoardAPIResponse(
    @Expose @SerializedName("message") val message: String? = null,
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("code") val code: String? = null,
    @Expose @SerializedName("response") val data: LeaderBoardData? = null
) : BaseTrackingData()
