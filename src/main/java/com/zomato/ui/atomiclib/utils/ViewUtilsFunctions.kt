/*
 * Gives Kotlin and Java one flat set of view helpers. Most functions pass their arguments
 * unchanged to the ViewUtils2 function of the same name, and two go to ListUtils2. A smaller group
 * is built here from Android APIs: dimension lookups, padding and margin edits, gravity, drawable
 * building, text fitting, redraw counting and error exit. The file-level JvmName makes Java see
 * all of them as static methods of ViewUtilsFunctions. The only shared value is
 * AtomicLibGlobals.context, used when a caller leaves out the Context.
 */
@file:JvmName("ViewUtilsFunctions")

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
import com.zomato.ui.atomiclib.data.ColorWithAlphaData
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
 * Top-level forms of ViewUtils2 functions, same arguments.
 */
fun alignmentToGravity(alignment: String?) = ViewUtils2.alignmentToGravity(alignment)

/** text parsed as markdown into a spanned text (links off), as a section header shows it. */
fun getSpannedText(context: Context?, text: String): CharSequence = ViewUtils2.getFormattedText(context, text)

/**
 * Two applyCornerRadius overloads take their arguments in different orders. Kotlin picks this one
 * when a Float radius and an Int backgroundType come before the view, and the view-first form
 * below when only a radius follows the view.
 */
fun applyCornerRadius(cornerRadius: Float, backgroundType: Int, view: View?) = ViewUtils2.applyCornerRadius(cornerRadius, backgroundType, view)

fun applyCornerRadius(view: View?, cornerRadius: Float) = ViewUtils2.applyCornerRadius(view, cornerRadius)

/**
 * Orientation defaults to LEFT_RIGHT here, but the IntArray setGradientBackground below defaults
 * to TOP_BOTTOM. A left-out fallbackResId reaches ViewUtils2 as null rather than being replaced
 * here.
 */
@JvmOverloads
fun applyGradientBackground(view: View?, gradientData: GradientColorData?, fallbackResId: Int? = null, defaultGradientOrientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT) = ViewUtils2.applyGradientBackground(view, gradientData, fallbackResId, defaultGradientOrientation)

/**
 * A null tintColor is forwarded as it is. Through JvmOverloads, Java callers get a two-argument
 * overload that supplies that null.
 */
@JvmOverloads
fun applyIconData(view: ZIconFontTextView?, data: ZIconData?, tintColor: Int? = null) = ViewUtils2.applyIconData(view, data, tintColor)

fun applyLayoutConfig(view: View?, config: LayoutConfigData?) = ViewUtils2.applyLayoutConfig(view, config)

fun applyLayoutConfigMargin(view: View?, config: LayoutConfigData?) = ViewUtils2.applyLayoutConfigMargin(view, config)

/**
 * Each side left null is passed on as null, so ViewUtils2 decides what a missing side means. Java
 * callers may give from one to five arguments.
 */
@JvmOverloads
fun applyMarginsWithDefaults(view: View?, start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) = ViewUtils2.applyMarginsWithDefaults(view, start, top, end, bottom)

fun applyPadding(view: View?, padding: Int) = ViewUtils2.applyPadding(view, padding)

/**
 * radius is a Number, so Int, Float or Double radii all reach ViewUtils2 without any conversion
 * here.
 */
fun applyRoundedBackground(radius: Number, color: Int, view: View?) = ViewUtils2.applyRoundedBackground(radius, color, view)

fun applyRoundedCorners(radius: Number, type: Int, view: View?) = ViewUtils2.applyRoundedCorners(radius, type, view)

fun applySpacing(spacing: Number, type: Int, view: View?) = ViewUtils2.applySpacing(spacing, type, view)

/**
 * Shares its name with the three-argument applySpacing above. The view-first order and a single
 * Int spacing select this form.
 */
fun applySpacing(view: View?, spacing: Int) = ViewUtils2.applySpacing(view, spacing)

fun applyTextData(view: TextView?, data: ZTextData?) = ViewUtils2.applyTextData(view, data)

/**
 * Kotlin chooses this over the next bindTextData by the static type of textData, ZTextData here.
 * visibilityIfEmpty defaults to View.GONE and defaultText to null.
 */
@JvmOverloads
fun bindTextData(text: TextView?, textData: ZTextData?, visibilityIfEmpty: Int = View.GONE, defaultText: CharSequence? = null) = ViewUtils2.bindTextData(text, textData, visibilityIfEmpty, defaultText)

/**
 * The TextData form of bindTextData, with the same defaults as the ZTextData form above.
 */
@JvmOverloads
fun bindTextData(text: TextView?, textData: com.zomato.ui.atomiclib.data.text.TextData?, visibilityIfEmpty: Int = View.GONE, defaultText: CharSequence? = null) = ViewUtils2.bindTextData(text, textData, visibilityIfEmpty, defaultText)

fun bindTextOrHide(textView: TextView?, textData: ZTextData?) = ViewUtils2.bindTextOrHide(textView, textData)

fun buildTextSize(font: TextSizeData?) = ViewUtils2.buildTextSize(font)

fun dimen(dimenRes: Int, context: Context) = ViewUtils2.dimen(dimenRes, context)

/**
 * The default AtomicLibGlobals.context is evaluated at each call that leaves out context, so
 * whatever it holds at that moment supplies the Resources. A one-argument Java call gets the same
 * default through JvmOverloads.
 */
@JvmOverloads
fun dimenToPixels(dimenRes: Int, context: Context = AtomicLibGlobals.context) = ViewUtils2.dimenToPixels(dimenRes, context)

@JvmOverloads
fun dimenToPx(dimenRes: Int, context: Context = AtomicLibGlobals.context) = ViewUtils2.dimenToPx(dimenRes, context)

