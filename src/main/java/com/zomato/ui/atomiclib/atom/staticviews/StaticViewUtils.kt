/*
 * Binds icon and text data models onto static icon and text views, setting text, color, size, font
 * and visibility. bindIcon and bindZIcon fill icon views, and the setIconData overloads wrap them
 * for nullable arguments. bindText drives a text view through style, line limits, ellipsis,
 * spacing, alignment, markdown, gradient and start or end icons, in that order. setTextStyle and
 * typefaceForWeight turn a numeric style into a size resource and a font. Each bind method either
 * returns early, leaving the view untouched or set to an empty visibility, or ends by making the
 * view visible.
 */
package com.zomato.ui.atomiclib.atom.staticviews

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.text.Layout
import android.text.TextUtils
import android.util.TypedValue
import android.view.View

import androidx.core.content.res.ResourcesCompat

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.staticviews.textlayoutbuilder.glyphwarmer.GlyphWarmerImpl
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2

object StaticViewUtils {
    val glyphWarmer: GlyphWarmerImpl = GlyphWarmerImpl()

    @JvmStatic
    fun toPixels(context: Context?, unit: Int, value: Float): Float {
        // A null context uses the system resources. With COMPLEX_UNIT_PX the value comes back
        // unchanged, so 24f stays 24f, while a dp unit scales it by display density.
        val resources = context?.resources ?: Resources.getSystem()
        return TypedValue.applyDimension(unit, value, resources.displayMetrics)
    }

    @JvmStatic
    @JvmOverloads
    fun bindIcon(icon: StaticIconView, item: IconData, colorCode: Int? = null) {
        icon.text = item.code
        val iconOrFont = item.color
        val colorGot = ViewUtils2.getColorFromData(icon.context, iconOrFont)
        // The item's own color wins when it resolves, then colorCode, then the primary text color.
        val colorSelected =  colorGot ?: colorCode
        icon.setTextColor(colorSelected ?: ViewUtils2.getPrimaryTextColor(icon.context))
        if (item.fontSize != null) {
            // The font size is mapped to a text size resource; converting its dimension with the
            // PX unit keeps the pixel value, and toInt drops any fraction.
            val textSizeRes = ViewUtils2.getIconFontSize(item)
            icon.setTextSize(toPixels(icon.context, TypedValue.COMPLEX_UNIT_PX, icon.resources.getDimension(ZTextView.getTextSizeRes(textSizeRes))).toInt())
        } else {
            val size = icon.context.resources.getDimensionPixelOffset(R.dimen.static_icon_default_size)
            icon.setTextSize(size)
        }
        icon.setTypeFace(ResourcesCompat.getFont(icon.context, R.font.wasabicons))
        icon.visibility = View.VISIBLE
    }

    @JvmStatic
    @JvmOverloads
    fun bindZIcon(
        icon: StaticIconView?,
        iconData: ZIconData,
        size: Int? = null,
        emptyVisibility: Int = View.GONE
    ) {
        if (icon == null) return
        // An empty icon string sets emptyVisibility, GONE by default, and skips all styling.
        if (iconData.icon.isEmpty()) {
            icon.visibility = emptyVisibility
            return
        }
        val txt = iconData.icon
        icon.text = txt
        // Color comes from the icon data. In the size step below, 14.7 is truncated to 14 before
        // conversion, and a missing size uses the default icon dimension.
        icon.setTextColor(iconData.getColor(icon.context))
        // size is used as the TypedValue unit for the icon's own size
        iconData.size?.let { sizeIcon ->
            icon.setTextSize(toPixels(icon.context, size ?: TypedValue.COMPLEX_UNIT_PX, sizeIcon.toInt().toFloat()).toInt())
        } ?: icon.setTextSize(icon.context.resources.getDimensionPixelOffset(R.dimen.static_icon_default_size))
        icon.setTypeFace(ResourcesCompat.getFont(icon.context, R.font.wasabicons))
        icon.visibility = View.VISIBLE
    }

    /** bindIcon for a possibly absent view: nothing happens without one. */
    @JvmStatic
    @JvmOverloads
    fun setIconData(icon: StaticIconView?, item: IconData, colorCode: Int? = null) {
        if (icon != null) bindIcon(icon, item, colorCode)
    }

