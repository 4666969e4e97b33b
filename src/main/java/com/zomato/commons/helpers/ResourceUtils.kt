/*
 * Static resource reads for colours, strings, drawables, dimensions and theme attributes, all
 * going through the single Context held in context. That field is lateinit, so it must be assigned
 * before any other call; a read before then throws UninitializedPropertyAccessException. Most
 * methods are aliases of a base getter (getColor, getColorFromAttr, getString, getDimension,
 * getDimensionPixelOffset or getDimensionPixelSize), so changes in behaviour belong in those base
 * getters. An unknown resource id surfaces as the platform's Resources.NotFoundException.
 */
package com.zomato.commons.helpers

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

/**
 * Reads resources through the application context that [com.zomato.commons.network.AppContextProvider]
 * stores in [context] at start-up. The one-letter names are the short names that callers use for
 * the common lookups.
 */
@SuppressLint("StaticFieldLeak")
object ResourceUtils {

    /**
     * The JvmName annotations give Java callers context() for the getter and
     * setAppContextValue(...) for the setter. The value assigned here is used by every read in
     * this object.
     */
    @get:JvmName("context")
    @set:JvmName("setAppContextValue")
    lateinit var context: Context

    /**
     * Returns the same object as the context field, and throws until that field is set.
     */
    @JvmStatic
    fun getContext(): Context = context

    @JvmStatic
    val appContext: Context
        get() = context

    @JvmStatic
    val applicationContext: Context
        get() = context

    /**
     * Read fresh on each call, so a newly assigned context is picked up at once.
     */
    @JvmStatic
    val resources: Resources
        get() = context.resources

    @JvmStatic
    fun getDisplayMetrics(): DisplayMetrics = context.resources.displayMetrics

    // Colours

