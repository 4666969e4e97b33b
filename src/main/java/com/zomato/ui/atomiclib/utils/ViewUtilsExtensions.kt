/*
 * Adds extension functions to views, text and image views, numbers and contexts for styling,
 * sizing and binding UI data. @file:JvmName compiles them into static methods of
 * ViewUtilsExtensions, the class name Java callers use. Most members are one-line forwards to
 * ViewUtils2. @JvmOverloads on many of them gives Java one overload per trailing default; forwards
 * with defaults but without it must be called from Java with every argument. The rest build
 * GradientDrawable and StateListDrawable backgrounds, layout params, relative padding, scale types
 * and system-bar insets here. Nothing is kept between calls, and each of these local functions
 * with a nullable receiver does nothing for null.
 */
@file:JvmName("ViewUtilsExtensions")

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
 * Extension forms of ViewUtils2 functions: the receiver is the first argument of the
 * ViewUtils2 function of the same name.
 */
fun Float.applyCornerRadius(backgroundType: Int, view: View?) = ViewUtils2.applyCornerRadius(this, backgroundType, view)

/**
 * Unlike the Float-receiver form above, the view is the receiver and no background type is passed.
 * A null view is handed to ViewUtils2 as it is.
 */
fun View?.applyCornerRadius(cornerRadius: Float) = ViewUtils2.applyCornerRadius(this, cornerRadius)

/**
 * Java callers get forms without fallbackResId and without the orientation, which defaults to
 * LEFT_RIGHT. A call whose second argument is a GradientDrawable.Orientation and whose third is an
 * Int resolves to the three-argument overload below instead.
 */
@JvmOverloads
fun View?.applyGradientBackground(gradientData: GradientColorData?, fallbackResId: Int? = null, defaultGradientOrientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT) = ViewUtils2.applyGradientBackground(this, gradientData, fallbackResId, defaultGradientOrientation)

/** The gradient in the given orientation as the background, its corners rounded to the cornerRadius dimen. */
fun View?.applyGradientBackground(gradientData: GradientColorData?, orientation: GradientDrawable.Orientation, cornerRadius: Int) {
    // For a null view or null data the call returns before anything is set, so the previous
    // background stays in place.
    if (this == null || gradientData == null) return
    // cornerRadius is a dimension resource id, not a radius. getDimension turns it into unrounded
    // pixels: an 8dp dimen at density 2.75 gives 22.0. An id that is not a dimension makes
    // getDimension throw Resources.NotFoundException.
    val radius = resources.getDimension(cornerRadius)
    // Inside apply, the explicit this.cornerRadius names the drawable's property. Written bare,
    // the name would resolve to the Int parameter, a val that cannot be assigned.
    background = gradientData.getLinearGradientColorDrawable(context, orientation = orientation).apply { this.cornerRadius = radius }
}

/**
 * Java callers also get a one-argument form with no tint. A null tintColor reaches ViewUtils2
 * unchanged.
 */
@JvmOverloads
fun ZIconFontTextView?.applyIconData(data: ZIconData?, tintColor: Int? = null) = ViewUtils2.applyIconData(this, data, tintColor)

fun ImageView?.applyImageData(imageData: ImageData?) = ViewUtils2.applyImageData(this, imageData)

fun ImageView?.applyImageFilter(imageFilter: com.zomato.ui.atomiclib.data.image.ImageFilter?) = ViewUtils2.applyImageFilter(this, imageFilter)

fun ImageView?.applyImageSize(imageData: ImageData?, widthRes: Int, heightRes: Int) = ViewUtils2.applyImageSize(this, imageData, widthRes, heightRes)

fun View?.applyLayoutConfig(config: LayoutConfigData?) = ViewUtils2.applyLayoutConfig(this, config)

fun View?.applyLayoutConfigMargin(config: LayoutConfigData?) = ViewUtils2.applyLayoutConfigMargin(this, config)

fun View?.applyLayoutConfigMargins(config: LayoutConfigData?) = ViewUtils2.applyLayoutConfigMargins(this, config)

fun View?.applyLayoutConfigPadding(config: LayoutConfigData?) = ViewUtils2.applyLayoutConfigPadding(this, config)

fun View?.applyMarginConfig(config: com.zomato.ui.atomiclib.data.MarginConfigData?) = ViewUtils2.applyMarginConfig(this, config)

/**
 * Every side defaults to null, so a Kotlin caller can name only the sides it wants, as in
 * applyMargins(top = 8). What a null side means is up to ViewUtils2.applyMargins.
 */
@JvmOverloads
fun View?.applyMargins(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) = ViewUtils2.applyMargins(this, left, top, right, bottom)

/**
 * Takes its sides as start/top/end/bottom rather than left/top/right/bottom, and passes them to
 * ViewUtils2 in that order.
 */
@JvmOverloads
fun View?.applyMarginsWithDefaults(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) = ViewUtils2.applyMarginsWithDefaults(this, start, top, end, bottom)

fun View?.applyPadding(padding: Int) = ViewUtils2.applyPadding(this, padding)

/**
 * Here the spacing value is the receiver and the view comes last, the reverse of the View-receiver
 * applySpacing below.
 */
fun Number.applySpacing(type: Int, view: View?) = ViewUtils2.applySpacing(this, type, view)

fun View?.applySpacing(spacing: Int) = ViewUtils2.applySpacing(this, spacing)

fun TextView?.applyTextData(data: ZTextData?) = ViewUtils2.applyTextData(this, data)

fun TextView?.applyZTextData(data: ZTextData?) = ViewUtils2.applyZTextData(this, data)

fun com.zomato.ui.atomiclib.atom.ZSeparator?.bindData(data: com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator?) = ViewUtils2.bindData(this, data)

/**
 * Applies the click flags of clickable snippet data to the snippet's own view, last in setData:
 * the press (state list) animation is dropped when the data sets shouldRemoveStateListAnimator.
 */
fun View?.bindData(data: com.zomato.ui.atomiclib.data.interfaces.HasClickActions?) {
    // Nothing happens for a null view or null data.
    if (this == null || data == null) return
    // Nulling the state list animator drops the press animation. A false flag leaves whatever
    // animator the view has; it does not restore one, so a recycled view that had it removed stays
    // without it.
    if (data.shouldRemoveStateListAnimator) this.stateListAnimator = null
}

/**
 * emptyVisibility defaults to View.GONE, placeholderColor to null and defaultsMask to 0. Java
 * callers get a shorter form for each trailing default.
 */
@JvmOverloads
fun TextView?.bindIconData(iconData: IconData?, emptyVisibility: Int = View.GONE, placeholderColor: Int? = null, defaultsMask: Int = 0) = ViewUtils2.bindIconData(this, iconData, emptyVisibility, placeholderColor, defaultsMask)

fun ZIconFontTextView?.bindIconTextDefault(data: ZIconData?) = ViewUtils2.bindIconTextDefault(this, data)

@JvmOverloads
fun ImageView?.bindImage(imageData: ZImageData?, aspectRatio: Float? = null) = ViewUtils2.bindImage(this, imageData, aspectRatio)

