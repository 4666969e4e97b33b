package com.calvizo.calvizoCommonsKit.utils

import android.content.Context
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * Turns server colours into colour data, and colour data into colour ints for a context's theme.
 */
object ColorResolver {

    @JvmStatic
    fun parseColorData(color: String?): ColorData? = com.calvizo.calvizoCommonsKit.utils.parseColorData(color)

    @JvmStatic
    fun getColorData(color: String?): ColorData? = parseColorData(color)

    @JvmStatic
    fun parseColor(color: String?): ColorData? = parseColorData(color)

    @JvmStatic
    fun resolve(color: String?): ColorData? = parseColorData(color)

    /**
     * The colour int of the data in this context; null when the data is null or does not resolve.
     */
    @JvmStatic
    fun resolveColor(context: Context?, colorData: ColorData?): Int? {
        if (context == null || colorData == null) return null
        return ViewUtils2.getColorFromColorData(context, colorData)
    }

    @JvmStatic
    fun resolve(context: Context?, colorData: ColorData?): Int? = resolveColor(context, colorData)
}
