/*
 * Gson model for a leaderboard tab with an optional id and title, and Java serialization support.
 */
package com.library.zomato.ordering.leaderboard.repo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Both fields default to null, so a missing JSON key gives null.
 */
data class LeaderBoardTabData(
    @SerializedName("id")
    @Expose
    val id: String? = null,
    @SerializedName("title")
    @Expose
    val title: String? = null
) :
    Serializable
