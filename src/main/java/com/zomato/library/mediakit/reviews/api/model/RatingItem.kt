/*
 * Holds one rating option, with text, icon and id, read from JSON.
 */
package com.zomato.library.mediakit.reviews.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Gson builds this class without calling its constructor, so a missing key leaves its field null.
 */
data class RatingItem(
    @SerializedName("text")
    @Expose
    val text: String?,
    @SerializedName("icon")
    @Expose
    val icon: String?,
    @SerializedName("id")
    @Expose
    val id: Int?) : Serializable
