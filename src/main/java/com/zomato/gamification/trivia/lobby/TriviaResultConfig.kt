/*
 * Gson model for a trivia result screen: the toolbar comes from the JSON key navigation_data and
 * the snippet list from results, with tracking fields inherited from BaseTrackingData.
 */
package com.zomato.gamification.trivia.lobby

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.gamification.GamificationSnippetResponseData
import com.zomato.gamification.trivia.models.TriviaToolbarData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

data class TriviaResultConfig(
    @SerializedName("navigation_data")
    @Expose val triviaToolbarData : TriviaToolbarData? = null,

    @SerializedName("results")
    @Expose val result: List<GamificationSnippetResponseData>? = null)  : BaseTrackingData()