fun ImageView?.bindImage(imageData: ImageData?) = ViewUtils2.bindImage(this, imageData)

fun TextView?.bindMarkdownText(data: ZTextData?) = ViewUtils2.bindMarkdownText(this, data)

/**
 * Defaults: no dummy text, one dummy line, markdown on and no maxLines limit. Every value is
 * forwarded unchanged.
 */
@JvmOverloads
fun TextView?.bindMarkdownTextWithDefaults(data: ZTextData?, addDummyDataIfNullText: Boolean = false, dummyTextLines: Int = 1, isMarkdown: Boolean = true, maxLines: Int? = null) = ViewUtils2.bindMarkdownTextWithDefaults(this, data, addDummyDataIfNullText, dummyTextLines, isMarkdown, maxLines)

@JvmOverloads
fun com.zomato.ui.atomiclib.atom.ZSeparator?.bindSeparator(data: com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator?, defaultColorRes: Int? = null, defaultsMask: Int = 0) = ViewUtils2.bindSeparator(this, data, defaultColorRes, defaultsMask)

fun TextView?.bindText(text: CharSequence?) = ViewUtils2.bindText(this, text)

@JvmOverloads
fun TextView?.bindTextData(textData: ZTextData?, visibilityIfEmpty: Int = View.GONE, defaultText: CharSequence? = null) = ViewUtils2.bindTextData(this, textData, visibilityIfEmpty, defaultText)

/**
 * Takes the plain TextData with the same defaults as the ZTextData overload above, and forwards it
 * without conversion. By contrast, setTextData(TextData) further down first wraps it with
 * ZTextData.create.
 */
@JvmOverloads
fun TextView?.bindTextData(textData: com.zomato.ui.atomiclib.data.text.TextData?, visibilityIfEmpty: Int = View.GONE, defaultText: CharSequence? = null) = ViewUtils2.bindTextData(this, textData, visibilityIfEmpty, defaultText)

fun TextView?.bindTextOrHide(textData: ZTextData?) = ViewUtils2.bindTextOrHide(this, textData)

fun TextView?.bindTextWithDefaults(data: ZTextData?) = ViewUtils2.bindTextWithDefaults(this, data)

/**
 * getTextSizeDimen, getTextType and getFontType near the end of the file all go through this
 * function, always with a non-null font.
 */
fun TextSizeData?.buildTextSize() = ViewUtils2.buildTextSize(this)

fun Float.clipRoundedOutlineLeft(view: View?) = ViewUtils2.clipRoundedOutlineLeft(this, view)

/**
 * dimen, dimenToPixels, getDimen, getDimenInPixels, getDimensionPixelOffset and
 * getDimensionPixelSize forward an Int receiver and a context to six separate ViewUtils2
 * functions. Only dimen and getDimenInPixels require the context; the other four default it.
 */
fun Int.dimen(context: Context) = ViewUtils2.dimen(this, context)

/**
 * The default context is AtomicLibGlobals.context, read at each call that omits it, including the
 * one-argument Java form.
 */
@JvmOverloads
fun Int.dimenToPixels(context: Context = AtomicLibGlobals.context) = ViewUtils2.dimenToPixels(this, context)

/**
 * Takes no context, so ViewUtils2 decides which display metrics apply. The Float and Double forms
 * below differ only in receiver type.
 */
fun Int.dpToPx() = ViewUtils2.dpToPx(this)

fun Float.dpToPx() = ViewUtils2.dpToPx(this)

fun Double.dpToPx() = ViewUtils2.dpToPx(this)

/**
 * The context may be null; that case is handled inside ViewUtils2.
 */
fun Int.dpToPx(context: Context?) = ViewUtils2.dpToPx(this, context)

fun Float.dpToPx(context: Context?) = ViewUtils2.dpToPx(this, context)

fun Float.dpToPxFloat() = ViewUtils2.dpToPxFloat(this)

fun Int.dpToPxFloat() = ViewUtils2.dpToPxFloat(this)

fun Int.dpToPxTruncated() = ViewUtils2.dpToPxTruncated(this)

fun Float.dpToPxTruncated() = ViewUtils2.dpToPxTruncated(this)

fun Float.floatDpToPx() = ViewUtils2.floatDpToPx(this)

fun Float.floatToPx() = ViewUtils2.floatToPx(this)

/**
 * getColor, getColorFromColorData, getColorFromData and getColorInt share receiver and parameter
 * types but forward to four distinct ViewUtils2 functions. Check ViewUtils2 before treating one as
 * a replacement for another.
 */
fun Context?.getColor(colorData: ColorData?) = ViewUtils2.getColor(this, colorData)

fun Context?.getColorFromColorData(colorData: ColorData?) = ViewUtils2.getColorFromColorData(this, colorData)

fun Context?.getColorFromData(colorData: ColorData?) = ViewUtils2.getColorFromData(this, colorData)

fun Context?.getColorInt(colorData: ColorData?) = ViewUtils2.getColorInt(this, colorData)

fun Context?.getDeviceWidth() = ViewUtils2.getDeviceWidth(this)

/**
 * Same default context as dimenToPixels.
 */
@JvmOverloads
fun Int.getDimen(context: Context = AtomicLibGlobals.context) = ViewUtils2.getDimen(this, context)

fun Int.getDimenInPixels(context: Context) = ViewUtils2.getDimenInPixels(this, context)

@JvmOverloads
fun Int.getDimensionPixelOffset(context: Context = AtomicLibGlobals.context) = ViewUtils2.getDimensionPixelOffset(this, context)

@JvmOverloads
fun Int.getDimensionPixelSize(context: Context = AtomicLibGlobals.context) = ViewUtils2.getDimensionPixelSize(this, context)

/**
 * getGravityFromAlignment and parseGravity further down both take the string as receiver but call
 * different ViewUtils2 functions.
 */
fun String?.getGravityFromAlignment() = ViewUtils2.getGravityFromAlignment(this)

fun Context?.getScreenHeight() = ViewUtils2.getScreenHeight(this)

/**
 * updateSpanLayoutParams below takes its column width from this ViewUtils2.getScreenWidth, not
 * from getDeviceWidth.
 */
fun Context?.getScreenWidth() = ViewUtils2.getScreenWidth(this)

fun TextSizeData?.getTypeface(context: Context) = ViewUtils2.getTypeface(this, context)

@JvmOverloads
fun ImageView?.loadImage(imageData: ImageData?, onCompletion: ZImageLoader.ImageLoadCallback? = null, aspectRatio: Float? = null, defaultsMask: Int = 0) = ViewUtils2.loadImage(this, imageData, onCompletion, aspectRatio, defaultsMask)

/**
 * Has no defaults, so aspectRatio must be passed, even as null.
 */
fun ImageView?.loadImage(imageData: ZImageData?, aspectRatio: Float?) = ViewUtils2.loadImage(this, imageData, aspectRatio)

fun ImageView?.loadImage(imageData: ImageData?, placeholder: android.graphics.drawable.Drawable? = null, size: ZImageLoader.ImageSize?) = ViewUtils2.loadImage(this, imageData, placeholder, size)

