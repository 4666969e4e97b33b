/*
 * Draws a single line of text over a rounded background rectangle and scales the text to the
 * height of the drawable's bounds. Instances come only from TextDrawableBuilder, whose init sets
 * the text and background paints from theme attributes and sets padding and corner radius from
 * nano spacing. Alpha affects only the text paint, and getOpacity is derived from that alpha.
 */
package com.zomato.ui.atomiclib.molecules

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import com.appsflyer.R
import com.zomato.sushilib.utils.theme.ThemeUtils

class TextDrawable private constructor() : Drawable() {
    private var text: String = ""

    private var padding: Float = 0f

    private var textPaint: Paint = Paint()
    private var backgroundPaint: Paint = Paint()
    /**
     * -1 is the Drawable convention for having no intrinsic width or height.
     */
    private var intrinsicSize = -1
    var cornerRadius = 0f

    override fun draw(canvas: Canvas) {
        // The text size equals the bounds height, so the text grows with the drawable.
        textPaint.textSize = bounds.height().toFloat()

        val rect = Rect()
        textPaint.getTextBounds(text, 0, text.length, rect)
        // Centers the measured glyph box vertically: with a height of 40, a box height of 28 and a
        // bottom of 6, the baseline is 40 - 6 - 6 = 28.
        val baseline =
            bounds.height().toFloat() - (bounds.height() - rect.height()) / 2f - rect.bottom
        // The background extends padding beyond the bounds on each side, from -padding to right
        // and bottom plus padding.
        canvas.drawRoundRect(
            -padding,
            -padding,
            bounds.right + padding,
            bounds.bottom + padding,
            cornerRadius,
            cornerRadius,
            backgroundPaint
        )
        // x is the horizontal center because the paint's text alignment is CENTER.
        canvas.drawText(text, bounds.width() / 2f, baseline, textPaint)
    }

    override fun setAlpha(alpha: Int) {
        textPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // unused, required by base class
    }

    override fun getOpacity(): Int {
        return when (textPaint.alpha) {
            0 -> PixelFormat.TRANSPARENT
            255 -> PixelFormat.OPAQUE
            else -> PixelFormat.TRANSLUCENT
        }
    }

    override fun getIntrinsicWidth(): Int {
        return intrinsicSize
    }

    override fun getIntrinsicHeight(): Int {
        return intrinsicSize
    }

    class TextDrawableBuilder(val context: Context) {
        var drawable = TextDrawable()

        init {
            drawable.textPaint.typeface = ThemeUtils.getThemeAttrFont(R.attr.fontFamily, context)
            drawable.textPaint.textAlign = Paint.Align.CENTER
            drawable.textPaint.isUnderlineText = false
            drawable.textPaint.color = ThemeUtils.getThemeAttrColor(android.R.attr.textColorPrimary, context)
            drawable.textPaint.isAntiAlias = true
            drawable.backgroundPaint.textAlign = Paint.Align.CENTER
            drawable.backgroundPaint.isUnderlineText = false
            drawable.backgroundPaint.color = ThemeUtils.getThemeAttrColor(android.R.attr.textColorSecondary, context)
            drawable.backgroundPaint.isAntiAlias = true

            drawable.padding = context.resources.getDimensionPixelSize(com.application.zomato.R.dimen.sushi_spacing_nano)
                .toFloat()
            drawable.cornerRadius =
                context.resources.getDimensionPixelSize(com.application.zomato.R.dimen.sushi_spacing_nano).toFloat()

        }
    }

}