    /** bindZIcon, hiding the view when there is no icon data. */
    @JvmStatic
    fun setIconData(icon: StaticIconView?, iconData: ZIconData?) {
        if (iconData == null) icon?.visibility = View.GONE else bindZIcon(icon, iconData)
    }

    @JvmStatic
    @JvmOverloads
    fun bindText(
        textView: StaticTextView?,
        textData: ZTextData?,
        minLines: Int = Int.MIN_VALUE,
        emptyVisibility: Int = View.GONE,
        isInitiallyHidden: Boolean = false,
        forceNoTruncate: Boolean = true,
    ) {
        if (textView == null) return
        // With the default minLines of Int.MIN_VALUE, empty text hides the view; with minLines 2,
        // empty text is still bound and setMinimumLines later receives 2.
        if (textData == null || (textData.text.isEmpty() && minLines <= 0)) {
            textView.visibility = emptyVisibility
            return
        }

        textView.text = textData.text
        textView.setTextColor(textData.getTextColor(textView.context))

        // Must run before the gradient step, which reads textView.textSize; a null type falls back
        // to style 12.
        setTextStyle(textView, textData.type ?: 12)

        val dataMaxLines = textData.maxLines
        var ellipsize: TextUtils.TruncateAt? = textData.ellipsize
        // Zero or negative maxLines from the data count as absent, so the view's maxLinesFromAttr
        // is used instead.
        val validMaxLines =
            if (dataMaxLines != null && (dataMaxLines > 0)) {
                dataMaxLines
            } else {
                null
            }

        val maxLines = validMaxLines ?: textView.maxLinesFromAttr

        textView.setMaxLines(maxLines)

        // Ellipsis comes from the data, then the view's attribute, then END only when the data
        // gave a positive maxLines. So data maxLines 2 with no ellipsis anywhere yields END, while
        // a limit from the attribute alone yields none. Unlimited lines (Integer.MAX_VALUE) always
        // clear the ellipsis.
        if (maxLines != Integer.MAX_VALUE) {
            val defaultEllipsize = if (validMaxLines != null) TextUtils.TruncateAt.END else null

            if (ellipsize == null) {
                ellipsize = textView.ellipsizeFromAttr
                if (ellipsize == null) {
                    ellipsize = defaultEllipsize
                }
            }
        } else {
            ellipsize = null
        }
        textView.ellipsize = ellipsize

        // The data letter spacing is divided by 10, so 2 becomes 0.2; a missing value sets 0
        // rather than keeping the previous spacing.
        textView.letterSpacing = textData.letterSpacing?.div(10) ?: 0f

        textView.setIncludeFontPadding(false)

        textData.lineSpacingMultiplier?.let { multiplier ->
            textView.setTextSpacingMultiplier(multiplier)
        }

        // Only "center" and "opposite" are matched; any other string aligns normal, and a null
        // alignment leaves the current one unchanged.
        textData.textAlignment?.let {
            textView.setAlignment(when (it) {
                "center" -> {
                    Layout.Alignment.ALIGN_CENTER
                }
                "opposite" -> {
                    Layout.Alignment.ALIGN_OPPOSITE
                }
                else -> {
                    Layout.Alignment.ALIGN_NORMAL
                }
            })
        }

        // The markdown result replaces the text set above; it is parsed from the raw data text
        // with markdown version 1 when none is given.
        if (textData.isMarkdownText == 1) {
            val markdownText = textData.text.toString()
            val context = textView.context
            val isClickable = textData.isClickable
            val markdownVersion = textData.markdownVersion ?: 1
            textView.text = ViewUtils2.parseMarkdownTextWithDefaults(context, markdownText, isClickable, markdownVersion)
        }

        // With no gradient data, setShader still runs and receives null.
        val shader =
            textData.gradientColorData?.getGradientForText(textView.context, textData.text.toString(), textView.textSize, textData)

        textView.setShader(shader)

        // When the text starts hidden, icons are embedded in the text sequence instead of set as
        // drawables. The color and size arrays get entries only for non-blank icons, start icon
        // first, so they hold zero to two elements.
        if(isInitiallyHidden && (textData.iconStart.icon.isNotEmpty() || textData.iconEnd.icon.isNotEmpty())) {

            val textColor = textView.getTextColor()
            val text = textView.text
            val textSize = textView.textSize
            val iconColors = mutableListOf<Int>()
            val iconSizes= mutableListOf<Float>()

            if(textData.iconStart.icon.isNotBlank()) {
                val scale = textData.iconStart.getColor(textView.context, textColor)
                iconColors.add(scale)

                // Icon size defaults to the current text size; a given size is density-scaled, and
                // the PX conversion leaves that scaled value unchanged.
                var size = textSize
                textData.iconStart.size?.apply {
                    val multiplyFactor = ViewUtils2.scaleByDensity(this)
                    size = toPixels(textView.context, TypedValue.COMPLEX_UNIT_PX, multiplyFactor.toFloat())
                }
                iconSizes.add(size)
            }

            if(textData.iconEnd.icon.isNotBlank()) {
                val scale = textData.iconEnd.getColor(textView.context, textColor)
                iconColors.add(scale)

                var size = textSize
                textData.iconEnd.size?.apply {
                    val multiplyFactor = ViewUtils2.scaleByDensity(this)
                    size = toPixels(textView.context, TypedValue.COMPLEX_UNIT_PX, multiplyFactor.toFloat())
                }
                iconSizes.add(size)
            }

            textView.text = ViewUtils2.createIconSequence(textView.context,text, textColor, textData.iconEnd.icon, textData.iconStart.icon, textSize, forceNoTruncate, iconColors.toIntArray(), iconSizes.toFloatArray())
        }

        // Int.MIN_VALUE reaches setMinimumLines unchanged when the caller gave no minLines.
        textView.setMinimumLines(minLines)

        // Visible text gets its icons as start and end TextDrawables; an empty or null icon passes
        // null for that side.
        if (!isInitiallyHidden) {

            val startDrawableType = textData.iconStartIcon
            val startDrawableSize = textData.iconStart.size
            val sdColor = textData.iconStart.getColor(textView.context, textView.getTextColor())
            when {
                TextUtils.isEmpty(startDrawableType) || startDrawableType == null -> {
                    textView.setTextDrawableStart(null)
                }
                else -> {
                    val dr = StaticTextDrawables.createTextDrawable(textView, startDrawableType, startDrawableSize, sdColor)
                    textView.setTextDrawableStart(dr)
                }
            }

            val endDrawableType = textData.iconEndIcon
            val endDrawableSize = textData.iconEnd.size
            val edColor = textData.iconEnd.getColor(textView.context, textView.getTextColor())
            when {
                TextUtils.isEmpty(endDrawableType) || endDrawableType == null -> {
                    textView.setTextDrawableEnd(null)
                }
                else -> {
                    val dr = StaticTextDrawables.createTextDrawable(textView, endDrawableType, endDrawableSize, edColor)
                    textView.setTextDrawableEnd(dr)
                }
            }
        }

        // Reached on every non-empty bind, so a view hidden by an earlier empty bind is shown
        // again.
        textView.visibility = View.VISIBLE
    }


