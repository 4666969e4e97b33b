/*
 * Gives Java and Kotlin callers one static object for view binding, dp conversion, colours, image
 * loading, icons, margins and rounded backgrounds, and most members pass their arguments straight
 * to ViewUtils2. It keeps no state, so call order and null handling are whatever ViewUtils2 does.
 * Two members adapt their arguments instead: createStyledString calls createIconSequence with
 * false and with empty arrays when icon colours or sizes are null, and applyDimensions calls
 * applyCornerRadius. Each result type is inferred from the ViewUtils2 call, so a change there
 * changes these signatures too.
 */
package com.zomato.ui.atomiclib.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.sushilib.utils.color.ColorPalette
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.markdown.MarkdownParser
import com.zomato.zimageloader.ZImageLoader
import kotlin.math.roundToInt

/**
 * Another entry point of the view helpers; each member does the same as the ViewUtils2 member of
 * the same name.
 */
object AtomicViewUtils {

    // region same as ViewUtils2

    @JvmStatic
    fun applyLayoutConfig(view: View?, config: LayoutConfigData?) = ViewUtils2.applyLayoutConfig(view, config)

    @JvmStatic
    @JvmOverloads
    fun applyMargins(view: View?, left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) = ViewUtils2.applyMargins(view, left, top, right, bottom)

    /**
     * The two applySpacing overloads take their arguments in different orders, (spacing, type,
     * view) here and (view, spacing) below, so the type of the first argument picks one.
     */
    @JvmStatic
    fun applySpacing(spacing: Number, type: Int, view: View?) = ViewUtils2.applySpacing(spacing, type, view)

    @JvmStatic
    fun applySpacing(view: View?, spacing: Int) = ViewUtils2.applySpacing(view, spacing)

    /**
     * ZSeparator and SnippetConfigSeparator are written fully qualified because they are not
     * imported; Java gets forms that end after data or after defaultColorRes.
     */
    @JvmStatic
    @JvmOverloads
    fun bindSeparator(view: com.zomato.ui.atomiclib.atom.ZSeparator?, data: com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator?, defaultColorRes: Int? = null, defaultsMask: Int = 0) = ViewUtils2.bindSeparator(view, data, defaultColorRes, defaultsMask)

    @JvmStatic
    fun bindTextOrHide(textView: TextView?, data: ZTextData?) = ViewUtils2.bindTextOrHide(textView, data)

    /**
     * The default context is read from AtomicLibGlobals at each call, so the one-argument form
     * needs that global to be set before use.
     */
    @JvmStatic
    @JvmOverloads
    fun dimenToPixels(dimenRes: Int, context: Context = AtomicLibGlobals.context) = ViewUtils2.dimenToPixels(dimenRes, context)

    /**
     * Kotlin picks a dpToPx overload by the argument's static type: dpToPx(8) comes here,
     * dpToPx(8f) goes to the Float form and dpToPx(8.0) to the Double form.
     */
    @JvmStatic
    fun dpToPx(dp: Int) = ViewUtils2.dpToPx(dp)

    @JvmStatic
    fun dpToPx(dp: Float) = ViewUtils2.dpToPx(dp)

    @JvmStatic
    fun dpToPx(dp: Double) = ViewUtils2.dpToPx(dp)

    /**
     * Only Int and Float have a form that takes a context, so a Double must be converted first
     * when a context is passed.
     */
    @JvmStatic
    fun dpToPx(dp: Int, context: Context?) = ViewUtils2.dpToPx(dp, context)

    @JvmStatic
    fun dpToPx(dp: Float, context: Context?) = ViewUtils2.dpToPx(dp, context)

    /**
     * As with dpToPx, the truncated form exists only for Int and Float input.
     */
    @JvmStatic
    fun dpToPxTruncated(dp: Int) = ViewUtils2.dpToPxTruncated(dp)

    @JvmStatic
    fun dpToPxTruncated(dp: Float) = ViewUtils2.dpToPxTruncated(dp)

