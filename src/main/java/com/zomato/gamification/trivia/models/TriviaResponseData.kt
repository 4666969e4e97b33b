package com.zomato.gamification.trivia.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * A trivia page response read only for its status and toolbar.
 */
data class TriviaResponseData(
    @SerializedName("status")
    @Expose
    val status: String? = null,
    @SerializedName("message")
    @Expose
    val message: String? = null,
    @SerializedName("navigation_data")
    @Expose
    val toolbarData: TriviaToolbarData? = null
) : BaseTrackingData()
