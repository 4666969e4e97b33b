package com.zomato.gamification.trivia.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.gamification.GamificationSnippetResponseData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * One game's result page: its toolbar and the result snippets.
 */
data class TriviaResultData(
    @SerializedName("navigation_data")
    @Expose
    val toolbarData: TriviaToolbarData? = null,
    @SerializedName("results")
    @Expose
    val results: List<GamificationSnippetResponseData>? = null
) : BaseTrackingData()
