/*
 * Holds the result assets Gson reads from the "assets" key; a missing key leaves the list null.
 */
package com.zomato.gamification.trivia.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TriviaQuizResultConfig(
    @SerializedName("assets")
    @Expose
    val assetList: List<TriviaResultAssetsItem>? = null
) : Serializable