@JvmOverloads
fun ImageView?.loadImageData(imageData: ImageData?, aspectRatio: Float? = null, heightRes: Int? = null) = ViewUtils2.loadImageData(this, imageData, aspectRatio, heightRes)

@JvmOverloads
fun ImageView?.loadImageOrHide(imageData: ImageData?, aspectRatio: Float? = null) = ViewUtils2.loadImageOrHide(this, imageData, aspectRatio)

@JvmOverloads
fun ImageView?.loadImageWithAspect(imageData: ImageData?, aspectRatio: Float? = null, heightRes: Int? = null, defaultsMask: Int = 0) = ViewUtils2.loadImageWithAspect(this, imageData, aspectRatio, heightRes, defaultsMask)

@JvmOverloads
fun ImageView?.loadImageWithUrl(url: String?, loadListener: ZImageLoader.ImageLoadCallback? = null) = ViewUtils2.loadImageWithUrl(this, url, loadListener)

@JvmOverloads
fun ImageView?.loadZImage(imageData: ZImageData?, aspectRatio: Float? = null) = ViewUtils2.loadZImage(this, imageData, aspectRatio)

@JvmOverloads
fun ImageView?.loadZImageOrHide(imageData: ZImageData?, aspectRatio: Float? = null) = ViewUtils2.loadZImageOrHide(this, imageData, aspectRatio)

fun Int.parseColor(colorStr: String?) = ViewUtils2.parseColor(this, colorStr)

fun Context?.parseColor(colorData: ColorData?) = ViewUtils2.parseColor(this, colorData)

fun String?.parseGravity() = ViewUtils2.parseGravity(this)

fun Context?.resolveColor(colorData: ColorData?) = ViewUtils2.resolveColor(this, colorData)

fun Context?.resolveColorData(colorData: ColorData?) = ViewUtils2.resolveColorData(this, colorData)

fun Context?.resolveColorWithTransparency(colorData: ColorData?) = ViewUtils2.resolveColorWithTransparency(this, colorData)

fun View?.runWhenLaidOut(runnable: Runnable) = ViewUtils2.runWhenLaidOut(this, runnable)

fun Int.scaleByDensity() = ViewUtils2.scaleByDensity(this)

fun Float.scaleByDensity() = ViewUtils2.scaleByDensity(this)

fun View?.setBackgroundWithBorder(color: Int, cornerRadius: Number, borderColor: Int, borderWidth: Number, drawable: GradientDrawable? = null) = ViewUtils2.setBackgroundWithBorder(this, color, cornerRadius, borderColor, borderWidth, drawable)

/**
 * Border colour and width are nullable and there is no corner radius; this reaches a separate
 * ViewUtils2 overload.
 */
fun View?.setBackgroundWithBorder(color: Int, borderColor: Int?, borderWidth: Int?) = ViewUtils2.setBackgroundWithBorder(this, color, borderColor, borderWidth)

@JvmOverloads
fun View?.setBackgroundWithStroke(color: Int, cornerRadius: Number, strokeColor: Int, strokeWidth: Number, drawable: GradientDrawable? = null, defaultsMask: Int? = null) = ViewUtils2.setBackgroundWithStroke(this, color, cornerRadius, strokeColor, strokeWidth, drawable, defaultsMask)

/**
 * Shares its name with the six-argument setBackgroundWithStroke below, which builds its drawable
 * in this file rather than in ViewUtils2.
 */
fun View?.setBackgroundWithStroke(color: Int, strokeColor: Int, strokeWidth: Int) = ViewUtils2.setBackgroundWithStroke(this, color, strokeColor, strokeWidth)

/**
 * A rounded fill of bgColor with a strokeWidth (px) border of strokeColor; with dashWidth and
 * dashThickness the border is dashed, in dashes of dashWidth separated by gaps of dashThickness.
 */
fun View?.setBackgroundWithStroke(bgColor: Int, radius: Float, strokeColor: Int, strokeWidth: Int, dashWidth: Float?, dashThickness: Float?) {
    // A null view is left untouched.
    if (this == null) return
    // Every call replaces the background with a new GradientDrawable, so nothing from an earlier
    // background survives, such as a state list or ripple.
    background = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        setColor(bgColor)
        // radius is in pixels and applies equally to all four corners.
        cornerRadius = radius
        // The dashed setStroke is used only when both dash values are present. With one or both
        // missing, the stroke is solid, with the same width and colour.
        if (dashWidth != null && dashThickness != null) setStroke(strokeWidth, strokeColor, dashWidth, dashThickness)
        else setStroke(strokeWidth, strokeColor)
    }
}

@JvmOverloads
fun View?.setBackgroundWithStrokeDefaults(solidColor: Int, cornerRadius: Number, strokeColor: Int, strokeWidth: Number, drawable: GradientDrawable? = null) = ViewUtils2.setBackgroundWithStrokeDefaults(this, solidColor, cornerRadius, strokeColor, strokeWidth, drawable)

@JvmOverloads
fun View?.setBorder(color: Int, cornerRadius: Number, borderColor: Int, borderWidth: Number, drawable: GradientDrawable? = null) = ViewUtils2.setBorder(this, color, cornerRadius, borderColor, borderWidth, drawable)

@JvmOverloads
fun View?.setBorderedBackground(color: Int, cornerRadius: Number, borderColor: Int, borderWidth: Number, drawable: GradientDrawable? = null, defaultsMask: Int = 0) = ViewUtils2.setBorderedBackground(this, color, cornerRadius, borderColor, borderWidth, drawable, defaultsMask)

@JvmOverloads
fun View?.setClickListenerWithData(data: Any?, listener: View.OnClickListener? = null) = ViewUtils2.setClickListenerWithData(this, data, listener)

fun View?.setClickListenerWithTracking(dataProvider: () -> Any?, listener: View.OnClickListener?) = ViewUtils2.setClickListenerWithTracking(this, dataProvider, listener)

fun Number.setCornerBackground(color: Int, view: View?) = ViewUtils2.setCornerBackground(this, color, view)

fun Int.setCornerRadiiBackground(view: View?, radii: FloatArray) = ViewUtils2.setCornerRadiiBackground(this, view, radii)

@JvmOverloads
fun View?.setCornerRadiiBackground(color: Int, radii: FloatArray, strokeColor: Int, defaultStrokeColor: Int? = null, strokeWidth: Int = 0) = ViewUtils2.setCornerRadiiBackground(this, color, radii, strokeColor, defaultStrokeColor, strokeWidth)

fun TextView?.setData(data: ZTextData?) = ViewUtils2.setData(this, data)

fun ImageView?.setData(imageData: ImageData?, aspectRatio: Float?) = ViewUtils2.setData(this, imageData, aspectRatio)

/**
 * Defaults to TOP_BOTTOM, whereas the GradientColorData overload below and applyGradientBackground
 * default to LEFT_RIGHT.
 */
@JvmOverloads
fun View?.setGradientBackground(colorResIds: IntArray, orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.TOP_BOTTOM, defaultsMask: Int = 0) = ViewUtils2.setGradientBackground(this, colorResIds, orientation, defaultsMask)