/**
 * The dp helpers are overloaded by argument type. A literal 8 picks the Int form, 8f the Float
 * form and 8.0 the Double form (dpToPx only); each forwards to its ViewUtils2 twin of the same
 * parameter type.
 */
fun dpToPixel(dp: Int) = ViewUtils2.dpToPixel(dp)

fun dpToPixel(dp: Float) = ViewUtils2.dpToPixel(dp)

fun dpToPx(dp: Int) = ViewUtils2.dpToPx(dp)

fun dpToPx(dp: Float) = ViewUtils2.dpToPx(dp)

fun dpToPx(dp: Double) = ViewUtils2.dpToPx(dp)

/**
 * Forms that take a Context forward that Context, null included, instead of falling back to a
 * global default.
 */
fun dpToPx(dp: Int, context: Context?) = ViewUtils2.dpToPx(dp, context)

fun dpToPx(dp: Float, context: Context?) = ViewUtils2.dpToPx(dp, context)

fun dpToPxFloat(dp: Float) = ViewUtils2.dpToPxFloat(dp)

fun dpToPxFloat(dp: Int) = ViewUtils2.dpToPxFloat(dp)

fun dpToPxTruncated(dp: Int) = ViewUtils2.dpToPxTruncated(dp)

fun dpToPxTruncated(dp: Float) = ViewUtils2.dpToPxTruncated(dp)

fun floatDpToPx(dp: Float) = ViewUtils2.floatDpToPx(dp)

fun formatText(context: Context?, text: String?) = ViewUtils2.formatText(context, text)

fun getAppScreenHeight() = ViewUtils2.getAppScreenHeight()

fun getAppScreenWidth() = ViewUtils2.getAppScreenWidth()

fun getButtonTypeIndex(type: String?) = ViewUtils2.getButtonTypeIndex(type)

/**
 * getColor, getColorFromColorData and getColorFromData take the same (Context?, ColorData?) pair,
 * and each forwards to its own ViewUtils2 function.
 */
fun getColor(context: Context?, colorData: ColorData?) = ViewUtils2.getColor(context, colorData)

fun getColorFromColorData(context: Context?, colorData: ColorData?) = ViewUtils2.getColorFromColorData(context, colorData)

fun getColorFromData(context: Context?, colorData: ColorData?) = ViewUtils2.getColorFromData(context, colorData)

fun getDeviceWidth() = ViewUtils2.getDeviceWidth()

fun getDeviceWidth(context: Context?) = ViewUtils2.getDeviceWidth(context)

/**
 * Like the other dimension wrappers with a Context default, the global context is used only when
 * the argument is left out entirely; an explicit Context always wins.
 */
@JvmOverloads
fun getDimen(dimenRes: Int, context: Context = AtomicLibGlobals.context) = ViewUtils2.getDimen(dimenRes, context)

@JvmOverloads
fun getDimenFloat(dimenRes: Int, context: Context = AtomicLibGlobals.context) = ViewUtils2.getDimenFloat(dimenRes, context)

/**
 * No default Context here, so Java and Kotlin callers must both pass one.
 */
fun getDimenInPixels(dimenRes: Int, context: Context) = ViewUtils2.getDimenInPixels(dimenRes, context)

fun getDimenInPx(dimenRes: Int, context: Context) = ViewUtils2.getDimenInPx(dimenRes, context)

@JvmOverloads
fun getDimenPixelOffset(dimenRes: Int, context: Context = AtomicLibGlobals.context) = ViewUtils2.getDimenPixelOffset(dimenRes, context)

@JvmOverloads
fun getDimenPixelSize(dimenRes: Int, context: Context = AtomicLibGlobals.context) = ViewUtils2.getDimenPixelSize(dimenRes, context)

@JvmOverloads
fun getDimenPixels(dimenRes: Int, context: Context = AtomicLibGlobals.context) = ViewUtils2.getDimenPixels(dimenRes, context)

@JvmOverloads
fun getDimenPx(dimenRes: Int, context: Context = AtomicLibGlobals.context) = ViewUtils2.getDimenPx(dimenRes, context)

fun getDimenValue(dimenRes: Int, context: Context) = ViewUtils2.getDimenValue(dimenRes, context)

@JvmOverloads
fun getDimension(dimenRes: Int, context: Context = AtomicLibGlobals.context) = ViewUtils2.getDimension(dimenRes, context)

@JvmOverloads
fun getDimensionFloat(dimenRes: Int, context: Context = AtomicLibGlobals.context) = ViewUtils2.getDimensionFloat(dimenRes, context)

@JvmOverloads
fun getDimensionPixelOffset(dimenRes: Int, context: Context = AtomicLibGlobals.context) = ViewUtils2.getDimensionPixelOffset(dimenRes, context)

@JvmOverloads
fun getDimensionPixelSize(dimenRes: Int, context: Context = AtomicLibGlobals.context) = ViewUtils2.getDimensionPixelSize(dimenRes, context)

fun getFloatDimension(dimenRes: Int, context: Context) = ViewUtils2.getFloatDimension(dimenRes, context)

/**
 * linkEnabled defaults to false when left out; Java sees a two-argument and a three-argument
 * overload.
 */
@JvmOverloads
fun getFormattedText(context: Context?, text: String?, linkEnabled: Boolean = false) = ViewUtils2.getFormattedText(context, text, linkEnabled)

fun getGravity(alignment: String?) = ViewUtils2.getGravity(alignment)

fun getGravityForAlignment(alignment: String?) = ViewUtils2.getGravityForAlignment(alignment)

fun applyTextAlignment(gravity: Int, view: TextView?) = ViewUtils2.applyTextAlignment(gravity, view)

fun getGravityFromAlignment(alignment: String?) = ViewUtils2.getGravityFromAlignment(alignment)

fun getPlaceholderDrawable(placeHolderColor: ColorData?, imageView: ImageView?) = ViewUtils2.getPlaceholderDrawable(placeHolderColor, imageView)

