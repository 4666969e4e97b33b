/*
 * Marks text between two <u> tags with a dashed underline span. MarkdownParser registers this
 * processor under its key, and the same key both opens and closes the range. The line style is a
 * mutable property, so a style set once stays in effect for every later span this instance makes.
 */
package com.zomato.ui.atomiclib.markdown

import android.text.SpannableStringBuilder
import android.text.Spanned
import com.application.zomato.R
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.DashedLineStyle
import com.zomato.ui.atomiclib.utils.DashedUnderLineSpan

class DashedUnderLineProcessor : MarkdownProcessor {
    override val key: String
        get() = "<u>"

    /**
     * The default style is read from app resources through AtomicLibGlobals when the processor is
     * constructed.
     */
    var style: DashedLineStyle = DashedLineStyle(
        color = AtomicLibGlobals.getColor(R.color.sushi_white),
        dashLength = AtomicLibGlobals.getDimensionOffset(R.dimen.sushi_spacing_between_small).toFloat(),
        mOffsetY = AtomicLibGlobals.getDimensionOffset(R.dimen.sushi_spacing_between).toFloat(),
        strokeWidth = AtomicLibGlobals.getDimensionOffset(R.dimen.border_stroke_width).toFloat(),
        dashGap = AtomicLibGlobals.getDimensionOffset(R.dimen.sushi_spacing_nano).toFloat()
    )

    override fun applySpan(
        ssb: SpannableStringBuilder,
        start: Int,
        end: Int
    ): SpannableStringBuilder {
        // An empty builder with a zero-width range is returned with no span added.
        if (isEmptyRange(ssb, start, end)) {
            return ssb
        }
        // The span receives the builder's whole text as a string at this moment. When called from
        // MarkdownParser.parseInto, that text ends at end, because the builder has only been
        // filled up to the closing tag.
        ssb.setSpan(DashedUnderLineSpan(ssb.toString(), style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return ssb
    }

    companion object DashedUnderLineCompanion
}