@JvmOverloads
fun View?.setGradientBackground(gradientData: GradientColorData?, orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT) = ViewUtils2.setGradientBackground(this, gradientData, orientation)

/**
 * No defaults: the solid colour data and the gradient data are forwarded together with one radius.
 */
fun View?.setGradientBackground(colorData: ColorData?, gradientColorData: GradientColorData?, cornerRadius: Float) = ViewUtils2.setGradientBackground(this, colorData, gradientColorData, cornerRadius)

/**
 * For a card in a grid of spanCount columns: width is the screen's share of one column and
 * height is that width times factor.
 */
fun View.updateSpanLayoutParams(factor: Float, spanCount: Int) {
    // Existing params keep their class and other fields, and only width and height are
    // overwritten. A view that has none gets plain WRAP_CONTENT ViewGroup.LayoutParams.
    val params = layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    // Integer division: a 1080px screen with spanCount 4 gives 270px, and 1000px over 3 gives
    // 333px, dropping the remainder. spanCount 0 or below counts as 1, so there is never a
    // division by zero and the card spans the whole screen.
    params.width = ViewUtils2.getScreenWidth(context) / spanCount.coerceAtLeast(1)
    // Height follows width: 360px at factor 1.25 gives 450px. toInt truncates, so 333 × 1.5 =
    // 499.5 becomes 499.
    params.height = (params.width * factor).toInt()
    // Assigning the params back is what makes the view request a new layout; changing their fields
    // alone would not.
    layoutParams = params
}

/**
 * Pressed and disabled colours default to null, and Java gets one-, two- and three-colour forms.
 */
@JvmOverloads
fun TextView?.setIconColor(color: Int, pressedColor: Int? = null, disabledColor: Int? = null) = ViewUtils2.setIconColor(this, color, pressedColor, disabledColor)

/**
 * emptyVisibility defaults to View.GONE and colorCode to null.
 */
@JvmOverloads
fun ZIconFontTextView?.setIconData(data: ZIconData?, emptyVisibility: Int = View.GONE, colorCode: Int? = null) = ViewUtils2.setIconData(this, data, emptyVisibility, colorCode)

fun ZIconFontTextView?.setIconFontData(data: ZIconData?) = ViewUtils2.setIconFontData(this, data)

@JvmOverloads
fun ImageView?.setImage(imageData: ImageData?, aspectRatio: Float? = null) = ViewUtils2.setImage(this, imageData, aspectRatio)

/**
 * Only this ImageData overload takes onCompletion. It comes last, so passing it positionally needs
 * the three values before it; Kotlin callers can name it.
 */
@JvmOverloads
fun ImageView?.setImageData(imageData: ImageData?, scaleRatio: Float? = null, heightRes: Int? = null, defaultsMask: Int = 0, onCompletion: ZImageLoader.ImageLoadCallback? = null) = ViewUtils2.setImageData(this, imageData, scaleRatio, heightRes, defaultsMask, onCompletion)

@JvmOverloads
fun ImageView?.setImageData(imageData: ZImageData?, scaleRatio: Float? = null, heightRes: Int? = null, defaultsMask: Int = 0) = ViewUtils2.setImageData(this, imageData, scaleRatio, heightRes, defaultsMask)

fun ImageView?.setImageDimensions(imageData: ImageData?, aspectRatio: Float, heightRes: Int) = ViewUtils2.setImageDimensions(this, imageData, aspectRatio, heightRes)

fun ImageView?.setImageScaleType(scaleType: com.zomato.ui.atomiclib.data.image.ScaleType?, defaultScaleType: ImageView.ScaleType) = ViewUtils2.setImageScaleType(this, scaleType, defaultScaleType)

/**
 * A Float second argument selects this overload, as in setImageSize(data, 1.5f, R.dimen.x). An Int
 * second argument selects the resource-default overload below instead. setImageDimensions above
 * has the same parameters but calls a different ViewUtils2 function.
 */
fun ImageView?.setImageSize(imageData: ImageData?, aspectRatio: Float, heightRes: Int) = ViewUtils2.setImageSize(this, imageData, aspectRatio, heightRes)

fun View?.setImageSize(width: Int, height: Int) = ViewUtils2.setImageSize(this, width, height)

/**
 * Sizes the image from the data's width and height (dp); a side the data leaves out takes its
 * default dimension resource.
 */
fun ImageView?.setImageSize(imageData: ImageData?, defaultWidthRes: Int, defaultHeightRes: Int) {
    // Nothing is done for a null view.
    this ?: return
    // Each side is resolved on its own. Data with width 40 and no height gives dpToPx(40) for the
    // width and the pixel size of defaultHeightRes for the height. Null imageData uses both
    // defaults.
    ViewUtils2.setImageSize(
        this,
        imageData?.width?.let { ViewUtils2.dpToPx(it) } ?: resources.getDimensionPixelSize(defaultWidthRes),
        imageData?.height?.let { ViewUtils2.dpToPx(it) } ?: resources.getDimensionPixelSize(defaultHeightRes)
    )
}

@JvmOverloads
fun ImageView?.setImageWithDefaults(imageData: ZImageData?, clickAction: Any? = null, aspectRatio: Float? = null) = ViewUtils2.setImageWithDefaults(this, imageData, clickAction, aspectRatio)

fun ImageView?.setImageWithDefaults(imageData: ImageData?) = ViewUtils2.setImageWithDefaults(this, imageData)

/**
 * viewWidth defaults to 1. setItemWidth, setItemsPerScreenWidth and setViewDimensionFromResource
 * take the same kind of arguments but forward to three different ViewUtils2 functions.
 */
@JvmOverloads
fun View?.setItemWidth(itemsPerScreenRes: Int, viewWidth: Int = 1) = ViewUtils2.setItemWidth(this, itemsPerScreenRes, viewWidth)

@JvmOverloads
fun View?.setItemsPerScreenWidth(itemsPerScreenRes: Int, viewWidth: Int = 1) = ViewUtils2.setItemsPerScreenWidth(this, itemsPerScreenRes, viewWidth)

fun View?.setLayoutConfig(config: LayoutConfigData?) = ViewUtils2.setLayoutConfig(this, config)

fun View?.setLayoutConfigMargins(layoutConfigData: LayoutConfigData?) = ViewUtils2.setLayoutConfigMargins(this, layoutConfigData)

fun View?.setLayoutConfigPadding(config: LayoutConfigData?) = ViewUtils2.setLayoutConfigPadding(this, config)

/**
 * The gravity is the receiver and the view is the argument.
 */
fun Int.setLayoutGravity(view: View?) = ViewUtils2.setLayoutGravity(this, view)

fun View?.setLazyTrackedClickListener(dataProvider: () -> Any?, listener: View.OnClickListener?) = ViewUtils2.setLazyTrackedClickListener(this, dataProvider, listener)

/**
 * setMarginUsingDimen and setMarginsWithDimens further down also end in this same
 * ViewUtils2.setMarginDimens.
 */
@JvmOverloads
fun View?.setMarginDimens(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) = ViewUtils2.setMarginDimens(this, start, top, end, bottom)

