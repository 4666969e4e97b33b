package com.zomato.ui.atomiclib.markdown

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan

/**
 * Bold text between "**" tags; the type does not change the tag or the style.
 */
class BoldProcessor(type: Int) : MarkdownProcessor {
    override val key: String
        get() = "**"

    override fun applySpan(ssb: SpannableStringBuilder, start: Int, end: Int): SpannableStringBuilder {
        if (isEmptyRange(ssb, start, end)) {
            return ssb
        }
        ssb.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return ssb
    }
}
