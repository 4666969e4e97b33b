/*
 * Records which corners of a shape are rounded, with one flag per corner and an all flag, and the
 * radius to use.
 */
package com.zomato.ui.atomiclib.data

import java.io.Serializable

/**
 * Only isRounded defaults to false, and the corner flags default to null, so an absent key stays
 * apart from an explicit false. Two instances are equal when all six fields match.
 */
data class CornerRadiusData(
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("top_left")
    val isTopLeft: Boolean? = null,
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("top_right")
    val isTopRight: Boolean? = null,
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("bottom_right")
    val isBottomRight: Boolean? = null,
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("bottom_left")
    val isBottomLeft: Boolean? = null,
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("all")
    val isRounded: Boolean? = false,
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("corner_radius")
    var cornerRadius: Int? = null
) : Serializable
