package com.zomato.ui.atomiclib.markdown

import android.text.SpannableStringBuilder
import android.text.Spanned
import com.application.zomato.R
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.DashedLineStyle
import com.zomato.ui.atomiclib.utils.DashedUnderLineSpan

/**
 * Handles the "<u>" tag by drawing a dashed underline under the wrapped text.
 */
class DashedUnderLineProcessor : MarkdownProcessor {
    override val key: String
        get() = "<u>"

    /**
     * This style is mutable. MarkdownParser.setDashedUnderlineStyle replaces it on the shared
     * instance, so the change affects every later parse.
     */
    var style: DashedLineStyle = DashedLineStyle(
        color = AtomicLibGlobals.getColor(R.color.sushi_white),
        width = AtomicLibGlobals.getDimensionOffset(R.dimen.sushi_spacing_between_small),
        gap = AtomicLibGlobals.getDimensionOffset(R.dimen.sushi_spacing_between),
        strokeWidth = AtomicLibGlobals.getDimensionOffset(R.dimen.border_stroke_width),
        dashHeight = AtomicLibGlobals.getDimensionOffset(R.dimen.sushi_spacing_nano)
    )

    override fun applySpan(
        ssb: SpannableStringBuilder,
        start: Int,
        end: Int
    ): SpannableStringBuilder {
        // When this check is true for the range, the builder is returned with no span added.
        if (androidx.appcompat.b.H(ssb, start, end)) {
            return ssb
        }
        // The span receives the whole builder text as it stands now, not just the tagged range.
        ssb.setSpan(DashedUnderLineSpan(ssb.toString(), style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return ssb
    }

    companion object DashedUnderLineCompanion
}
