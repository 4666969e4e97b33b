/*
 * Holds a colour parsed from JSON. It has a type and a tint for the normal look, dark_type and
 * dark_tint for dark mode, and an alpha.
 */
package com.zomato.ui.atomiclib.data

import java.io.Serializable

/**
 * Each parameter has a default, so absent keys stay null, and alpha defaults to 0.0 here where
 * ColorData uses 1.0.
 */
data class ColorWithAlphaData(
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("type")
    var type: String? = null,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("tint")
    var tint: String? = null,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("alpha")
    var alpha: Double? = 0.0,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("dark_type")
    var darkType: String? = null,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("dark_tint")
    var darkTint: String? = null

) : Serializable
