package com.zomato.ui.atomiclib.data.config

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Margins and paddings of a view, each a dimension resource id (0 for none), with the gravity of
 * its content and its own layout gravity (0 for none) and optional size resources.
 */
open class LayoutConfigData @JvmOverloads constructor(
    @SerializedName("margin_start") @Expose var marginStart: Int = 0,
    @SerializedName("margin_end") @Expose var marginEnd: Int = 0,
    @SerializedName("margin_top") @Expose var marginTop: Int = 0,
    @SerializedName("margin_bottom") @Expose var marginBottom: Int = 0,
    @SerializedName("padding_start") @Expose var paddingStart: Int = 0,
    @SerializedName("padding_end") @Expose var paddingEnd: Int = 0,
    @SerializedName("padding_top") @Expose var paddingTop: Int = 0,
    @SerializedName("padding_bottom") @Expose var paddingBottom: Int = 0,
    @SerializedName("gravity") @Expose var gravity: Int = 0,
    @SerializedName("layout_gravity") @Expose var layoutGravity: Int = 0,
    @SerializedName("width") @Expose var width: Int = 0,
    @SerializedName("height") @Expose var height: Int = 0,
) : Serializable
