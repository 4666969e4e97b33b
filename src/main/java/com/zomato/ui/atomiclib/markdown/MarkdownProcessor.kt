package com.zomato.ui.atomiclib.markdown

import android.text.SpannableStringBuilder

/**
 * Handles one markdown tag: key is the tag text, and applySpan styles the builder range that the
 * tag enclosed. It returns the builder it was given.
 */
interface MarkdownProcessor {
    val key: String

    fun applySpan(ssb: SpannableStringBuilder, start: Int, end: Int): SpannableStringBuilder
}

/**
 * True only when the builder holds no text and the range is zero-width, e.g. start 0, end 0.
 */
internal fun isEmptyRange(ssb: SpannableStringBuilder, start: Int, end: Int): Boolean =
    ssb.toString().isEmpty() && start == end
