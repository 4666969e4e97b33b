/*
 * Holds a tag and a minimum visibility rank read from JSON; both default to null when a key is
 * absent.
 */
package com.library.zomato.ordering.searchv14.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData

import java.io.Serializable

data class ScrollToTopConfig(
        @SerializedName("tag")
        @Expose
        val tagData: TagData? = null,
        @SerializedName("minimum_visibility_rank")
        @Expose
        val minimumVisibilityRank: Int? = null) : Serializable