fun getPlaceholderDrawable(imageData: ImageData?, imageView: ImageView?) = ViewUtils2.getPlaceholderDrawable(imageData, imageView)

fun getRoundedDrawable(color: Int, radius: Float) = ViewUtils2.getRoundedDrawable(color, radius)

/**
 * strokeColor defaults to null and strokeWidth to 0, so a caller without a border passes only
 * color and radius.
 */
@JvmOverloads
fun getRoundedRectDrawable(color: Int, radius: Float, strokeColor: Int? = null, strokeWidth: Int = 0) = ViewUtils2.getRoundedRectDrawable(color, radius, strokeColor, strokeWidth)

fun getScreenHeight() = ViewUtils2.getScreenHeight()

/**
 * The Context form of getScreenHeight, chosen over the no-argument form above when a Context, null
 * included, is passed.
 */
fun getScreenHeight(context: Context?) = ViewUtils2.getScreenHeight(context)

fun getScreenWidth() = ViewUtils2.getScreenWidth()

fun getScreenWidth(context: Context?) = ViewUtils2.getScreenWidth(context)

/** The number of columns that share one page width (the screen) in a rail of columnCount columns. */
@Suppress("UNUSED_PARAMETER")
fun getPageWidthRatio(columnCount: Int, context: Context): Float = columnCount.toFloat()

fun getTextSizeType(font: TextSizeData?) = ViewUtils2.getTextSizeType(font)

fun getTextViewType(font: TextSizeData?) = ViewUtils2.getTextViewType(font)

/**
 * The attr-taking form; the overload below takes only the Context.
 */
fun getThemeColor(attr: Int, context: Context) = ViewUtils2.getThemeColor(attr, context)

fun getThemeColor(context: Context) = ViewUtils2.getThemeColor(context)

fun getTypeface(font: TextSizeData?, context: Context) = ViewUtils2.getTypeface(font, context)

fun isNumeric(text: String?) = ViewUtils2.isNumeric(text)

/**
 * Java sees overloads of two to five arguments. The left-out ones reach ViewUtils2 as a null
 * callback, a null aspect ratio and a defaultsMask of 0.
 */
@JvmOverloads
fun loadImage(imageView: ImageView?, imageData: ImageData?, onCompletion: ZImageLoader.ImageLoadCallback? = null, aspectRatio: Float? = null, defaultsMask: Int = 0) = ViewUtils2.loadImage(imageView, imageData, onCompletion, aspectRatio, defaultsMask)

/**
 * This ZImageData form has no defaults, so aspectRatio must be written even when null. The
 * ImageData type of the overload above is what tells the two apart.
 */
fun loadImage(imageView: ImageView?, imageData: ZImageData?, aspectRatio: Float?) = ViewUtils2.loadImage(imageView, imageData, aspectRatio)

@JvmOverloads
fun loadImageWithAspect(image: ImageView?, imageData: ImageData?, aspectRatio: Float? = null, heightRes: Int? = null, defaultsMask: Int = 0) = ViewUtils2.loadImageWithAspect(image, imageData, aspectRatio, heightRes, defaultsMask)

@JvmOverloads
fun loadZImageOrHide(imageView: ImageView?, imageData: ZImageData?, aspectRatio: Float? = null) = ViewUtils2.loadZImageOrHide(imageView, imageData, aspectRatio)

fun parseColorOrDefault(defaultColor: Int, colorStr: String?) = ViewUtils2.parseColorOrDefault(defaultColor, colorStr)

fun parseGravity(alignment: String?) = ViewUtils2.parseGravity(alignment)

fun parseHexCharEntity(code: String?) = ViewUtils2.parseHexCharEntity(code)

fun parseMarkdownText(context: Context?, text: String?) = ViewUtils2.parseMarkdownText(context, text)

/**
 * markdownVersion defaults to 1 here, whereas setTextData leaves its markdownVersion at null.
 * linkEnabled defaults to false.
 */
@JvmOverloads
fun parseMarkdownTextWithDefaults(context: Context?, text: String?, linkEnabled: Boolean = false, markdownVersion: Int? = 1) = ViewUtils2.parseMarkdownTextWithDefaults(context, text, linkEnabled, markdownVersion)

fun resolveColor(context: Context?, colorData: ColorData?) = ViewUtils2.resolveColor(context, colorData)

fun resolveColorData(context: Context?, colorData: ColorData?) = ViewUtils2.resolveColorData(context, colorData)

fun resolveColorOrNull(context: Context?, colorData: ColorData?) = ViewUtils2.resolveColorOrNull(context, colorData)

fun resolveColorWithTransparency(context: Context?, colorData: ColorData?) = ViewUtils2.resolveColorWithTransparency(context, colorData)

/**
 * action is a Java Runnable, so Kotlin callers can pass a lambda through SAM conversion.
 */
fun runAfterLayout(view: View?, action: Runnable) = ViewUtils2.runAfterLayout(view, action)

fun scaleByDensity(value: Int) = ViewUtils2.scaleByDensity(value)

fun scaleByDensity(value: Float) = ViewUtils2.scaleByDensity(value)

fun setBackgroundWithBorder(view: View?, color: Int, cornerRadius: Number, borderColor: Int, borderWidth: Number) = ViewUtils2.setBackgroundWithBorder(view, color, cornerRadius, borderColor, borderWidth)

/**
 * This setBackgroundWithBorder form has no corner radius, and its borderColor and borderWidth are
 * nullable Ints; the five-argument form above needs all of them.
 */
fun setBackgroundWithBorder(view: View?, color: Int, borderColor: Int?, borderWidth: Int?) = ViewUtils2.setBackgroundWithBorder(view, color, borderColor, borderWidth)

fun setBackgroundWithCornerRadius(radius: Number, color: Int, view: View?) = ViewUtils2.setBackgroundWithCornerRadius(radius, color, view)

