/*
 * Holds two tab settings read by Gson: the subtab_visibility string list and the persistent_media
 * flag.
 */
package com.zomato.android.zcommons.tabbed.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Both fields are nullable, and persistentMedia is var so it can be changed after parsing.
 */
data class Config(

        @SerializedName("subtab_visibility")
        @Expose
        val subTabVisibilityList: List<String>? = null,

        @SerializedName("persistent_media")
        @Expose
        var persistentMedia: Boolean? = null

) : Serializable
