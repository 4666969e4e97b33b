package com.application.zomato.tabbed.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The two quick links of the side drawer; callers read the first and the second item by index.
 */
data class SideBarContainer(
    @SerializedName("items")
    @Expose
    val items: List<SideBarItem>? = null
) : Serializable
