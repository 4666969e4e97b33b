package com.zomato.ui.atomiclib.data.text

import android.content.Context
import android.util.TypedValue
import androidx.core.content.ContextCompat
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import java.io.Serializable

/**
 * A color ready for a view: the server's ColorData first, then a color resource (or theme
 * attribute) given in code, then a fallback resource. Int.MIN_VALUE or 0 mean "no resource".
 */
class ZColorData(
    val colorData: ColorData? = null,
    val colorRes: Int = Int.MIN_VALUE,
    val fallbackColorRes: Int = Int.MIN_VALUE,
) : Serializable {

    /** The resolved color, or transparent when nothing resolves. */
    fun getColor(context: Context): Int = getColor(context, 0)

    /** The resolved color, or defaultColor (a color int) when nothing resolves. */
    fun getColor(context: Context, defaultColor: Int): Int {
        return ViewUtils2.getColorFromData(context, colorData)
            ?: resolveRes(context, colorRes)
            ?: resolveRes(context, fallbackColorRes)
            ?: defaultColor
    }

    companion object {
        private fun isValidRes(res: Int): Boolean = res != Int.MIN_VALUE && res != 0

        /** A theme attribute resolves through the context's theme, anything else as a color. */
        private fun resolveRes(context: Context, res: Int): Int? {
            if (!isValidRes(res)) return null
            return try {
                if (context.resources.getResourceTypeName(res) == "attr") {
                    val value = TypedValue()
                    if (context.theme.resolveAttribute(res, value, true)) {
                        if (value.resourceId != 0) ContextCompat.getColor(context, value.resourceId) else value.data
                    } else {
                        null
                    }
                } else {
                    ContextCompat.getColor(context, res)
                }
            } catch (e: Exception) {
                null
            }
        }

        @JvmStatic
        @JvmOverloads
        fun create(colorData: ColorData?, colorRes: Int = Int.MIN_VALUE, defaultColorRes: Int = Int.MIN_VALUE): ZColorData =
            ZColorData(colorData, colorRes, defaultColorRes)

        @JvmStatic
        fun create(colorRes: Int, fallbackColorRes: Int, colorData: ColorData?): ZColorData =
            ZColorData(colorData, colorRes, fallbackColorRes)

        /** The color of colorData, else the colorRes resource or theme attribute, else fallbackColorRes. */
        @JvmStatic
        fun resolveWithBaseColorAndThemeColor(colorRes: Int, fallbackColorRes: Int, colorData: ColorData?): ZColorData =
            ZColorData(colorData, colorRes, fallbackColorRes)

        @JvmStatic
        fun fromColorData(colorData: ColorData?): ZColorData = ZColorData(colorData)

        @JvmStatic
        fun createFromColorData(colorData: ColorData?): ZColorData = ZColorData(colorData)
    }
}