fun setBackgroundWithRadius(radius: Number, color: Int, view: View?) = ViewUtils2.setBackgroundWithRadius(radius, color, view)

@JvmOverloads
fun setBackgroundWithStroke(view: View?, color: Int, cornerRadius: Number, strokeColor: Int, strokeWidth: Number, drawable: GradientDrawable? = null, defaultsMask: Int? = null) = ViewUtils2.setBackgroundWithStroke(view, color, cornerRadius, strokeColor, strokeWidth, drawable, defaultsMask)

/**
 * Four-argument form without a corner radius, with an Int stroke width instead of a Number.
 */
fun setBackgroundWithStroke(view: View?, color: Int, strokeColor: Int, strokeWidth: Int) = ViewUtils2.setBackgroundWithStroke(view, color, strokeColor, strokeWidth)

@JvmOverloads
fun setBackgroundWithStrokeDefaults(view: View?, solidColor: Int, cornerRadius: Number, strokeColor: Int, strokeWidth: Number, drawable: GradientDrawable? = null) = ViewUtils2.setBackgroundWithStrokeDefaults(view, solidColor, cornerRadius, strokeColor, strokeWidth, drawable)

@JvmOverloads
fun setBorder(view: View?, color: Int, cornerRadius: Number, borderColor: Int, borderWidth: Number, drawable: GradientDrawable? = null) = ViewUtils2.setBorder(view, color, cornerRadius, borderColor, borderWidth, drawable)

@JvmOverloads
fun setBorderedBackground(view: View?, color: Int, cornerRadius: Number, borderColor: Int, borderWidth: Number, drawable: GradientDrawable? = null, defaultsMask: Int = 0) = ViewUtils2.setBorderedBackground(view, color, cornerRadius, borderColor, borderWidth, drawable, defaultsMask)

@JvmOverloads
fun setClickListenerWithData(view: View?, data: Any?, listener: View.OnClickListener? = null) = ViewUtils2.setClickListenerWithData(view, data, listener)

/**
 * dataProvider is passed on as a function and is never called here; when it runs is left to
 * ViewUtils2.
 */
fun setClickTracking(view: View?, dataProvider: () -> Any?, listener: View.OnClickListener?) = ViewUtils2.setClickTracking(view, dataProvider, listener)

fun setCornerBackground(radius: Number, color: Int, view: View?) = ViewUtils2.setCornerBackground(radius, color, view)

fun setTrackedClickListener(view: View?, dataProvider: () -> Any?, listener: View.OnClickListener?) = ViewUtils2.setTrackedClickListener(view, dataProvider, listener)

fun setCornerRadiiBackground(color: Int, view: View?, radii: FloatArray) = ViewUtils2.setCornerRadiiBackground(color, view, radii)

/**
 * strokeColor must be given, while defaultStrokeColor defaults to null and strokeWidth to 0.
 */
@JvmOverloads
fun setCornerRadiiBackground(view: View?, color: Int, radii: FloatArray, strokeColor: Int, defaultStrokeColor: Int? = null, strokeWidth: Int = 0) = ViewUtils2.setCornerRadiiBackground(view, color, radii, strokeColor, defaultStrokeColor, strokeWidth)

fun setCornerRadius(radius: Float, type: Int, view: View?) = ViewUtils2.setCornerRadius(radius, type, view)

fun setCornerRadius(radius: Int, type: Int, view: View?) = ViewUtils2.setCornerRadius(radius, type, view)

fun setData(view: TextView?, data: ZTextData?) = ViewUtils2.setData(view, data)

fun setData(imageView: ImageView?, imageData: ImageData?, aspectRatio: Float?) = ViewUtils2.setData(imageView, imageData, aspectRatio)

/**
 * Orientation defaults to TOP_BOTTOM in this IntArray form, unlike the GradientColorData forms,
 * which default to LEFT_RIGHT.
 */
@JvmOverloads
fun setGradientBackground(view: View?, colorResIds: IntArray, orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.TOP_BOTTOM, defaultsMask: Int = 0) = ViewUtils2.setGradientBackground(view, colorResIds, orientation, defaultsMask)

@JvmOverloads
fun setGradientBackground(view: View?, gradientData: GradientColorData?, orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT) = ViewUtils2.setGradientBackground(view, gradientData, orientation)

/**
 * This form is not marked JvmOverloads, so Java sees only the five-parameter version and must pass
 * cornerRadiusRes, which Kotlin may leave out as null. Its orientation is nullable and has no
 * default.
 */
fun setGradientBackground(view: View?, gradientData: GradientColorData?, fallbackColorRes: Int, orientation: GradientDrawable.Orientation?, cornerRadiusRes: Int? = null) = ViewUtils2.setGradientBackground(view, gradientData, fallbackColorRes, orientation, cornerRadiusRes)

@JvmOverloads
fun setIconData(view: ZIconFontTextView?, data: ZIconData?, emptyVisibility: Int = View.GONE, colorCode: Int? = null) = ViewUtils2.setIconData(view, data, emptyVisibility, colorCode)

@JvmOverloads
fun setImage(imageView: ImageView?, imageData: ImageData?, aspectRatio: Float? = null) = ViewUtils2.setImage(imageView, imageData, aspectRatio)

@JvmOverloads
fun setImageData(image: ImageView?, imageData: ImageData?, scaleRatio: Float? = null, heightRes: Int? = null, defaultsMask: Int = 0, onCompletion: ZImageLoader.ImageLoadCallback? = null) = ViewUtils2.setImageData(image, imageData, scaleRatio, heightRes, defaultsMask, onCompletion)

@JvmOverloads
fun setImageData(image: ImageView?, imageData: ZImageData?, scaleRatio: Float? = null, heightRes: Int? = null, defaultsMask: Int = 0) = ViewUtils2.setImageData(image, imageData, scaleRatio, heightRes, defaultsMask)