/** The same margin on all four sides, from the dimension resource rDimenId. */
fun View?.setMarginUsingDimen(rDimenId: Int) = ViewUtils2.setMarginDimens(this, rDimenId, rDimenId, rDimenId, rDimenId)

/**
 * defaultsMask defaults to 0 and every side to null; all are passed to ViewUtils2 unchanged.
 */
@JvmOverloads
fun View?.setMarginRes(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null, defaultsMask: Int = 0) = ViewUtils2.setMarginRes(this, start, top, end, bottom, defaultsMask)

@JvmOverloads
fun View?.setMargins(startMargin: Int? = null, topMargin: Int? = null, endMargin: Int? = null, bottomMargin: Int? = null) = ViewUtils2.setMargins(this, startMargin, topMargin, endMargin, bottomMargin)

fun View?.setMargins(margin: Int) = ViewUtils2.setMargins(this, margin)

@JvmOverloads
fun View?.setMarginsFromDimens(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) = ViewUtils2.setMarginsFromDimens(this, start, top, end, bottom)

fun View?.setMarginsFromLayoutConfig(config: LayoutConfigData?) = ViewUtils2.setMarginsFromLayoutConfig(this, config)

fun View?.setMarginsFromResources(start: Int, top: Int, end: Int, bottom: Int) = ViewUtils2.setMarginsFromResources(this, start, top, end, bottom)

@JvmOverloads
fun View?.setMarginsRes(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) = ViewUtils2.setMarginsRes(this, start, top, end, bottom)

@JvmOverloads
fun TextView?.setMarkdownTextWithDefaults(textData: ZTextData?, markDownLib: Int? = null, setExpandableText: Boolean = false) = ViewUtils2.setMarkdownTextWithDefaults(this, textData, markDownLib, setExpandableText)

@JvmOverloads
fun View?.setOnClickListenerWithTracking(dataProvider: () -> Any?, listener: View.OnClickListener? = null) = ViewUtils2.setOnClickListenerWithTracking(this, dataProvider, listener)

@JvmOverloads
fun View?.setOptionalMarginsFromResources(startMargin: Int? = null, topMargin: Int? = null, endMargin: Int? = null, bottomMargin: Int? = null, defaultsMask: Int = 0) = ViewUtils2.setOptionalMarginsFromResources(this, startMargin, topMargin, endMargin, bottomMargin, defaultsMask)

@JvmOverloads
fun View?.setOptionalMarginsIfChanged(marginStart: Int? = null, marginTop: Int? = null, marginEnd: Int? = null, marginBottom: Int? = null) = ViewUtils2.setOptionalMarginsIfChanged(this, marginStart, marginTop, marginEnd, marginBottom)

fun Number.setOutlineClipped(type: Int, view: View?) = ViewUtils2.setOutlineClipped(this, type, view)

fun Number.setOutlineWithRadius(type: Int, view: View?) = ViewUtils2.setOutlineWithRadius(this, type, view)

/**
 * updateSpacingUsingDimen, setPaddingWithDimens, updatePaddingDimens and both applyDimenSpacing
 * functions all call this same ViewUtils2.setPaddingDimens.
 */
@JvmOverloads
fun View?.setPaddingDimens(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) = ViewUtils2.setPaddingDimens(this, start, top, end, bottom)

/** The same padding on all four sides, from the dimension resource rDimenId. */
fun View?.updateSpacingUsingDimen(rDimenId: Int) = ViewUtils2.setPaddingDimens(this, rDimenId, rDimenId, rDimenId, rDimenId)

/**
 * setSpacingDimens, setPaddingFromResources, setPaddingPx and setPaddings all take four non-null
 * Ints. Whether each reads them as pixels or resource ids is decided by its own ViewUtils2
 * function.
 */
fun View?.setSpacingDimens(start: Int, top: Int, end: Int, bottom: Int) = ViewUtils2.setSpacingDimens(this, start, top, end, bottom)

fun View?.setPaddingFromConfig(config: LayoutConfigData?) = ViewUtils2.setPaddingFromConfig(this, config)

@JvmOverloads
fun View?.setPaddingFromDimens(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) = ViewUtils2.setPaddingFromDimens(this, start, top, end, bottom)

fun View?.setPaddingFromResources(start: Int, top: Int, end: Int, bottom: Int) = ViewUtils2.setPaddingFromResources(this, start, top, end, bottom)

fun View?.setPaddingPx(start: Int, top: Int, end: Int, bottom: Int) = ViewUtils2.setPaddingPx(this, start, top, end, bottom)

@JvmOverloads
fun View?.setPaddingRes(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) = ViewUtils2.setPaddingRes(this, start, top, end, bottom)

@JvmOverloads
fun View?.setPaddingWithDefaults(paddingStart: Int? = null, top: Int? = null, paddingEnd: Int? = null, bottom: Int? = null) = ViewUtils2.setPaddingWithDefaults(this, paddingStart, top, paddingEnd, bottom)

fun View?.setPaddings(start: Int, top: Int, end: Int, bottom: Int) = ViewUtils2.setPaddings(this, start, top, end, bottom)

/**
 * In these Number-receiver background forms the receiver is passed first to ViewUtils2, and the
 * view comes after the colour or radii.
 */
fun Float.setRoundedBackground(color: Int, view: View?) = ViewUtils2.setRoundedBackground(this, color, view)

fun Int.setRoundedBackground(view: View?, radii: FloatArray) = ViewUtils2.setRoundedBackground(this, view, radii)

fun Float.setRoundedBackground(bottomRadius: Float, color: Int, view: View?) = ViewUtils2.setRoundedBackground(this, bottomRadius, color, view)

fun Int.setRoundedBackground(bottomRadius: Int, color: Int, view: View?) = ViewUtils2.setRoundedBackground(this, bottomRadius, color, view)

/**
 * Chosen by a Float radius; the overload below takes a FloatArray of radii instead. Both leave the
 * drawable null by default.
 */
@JvmOverloads
fun View?.setRoundedBackground(bgColor: Int, cornerRadius: Float, borderColor: Int, strokeWidth: Int, drawable: GradientDrawable? = null) = ViewUtils2.setRoundedBackground(this, bgColor, cornerRadius, borderColor, strokeWidth, drawable)

@JvmOverloads
fun View?.setRoundedBackground(bgColor: Int, cornerRadii: FloatArray, borderColor: Int, strokeWidth: Int, drawable: GradientDrawable? = null) = ViewUtils2.setRoundedBackground(this, bgColor, cornerRadii, borderColor, strokeWidth, drawable)

/** cornerTypes are the eight corner radii, as in setRoundedBackground. */
fun View?.setCornerBackground(cornerTypes: FloatArray, bgColor: Int, borderColor: Int, borderWidth: Int) = ViewUtils2.setRoundedBackground(this, bgColor, cornerTypes, borderColor, borderWidth)

/**
 * Eight radius arguments are forwarded in parameter order, with the Int receiver first and the
 * view second.
 */
fun Int.setRoundedBackground(view: View?, topLeft: Float, topLeftY: Float, topRight: Float, topRightY: Float, bottomRight: Float, bottomRightY: Float, bottomLeft: Float, bottomLeftY: Float) = ViewUtils2.setRoundedBackground(this, view, topLeft, topLeftY, topRight, topRightY, bottomRight, bottomRightY, bottomLeft, bottomLeftY)

