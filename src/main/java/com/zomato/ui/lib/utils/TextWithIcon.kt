package com.zomato.ui.lib.utils

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.MetricAffectingSpan
import android.text.style.StyleSpan
import com.zomato.ui.atomiclib.atom.ZIconFontTextView

/**
 * Builds "text icon": the text (textSize px, textColor, bold if isTextBold) followed by a space
 * and the icon-font glyph iconEnd (iconSize px, iconColor, bold if isIconBold). iconEnd may be the
 * glyph itself or its hex code (e.g. "e806"). An empty icon gives just the styled text.
 */
fun getTextWithIconEnd(
    context: Context,
    isTextBold: Boolean,
    iconEnd: String?,
    text: CharSequence?,
    textSize: Float,
    textColor: Int,
    isIconBold: Boolean,
    iconColor: Int,
    iconSize: Float
): CharSequence {
    val builder = SpannableStringBuilder(text ?: "")
    val textEnd = builder.length
    if (textEnd > 0) {
        builder.setSpan(AbsoluteSizeSpan(textSize.toInt()), 0, textEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(ForegroundColorSpan(textColor), 0, textEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (isTextBold) builder.setSpan(StyleSpan(Typeface.BOLD), 0, textEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    val glyph = iconEnd?.let { toIconGlyph(it) }
    if (glyph.isNullOrEmpty()) return builder
    if (textEnd > 0) builder.append(" ")
    val iconStart = builder.length
    builder.append(glyph)
    val iconEndIndex = builder.length
    builder.setSpan(IconTypefaceSpan(ZIconFontTextView(context).typeface), iconStart, iconEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    builder.setSpan(AbsoluteSizeSpan(iconSize.toInt()), iconStart, iconEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    builder.setSpan(ForegroundColorSpan(iconColor), iconStart, iconEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    if (isIconBold) builder.setSpan(StyleSpan(Typeface.BOLD), iconStart, iconEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return builder
}

/**
 * A 4 to 6 digit hex code becomes its character; anything else is taken as the glyph itself.
 */
private fun toIconGlyph(icon: String): String {
    val trimmed = icon.trim()
    if (trimmed.length in 4..6 && trimmed.all { it.isDigit() || it.lowercaseChar() in 'a'..'f' }) {
        return String(Character.toChars(trimmed.toInt(16)))
    }
    return trimmed
}

/**
 * Draws its range in the given typeface (the icon font).
 */
private class IconTypefaceSpan(private val typeface: Typeface?) : MetricAffectingSpan() {
    override fun updateDrawState(tp: TextPaint) = apply(tp)
    override fun updateMeasureState(textPaint: TextPaint) = apply(textPaint)

    private fun apply(paint: Paint) {
        if (typeface != null) paint.typeface = typeface
    }
}