    @JvmStatic
    fun getColor(colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

    /**
     * A null context falls back to the stored one, so callers without a Context of their own can
     * pass null.
     */
    @JvmStatic
    fun getColor(context: Context?, colorRes: Int): Int = ContextCompat.getColor(context ?: this.context, colorRes)

    @JvmStatic
    fun a(colorRes: Int): Int = getColor(colorRes)

    @JvmStatic
    fun getColorFromRes(colorRes: Int): Int = getColor(colorRes)

    @JvmStatic
    fun getColorFromColor(colorRes: Int): Int = getColor(colorRes)

    @JvmStatic
    fun getColorInt(colorRes: Int): Int = getColor(colorRes)

    /**
     * A new ColorDrawable is built on each call, so a caller can change it without affecting other
     * callers.
     */
    @JvmStatic
    fun getColorDrawable(colorRes: Int): ColorDrawable = ColorDrawable(getColor(colorRes))

    /**
     * The colour with its alpha set to [alpha] (0 to 1) of full opacity.
     */
    @JvmStatic
    fun getColorWithAlpha(alpha: Float, colorRes: Int): Int {
        val color = getColor(colorRes)
        // Truncation means 0.5f gives 127 and 1f gives 255. The colour's own alpha is dropped;
        // only its red, green and blue carry over.
        return Color.argb((alpha * 255).toInt(), Color.red(color), Color.green(color), Color.blue(color))
    }

    /**
     * Color.parseColor throws IllegalArgumentException for text it cannot read.
     */
    @JvmStatic
    fun parseColor(color: String): Int = Color.parseColor(color)

    /**
     * The colour that the app theme gives the attribute [attr]; a colour-state-list attribute gives
     * its default colour.
     */
    @JvmStatic
    fun getColorFromAttr(attr: Int): Int {
        val typedValue = TypedValue()
        // If the theme lacks the attribute, typedValue keeps its defaults and the method returns
        // 0.
        context.theme.resolveAttribute(attr, typedValue, true)
        // With resolveRefs true, an attribute that points at a colour resource leaves a non-zero
        // resourceId, and the colour is loaded through getColor. A colour state list therefore
        // resolves to its default colour. Otherwise data holds a literal colour value.
        return if (typedValue.resourceId != 0) getColor(typedValue.resourceId) else typedValue.data
    }

    @JvmStatic
    fun c(attr: Int): Int = getColorFromAttr(attr)

    @JvmStatic
    fun getThemeColor(attr: Int): Int = getColorFromAttr(attr)

    @JvmStatic
    fun getAttrColor(attr: Int): Int = getColorFromAttr(attr)

    @JvmStatic
    fun resolveColorAttr(attr: Int): Int = getColorFromAttr(attr)

    // Strings

    @JvmStatic
    fun getString(stringRes: Int): String = context.getString(stringRes)

    /**
     * formatArgs fill the resource's placeholders by String.format rules, and a missing or
     * mismatched argument throws at format time.
     */
    @JvmStatic
    fun getString(stringRes: Int, vararg formatArgs: Any?): String = context.getString(stringRes, *formatArgs)

    @JvmStatic
    fun m(stringRes: Int): String = getString(stringRes)

    @JvmStatic
    fun resolveString(stringRes: Int): String = getString(stringRes)

    @JvmStatic
    fun getFormattedString(stringRes: Int, vararg formatArgs: Any?): String = getString(stringRes, *formatArgs)

    @JvmStatic
    fun o(stringRes: Int, vararg formatArgs: Any?): String = getString(stringRes, *formatArgs)

    @JvmStatic
    fun n(stringRes: Int, vararg formatArgs: Any?): String = getString(stringRes, *formatArgs)

    @JvmStatic
    fun getStringWithArgs(stringRes: Int, vararg formatArgs: Any?): String = getString(stringRes, *formatArgs)

    @JvmStatic
    fun getStringWithNumbers(stringRes: Int, vararg numbers: Any?): String = getString(stringRes, *numbers)

    /**
     * The argument is passed as one vararg element, so a null arg prints as "null" in a %s
     * placeholder.
     */
    @JvmStatic
    fun getStringWithArg(stringRes: Int, arg: Any?): String = getString(stringRes, arg)

    @JvmStatic
    fun getStringWithNumber(stringRes: Int, number: Int): String = getString(stringRes, number)

    @JvmStatic
    fun getStringWithInt(stringRes: Int, number: Int): String = getString(stringRes, number)

    @JvmStatic
    fun getStringWithCount(stringRes: Int, count: Int): String = getString(stringRes, count)

    @JvmStatic
    fun getStringWithLong(stringRes: Int, number: Long): String = getString(stringRes, number)

    @JvmStatic
    fun getStringWithText(stringRes: Int, text: String?): String = getString(stringRes, text)

    // Drawables

    @JvmStatic
    fun getDrawable(drawableRes: Int): Drawable = context.resources.getDrawable(drawableRes, context.theme)

    /**
     * Uses the stored context's theme, so themed attributes inside the drawable resolve against
     * that context's theme.
     */
    @JvmStatic
    fun k(drawableRes: Int): Drawable = getDrawable(drawableRes)

    // Dimensions as float pixels

    @JvmStatic
    fun getDimension(dimenRes: Int): Float = context.resources.getDimension(dimenRes)

    /**
     * Float pixels, unrounded; at density 2.75, 10dp gives 27.5f.
     */
    @JvmStatic
    fun f(dimenRes: Int): Float = getDimension(dimenRes)

    @JvmStatic
    fun getDimensionFloat(dimenRes: Int): Float = getDimension(dimenRes)

    @JvmStatic
    fun getDimenFloat(dimenRes: Int): Float = getDimension(dimenRes)

    @JvmStatic
    fun getDimenAsFloat(dimenRes: Int): Float = getDimension(dimenRes)

    /**
     * The dimension in scaled pixels (sp), for text sizes set with COMPLEX_UNIT_SP.
     */
    @JvmStatic
    fun getDimensionInSp(dimenRes: Int): Float = getDimension(dimenRes) / context.resources.displayMetrics.scaledDensity

    /**
     * A dimension resource that holds a plain float (such as letter spacing).
     */
    @JvmStatic
    fun getFloat(dimenRes: Int): Float = ResourcesCompat.getFloat(context.resources, dimenRes)

    /**
     * Same as getFloat: the resource must be a float-typed dimen, not a dp or sp value.
     */
    @JvmStatic
    fun getFloatFromDimen(dimenRes: Int): Float = getFloat(dimenRes)

    // Dimensions as int pixels

    @JvmStatic
    fun getDimensionPixelOffset(dimenRes: Int): Int = context.resources.getDimensionPixelOffset(dimenRes)

    /**
     * Size rounds to nearest and keeps a non-zero value at least 1 pixel, while
     * getDimensionPixelOffset truncates. At density 2.75, 10dp gives 28 here and 27 from the
     * offset form.
     */
    @JvmStatic
    fun getDimensionPixelSize(dimenRes: Int): Int = context.resources.getDimensionPixelSize(dimenRes)

    /**
     * Truncating offset form, as are g and most aliases below; only i and the last four route to
     * getDimensionPixelSize.
     */
    @JvmStatic
    fun h(dimenRes: Int): Int = getDimensionPixelOffset(dimenRes)

    @JvmStatic
    fun g(dimenRes: Int): Int = getDimensionPixelOffset(dimenRes)

    @JvmStatic
    fun i(dimenRes: Int): Int = getDimensionPixelSize(dimenRes)

    @JvmStatic
    fun getDimensionPixelOffsetOrNull(dimenRes: Int): Int? = getDimensionPixelOffset(dimenRes)

    @JvmStatic
    fun getDimenPixelOffset(dimenRes: Int): Int = getDimensionPixelOffset(dimenRes)

    @JvmStatic
    fun getDimenOffset(dimenRes: Int): Int = getDimensionPixelOffset(dimenRes)

    @JvmStatic
    fun getDimen(dimenRes: Int): Int = getDimensionPixelOffset(dimenRes)

    @JvmStatic
    fun getDimens(dimenRes: Int): Int = getDimensionPixelOffset(dimenRes)

    @JvmStatic
    fun getDimensionPx(dimenRes: Int): Int = getDimensionPixelOffset(dimenRes)

    @JvmStatic
    fun getDimenPx(dimenRes: Int): Int = getDimensionPixelOffset(dimenRes)

    @JvmStatic
    fun getDimenPixel(dimenRes: Int): Int = getDimensionPixelOffset(dimenRes)

    @JvmStatic
    fun getDimenPixels(dimenRes: Int): Int = getDimensionPixelOffset(dimenRes)

    /**
     * Takes a dimension resource id, not a dp number, and returns its truncated pixel value.
     */
    @JvmStatic
    fun dpToPx(dimenRes: Int): Int = getDimensionPixelOffset(dimenRes)

    @JvmStatic
    fun dpToPxInt(dimenRes: Int): Int = getDimensionPixelOffset(dimenRes)

    @JvmStatic
    fun getDimensionSizeFromIdAsDpInt(dimenRes: Int): Int = getDimensionPixelOffset(dimenRes)

    @JvmStatic
    fun getScaledDimension(dimenRes: Int): Int = getDimensionPixelOffset(dimenRes)

    @JvmStatic
    fun getDimenPixelSize(dimenRes: Int): Int = getDimensionPixelSize(dimenRes)

    @JvmStatic
    fun getPixelSize(dimenRes: Int): Int = getDimensionPixelSize(dimenRes)

    @JvmStatic
    fun getDimenPixelStroke(dimenRes: Int): Int = getDimensionPixelSize(dimenRes)

    /**
     * Rounded form, the same result as getDimensionPixelSize.
     */
    @JvmStatic
    fun getDimensionPixelSizeInteger(dimenRes: Int): Int = getDimensionPixelSize(dimenRes)
}
