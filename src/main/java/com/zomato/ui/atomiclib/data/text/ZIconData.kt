package com.zomato.ui.atomiclib.data.text

import android.content.Context
import android.text.TextUtils
import com.zomato.ui.atomiclib.data.IconData
import java.io.Serializable

/**
 * An icon-font icon ready for a view: its code (empty for none), its color and its size and count
 * as the server gave them.
 */
class ZIconData(
    val icon: String = "",
    private val colorData: ZColorData = ZColorData(),
    @get:JvmName("iconSize")
    val size: Int? = null,
    val iconCount: Int? = null,
) : Serializable {

    fun getSize(): Int? = size

    /** True when there is an icon code to show. */
    fun isNotEmpty(): Boolean = icon.isNotEmpty()

    fun getColor(context: Context): Int = colorData.getColor(context)

    /** The icon's color, or defaultColor (a color int) when neither data nor resources give one. */
    fun getColor(context: Context, defaultColor: Int): Int = colorData.getColor(context, defaultColor)

    companion object {
        /**
         * The icon of iconData, or iconStartIcon when iconData has no code. Its color is the data's
         * color, else the iconStartPrimary resource, else iconStartSecondary.
         */
        @JvmStatic
        @JvmOverloads
        fun create(
            iconData: IconData? = null,
            iconStartIcon: String = "",
            iconStartPrimary: Int = Int.MIN_VALUE,
            iconStartSecondary: Int = Int.MIN_VALUE,
            defSize: Int? = null,
        ): ZIconData {
            val code = iconData?.code
            return ZIconData(
                icon = if (!TextUtils.isEmpty(code)) code.orEmpty() else iconStartIcon,
                colorData = ZColorData.create(iconStartPrimary, iconStartSecondary, iconData?.color),
                size = iconData?.size ?: defSize,
                iconCount = iconData?.count,
            )
        }

        /** The icon of iconData in its own color, else the color resource; size is in pixels. */
        @JvmStatic
        fun create(iconData: IconData?, color: Int, size: Int? = null): ZIconData =
            create(iconData, iconStartPrimary = color, defSize = size)

        /** Like create, with defaultColor used when iconData carries no color. */
        @JvmStatic
        fun create(iconData: IconData?, defaultColor: Int): ZIconData =
            create(iconData, iconStartPrimary = defaultColor)

        @JvmStatic
        fun fromIconData(iconData: IconData?, colorRes: Int = Int.MIN_VALUE, dimensions: Int? = null): ZIconData =
            create(iconData, iconStartPrimary = colorRes, defSize = dimensions)
    }
}