fun setImageDataWithAspectRatio(image: ImageView?, imageData: ImageData?, aspectRatio: Float?) = ViewUtils2.setImageDataWithAspectRatio(image, imageData, aspectRatio)

/**
 * viewWidth defaults to 1 in both setItemWidth and setItemsPerScreenWidth.
 */
@JvmOverloads
fun setItemWidth(view: View?, itemsPerScreenRes: Int, viewWidth: Int = 1) = ViewUtils2.setItemWidth(view, itemsPerScreenRes, viewWidth)

@JvmOverloads
fun setItemsPerScreenWidth(view: View?, itemsPerScreenRes: Int, viewWidth: Int = 1) = ViewUtils2.setItemsPerScreenWidth(view, itemsPerScreenRes, viewWidth)

fun setLayoutConfigPadding(view: View?, config: LayoutConfigData?) = ViewUtils2.setLayoutConfigPadding(view, config)

fun setLayoutGravity(gravity: Int, view: View?) = ViewUtils2.setLayoutGravity(gravity, view)

@JvmOverloads
fun setMargins(view: View?, startMargin: Int? = null, topMargin: Int? = null, endMargin: Int? = null, bottomMargin: Int? = null) = ViewUtils2.setMargins(view, startMargin, topMargin, endMargin, bottomMargin)

fun setMargins(view: View?, margin: Int) = ViewUtils2.setMargins(view, margin)

/**
 * All four Ints are required here, unlike setMarginsRes below, where each side may be null.
 */
fun setMarginsFromResources(view: View?, start: Int, top: Int, end: Int, bottom: Int) = ViewUtils2.setMarginsFromResources(view, start, top, end, bottom)

@JvmOverloads
fun setMarginsRes(view: View?, start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) = ViewUtils2.setMarginsRes(view, start, top, end, bottom)

fun setMarkdownTextWithDefaults(textView: TextView?, textData: ZTextData?) = ViewUtils2.setMarkdownTextWithDefaults(textView, textData)

@JvmOverloads
fun setOptionalMarginsFromResources(view: View?, startMargin: Int? = null, topMargin: Int? = null, endMargin: Int? = null, bottomMargin: Int? = null, defaultsMask: Int = 0) = ViewUtils2.setOptionalMarginsFromResources(view, startMargin, topMargin, endMargin, bottomMargin, defaultsMask)

fun setOutlineClipped(radius: Number, type: Int, view: View?) = ViewUtils2.setOutlineClipped(radius, type, view)

fun setOutlineWithRadius(radius: Number, type: Int, view: View?) = ViewUtils2.setOutlineWithRadius(radius, type, view)

@JvmOverloads
fun setPaddingDimens(view: View?, start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) = ViewUtils2.setPaddingDimens(view, start, top, end, bottom)

fun setPaddingFromConfig(view: View?, config: LayoutConfigData?) = ViewUtils2.setPaddingFromConfig(view, config)

fun setPaddingPx(view: View?, start: Int, top: Int, end: Int, bottom: Int) = ViewUtils2.setPaddingPx(view, start, top, end, bottom)

@JvmOverloads
fun setPaddingRes(view: View?, start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) = ViewUtils2.setPaddingRes(view, start, top, end, bottom)

@JvmOverloads
fun setPaddingWithDefaults(view: View?, paddingStart: Int? = null, top: Int? = null, paddingEnd: Int? = null, bottom: Int? = null) = ViewUtils2.setPaddingWithDefaults(view, paddingStart, top, paddingEnd, bottom)

fun setRoundedBackground(radius: Float, color: Int, view: View?) = ViewUtils2.setRoundedBackground(radius, color, view)

fun setRoundedBackground(color: Int, view: View?, radii: FloatArray) = ViewUtils2.setRoundedBackground(color, view, radii)

/**
 * The Float form; the next line takes Int radii, and Kotlin chooses between them by the literal
 * types passed.
 */
fun setRoundedBackground(topRadius: Float, bottomRadius: Float, color: Int, view: View?) = ViewUtils2.setRoundedBackground(topRadius, bottomRadius, color, view)

fun setRoundedBackground(topRadius: Int, bottomRadius: Int, color: Int, view: View?) = ViewUtils2.setRoundedBackground(topRadius, bottomRadius, color, view)

@JvmOverloads
fun setRoundedBackground(container: View?, bgColor: Int, cornerRadius: Float, borderColor: Int, strokeWidth: Int, drawable: GradientDrawable? = null) = ViewUtils2.setRoundedBackground(container, bgColor, cornerRadius, borderColor, strokeWidth, drawable)

@JvmOverloads
fun setRoundedBackground(container: View?, bgColor: Int, cornerRadii: FloatArray, borderColor: Int, strokeWidth: Int, drawable: GradientDrawable? = null) = ViewUtils2.setRoundedBackground(container, bgColor, cornerRadii, borderColor, strokeWidth, drawable)

/**
 * Radii run clockwise from the top-left corner. Each corner gives its x radius and then its y
 * radius, eight values in all.
 */
fun setRoundedBackground(color: Int, view: View?, topLeft: Float, topLeftY: Float, topRight: Float, topRightY: Float, bottomRight: Float, bottomRightY: Float, bottomLeft: Float, bottomLeftY: Float) = ViewUtils2.setRoundedBackground(color, view, topLeft, topLeftY, topRight, topRightY, bottomRight, bottomRightY, bottomLeft, bottomLeftY)

@JvmOverloads
fun setRoundedBackgroundWithStroke(baseView: View?, backgroundColor: Int, cornerRadii: FloatArray, strokeColor: Int, strokeWidth: Int, drawable: GradientDrawable? = null, defaultsMask: Int = 0) = ViewUtils2.setRoundedBackgroundWithStroke(baseView, backgroundColor, cornerRadii, strokeColor, strokeWidth, drawable, defaultsMask)

