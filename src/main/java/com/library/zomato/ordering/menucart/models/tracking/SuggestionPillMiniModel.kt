/*
 * Holds a suggestion pill's name and rank for Gson; both defaults give it a no-argument
 * constructor.
 */
package com.library.zomato.ordering.menucart.models.tracking

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SuggestionPillMiniModel(
    @Expose
    @SerializedName("name")
    val name: String = "",

    @Expose
    @SerializedName("rank")
    val rank: Int = 0
) : Serializable
