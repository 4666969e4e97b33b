package com.zomato.ui.atomiclib.utils

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ReplacementSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextSwitcher
import android.widget.TextView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.zimageloader.ZImageLoader

/**
 * Shows text with one icon-font glyph before it (isPrefixIcon) or after it. The text is
 * textSizePx and color; the glyph takes color and the size of text type iconSize.
 */
fun ZTextView?.showIconTextWithFontSize(isPrefixIcon: Boolean, icon: String, text: String, textSizePx: Float, color: Int, iconSize: Int) {
    this ?: return
    setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx)
    setTextColor(color)
    val iconSizePx = resources.getDimension(ZTextView.getTextSizeRes(iconSize))
    this.text = TextIconSupportUtils.buildIconText(
        context, if (isPrefixIcon) "$ $text" else "$text $", arrayOf(icon), intArrayOf(color), floatArrayOf(iconSizePx),
        false, textSizePx, color
    )
}

/** Sets the duration (ms) of the switcher's in and out animations. */
fun setTextSwitcherDuration(duration: Int, switcher: TextSwitcher?) {
    switcher?.inAnimation?.duration = duration.toLong()
    switcher?.outAnimation?.duration = duration.toLong()
}

/** Sets the text gravity of view (0 leaves the default top-start placement). */
fun setTextGravity(gravity: Int, view: TextView?) {
    view?.gravity = gravity
}

/** The text size (px) of font's text type. */
fun View.getTextSizePx(font: TextSizeData): Float =
    resources.getDimension(ZTextView.getTextSizeRes(ViewUtils2.getTextSizeType(font) ?: 13))

/** On a click of view, listener gets the data dataProvider gives at that moment; nothing happens while it is null. */
fun <T> setDataClickListener(view: View?, dataProvider: () -> T?, listener: (T) -> Unit) {
    view?.setOnClickListener { dataProvider()?.let(listener) }
}

/** The url with an http:// scheme turned into https:// ("" for null). */
fun String?.ensureHttpsProtocol(): String {
    val url = this.orEmpty()
    return if (url.startsWith("http://", ignoreCase = true)) "https://" + url.substring(7) else url
}

/** A circle of bgColor (resolved on this view's context) with a strokeWidth px ring of strokeColor. */
fun View.getRoundedBackground(bgColor: ZColorData?, radius: Float, strokeWidth: Int, strokeColor: Int): GradientDrawable =
    GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        cornerRadius = radius
        setColor(bgColor?.getColor(context) ?: 0)
        setStroke(strokeWidth, strokeColor)
    }

/** A rounded rect (radius px) of bgColor with a borderWidth px border of borderColor. */
fun createBorderDrawable(bgColor: Int, radius: Float, borderColor: Int, borderWidth: Int): GradientDrawable =
    GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        cornerRadius = radius
        setColor(bgColor)
        setStroke(borderWidth, borderColor)
    }

/** A circle of colorRes (a colour) behind the image with a borderWidthRes px ring of borderColorRes (a colour). */
fun ImageView?.setCircularBorder(colorRes: Int, borderColorRes: Int, borderWidthRes: Int) {
    this ?: return
    background = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(colorRes)
        setStroke(borderWidthRes, borderColorRes)
    }
}

/** Sets the view's alpha (0 transparent, 1 opaque). */
fun View?.applyAlpha(alpha: Float) {
    this?.alpha = alpha
}

/** A circle of color behind the view, with a strokeWidth px ring of strokeColor when both are given. */
fun View?.setCircularBackground(color: Int, strokeColor: Int?, strokeWidth: Int?) {
    this ?: return
    background = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(color)
        if (strokeColor != null && strokeWidth != null) setStroke(strokeWidth, strokeColor)
    }
}

/**
 * Rounds the view's plain colour background to cornerRadius px, with a pico-wide border of
 * strokeColor when one is given.
 */
fun View?.setStrokeColor(cornerRadius: Float, strokeColor: Int?) {
    this ?: return
    val fill = (background as? ColorDrawable)?.color ?: Color.TRANSPARENT
    background = GradientDrawable().apply {
        this.cornerRadius = cornerRadius
        setColor(fill)
        strokeColor?.let { setStroke(resources.getDimensionPixelSize(R.dimen.sushi_spacing_pico), it) }
    }
}

/** A bgColorInt background (borderRadius px) with a borderThickness px border, under a ripple of the border colour. */
fun View?.setRippleWithBgAndBorder(bgColorInt: Int, borderRadius: Float, borderColorInt: Int, borderThickness: Int) {
    this ?: return
    background = ViewUtils2.createRippleDrawable(borderColorInt, createBorderDrawable(bgColorInt, borderRadius, borderColorInt, borderThickness))
}

/** Outlines the tag in color (strokeWidth px), keeping its current fill and corners. */
fun applyTagStyle(strokeWidth: Float, color: Int, textView: TextView?) {
    textView ?: return
    val bg = (textView.background?.mutate() as? GradientDrawable) ?: GradientDrawable()
    bg.setStroke(strokeWidth.toInt(), color)
    textView.background = bg
}

/** Sizes the image to imageData's width and height (dp) when both are given, then loads it. */
fun ImageView?.setDimensAndLoadImage(imageData: ImageData?, listener: ZImageLoader.ImageLoadCallback?) {
    this ?: return
    val width = imageData?.width
    val height = imageData?.height
    if (width != null && height != null) ViewUtils2.setImageSize(this, width.dpToPx(), height.dpToPx())
    ViewUtils2.setImageData(this, imageData, onCompletion = listener)
}

