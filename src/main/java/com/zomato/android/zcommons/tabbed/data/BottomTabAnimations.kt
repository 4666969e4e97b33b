/*
 * Groups the animations a bottom tab uses in its initial, active and inactive states, read from
 * JSON by Gson and marked Serializable.
 */
package com.zomato.android.zcommons.tabbed.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.AnimationData

import java.io.Serializable

/**
 * Each state is nullable and mutable, so an absent key leaves that state with no animation.
 */
data class BottomTabAnimations(
        @SerializedName("initial")
        @Expose
        var initial: AnimationData? = null,
        @SerializedName("active")
        @Expose
        var active: AnimationData? = null,
        @SerializedName("inactive")
        @Expose
        var inactive: AnimationData? = null
) : Serializable
