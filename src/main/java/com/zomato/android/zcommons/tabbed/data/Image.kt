package com.zomato.android.zcommons.tabbed.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One bottom-tab icon state: the cache key and its primary and secondary icon.
 */
class Image(
    @SerializedName("key")
    @Expose
    val key: String? = null,
    @SerializedName("primary_icon")
    @Expose
    val primaryIcon: String? = null,
    @SerializedName("secondary_icon")
    @Expose
    val secondaryIcon: String? = null
) : Serializable