/**
 * Kotlin tells this apart from the FloatArray form above by its third argument: one Float
 * cornerRadius here, a cornerRadii array there.
 */
@JvmOverloads
fun setRoundedBackgroundWithStroke(baseView: View?, backgroundColor: Int, cornerRadius: Float, strokeColor: Int, strokeWidth: Int, drawable: GradientDrawable? = null, defaultsMask: Int = 0) = ViewUtils2.setRoundedBackgroundWithStroke(baseView, backgroundColor, cornerRadius, strokeColor, strokeWidth, drawable, defaultsMask)

fun setRoundedCornerBackground(radius: Number, color: Int, view: View?) = ViewUtils2.setRoundedCornerBackground(radius, color, view)

/**
 * color is nullable in this top and bottom form, unlike the single-radius form above.
 */
fun setRoundedCornerBackground(topRadius: Number, bottomRadius: Number, color: Int?, view: View?) = ViewUtils2.setRoundedCornerBackground(topRadius, bottomRadius, color, view)

fun setRoundedCorners(radius: Number, type: Int, view: View?) = ViewUtils2.setRoundedCorners(radius, type, view)

fun setRoundedOutline(radius: Float, type: Int, view: View?) = ViewUtils2.setRoundedOutline(radius, type, view)

/**
 * The view-first form takes an Int radius and no type, unlike the Float form above.
 */
fun setRoundedOutline(view: View?, radius: Int) = ViewUtils2.setRoundedOutline(view, radius)

fun setRoundedRectBackground(radius: Number, color: Int, view: View?) = ViewUtils2.setRoundedRectBackground(radius, color, view)

@JvmOverloads
fun setRoundedRectBackground(view: View?, solidColor: Int, cornerRadius: Number, strokeColor: Int, strokeWidth: Number, drawable: GradientDrawable? = null) = ViewUtils2.setRoundedRectBackground(view, solidColor, cornerRadius, strokeColor, strokeWidth, drawable)

fun setShadowColors(view: View?, ambientColor: Int, spotColor: Int) = ViewUtils2.setShadowColors(view, ambientColor, spotColor)

@JvmOverloads
fun setSpacing(view: View?, left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) = ViewUtils2.setSpacing(view, left, top, right, bottom)

fun setStepperData(stepper: com.zomato.ui.atomiclib.molecules.ZStepper?, data: com.zomato.ui.atomiclib.data.stepper.ZStepperData?) = ViewUtils2.setStepperData(stepper, data)

fun setStrokeBackground(view: View?, color: Int, radius: Number, strokeColor: Int, strokeWidth: Number) = ViewUtils2.setStrokeBackground(view, color, radius, strokeColor, strokeWidth)

/**
 * Every parameter after data is optional: emptyVisibility GONE, isClickable false, markdownVersion
 * null, textColor null and defaultsMask 0. Java gets one overload for each count from two to seven
 * arguments.
 */
@JvmOverloads
fun setTextData(view: TextView?, data: ZTextData?, emptyVisibility: Int? = View.GONE, isClickable: Boolean? = false, markdownVersion: Int? = null, textColor: Int? = null, defaultsMask: Int = 0) = ViewUtils2.setTextData(view, data, emptyVisibility, isClickable, markdownVersion, textColor, defaultsMask)

/** [setTextData] with defaultColor as the text colour when the data resolves none. */
@JvmOverloads
fun TextView.setTextDataWithDefaultColor(data: ZTextData?, defaultColor: Int, emptyVisibility: Int? = View.GONE) =
    ViewUtils2.setTextData(this, data, emptyVisibility, textColor = data?.getTextColor(context, defaultColor))

@JvmOverloads
fun setTextDataWithOptions(view: TextView?, data: ZTextData?, emptyVisibility: Int = View.GONE, textColor: Int? = null) = ViewUtils2.setTextDataWithOptions(view, data, emptyVisibility, textColor)

/**
 * The CharSequence form; the ZTextData form below adds emptyVisibility and textColor.
 */
fun setTextOrHide(view: TextView?, text: CharSequence?) = ViewUtils2.setTextOrHide(view, text)

@JvmOverloads
fun setTextOrHide(view: TextView?, data: ZTextData?, emptyVisibility: Int = View.GONE, textColor: Int? = null) = ViewUtils2.setTextOrHide(view, data, emptyVisibility, textColor)

fun setTextViewData(view: TextView?, data: ZTextData?) = ViewUtils2.setTextViewData(view, data)

fun setViewMargins(view: View?, start: Int, top: Int, end: Int, bottom: Int) = ViewUtils2.setViewMargins(view, start, top, end, bottom)

@JvmOverloads
fun setViewPadding(view: View?, paddingStart: Int? = null, paddingTop: Int? = null, paddingEnd: Int? = null, paddingBottom: Int? = null) = ViewUtils2.setViewPadding(view, paddingStart, paddingTop, paddingEnd, paddingBottom)

fun setZTextData(textView: TextView?, textData: ZTextData?) = ViewUtils2.setZTextData(textView, textData)

fun toColorInt(context: Context?, colorData: ColorData?) = ViewUtils2.toColorInt(context, colorData)

/**
 * Takes the context second, the same order as dpToPx(Int, Context?).
 */
fun toPx(dp: Int, context: Context?) = ViewUtils2.toPx(dp, context)

@JvmOverloads
fun updateMargins(view: View?, startMargin: Int? = null, topMargin: Int? = null, endMargin: Int? = null, bottomMargin: Int? = null, defaultsMask: Int = 0) = ViewUtils2.updateMargins(view, startMargin, topMargin, endMargin, bottomMargin, defaultsMask)

/**
 * getDimensionPixelSize rounds to the nearest whole pixel and turns any positive value under one
 * pixel into 1, so 2.5 px gives 3 and 0.4 px gives 1. An unknown id throws
 * Resources.NotFoundException. Without JvmOverloads, Java must pass the context.
 */