    @JvmStatic
    fun getActivityFromContext(context: Context?) = ViewUtils2.getActivityFromContext(context)

    @JvmStatic
    fun getColor(context: Context?, colorData: ColorData?) = ViewUtils2.getColor(context, colorData)

    @JvmStatic
    fun getColorFromData(context: Context?, colorData: ColorData?) = ViewUtils2.getColorFromData(context, colorData)

    /**
     * Both getThemeColor forms need a non-null Context, unlike getColor and getColorFromData
     * above.
     */
    @JvmStatic
    fun getThemeColor(attr: Int, context: Context) = ViewUtils2.getThemeColor(attr, context)

    @JvmStatic
    fun getThemeColor(context: Context) = ViewUtils2.getThemeColor(context)

    /**
     * Java gets forms from (imageView, imageData) upward, with a null callback, a null aspect
     * ratio and defaultsMask 0 filling the rest.
     */
    @JvmStatic
    @JvmOverloads
    fun loadImage(imageView: ImageView?, imageData: ImageData?, onCompletion: ZImageLoader.ImageLoadCallback? = null, aspectRatio: Float? = null, defaultsMask: Int = 0) = ViewUtils2.loadImage(imageView, imageData, onCompletion, aspectRatio, defaultsMask)

    /**
     * This form takes ZImageData and needs aspectRatio given explicitly; the form above, which has
     * defaults, takes ImageData.
     */
    @JvmStatic
    fun loadImage(imageView: ImageView?, imageData: ZImageData?, aspectRatio: Float?) = ViewUtils2.loadImage(imageView, imageData, aspectRatio)

    @JvmStatic
    @JvmOverloads
    fun loadZImage(image: ImageView?, imageData: ZImageData?, aspectRatio: Float? = null) = ViewUtils2.loadZImage(image, imageData, aspectRatio)

    @JvmStatic
    fun resolveColorWithTransparency(context: Context?, colorData: ColorData?) = ViewUtils2.resolveColorWithTransparency(context, colorData)

    /** The text with the prefix icon before and the suffix icon after it, in the icon font with the given colours and sizes (prefix icon's first). */
    @JvmStatic
    fun createStyledString(context: Context, text: CharSequence?, textColor: Int, suffixIcon: String?, prefixIcon: String?, textSize: Float, iconColors: IntArray?, iconSizes: FloatArray?): CharSequence =
        ViewUtils2.createIconSequence(context, text, textColor, suffixIcon, prefixIcon, textSize, false, iconColors ?: intArrayOf(), iconSizes ?: floatArrayOf())

    /**
     * cornerRadius and strokeWidth are typed Number, so an Int or a Float passes, for example 12
     * or 12.5f.
     */
    @JvmStatic
    @JvmOverloads
    fun setBackgroundWithStrokeDefaults(view: View?, solidColor: Int, cornerRadius: Number, strokeColor: Int, strokeWidth: Number, drawable: GradientDrawable? = null) = ViewUtils2.setBackgroundWithStrokeDefaults(view, solidColor, cornerRadius, strokeColor, strokeWidth, drawable)

    @JvmStatic
    @JvmOverloads
    fun setIconColor(view: TextView?, color: Int, pressedColor: Int? = null, disabledColor: Int? = null) = ViewUtils2.setIconColor(view, color, pressedColor, disabledColor)

    /**
     * emptyVisibility defaults to View.GONE and is passed on as given.
     */
    @JvmStatic
    @JvmOverloads
    fun setIconData(view: ZIconFontTextView?, data: ZIconData?, emptyVisibility: Int = View.GONE, colorCode: Int? = null) = ViewUtils2.setIconData(view, data, emptyVisibility, colorCode)

    @JvmStatic
    fun setLayoutGravity(gravity: Int, view: View?) = ViewUtils2.setLayoutGravity(gravity, view)

