/*
 * Contract for one markdown pass that returns the styled builder.
 */
package com.zomato.ui.atomiclib.markdown

import android.text.SpannableStringBuilder

interface MarkdownStep {
    fun apply(stringBuilder: SpannableStringBuilder): SpannableStringBuilder
}
