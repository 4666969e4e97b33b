package com.zomato.sushilib.utils.color

import android.content.Context

/**
 * Builds a palette colour from its name ([colorType], such as "red" or "theme") and shade
 * ([tint], such as 500); see [ColorPalette].
 */
class ColorBuilder(val context: Context) {

    var colorType: String = "red"

    var tint: Int = 500

    fun build(): Int = ColorPalette(context, colorType, tint).resolveColor()
}