    /**
     * Java callers pass dataProvider as a kotlin.jvm.functions.Function0.
     */
    @JvmStatic
    fun setLazyTrackedClickListener(view: View?, dataProvider: () -> Any?, listener: View.OnClickListener?) = ViewUtils2.setLazyTrackedClickListener(view, dataProvider, listener)

    /**
     * In Kotlin, setMargins(view, 8) resolves to the single-margin overload below and not to a
     * start-only call here; Java does the same, because int matches before Integer.
     */
    @JvmStatic
    @JvmOverloads
    fun setMargins(view: View?, startMargin: Int? = null, topMargin: Int? = null, endMargin: Int? = null, bottomMargin: Int? = null) = ViewUtils2.setMargins(view, startMargin, topMargin, endMargin, bottomMargin)

    @JvmStatic
    fun setMargins(view: View?, margin: Int) = ViewUtils2.setMargins(view, margin)

    /**
     * The seven setRoundedBackground overloads are told apart by parameter types and order:
     * setRoundedBackground(8f, 0f, color, view) takes the Float top/bottom form, and (8, 0, color,
     * view) takes the Int form.
     */
    @JvmStatic
    fun setRoundedBackground(radius: Float, color: Int, view: View?) = ViewUtils2.setRoundedBackground(radius, color, view)

    @JvmStatic
    fun setRoundedBackground(color: Int, view: View?, radii: FloatArray) = ViewUtils2.setRoundedBackground(color, view, radii)

    @JvmStatic
    fun setRoundedBackground(topRadius: Float, bottomRadius: Float, color: Int, view: View?) = ViewUtils2.setRoundedBackground(topRadius, bottomRadius, color, view)

    @JvmStatic
    fun setRoundedBackground(topRadius: Int, bottomRadius: Int, color: Int, view: View?) = ViewUtils2.setRoundedBackground(topRadius, bottomRadius, color, view)

    @JvmStatic
    @JvmOverloads
    fun setRoundedBackground(container: View?, bgColor: Int, cornerRadius: Float, borderColor: Int, strokeWidth: Int, drawable: GradientDrawable? = null) = ViewUtils2.setRoundedBackground(container, bgColor, cornerRadius, borderColor, strokeWidth, drawable)

    @JvmStatic
    @JvmOverloads
    fun setRoundedBackground(container: View?, bgColor: Int, cornerRadii: FloatArray, borderColor: Int, strokeWidth: Int, drawable: GradientDrawable? = null) = ViewUtils2.setRoundedBackground(container, bgColor, cornerRadii, borderColor, strokeWidth, drawable)

    /**
     * Takes the colour and the view, then an x and a y radius for each corner in the order
     * top-left, top-right, bottom-right, bottom-left.
     */
    @JvmStatic
    fun setRoundedBackground(color: Int, view: View?, topLeft: Float, topLeftY: Float, topRight: Float, topRightY: Float, bottomRight: Float, bottomRightY: Float, bottomLeft: Float, bottomLeftY: Float) = ViewUtils2.setRoundedBackground(color, view, topLeft, topLeftY, topRight, topRightY, bottomRight, bottomRightY, bottomLeft, bottomLeftY)

    /**
     * Java forms fill the omitted trailing values with View.GONE, false, null, null and a
     * defaultsMask of 0.
     */
    @JvmStatic
    @JvmOverloads
    fun setTextData(view: TextView?, data: ZTextData?, emptyVisibility: Int? = View.GONE, isClickable: Boolean? = false, markdownVersion: Int? = null, textColor: Int? = null, defaultsMask: Int = 0) = ViewUtils2.setTextData(view, data, emptyVisibility, isClickable, markdownVersion, textColor, defaultsMask)

    // endregion same as ViewUtils2

    // region AtomicViewUtils only

    /** Rounds view's corners by cornerRadius (px); backgroundType picks the corners (0 all). */
    @JvmStatic
    fun applyDimensions(cornerRadius: Float, backgroundType: Int, view: View?) = ViewUtils2.applyCornerRadius(cornerRadius, backgroundType, view)
    // endregion AtomicViewUtils only
}