fun getDimensionPx(dimenRes: Int, context: Context = AtomicLibGlobals.context): Int =
    context.resources.getDimensionPixelSize(dimenRes)

/**
 * Same lookup as getDimensionPx, including its rounding and its one-pixel minimum for positive
 * values.
 */
fun getDimenPixel(dimenRes: Int, context: Context = AtomicLibGlobals.context): Int =
    context.resources.getDimensionPixelSize(dimenRes)

/** The unrounded pixel value, for sizes such as text sizes. */
fun getDimensionInPixels(dimenRes: Int, context: Context = AtomicLibGlobals.context): Float =
    context.resources.getDimension(dimenRes)

/**
 * index comes before list, and both go to ListUtils2.getItemOrNull in that same order.
 */
fun <T> itemAtOrNull(index: Int, list: List<T>?): T? = ListUtils2.getItemOrNull(index, list)

/**
 * values is non-null while template may be null; the nullable result is whatever
 * ListUtils2.replacePlaceholders returns.
 */
fun replacePlaceholders(template: String?, values: Map<String, String>): String? =
    ListUtils2.replacePlaceholders(template, values)

/** The view's height plus its top and bottom margins. */
fun getHeightWithMargins(view: View): Int {
    // The safe cast gives null when layoutParams is null or carries no margins, and the margins
    // then count as 0.
    val params = view.layoutParams as? ViewGroup.MarginLayoutParams
    // view.height is the laid-out height, so it is 0 before the first layout. A height of 100 with
    // top 8 and bottom 12 gives 120.
    return view.height + (params?.topMargin ?: 0) + (params?.bottomMargin ?: 0)
}

/** Sets only the paddings given, in pixels; the others keep their current value. */
@JvmName("updateViewPaddingExt")
fun View.updateViewPadding(startPadding: Int? = null, topPadding: Int? = null, endPadding: Int? = null, bottomPadding: Int? = null) =
    setPaddingRelative(startPadding ?: paddingStart, topPadding ?: paddingTop, endPadding ?: paddingEnd, bottomPadding ?: paddingBottom)

/**
 * Nullable-view form of the extension above: a null view does nothing. Without JvmOverloads, Java
 * passes all five values.
 */
fun updateViewPadding(view: View?, start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) {
    // Each null side keeps the view's current padding through the extension's elvis fallbacks. For
    // example, padding 4 on every side with top 10 gives 4, 10, 4, 4.
    view?.updateViewPadding(start, top, end, bottom)
}

/** The Gravity value of an alignment name such as "left", "center" or "right". */
@JvmName("toGravityExt")
fun String?.toGravity(): Int = ViewUtils2.getGravity(this)

/**
 * The extension carries the JVM name toGravityExt because both functions would otherwise compile
 * to toGravity(String); this one just calls it.
 */
fun toGravity(alignment: String?): Int = alignment.toGravity()

/**
 * Forwards to ViewUtils2.dpToPx rather than dpToPixel, so it gives the same result as dpToPx(Int)
 * above.
 */
fun dpToPixels(dp: Int): Int = ViewUtils2.dpToPx(dp)

/**
 * JvmName keeps this extension apart from dpToPixels(Int) on the JVM. Inside it, dpToPixels(this)
 * passes one argument, which only the top-level function accepts, so it does not call itself.
 */
@JvmName("dpToPixelsExt")
fun Int.dpToPixels(): Int = dpToPixels(this)

/** This dimension resource id in whole pixels. */
fun Int.toDimenPixelSize(context: Context): Int = context.resources.getDimensionPixelSize(this)

/** colorData resolved against context's palette, or null when it names no colour. */
fun getColorData(context: Context?, colorData: ColorData?): Int? = ViewUtils2.getColorOrNull(context, colorData)

/** The orientation named by the gradient's angle, or null (ViewUtils2.getGradientOrientation). */
fun getGradientOrientation(gradientColorData: GradientColorData?): GradientDrawable.Orientation? = ViewUtils2.getGradientOrientation(gradientColorData)

/** setItemsPerScreenWidth for calls that also pass a default placeholder and a defaults mask (not read). */
fun setItemsPerScreenWidth(view: View?, itemsPerScreenRes: Int, viewWidth: Int, unusedDefault: Int, defaultsMask: Int) =
    ViewUtils2.setItemsPerScreenWidth(view, itemsPerScreenRes, viewWidth)

/**
 * A drawable of the given shape and size filled with backgroundColor (none when null), with a
 * stroke when strokeWidth is above 0 and strokeColor is set, and rounded by cornerRadius.
 */
fun createGradientDrawable(
    shape: Int,
    width: Int,
    height: Int,
    backgroundColor: Int?,
    strokeWidth: Int = 0,
    strokeColor: Int? = null,
    cornerRadius: Float = 0f
): GradientDrawable = GradientDrawable().apply {
    // shape takes a GradientDrawable constant such as RECTANGLE or OVAL.
    this.shape = shape
    // setSize sets the intrinsic width and height in pixels, which layouts that wrap content read.
    setSize(width, height)
    // A null backgroundColor skips setColor, so the drawable gets no fill.
    backgroundColor?.let { setColor(it) }
    // A stroke needs both a positive width and a colour. Width 2 with a null colour, or width 0
    // with a colour, draws none.
    if (strokeWidth > 0 && strokeColor != null) setStroke(strokeWidth, strokeColor)
    // The radius is in pixels, and GradientDrawable honours it only for RECTANGLE; the default 0
    // gives square corners.
    this.cornerRadius = cornerRadius
}

/** Text size resource of a server size token ("large", "medium", "small", "mini"), as SushiButton sizes its text; null for others. */
fun getSizeFromToken(size: String?): Int? = when (size?.lowercase()) {
    "large" -> R.dimen.sushi_textsize_500
    "medium" -> R.dimen.sushi_textsize_400
    "small" -> R.dimen.sushi_textsize_300
    "mini" -> R.dimen.sushi_textsize_200
    else -> null
}