/**
 * defaultsMask defaults to 0 and the drawable to null, so Java gets forms without either.
 */
@JvmOverloads
fun View?.setRoundedBackgroundWithBorder(bgColor: Int, cornerRadius: Number, borderColor: Int, borderWidth: Number, drawable: GradientDrawable? = null, defaultsMask: Int = 0) = ViewUtils2.setRoundedBackgroundWithBorder(this, bgColor, cornerRadius, borderColor, borderWidth, drawable, defaultsMask)

@JvmOverloads
fun View?.setRoundedBackgroundWithStroke(backgroundColor: Int, cornerRadii: FloatArray, strokeColor: Int, strokeWidth: Int, drawable: GradientDrawable? = null, defaultsMask: Int = 0) = ViewUtils2.setRoundedBackgroundWithStroke(this, backgroundColor, cornerRadii, strokeColor, strokeWidth, drawable, defaultsMask)

@JvmOverloads
fun View?.setRoundedBackgroundWithStroke(backgroundColor: Int, cornerRadius: Float, strokeColor: Int, strokeWidth: Int, drawable: GradientDrawable? = null, defaultsMask: Int = 0) = ViewUtils2.setRoundedBackgroundWithStroke(this, backgroundColor, cornerRadius, strokeColor, strokeWidth, drawable, defaultsMask)

fun Number.setRoundedCorners(type: Int, view: View?) = ViewUtils2.setRoundedCorners(this, type, view)

fun Number.setRoundedRectBackground(color: Int, view: View?) = ViewUtils2.setRoundedRectBackground(this, color, view)

@JvmOverloads
fun View?.setRoundedRectBackground(solidColor: Int, cornerRadius: Number, strokeColor: Int, strokeWidth: Number, drawable: GradientDrawable? = null) = ViewUtils2.setRoundedRectBackground(this, solidColor, cornerRadius, strokeColor, strokeWidth, drawable)

/**
 * A color fill with corner radii radii and a strokeWidth px stroke: strokeColor normally,
 * selectedStrokeColor while the view is selected or pressed.
 */
fun View?.setRoundedRectBackground(color: Int, radii: FloatArray, strokeColor: Int, selectedStrokeColor: Int, strokeWidth: Int) {
    // Nothing happens for a null view.
    this ?: return
    // Called three times, this local builder gives each state its own GradientDrawable with the
    // same fill and radii, differing only in stroke colour.
    fun shape(stroke: Int) = GradientDrawable().apply {
        setColor(color)
        // radii holds x and y radii for each corner, starting top-left and going clockwise, so
        // GradientDrawable needs at least eight values.
        cornerRadii = radii
        setStroke(strokeWidth, stroke)
    }
    background = android.graphics.drawable.StateListDrawable().apply {
        // A StateListDrawable draws the first entry whose states all match. The empty set matches
        // every state, so it must stay last; placed first, it would hide the selected and pressed
        // strokes. A view that is both selected and pressed matches the selected entry.
        addState(intArrayOf(android.R.attr.state_selected), shape(selectedStrokeColor))
        addState(intArrayOf(android.R.attr.state_pressed), shape(selectedStrokeColor))
        addState(intArrayOf(), shape(strokeColor))
    }
}

/** [setRoundedRectBackground] with one radius on every corner and a stroke width in px as a Float. */
fun View?.setRoundedBackground(color: Int, radius: Float, strokeColor: Int, selectedStrokeColor: Int, strokeWidth: Float) =
    setRoundedRectBackground(color, FloatArray(8) { radius }, strokeColor, selectedStrokeColor, strokeWidth.toInt())

@JvmOverloads
fun com.zomato.ui.atomiclib.atom.ZSeparator?.setSeparatorData(data: com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator?, defaultColorRes: Int? = null, defaultsMask: Int = 0) = ViewUtils2.setSeparatorData(this, data, defaultColorRes, defaultsMask)

@JvmOverloads
fun com.zomato.ui.atomiclib.atom.ZSeparator?.setSeparatorData(data: com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType?, defaultColorRes: Int? = null, defaultsMask: Int = 0) = ViewUtils2.setSeparatorData(this, data, defaultColorRes, defaultsMask)

@JvmOverloads
fun View?.setSpacing(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) = ViewUtils2.setSpacing(this, left, top, right, bottom)

fun com.zomato.ui.atomiclib.molecules.ZStepper?.setStepperData(data: com.zomato.ui.atomiclib.data.stepper.ZStepperData?) = ViewUtils2.setStepperData(this, data)

/**
 * This Number-radius form forwards to ViewUtils2. The three-Int form below draws its oval in this
 * file.
 */
fun View?.setStrokeBackground(color: Int, radius: Number, strokeColor: Int, strokeWidth: Number) = ViewUtils2.setStrokeBackground(this, color, radius, strokeColor, strokeWidth)

/** A circle of color outlined by a strokeWidth (px) ring of strokeColor, as the background. */
fun View?.setStrokeBackground(color: Int, strokeColor: Int, strokeWidth: Int) {
    // The safe call skips a null view. The oval fills the view's bounds, so a view that is not
    // square gets an ellipse.
    this?.background = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(color)
        setStroke(strokeWidth, strokeColor)
    }
}

/**
 * cornerRadius and strokeColor default to null and strokeWidth to 0.
 */
@JvmOverloads
fun View?.setStrokedBackground(color: Int, cornerRadius: Float? = null, strokeColor: Int? = null, strokeWidth: Int = 0) = ViewUtils2.setStrokedBackground(this, color, cornerRadius, strokeColor, strokeWidth)

fun View?.setStrokedBackground(color: Int, cornerRadii: FloatArray, strokeColor: Int, strokeWidth: Int) = ViewUtils2.setStrokedBackground(this, color, cornerRadii, strokeColor, strokeWidth)

fun TextView?.setText(text: CharSequence?) = ViewUtils2.setText(this, text)

/**
 * Defaults: GONE when empty, not clickable, no markdown version, no colour override and mask 0.
 * emptyVisibility and isClickable are nullable, so an explicit null also reaches ViewUtils2.
 */
@JvmOverloads
fun TextView?.setTextData(data: ZTextData?, emptyVisibility: Int? = View.GONE, isClickable: Boolean? = false, markdownVersion: Int? = null, textColor: Int? = null, defaultsMask: Int = 0) = ViewUtils2.setTextData(this, data, emptyVisibility, isClickable, markdownVersion, textColor, defaultsMask)

/** The server text in the view's default style (ZTextData.create with no default size). */
fun TextView?.setTextData(data: com.zomato.ui.atomiclib.data.text.TextData?, emptyVisibility: Int? = View.GONE) = ViewUtils2.setTextData(this, ZTextData.create(data = data), emptyVisibility)

fun TextView?.setTextDataOrHide(data: ZTextData?) = ViewUtils2.setTextDataOrHide(this, data)