/**
 * Shows text (textSizePx) with the prefix glyph before and the suffix glyph after it, both in
 * iconColor. Two or more gradientColors paint the text as a horizontal gradient (at
 * gradientPositions when they match the colours).
 */
fun TextView?.setHtmlText(
    text: String,
    iconColor: Int,
    suffixIconCode: String?,
    prefixIconCode: String?,
    textSizePx: Float,
    gradientColors: IntArray? = null,
    gradientPositions: FloatArray? = null
) {
    this ?: return
    setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx)
    val icons = listOfNotNull(prefixIconCode?.takeIf { it.isNotBlank() }, suffixIconCode?.takeIf { it.isNotBlank() })
    val template = (if (prefixIconCode.isNullOrBlank()) "" else "$ ") + text + (if (suffixIconCode.isNullOrBlank()) "" else " $")
    this.text = TextIconSupportUtils.buildIconText(
        context, template, icons.toTypedArray(), IntArray(icons.size) { iconColor }, FloatArray(icons.size) { textSizePx },
        false, textSizePx, currentTextColor
    )
    paint.shader = if (gradientColors != null && gradientColors.size > 1) LinearGradient(
        0f, 0f, paint.measureText(template), 0f, gradientColors,
        gradientPositions?.takeIf { it.size == gradientColors.size }, Shader.TileMode.CLAMP
    ) else null
}

/**
 * Sizes the view so that itemsPerScreen of it fill viewWidth screen widths; itemHeight (px) is
 * set too unless it is negative.
 */
fun View.itemWidth(itemsPerScreen: Float, viewWidth: Int, itemHeight: Int = -1) {
    if (itemsPerScreen <= 0f) return
    val params = layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    params.width = (ViewUtils2.getScreenWidth(context) * viewWidth / itemsPerScreen).toInt()
    if (itemHeight >= 0) params.height = itemHeight
    layoutParams = params
}

/** Binds data's text and parses it as markdown, underlining its marked parts with dashedLineStyle. */
fun TextView?.setTextDataWithDashedLine(data: ZTextData?, isTextClickable: Boolean, dashedLineStyle: DashedLineStyle?) {
    this ?: return
    ViewUtils2.setTextData(this, data, isClickable = isTextClickable)
    if (data == null || visibility != View.VISIBLE) return
    text = ViewUtils.parseMarkdown(context, data.text.toString(), isTextClickable, data.markdownVersion ?: 1, dashedLineStyle)
}

/** Shows text (textSize px, textColor) with the icon glyph (iconSize px) before it (isPrefixIcon) or after it, iconTextGap px apart. */
fun ZTextView?.setTextWithIcon(isPrefixIcon: Boolean, prefixSuffixIcon: String, text: String, textSize: Float, textColor: Int, iconSize: Float, iconTextGap: Float) {
    this ?: return
    setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    setTextColor(textColor)
    this.text = iconTextWithGap(this, isPrefixIcon, prefixSuffixIcon, 1, text, textColor, iconSize, textSize, textColor, iconTextGap)
}

/**
 * Shows title in titleColor (text type textAppearance when given) with iconCount copies of the
 * icon glyph (iconTextSize px, iconColor or else titleColor) at its start (isStartIcon) or end,
 * drawablePadding px apart.
 */
fun ZTextView?.setTextWithIcon(
    isStartIcon: Boolean,
    icon: String,
    title: String,
    iconTextSize: Float,
    titleColor: Int,
    drawablePadding: Float,
    iconColor: Int?,
    iconCount: Int,
    textAppearance: Int?
) {
    this ?: return
    textAppearance?.let { setTextViewType(it) }
    setTextColor(titleColor)
    text = iconTextWithGap(this, isStartIcon, icon, iconCount, title, iconColor ?: titleColor, iconTextSize, textSize, titleColor, drawablePadding)
}

private fun iconTextWithGap(
    view: TextView, isIconFirst: Boolean, icon: String, iconCount: Int, text: CharSequence, iconColor: Int,
    iconSizePx: Float, textSizePx: Float, textColor: Int, gapPx: Float
): CharSequence {
    val count = iconCount.coerceAtLeast(1)
    val icons = TextIconSupportUtils.buildIconText(
        view.context, "$".repeat(count), Array(count) { icon }, IntArray(count) { iconColor }, FloatArray(count) { iconSizePx },
        false, textSizePx, textColor
    )
    val gap = SpannableString(" ").apply { setSpan(GapSpan(gapPx.toInt()), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    return if (isIconFirst) TextUtils.concat(icons, gap, text) else TextUtils.concat(text, gap, icons)
}

/** An empty span of a fixed width (px). */
private class GapSpan(private val width: Int) : ReplacementSpan() {
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int = width

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {}
}

/** Fades the button in when isVisible is true, else fades it out and leaves it gone. */
fun View?.animateButtonVisibility(isVisible: Boolean?) {
    this ?: return
    animate().cancel()
    if (isVisible == true) {
        visibility = View.VISIBLE
        animate().alpha(1f).setDuration(200).start()
    } else {
        animate().alpha(0f).setDuration(200).withEndAction { visibility = View.GONE }.start()
    }
}
