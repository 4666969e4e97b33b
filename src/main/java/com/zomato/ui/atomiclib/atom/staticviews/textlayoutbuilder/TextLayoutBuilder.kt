package com.zomato.ui.atomiclib.atom.staticviews.textlayoutbuilder

import android.graphics.Shader
import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import com.zomato.ui.atomiclib.atom.staticviews.textlayoutbuilder.glyphwarmer.GlyphWarmerImpl
import kotlin.math.ceil
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Builds the StaticLayout that a StaticTextView draws. Setters record the parameters; build makes
 * a new layout only when a parameter changed since the last one. widthMode is 0 unspecified (the
 * text's own width), 1 exactly width, 2 at most width.
 */
class TextLayoutBuilder {

    class Params {
        val paint = TextPaint(TextPaint.ANTI_ALIAS_FLAG)
        var width: Int = 0
        var widthMode: Int = WIDTH_MODE_UNSPECIFIED
        var text: CharSequence? = null
        var alignment: Layout.Alignment = Layout.Alignment.ALIGN_NORMAL
        var maxLines: Int = Int.MAX_VALUE
        var ellipsize: TextUtils.TruncateAt? = null
        var includeFontPadding: Boolean = true
        var spacingMultiplier: Float = 1f
        var hasMinimumLines: Boolean = false

        /** The height of one line of text, with the line spacing applied. */
        fun getLineHeight(): Int = (paint.getFontMetricsInt(null) * spacingMultiplier).roundToInt()
    }

    val params = Params()

    var layoutListener: GlyphWarmerImpl? = null

    /** True hands each newly built layout to layoutListener. */
    var notifyListener: Boolean = false

    private var savedLayout: Layout? = null

    val alignment: Layout.Alignment
        get() = params.alignment

    val textSize: Float
        get() = params.paint.textSize

    val textColor: Int
        get() = params.paint.color

    private fun changed(): TextLayoutBuilder {
        savedLayout = null
        return this
    }

    fun width(width: Int) = apply { if (params.width != width) { params.width = width; changed() } }

    fun widthMode(widthMode: Int) = apply { if (params.widthMode != widthMode) { params.widthMode = widthMode; changed() } }

    fun text(text: CharSequence?) = apply { params.text = text; changed() }

    fun textSize(textSize: Int) = apply { params.paint.textSize = textSize.toFloat(); changed() }

    fun textColor(color: Int) = apply { params.paint.color = color; changed() }

    fun shader(shader: Shader?) = apply { params.paint.shader = shader; changed() }

    fun alignment(alignment: Layout.Alignment) = apply { params.alignment = alignment; changed() }

    fun maxLines(maxLines: Int) = apply { params.maxLines = maxLines; changed() }

    fun ellipsize(ellipsize: TextUtils.TruncateAt?) = apply { params.ellipsize = ellipsize; changed() }

    fun includeFontPadding(includeFontPadding: Boolean) = apply { params.includeFontPadding = includeFontPadding; changed() }

    fun letterSpacing(letterSpacing: Float) = apply { params.paint.letterSpacing = letterSpacing; changed() }

    fun typeFace(typeface: Typeface?) = apply { params.paint.typeface = typeface; changed() }

    fun textSpacingMultiplier(multiplier: Float) = apply { params.spacingMultiplier = multiplier; changed() }

    /** True builds a layout for empty text too, so the view keeps the height of its lines. */
    fun hasMinimumLines(hasMinimumLines: Boolean) = apply { params.hasMinimumLines = hasMinimumLines; changed() }

    /** The layout for the current parameters; null when there is no text to lay out. */
    fun build(): Layout? {
        savedLayout?.let { return it }
        val text = params.text ?: if (params.hasMinimumLines) "" else return null
        if (text.isEmpty() && !params.hasMinimumLines) return null
        val desiredWidth = ceil(Layout.getDesiredWidth(text, params.paint)).toInt()
        val width = when (params.widthMode) {
            WIDTH_MODE_EXACTLY -> params.width
            WIDTH_MODE_AT_MOST -> min(desiredWidth, params.width)
            else -> desiredWidth
        }.coerceAtLeast(0)
        val layout = StaticLayout.Builder.obtain(text, 0, text.length, params.paint, width)
            .setAlignment(params.alignment)
            .setLineSpacing(0f, params.spacingMultiplier)
            .setIncludePad(params.includeFontPadding)
            .setMaxLines(params.maxLines)
            .setEllipsize(params.ellipsize)
            .build()
        savedLayout = layout
        if (notifyListener) layoutListener?.warmLayout(layout)
        return layout
    }

    companion object {
        const val WIDTH_MODE_UNSPECIFIED = 0
        const val WIDTH_MODE_EXACTLY = 1
        const val WIDTH_MODE_AT_MOST = 2
    }
}
