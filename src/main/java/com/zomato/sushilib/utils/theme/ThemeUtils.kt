package com.zomato.sushilib.utils.theme

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

/**
 * Reads theme attributes (colours, fonts) from a context's theme.
 */
object ThemeUtils {

    /**
     * The colour the theme gives [attr]. A colour resource or colour-state-list resource gives
     * its (default) colour; an attribute the theme does not set gives transparent.
     */
    @JvmStatic
    fun getColorFromAttr(attr: Int, context: Context): Int {
        val typedValue = TypedValue()
        if (!context.theme.resolveAttribute(attr, typedValue, true)) {
            return Color.TRANSPARENT
        }
        return if (typedValue.resourceId != 0) {
            ContextCompat.getColor(context, typedValue.resourceId)
        } else {
            typedValue.data
        }
    }

    @JvmStatic
    fun getThemeColor(attr: Int, context: Context): Int = getColorFromAttr(attr, context)

    @JvmStatic
    fun getThemeAttrColor(attr: Int, context: Context): Int = getColorFromAttr(attr, context)

    @JvmStatic
    fun attrColor(attr: Int, context: Context): Int = getColorFromAttr(attr, context)

    @JvmStatic
    fun resolveAttrColor(attr: Int, context: Context): Int = getColorFromAttr(attr, context)

    @JvmStatic
    fun resolveThemeColor(attr: Int, context: Context): Int = getColorFromAttr(attr, context)

    @JvmStatic
    fun resolveColor(attr: Int, context: Context): Int = getColorFromAttr(attr, context)

    @JvmStatic
    fun getColor(attr: Int, context: Context): Int = getColorFromAttr(attr, context)

    @JvmStatic
    fun getColorFromStateListAttr(attr: Int, context: Context): Int = getColorFromAttr(attr, context)

    /**
     * The font the theme gives [attr] (a font resource), or null when the theme sets none.
     */
    @JvmStatic
    fun getTypefaceFromAttr(attr: Int, context: Context): Typeface? {
        val typedValue = TypedValue()
        if (!context.theme.resolveAttribute(attr, typedValue, true) || typedValue.resourceId == 0) {
            return null
        }
        return ResourcesCompat.getFont(context, typedValue.resourceId)
    }

    @JvmStatic
    fun getFontFromAttr(attr: Int, context: Context): Typeface? = getTypefaceFromAttr(attr, context)

    @JvmStatic
    fun getThemeTypeface(attr: Int, context: Context): Typeface? = getTypefaceFromAttr(attr, context)

    @JvmStatic
    fun getThemeAttrFont(attr: Int, context: Context): Typeface? = getTypefaceFromAttr(attr, context)

    /**
     * The context with [themeRes] applied over its theme; 0 gives the context back unchanged.
     */
    @JvmStatic
    fun getThemedContext(themeRes: Int, context: Context): Context =
        if (themeRes == 0) context else ContextThemeWrapper(context, themeRes)
}
