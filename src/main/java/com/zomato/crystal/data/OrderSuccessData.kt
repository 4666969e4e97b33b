/*
 * Holds the Gson-mapped content shown after an order succeeds: an animation, a background color,
 * primary and secondary texts, blocker data, a haptic flag, an address display duration and an
 * anchor width. Every field defaults to null, so any key missing from the JSON leaves its property
 * null.
 */
package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Some properties are var, so they can be reassigned after parsing, and Serializable lets the
 * whole object go through Java serialization.
 */
data class OrderSuccessData(
    @SerializedName("animation")
    @Expose
    var animation: AnimationData? = null,
    @SerializedName("title")
    @Expose
    val title: TextData? = null,
    @SerializedName("bg_color")
    @Expose
    var bgColorData: ColorData? = null,
    @SerializedName("secondary_title")
    @Expose
    val secondaryTitle: TextData? = null,
    @SerializedName("secondary_subtitle")
    @Expose
    val secondarySubtitle: TextData? = null,
    @SerializedName("blocker_data")
    @Expose
    val blockerData: String? = null,
    @SerializedName("haptic_feedback")
    @Expose
    val hapticFeedback: Boolean? = null,
    @SerializedName("address_visibility_duration")
    @Expose
    val addressVisibilityDuration: Long? = null,
    @SerializedName("anchor_width")
    @Expose
    var anchorWidth: Double? = null

) : Serializable
