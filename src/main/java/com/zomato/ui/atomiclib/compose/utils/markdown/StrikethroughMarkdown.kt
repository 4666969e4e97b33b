/*
 * Draws a line through the text between a pair of ~~ markers. For "~~old~~ new" the parser calls
 * applyStyle with start 0 and end 3, so only "old" is struck; an empty range on an empty builder
 * adds nothing.
 */
package com.zomato.ui.atomiclib.compose.utils.markdown

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextDecoration

class StrikethroughMarkdown(type: Int) : MarkdownStyle {
    override fun applyStyle(
        builder: AnnotatedString.Builder,
        start: Int,
        end: Int,
    ): AnnotatedString.Builder {
        if (isEmptyRange(builder, start, end)) {
            return builder
        }
        builder.addStyle(SpanStyle(textDecoration = TextDecoration.LineThrough), start, end)
        return builder
    }

    override val marker: String
        get() = "~~"
}
