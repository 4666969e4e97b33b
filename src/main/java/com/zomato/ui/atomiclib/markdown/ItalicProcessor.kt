package com.zomato.ui.atomiclib.markdown

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan

/**
 * Italic text. The type picks the tag: type 2 uses the doubled <i> tag, every other type the
 * underscore.
 */
class ItalicProcessor(private val type: Int) : MarkdownProcessor {
    override val key: String
        get() = if (type == 2) "<i><i>" else "_"

    override fun applySpan(ssb: SpannableStringBuilder, start: Int, end: Int): SpannableStringBuilder {
        if (isEmptyRange(ssb, start, end)) {
            return ssb
        }
        ssb.setSpan(StyleSpan(Typeface.ITALIC), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return ssb
    }
}
