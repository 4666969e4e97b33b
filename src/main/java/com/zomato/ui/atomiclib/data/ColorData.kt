package com.zomato.ui.atomiclib.data

import android.content.Context
import com.zomato.ui.atomiclib.utils.ViewUtils2
import java.io.Serializable

/**
 * Gson model: every field is nullable, and Gson bypasses Kotlin defaults when no no-arg
 * constructor exists, so transparency 0.0 and alpha 1.0 may arrive as null; readers must handle
 * null.
 */
data class ColorData(
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("type")
    var type: String? = null,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("tint")
    var tint: String? = null,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("dark_type")
    var darkType: String? = null,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("dark_tint")
    var darkTint: String? = null,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("transparency")
    var transparency: Double? = 0.0,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("alpha")
    var alpha: Double? = 1.0

) : Serializable {
    /** A palette colour by name and shade, e.g. color "grey" with shade "500". */
    constructor(color: String?, shade: String?) : this(type = color, tint = shade)

    /** A colour int, kept as its "#AARRGGBB" hex in type. */
    constructor(color: Int) : this(type = String.format("#%08X", color))

    /** This colour resolved against context's palette, or null when it names none. */
    fun getColor(context: Context?): Int? = ViewUtils2.getColorOrNull(context, this)
}
