/*
 * Gson model for one prize entry, holding a title and a subtitle as styled text.
 */
package com.library.zomato.ordering.leaderboard.repo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The subtitle property is read from the JSON key subtitle1, not subtitle.
 */
data class PrizeInfoItem(
    @SerializedName("title")
    @Expose
    val title: TextData? = null,
    @SerializedName("subtitle1")
    @Expose
    val subtitle: TextData? = null
) :
    Serializable
