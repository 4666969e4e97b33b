/*
 * Renders a tappable text link with a hand-drawn dashed underline and an optional trailing icon
 * glyph. The static helpers bind text and colours. setLinkColor and setLinkUnderlineColor share
 * underlinePaint, and the underlineColorSet flag decides which of them owns its colour. onDraw
 * paints the underline after the text, once per layout line. setDrawableEnd builds a private
 * IconGlyphDrawable from the icon font's typeface and the text size and colour at the time of the
 * call.
 */
package com.zomato.ui.lib.atom

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * A text link: its text drawn in the link colour with a dashed underline in the underline colour,
 * optionally followed by an icon-font glyph. A disabled link is drawn at half opacity.
 */
class ZLinkButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ZTextView(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Sets the text and, when non-zero, the link and underline colours.
         */
        @JvmStatic
        fun setLinkButtonText(button: ZLinkButton?, text: String?, linkColor: Int, underlineColor: Int) {
            // A null button is ignored. A colour of 0 counts as unset and keeps the current
            // colour, so a fully transparent colour cannot be applied through this helper.
            button ?: return
            button.setLinkText(text)
            if (linkColor != 0) button.setLinkColor(linkColor)
            if (underlineColor != 0) button.setLinkUnderlineColor(underlineColor)
        }

        /**
         * Behaves exactly like setLinkButtonText, under a second name.
         */
        @JvmStatic
        fun setTextWithColors(button: ZLinkButton?, text: String?, linkColor: Int, underlineColor: Int) =
            setLinkButtonText(button, text, linkColor, underlineColor)
    }

    /**
     * The stroke is 1dp wide, with 2dp dashes and 2dp gaps; at density 3 that is a 3px line of 6px
     * dashes.
     */
    private val underlinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = resources.displayMetrics.density
        val dash = resources.displayMetrics.density * 2
        pathEffect = DashPathEffect(floatArrayOf(dash, dash), 0f)
    }
    /**
     * Once true, setLinkColor stops recolouring the underline, so an explicit underline colour
     * survives later link-colour changes.
     */
    private var underlineColorSet = false

    init {
        // Until a colour is set, the underline matches the text colour from XML or the theme.
        underlinePaint.color = currentTextColor
    }

    fun setLinkText(text: String?) {
        this.text = text ?: ""
    }

    fun setLinkColor(color: Int) {
        setTextColor(color)
        // The underline follows the link colour only while no underline colour has been given.
        if (!underlineColorSet) underlinePaint.color = color
        invalidate()
    }

    fun setLinkUnderlineColor(color: Int) {
        underlineColorSet = true
        underlinePaint.color = color
        invalidate()
    }

    /**
     * Shows the icon-font glyph of the given hex code (e.g. "e806") after the text; null or an
     * invalid code removes it.
     */
    fun setDrawableEnd(iconCode: String?) {
        // Parses the trimmed code as hex, so "e806" gives 0xE806, which becomes its character.
        // Blank or non-hex text yields null.
        val glyph = iconCode?.trim()?.toIntOrNull(16)?.let { String(Character.toChars(it)) }
        // Colour and size are read now, so the glyph keeps them after later calls to setLinkColor
        // or changes to the text size.
        val drawable = glyph?.let { IconGlyphDrawable(it, ZIconFontTextView(context).typeface, textSize, currentTextColor) }
        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)
        // Leaves a 4dp gap between text and glyph, e.g. 8px at density 2, and no gap once the
        // glyph is removed.
        compoundDrawablePadding = if (drawable != null) (resources.displayMetrics.density * 4).toInt() else 0
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Dims the whole view, glyph and underline included.
        alpha = if (enabled) 1f else 0.5f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Before the first layout there are no lines to measure, so nothing is underlined yet.
        val textLayout = layout ?: return
        if (text.isNullOrEmpty()) return
        for (line in 0 until textLayout.lineCount) {
            // Places the line two stroke widths below the baseline, e.g. 4px below at density 2,
            // shifted by the same top padding the text is drawn with.
            val y = totalPaddingTop + textLayout.getLineBaseline(line) + underlinePaint.strokeWidth * 2
            // getLineLeft and getLineRight bound only the line's text, so the underline spans the
            // words and not the trailing icon or the padding.
            val start = totalPaddingLeft + textLayout.getLineLeft(line)
            val end = totalPaddingLeft + textLayout.getLineRight(line)
            canvas.drawLine(start, y, end, y, underlinePaint)
        }
    }

    /**
     * Draws one string in the icon font. Its intrinsic size is the measured text box, so the
     * compound-drawable layout reserves exactly that space.
     */
    private class IconGlyphDrawable(
        private val glyph: String,
        typeface: Typeface?,
        textSize: Float,
        color: Int
    ) : Drawable() {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.typeface = typeface
            this.textSize = textSize
            this.color = color
            textAlign = Paint.Align.LEFT
        }
        private val width = paint.measureText(glyph).toInt()
        /**
         * Ascent is negative, so this gives the full line height; ascent -30 and descent 8 give
         * 38.
         */
        private val height = (paint.fontMetrics.descent - paint.fontMetrics.ascent).toInt()

        override fun getIntrinsicWidth(): Int = width
        override fun getIntrinsicHeight(): Int = height

        override fun draw(canvas: Canvas) {
            // Puts the baseline at top minus ascent, so the glyph's top edge meets the top of the
            // bounds.
            canvas.drawText(glyph, bounds.left.toFloat(), bounds.top - paint.fontMetrics.ascent, paint)
        }

        override fun setAlpha(alpha: Int) {
            paint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
        }

        /**
         * Reports translucent because only the glyph's pixels are painted.
         */
        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }
}
