package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The tab list of the master response.
 */
data class TabsMetadata(
    @SerializedName("tabs") @Expose var tabs: List<TabData>? = null
) : Serializable
