/*
 * Gson model of the results page: the status and message come straight from the response, and the
 * result snippets are read through getResults.
 */
package com.zomato.gamification.trivia.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.gamification.GamificationSnippetResponseData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * The results page: its status and the snippets listing the results.
 */
class TriviaResultsData(
    @SerializedName("status")
    @Expose
    val status: String? = null,
    @SerializedName("message")
    @Expose
    val message: String? = null,
    @SerializedName("results")
    @Expose
    private val resultList: List<GamificationSnippetResponseData>? = null
) : BaseTrackingData() {

    /**
     * Returns the parsed list itself; null when the response had no results.
     */
    fun getResults(): List<GamificationSnippetResponseData>? = resultList
}
