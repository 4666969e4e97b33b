package com.zomato.ui.atomiclib.markdown

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StrikethroughSpan

/**
 * The third tag of the parser, as in the compose parser's set (bold, italic, strike-through):
 * text between "~~" tags is struck through. Links themselves are handled by LinkMarkdownParser.
 * The type does not change the tag or the style.
 */
class LinkProcessor(type: Int) : MarkdownProcessor {
    override val key: String
        get() = "~~"

    override fun applySpan(ssb: SpannableStringBuilder, start: Int, end: Int): SpannableStringBuilder {
        if (isEmptyRange(ssb, start, end)) {
            return ssb
        }
        ssb.setSpan(StrikethroughSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return ssb
    }
}