    @JvmStatic
    fun setTextStyle(tv: StaticTextView, textStyle: Int) {
        // The style number is resolved through ZTextView into a size resource and a font weight.
        val textSizeRes = ZTextView.getTextSizeRes(textStyle)
        tv.setTextSize(tv.context.resources.getDimensionPixelOffset(textSizeRes))

        val fontWeight = ZTextView.getFontWeight(textStyle)
        tv.setTypeFace(typefaceForWeight(fontWeight, tv.context))
    }

    @JvmStatic
    fun typefaceForWeight(fontWeight: Int, context: Context): Typeface? {
        // Weights 400 and 500 both load okra_regular, and any unlisted weight, such as 650 or 900,
        // also falls back to it.
        return when (fontWeight) {
            100 -> ResourcesCompat.getFont(context, R.font.okra_thin)
            200 -> ResourcesCompat.getFont(context, R.font.okra_extralight)
            300 -> ResourcesCompat.getFont(context, R.font.okra_light)
            400 -> ResourcesCompat.getFont(context, R.font.okra_regular)
            500 -> ResourcesCompat.getFont(context, R.font.okra_regular)
            600 -> ResourcesCompat.getFont(context, R.font.okra_medium)
            700 -> ResourcesCompat.getFont(context, R.font.okra_semibold)
            800 -> ResourcesCompat.getFont(context, R.font.okra_bold)
            else -> ResourcesCompat.getFont(context, R.font.okra_regular)
        }
    }
}
