/*
 * Italicises the text between a pair of markers, and the marker depends on the type given at
 * construction. As with the other styles, applyStyle adds the span from start to end unless both
 * the builder and the range are empty.
 */
package com.zomato.ui.atomiclib.compose.utils.markdown

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle

class ItalicMarkdown(private val type: Int) : MarkdownStyle {
    companion object {}

    // Type 2 uses the doubled <i> tag, every other type the underscore.
    override val marker: String
        get() = if (type == 2) "<i><i>" else "_"

    override fun applyStyle(
        builder: AnnotatedString.Builder,
        start: Int,
        end: Int,
    ): AnnotatedString.Builder {
        if (isEmptyRange(builder, start, end)) {
            return builder
        }
        builder.addStyle(SpanStyle(fontStyle = FontStyle.Italic), start, end)
        return builder
    }
}
