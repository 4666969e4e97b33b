/*
 * Holds the top video data parsed by Gson: its media, an expanded flag and a title.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.media.Media

import java.io.Serializable

/**
 * isExpanded is a nullable Boolean, so a missing key stays null rather than false.
 */
data class TopVideoData(
        @SerializedName("media")
        @Expose
        val media: Media? = null,
        @SerializedName("is_expanded")
        @Expose
        val isExpanded: Boolean? = null,
        @SerializedName("title")
        @Expose
        val titleData: TextData? = null) : Serializable