@JvmOverloads
fun TextView?.setTextDataWithOptions(data: ZTextData?, emptyVisibility: Int = View.GONE, textColor: Int? = null) = ViewUtils2.setTextDataWithOptions(this, data, emptyVisibility, textColor)

fun TextView?.setTextDataWithVisibility(data: ZTextData?) = ViewUtils2.setTextDataWithVisibility(this, data)

/**
 * An alias. This function and setTextAndConfigureWithVisibility further down both call
 * ViewUtils2.setTextDataWithVisibility, just as setTextDataWithVisibility does.
 */
fun TextView?.setDataWithVisibility(data: ZTextData?) = ViewUtils2.setTextDataWithVisibility(this, data)

fun ImageView?.loadZImageData(imageData: ZImageData?, scaleRatio: Float? = null) = ViewUtils2.setImageData(this, imageData, scaleRatio)

fun ImageView?.loadZImageData(imageData: ImageData?, scaleRatio: Float? = null) = ViewUtils2.setImageData(this, imageData, scaleRatio)

fun TextView?.setTextOrHide(text: CharSequence?) = ViewUtils2.setTextOrHide(this, text)

@JvmOverloads
fun TextView?.setTextOrHide(data: ZTextData?, emptyVisibility: Int = View.GONE, textColor: Int? = null) = ViewUtils2.setTextOrHide(this, data, emptyVisibility, textColor)

fun TextView?.setTextViewData(data: ZTextData?) = ViewUtils2.setTextViewData(this, data)

fun View?.setTrackedClickListener(dataProvider: () -> Any?, listener: View.OnClickListener?) = ViewUtils2.setTrackedClickListener(this, dataProvider, listener)

/**
 * A lambda argument selects the dataProvider overload above, because its function type is more
 * specific than Any?. To pass a function object as the data itself, cast it to Any?.
 */
@JvmOverloads
fun View?.setTrackedClickListener(data: Any?, listener: View.OnClickListener? = null) = ViewUtils2.setTrackedClickListener(this, data, listener)

@JvmOverloads
fun View?.setViewCornerRadius(radius: Number?, color: Int? = null, defaultsMask: Int = 0) = ViewUtils2.setViewCornerRadius(this, radius, color, defaultsMask)

fun View?.setViewDimensionFromResource(itemsPerScreenRes: Int, viewWidth: Int) = ViewUtils2.setViewDimensionFromResource(this, itemsPerScreenRes, viewWidth)

@JvmOverloads
fun View?.setViewPadding(paddingStart: Int? = null, paddingTop: Int? = null, paddingEnd: Int? = null, paddingBottom: Int? = null) = ViewUtils2.setViewPadding(this, paddingStart, paddingTop, paddingEnd, paddingBottom)

fun View?.setViewSize(width: Int?, height: Int) = ViewUtils2.setViewSize(this, width, height)

fun ZIconFontTextView?.setZIconData(data: ZIconData?) = ViewUtils2.setZIconData(this, data)

@JvmOverloads
fun ImageView?.setZImageData(imageData: ZImageData?, scaleRatio: Float? = null) = ViewUtils2.setZImageData(this, imageData, scaleRatio)

fun TextView?.setZTextData(textData: ZTextData?) = ViewUtils2.setZTextData(this, textData)

fun Context?.toColorInt(colorData: ColorData?) = ViewUtils2.toColorInt(this, colorData)

fun String?.toNonNullString() = ViewUtils2.toNonNullString(this)

fun Int.toPixelSize() = ViewUtils2.toPixelSize(this)

fun Int.toPixelSize(context: Context?) = ViewUtils2.toPixelSize(this, context)

fun Int.toPixels() = ViewUtils2.toPixels(this)

fun Float.toPixels() = ViewUtils2.toPixels(this)

fun Int.toPx(context: Context?) = ViewUtils2.toPx(this, context)

/** dp to whole px. */
fun Int.toIntPx(): Int = ViewUtils2.dpToPx(this)

/** A dimension resource id to its pixel size. */
fun Int.toZDimenPixelSize(context: Context): Int = ViewUtils2.dimenToPixels(this, context)

/**
 * defaultsMask defaults to 0 and every margin to null.
 */
@JvmOverloads
fun View?.updateMargins(startMargin: Int? = null, topMargin: Int? = null, endMargin: Int? = null, bottomMargin: Int? = null, defaultsMask: Int = 0) = ViewUtils2.updateMargins(this, startMargin, topMargin, endMargin, bottomMargin, defaultsMask)

fun Float.dpToPxF(): Float = ViewUtils2.floatDpToPx(this)

/**
 * The Int is widened to Float before the same floatDpToPx call that the Float form uses.
 */
fun Int.dpToPxF(): Float = ViewUtils2.floatDpToPx(this.toFloat())

/**
 * Gives the view this weight in its LinearLayout row; other layouts ignore it.
 */
fun View.setMarginParams(weight: Float) {
    (layoutParams as? LinearLayout.LayoutParams)?.let {
        it.weight = weight
        // Assigning the same params object back makes the view request layout; setting weight
        // alone would not.
        layoutParams = it
    }
}

/**
 * Sets start, top, end and bottom padding from dimension resources.
 */
fun View.setPadding0(start: Int, top: Int, end: Int, bottom: Int) {
    // The padding is relative, so start and end swap sides under a right-to-left layout.
    // getDimensionPixelOffset truncates, so 10.5px becomes 10, where getDimensionPixelSize would
    // give 11. All four sides are replaced.
    setPaddingRelative(
        resources.getDimensionPixelOffset(start),
        resources.getDimensionPixelOffset(top),
        resources.getDimensionPixelOffset(end),
        resources.getDimensionPixelOffset(bottom)
    )
}

/** Binds the text data to this view (same as ZTextView.setTextData). */
fun ZTextView.setupTextData(data: ZTextData?) = setTextData(data)

/** colorData resolved against this context's palette, or null when it names no colour. */
fun Context.getColorFromTheme(colorData: ColorData?): Int? = ViewUtils2.getColorFromData(this, colorData)

/** dimenRes in pixels, unrounded. */
fun getDimensionInPx(dimenRes: Int, context: Context): Float = context.resources.getDimension(dimenRes)

/** The text size dimension resource of font's text type. */
fun getTextSizeDimen(font: TextSizeData): Int = ZTextView.getTextSizeDimen(font.buildTextSize())

/** The text type (ZTextView type) of font. */
fun getTextType(font: TextSizeData): Int = font.buildTextSize()

/**
 * Returns the same value as getTextType above, for the same font.
 */
fun getFontType(font: TextSizeData): Int = font.buildTextSize()

/** This many dp in whole pixels. */
val Int.dp: Int
    get() = ViewUtils2.dpToPx(this)

/**
 * Forwards to loadImageWithUrl with no listener.
 */
fun ImageView?.loadUrl(url: String?) = ViewUtils2.loadImageWithUrl(this, url)

fun ImageView?.loadUrl(imageData: ImageData?, aspectRatio: Float? = null) = ViewUtils2.setImageData(this, imageData, aspectRatio)

fun ImageView?.setRoundedImageData(imageData: ImageData?, aspectRatio: Float? = null) = ViewUtils2.setImageData(this, imageData, aspectRatio)