/** The dimension resource in px from view's resources; the medium text size when dimenRes is null. */
fun getDimensionOrDefault(view: View, dimenRes: Int?): Float =
    view.resources.getDimension(dimenRes ?: R.dimen.sushi_textsize_400)

/** The colour of colorData's type and tint (dark ones in dark mode), without its alpha: callers apply that themselves. */
fun getColorWithAlpha(context: Context, colorData: ColorWithAlphaData?): Int? = colorData?.let {
    // The four colour fields are copied into a new ColorData so the usual ColorData resolver can
    // run. A null colorData returns null through let.
    ViewUtils2.getColorFromData(context, ColorData(type = it.type, tint = it.tint, darkType = it.darkType, darkTint = it.darkTint))
}

/**
 * The text as far as it fits maxLines lines of availableWidthPx at textSizePx, shortened by
 * reservedChars more characters to leave room for a suffix; the whole text when it fits.
 */
fun fitTextToWidth(context: Context?, text: String, availableWidthPx: Float, maxLines: Int, textSizePx: Int, reservedChars: Int): String {
    // A fresh TextPaint with only textSize set measures with the default typeface, so a view using
    // another font or letter spacing may wrap differently.
    val paint = android.text.TextPaint().apply { textSize = textSizePx.toFloat() }
    // The lengths of the returned lines are summed below as character counts, so they are taken as
    // prefix lengths of text in order.
    val lines = ViewUtils2.splitTextIntoLines(text, availableWidthPx, paint)
    // Text that needs maxLines lines or fewer comes back unchanged, with no characters reserved.
    if (lines.size <= maxLines) return text
    // Line lengths 20, 18 and 15 with maxLines 2 and reservedChars 3 give 20 + 18 − 3 = 35.
    // maxLines must not be negative, since take throws IllegalArgumentException for a negative
    // count.
    val end = lines.take(maxLines).sumOf { it.length } - reservedChars
    // coerceAtLeast keeps the end at 0 or more when reservedChars exceeds the kept length. For
    // example, 5 kept characters with 8 reserved give an empty string instead of an exception.
    return text.substring(0, end.coerceAtLeast(0))
}

/**
 * Gravity of the view's content: a LinearLayout or TextView takes it itself, any other view sets
 * it as the layout gravity of its own layout params.
 */
fun applyGravity(gravity: Int, view: View?) {
    // For a LinearLayout or TextView, gravity places its own children or text. For other views,
    // only FrameLayout and LinearLayout params are changed, and any other params type, or none,
    // leaves the view as it was. Assigning the params back makes the view request a new layout, so
    // the new gravity is used.
    when (view) {
        null -> return
        is LinearLayout -> view.gravity = gravity
        is TextView -> view.gravity = gravity
        else -> when (val lp = view.layoutParams) {
            is android.widget.FrameLayout.LayoutParams -> { lp.gravity = gravity; view.layoutParams = lp }
            is LinearLayout.LayoutParams -> { lp.gravity = gravity; view.layoutParams = lp }
        }
    }
}

/**
 * Runs the action once the view has been drawn again n more times (next redraw by default).
 */
fun View.runAfterNRedraws(n: Int = 1, action: () -> Unit) {
    // left counts down inside the listener's closure. With n of 1 or less the action runs at the
    // first pre-draw; with n = 3 it runs on the third.
    var left = n
    // The listener is added to the view's current observer, so a view that never draws never runs
    // the action.
    viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            // The count drops before the test, so each pre-draw pass counts once.
            if (--left <= 0) {
                // The listener is removed before action runs, so a redraw caused by the action
                // does not trigger it again.
                viewTreeObserver.removeOnPreDrawListener(this)
                action()
            } else {
                // invalidate asks for one more frame; without it, the next pre-draw could wait for
                // some unrelated change.
                invalidate()
            }
            // Returning true lets the current frame go on and draw.
            return true
        }
    })
    // This first invalidate starts the count even when nothing else has marked the view dirty.
    invalidate()
}

/**
 * Readies a view just added to a layout for showing: visible, opaque and laid out again.
 */
fun prepareForDisplay(view: View?) {
    // A null view is ignored.
    view ?: return
    view.visibility = View.VISIBLE
    // Resetting alpha undoes any earlier fade-out, which setting visibility alone leaves in place.
    view.alpha = 1f
    // requestLayout schedules a measure and layout pass before the next draw.
    view.requestLayout()
}

/**
 * Sets view's top and bottom margins (px), keeping its start and end margins.
 */
fun setViewMargin(top: Int, bottom: Int, view: View?) {
    // Returns without change when view is null or its params carry no margins. The margins are in
    // pixels.
    val params = view?.layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.topMargin = top
    params.bottomMargin = bottom
    // Assigning the params back makes the view request layout; changing the fields alone would
    // not.
    view.layoutParams = params
}

/**
 * Tells the user that the screen's data could not be loaded and closes the screen; a finished or
 * destroyed activity is left alone.
 */
fun handleActivityError(activity: Activity?) {
    // An activity that is finishing or already destroyed gets neither the Toast nor a second
    // finish call.
    if (activity == null || activity.isFinishing || activity.isDestroyed) return
    // The Toast uses the activity as its context and a short duration.
    android.widget.Toast.makeText(activity, R.string.something_went_wrong_generic, android.widget.Toast.LENGTH_SHORT).show()
    // finish runs after the Toast is queued; a Toast stays on screen after its activity closes.
    activity.finish()
}

/**
 * The url trimmed, with spaces encoded; null or blank gives null.
 */
fun sanitizeUrl(url: String?): String? = url?.trim()?.takeIf { it.isNotEmpty() }?.replace(" ", "%20")
