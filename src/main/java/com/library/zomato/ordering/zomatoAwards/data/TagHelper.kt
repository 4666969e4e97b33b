/*
 * Gson model linking a tag to a timestamp and an award id. Each field defaults to null, so a key
 * missing from the JSON leaves that field null.
 */
package com.library.zomato.ordering.zomatoAwards.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import java.io.Serializable

data class TagHelper(
    @Expose @SerializedName("timestamp") val timeStamp: Double? = null,
    @Expose @SerializedName("tag") val tagData: TagData? = null,
    @Expose @SerializedName("award_id") val awardId: Int? = null
) : Serializable
