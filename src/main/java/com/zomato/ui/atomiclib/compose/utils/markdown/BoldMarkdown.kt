/*
 * Makes the text between a pair of ** markers bold. The parser calls applyStyle with the range
 * written since the opening marker, and it skips the range only when both the builder and the
 * range are empty.
 */
package com.zomato.ui.atomiclib.compose.utils.markdown

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight

class BoldMarkdown(type: Int) : MarkdownStyle {
    override fun applyStyle(
        builder: AnnotatedString.Builder,
        start: Int,
        end: Int,
    ): AnnotatedString.Builder {
        if (isEmptyRange(builder, start, end)) {
            return builder
        }
        builder.addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, end)
        return builder
    }

    override val marker: String
        get() = "**"
}