fun ImageView?.bindImageData(imageData: ImageData?, aspectRatio: Float? = null) = ViewUtils2.setImageData(this, imageData, aspectRatio)

/** The image's own scale type, else fallbackScaleType. */
fun ImageView?.applyScaleType(scaleType: com.zomato.ui.atomiclib.data.image.ScaleType?, fallbackScaleType: ImageView.ScaleType) {
    // Data scale types are matched to ImageView.ScaleType by constant name, so CENTER_CROP maps to
    // CENTER_CROP. A name with no ImageView counterpart makes valueOf throw
    // IllegalArgumentException. A null scaleType uses the fallback.
    this?.scaleType = scaleType?.let { ImageView.ScaleType.valueOf(it.name) } ?: fallbackScaleType
}

/** Margins from dimension resources; a null side keeps its margin. */
fun View?.setMarginsWithDimens(startSpacingId: Int? = null, topSpacingId: Int? = null, endSpacingId: Int? = null, bottomSpacingId: Int? = null) =
    ViewUtils2.setMarginDimens(this, startSpacingId, topSpacingId, endSpacingId, bottomSpacingId)

/** Paddings from dimension resources; a null side keeps its padding. */
fun View?.setPaddingWithDimens(startPaddingId: Int? = null, topPaddingId: Int? = null, endPaddingId: Int? = null, bottomPaddingId: Int? = null) =
    ViewUtils2.setPaddingDimens(this, startPaddingId, topPaddingId, endPaddingId, bottomPaddingId)

/**
 * Same target and defaults as setPaddingWithDimens above.
 */
fun View?.updatePaddingDimens(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) =
    ViewUtils2.setPaddingDimens(this, start, top, end, bottom)

/** Inner spacing (padding) from dimension resources; a null side keeps its padding. */
fun View?.applyDimenSpacing(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) =
    ViewUtils2.setPaddingDimens(this, start, top, end, bottom)

/**
 * A non-extension form that takes the view as an argument; here all four ids are required.
 */
fun applyDimenSpacing(view: View?, start: Int, top: Int, end: Int, bottom: Int) = ViewUtils2.setPaddingDimens(view, start, top, end, bottom)

fun ImageView?.loadWithUrl(imageData: ImageData?) = ViewUtils2.setImageData(this, imageData)

/**
 * Another alias of setTextDataWithVisibility.
 */
fun TextView?.setTextAndConfigureWithVisibility(data: ZTextData?) = ViewUtils2.setTextDataWithVisibility(this, data)

/** This dimension resource id in whole pixels. */
fun Int.toResDimen(context: Context): Int = context.resources.getDimensionPixelSize(this)

/** This many dp in pixels. */
fun Int.toZDimen(): Float = ViewUtils2.dpToPxFloat(this)

/** Pads this view by the system bars' insets (status and navigation bar), as they are dispatched. */
fun View?.applySystemBarInsets() {
    // Nothing is registered for a null view.
    this ?: return
    // ViewCompat.setOnApplyWindowInsetsListener replaces any listener already set on the view. The
    // lambda runs each time insets are dispatched, for example when the bars show or hide, so the
    // padding follows them.
    androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val bars = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.systemBars())
        // Uses setPadding, not setPaddingRelative, so left and right are physical sides, as the
        // insets are. Padding set earlier, from XML or code, is overwritten: 16px XML padding with
        // a 24px status bar leaves a top padding of 24, not 40.
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        // The insets are returned unchanged rather than consumed, so child views receive them as
        // well.
        insets
    }
}

fun com.zomato.ui.atomiclib.atom.ZButton?.setTextWithIcons(text: String?, textColor: Int, suffixIconCode: String?, prefixIconCode: String?, textSizePx: Float, hasStroke: Boolean = true, iconColors: IntArray? = null, iconSizes: FloatArray? = null) = ViewUtils2.setTextWithIcons(this, text, textColor, suffixIconCode, prefixIconCode, textSizePx, hasStroke, iconColors, iconSizes)

/** The image's bg_color behind it at the given alpha (0..1); the background stays as it is without one. */
fun ImageView?.setBackgroundAlpha(imageData: ImageData?, alpha: Float) {
    this ?: return
    val color = ViewUtils2.getColorFromData(context, imageData?.bgColor) ?: return
    // setAlphaComponent replaces the colour's own alpha. An alpha of 0.5 gives 127 (127.5
    // truncated), 1.0 gives 255, and 1.4 gives 357, clamped to 255; a negative alpha clamps to 0.
    setBackgroundColor(androidx.core.graphics.ColorUtils.setAlphaComponent(color, (alpha * 255).toInt().coerceIn(0, 255)))
}

/**
 * Fills the view with bgColor inside a border_stroke_width line of borderColor. A GradientDrawable
 * already set as background is reused, so its corner radius stays.
 */
fun View.setColors(bgColor: Int, borderColor: Int) {
    // mutate() gives this view its own drawable state, so changing fill and stroke does not alter
    // other views sharing the same constant state, such as those inflated from one resource. A
    // background that is not a GradientDrawable, or none, is replaced by a new one with no corner
    // radius.
    val drawable = (background as? GradientDrawable)?.mutate() as? GradientDrawable ?: GradientDrawable()
    drawable.setColor(bgColor)
    // The stroke width is border_stroke_width truncated to whole pixels. It is applied on every
    // call, so repeated calls only change the colours.
    drawable.setStroke(resources.getDimensionPixelOffset(R.dimen.border_stroke_width), borderColor)
    background = drawable
}

/**
 * Sizes the view for a row showing itemsPerScreen items: the height is the heightRes dimension
 * divided by itemsPerScreen (a null or non-positive count counts as 1), the width is width.
 */
fun View.setItemSize(heightRes: Int, itemsPerScreen: Int?, width: Int) {
    // Integer division: a 300px dimension over 3 items gives 100px, and over 7 gives 42 (42.86
    // truncated).
    val height = resources.getDimensionPixelSize(heightRes) / (itemsPerScreen?.takeIf { it > 0 } ?: 1)
    // Existing params keep their class and other fields. Only when there are none are new
    // ViewGroup.LayoutParams created, already holding the computed size.
    val params = layoutParams ?: ViewGroup.LayoutParams(width, height)
    params.width = width
    params.height = height
    // Assigning the params back makes the view request layout with the new size.
    layoutParams = params
}

/**
 * Gives a floating bar (a snackbar snippet in a bottom container) the standard card shadow: a
 * sushi_spacing_mini elevation with a transparent ambient and a grey spot shadow, as the snippets'
 * own setShadowColors calls use.
 */
fun View.applyShadow() {
    // Elevation takes the unrounded pixel value of sushi_spacing_mini.
    elevation = resources.getDimension(com.application.zomato.R.dimen.sushi_spacing_mini)
    ViewUtils2.setShadowColors(
        this,
        androidx.core.content.ContextCompat.getColor(context, com.application.zomato.R.color.color_transparent),
        androidx.core.content.ContextCompat.getColor(context, com.application.zomato.R.color.sushi_grey_400)
    )
}
